package game.scene;

/** A scene: the player runs update() of TempVar.scene once a frame. */
public abstract class SBase {

	public SBase(Object obj) {
		Build(obj);
		Init();
	}

	public abstract void Build(Object obj);

	public abstract void Init();

	public abstract void update();

	public abstract void dispose();
}
