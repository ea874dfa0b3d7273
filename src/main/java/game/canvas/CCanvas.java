package game.canvas;

/** The game's drawing layers above the scene: the message box. */
public class CCanvas {
	public CMessage message;

	public CCanvas() {
		message = new CMessage();
		message.SetLevel(100);
	}

	/** Ends and hides the message box. */
	public void Clear() {
		message.TerminateMessage();
		message.MsgboxClear();
		message.visible(false);
	}
}
