package game.scene;

/** A scene: the player runs update() of TempVar.scene once a frame. */
public abstract class SBase {

	public SBase(Object obj) {
		Bulid(obj);
		Init();
	}

	public abstract void Bulid(Object obj);

	public abstract void Init();

	public abstract void update();

	public abstract void dispose();
}
