package main.rbrs;

import android.view.MotionEvent;

/** Touch state, fed by GameMainScene.onTouchEvent and read during the frames. */
public class OInput {
	// Where the finger is or was last, in screen pixels.
	public static int TouchX, TouchY;
	// The finger is down.
	public static boolean OnTouchMove;
	// The finger has been held down for over a second.
	public static boolean OnTouchLong;

	private static boolean click;

	/** True in the frame in which a tap ends. A long hold that ends is no tap. */
	public static boolean OnTouchClick() {
		return click;
	}

	public static void Touch(MotionEvent event) {
		TouchX = (int) event.getX();
		TouchY = (int) event.getY();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			OnTouchMove = true;
			OnTouchLong = event.getEventTime() - event.getDownTime() > 1000;
		} else {
			click = action == MotionEvent.ACTION_UP && !OnTouchLong;
			OnTouchMove = OnTouchLong = false;
		}
	}

	public static void EndFrame() {
		click = false;
	}
}
