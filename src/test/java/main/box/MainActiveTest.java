/*
 * Starts the box through Host.start and checks its main screen. The tests cover the first copy of
 * the sample game from the asset file list, and the game's little-endian file reader. They also
 * cover the screenshot gallery, the more-games and back buttons, passing the game path to the
 * player, keeping the main screen across a stop and restart, and dip-to-pixel rounding. Looper
 * idling after clicks lets posted work finish before each check.
 */
package main.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;

import main.box.control.BCIndexGallery;
import main.box.data.DRemberValue;
import main.opalyer.OrgPlayerActivity;
import main.org_alone138716711949.R;
import main.rbrs.OWRFile;
import main.rbrs.TempVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActiveTest {

	@Test
	public void firstStartCopiesTheGameAndALaterStartCopiesNothing() throws Exception {
		MainActive box = Host.start();
		File game = new File(DRemberValue.PathBase + "Sample Game");
		OWRFile map = new OWRFile(box.getAssets().open("game/filelist.map"));
		// filelist.map holds a count and then two strings per entry; the second string names a
		// file that must exist under the copied game.
		int count = map.read_int32();
		for (int i = 0; i < count; i++) {
			map.read_string();
			assertTrue(new File(game, map.read_string()).isFile());
		}
		// The copy counters end at the full entry count and at 100 percent.
		assertEquals(count, DRemberValue.FileNow);
		assertEquals(100, DRemberValue.FileProgress);
		assertEquals(3, ((BCIndexGallery) box.findViewById(R.id.bCIndexGallery1)).getCount());

		// Deleting a copied file and starting again shows that a later start copies nothing back.
		new File(game, "Graphics/UI/logo.png").delete();
		Host.start();
		assertFalse(new File(game, "Graphics/UI/logo.png").exists());
	}

	@Test
	public void readsLittleEndianCountedStrings() throws Exception {
		// Little-endian puts the low byte first: 2 + 1 * 256 = 258. The next int32 counts three
		// UTF-8 bytes, "a" and the two bytes of the accented letter.
		OWRFile file = new OWRFile(new java.io.ByteArrayInputStream(new byte[] { 2, 1, 0, 0, 3, 0,
				0, 0, 'a', (byte) 0xc3, (byte) 0xa9 }));
		assertEquals(258, file.read_int32());
		assertEquals("a\u00e9", file.read_string());
	}

	@Test
	public void aTapSelectsTheNextScreenshotAndTheLastStays() {
		BCIndexGallery gallery = Host.start().findViewById(R.id.bCIndexGallery1);
		// A click on item 0 selects item 1, while a click on the last item, 2, keeps it selected;
		// idling runs the posted selection.
		gallery.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, gallery.getSelectedItemPosition());
		gallery.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, gallery.getSelectedItemPosition());
	}

	@Test
	public void moreGamesOpensItsAddress() {
		MainActive box = Host.start();
		box.findViewById(R.id.more_game).performClick();
		// The click starts a VIEW intent, read back from the activity's shadow.
		Intent intent = shadowOf(box).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://api.gamebox.example/m/redirect.php?id=10", intent.getDataString());
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActive box = Host.start();
		box.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit Sample Game", shadowOf(dialog).getTitle().toString());
		// The negative button dismisses the dialog and leaves the box running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(box.isFinishing());
	}

	@Test
	public void startGameRunsThePlayerAndTheScreenshotsComeBack() {
		MainActive box = Host.start();
		BCIndexGallery gallery = box.findViewById(R.id.bCIndexGallery1);
		box.findViewById(R.id.start_game).performClick();
		// Starting a game sets the static game path before the player activity is started.
		assertEquals(DRemberValue.PathBase + "Sample Game/", TempVar.GamePath);
		assertEquals(OrgPlayerActivity.class.getName(), shadowOf(box).getNextStartedActivity()
				.getComponent().getClassName());
		// While the player runs, the gallery's first item is 16 pixels wide; onRestart brings back
		// the 480-pixel screenshot.
		assertEquals(16, ((Bitmap) gallery.getAdapter().getItem(0)).getWidth());

		box.onRestart();
		assertEquals(480, ((Bitmap) gallery.getAdapter().getItem(0)).getWidth());
	}

	@Test
	public void leavingAndComingBackKeepsTheMainScreen() throws Exception {
		// Set as Host.start does, because this test builds the activity through its own
		// controller.
		DRemberValue.PathBase = Environment.getExternalStorageDirectory().getPath() + "/gamebox/";
		ActivityController<MainActive> controller = Robolectric.buildActivity(MainActive.class)
				.setup();
		// Left and back during the splash screen, then again from the main screen.
		controller.pause().stop().restart().resume();
		MainActive box = controller.get();
		Host.waitFor(box, R.id.start_game);
		View gallery = box.findViewById(R.id.bCIndexGallery1);
		// After leaving again from the main screen, the sleep and idle give delayed work time to
		// run, and the same gallery view is still shown, so the screen was not rebuilt.
		controller.pause().stop().restart().resume();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(gallery, box.findViewById(R.id.bCIndexGallery1));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dipToPxRoundsTheDensity() {
		// Without a context the conversion gives 0; at hdpi's density 1.5, 11 dip is 16.5, which
		// rounds to 17.
		DRemberValue.BoxContext = null;
		assertEquals(0, MainActive.dipToPx(11));
		DRemberValue.BoxContext = RuntimeEnvironment.getApplication();
		assertEquals(17, MainActive.dipToPx(11));
	}
}
