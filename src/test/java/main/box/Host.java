package main.box;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import main.box.data.DRemberValue;
import main.opalyer.OrgPlayerActivity;
import main.org_alone138716711949.R;
import main.rbrs.TempVar;

/** The host's part in the tests and the start command: it starts and drives the app. */
public class Host {

	/** Starts the box as the launcher does and waits for its main screen. */
	public static MainActive start() {
		DRemberValue.PathBase = Environment.getExternalStorageDirectory().getPath() + "/gamebox/";
		MainActive box = Robolectric.buildActivity(MainActive.class).setup().get();
		waitFor(box, R.id.start_game);
		return box;
	}

	public static void waitFor(MainActive box, int id) {
		for (int i = 0; i < 300 && box.findViewById(id) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses start_game on the main screen and starts the player it asks for. */
	public static OrgPlayerActivity play(MainActive box) {
		box.findViewById(R.id.start_game).performClick();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TempVar.GamePath
				+ "Audio/BGM/title.wav"), new ShadowMediaPlayer.MediaInfo());
		Intent intent = shadowOf(box).getNextStartedActivity();
		return Robolectric.buildActivity(OrgPlayerActivity.class, intent).setup().get();
	}

	private static final Canvas screen = new Canvas(Bitmap.createBitmap(320, 470,
			Bitmap.Config.ARGB_8888));

	/** Draws the given number of the player's frames. */
	public static void frames(int count) {
		for (int i = 0; i < count; i++)
			TempVar.gm.draw(screen);
	}

	/** A tap at a point of the game picture, then a frame to see it. */
	public static void tap(int x, int y) {
		float sx = TempVar.Dleft + x * TempVar.zoomScene, sy = TempVar.Dtop + y * TempVar.zoomScene;
		long now = SystemClock.uptimeMillis();
		TempVar.gm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		TempVar.gm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sx, sy, 0));
		frames(1);
	}
}
