package main.box;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import main.box.data.DRemberValue;
import main.opalyer.OrgPlayerActivity;
import main.org_alone138716711949.R;
import main.rbrs.OWRFile;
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

	/** The player at its title screen, after the logo. */
	public static OrgPlayerActivity title() {
		OrgPlayerActivity player = play(start());
		frames(130);
		return player;
	}

	/** Draws the given number of the player's frames. */
	public static void frames(int count) {
		for (int i = 0; i < count; i++)
			TempVar.gm.draw(screen);
	}

	/** A touch event at a point of the game picture. */
	public static void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		TempVar.gm.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				TempVar.Dleft + x * TempVar.zoomScene, TempVar.Dtop + y * TempVar.zoomScene, 0));
	}

	/** A tap at a point of the game picture, then a frame to see it. */
	public static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Bytes as the game's files hold them: Integer as int32, String as a counted UTF-8 string. */
	public static byte[] bytes(Object... values) {
		ByteBuffer buffer = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
		for (Object value : values) {
			byte[] text = String.valueOf(value).getBytes(StandardCharsets.UTF_8);
			buffer.putInt(value instanceof Integer ? (Integer) value : text.length);
			if (value instanceof String)
				buffer.put(text);
		}
		return Arrays.copyOf(buffer.array(), buffer.position());
	}

	public static OWRFile file(Object... values) {
		return new OWRFile(new ByteArrayInputStream(bytes(values)));
	}

	/** A private field's value, for state that the code keeps to itself. */
	public static Object get(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
