/*
 * Runs the player through its title, buttons, exit, zoom and save loading, with Host drawing
 * frames and sending touches at game coordinates. scene lists the sprites at z 0 in drawing order,
 * and the tests pick the logo and the title's parts from it by index. defaults runs after each
 * test and puts back the two static flags the tests change, so later tests see the values they
 * expect.
 */
package main.rbrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import game.canvas.CMessage;
import game.scene.SBase;
import game.scene.SFile;
import game.scene.SGame;
import game.scene.STitle;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import main.box.Host;
import main.box.MainActive;
import main.box.data.DRemberValue;
import main.opalyer.GameMainScene;
import main.opalyer.OrgPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@After
	public void defaults() {
		TempVar.IsButtonTwice = false;
		TempVar.IsZoom = true;
	}

	/** The sprites of the scene (z 0), in drawing order. */
	private static List<ODrawBase> scene() {
		List<ODrawBase> sprites = new ArrayList<ODrawBase>();
		for (ODrawBase sprite : TempVar.gm.sb.list)
			if (sprite.z == 0)
				sprites.add(sprite);
		return sprites;
	}

	@Test
	public void titleFadesTheLogoInAndOutThenShowsItsButtonsAndMusic() {
		Host.play(Host.start());
		ODrawBase logo = scene().get(0);
		Host.frames(1);
		// About 255 / 60, or 4, opacity is added per frame: the logo reaches 255 after 60 frames
		// and 0 after 61 more, still the only scene sprite until the next frame swaps in the
		// title.
		assertTrue(logo.opacity > 0 && logo.opacity < 10);
		Host.frames(59);
		assertEquals(255, logo.opacity);
		Host.frames(61);
		assertEquals(0, logo.opacity);
		assertEquals(1, scene().size());

		Host.frames(1);
		List<ODrawBase> title = scene();
		assertEquals(5, title.size());
		// Index 1 sits at the origin, and indices 2 to 4 stand in a column at x 240, 55 pixels
		// apart.
		int[][] places = { { 0, 0 }, { 240, 160 }, { 240, 215 }, { 240, 270 } };
		for (int i = 0; i < places.length; i++) {
			assertEquals(places[i][0], title.get(i + 1).x);
			assertEquals(places[i][1], title.get(i + 1).y);
		}
		assertTrue(OAudio.players[0].isPlaying());
	}

	@Test
	public void aButtonShowsItsPressedImageAndClicksOnRelease() {
		Host.title();
		ODrawBase newGame = scene().get(2);
		Bitmap normal = newGame.bitmap;
		// Pressing swaps in the pressed image; the click itself happens only on release, which
		// moves to the game scene.
		Host.touch(MotionEvent.ACTION_DOWN, 250, 170);
		Host.frames(1);
		assertNotSame(normal, newGame.bitmap);
		Host.touch(MotionEvent.ACTION_UP, 250, 170);
		Host.frames(1);
		assertTrue(TempVar.scene instanceof SGame);
	}

	@Test
	public void withButtonTwiceTheFirstTapOnlySelects() {
		TempVar.IsButtonTwice = true;
		Host.title();
		ODrawBase newGame = scene().get(2);
		Bitmap normal = newGame.bitmap;
		// Because IsButtonTwice is set before the title is built, the first tap only selects,
		// showing the pressed image while the title stays; the second tap runs the button.
		Host.tap(250, 170);
		assertTrue(TempVar.scene instanceof STitle);
		assertNotSame(normal, newGame.bitmap);
		Host.tap(250, 170);
		assertTrue(TempVar.scene instanceof SGame);
	}

	@Test
	public void exitAndBackCloseThePlayerAndANewStartDisposesTheOld() {
		MainActive box = Host.start();
		OrgPlayerActivity player = Host.play(box);
		Host.frames(130);
		// A tap on the lowest button of the column closes the player and clears the music player.
		Host.tap(250, 280);
		assertTrue(player.isFinishing());
		assertNull(OAudio.players[0]);

		GameMainScene old = TempVar.gm;
		// The old title's background is read before the new start; starting again recycles it and
		// creates a new game scene.
		Bitmap background = scene().get(1).bitmap;
		player = Host.play(box);
		assertTrue(background.isRecycled());
		assertNotSame(old, TempVar.gm);
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());
	}

	@Test
	public void zoomFitsTheGamePictureOrShowsItOneToOne() {
		Host.play(Host.start());
		Host.frames(1);
		// The game picture is fitted by the width ratio 320 / 640 = 0.5; without zoom it is shown
		// at 1 and centred with Dleft (320 - 640) / 2 = -160.
		assertEquals(0.5f, TempVar.zoomScene, 0);
		TempVar.IsZoom = false;
		Host.frames(1);
		assertEquals(1f, TempVar.zoomScene, 0);
		assertEquals((320 - 640) / 2, TempVar.Dleft);
	}

	@Test
	public void loadingASaveGoesOnFromItsTalkWithItsVariables() throws Exception {
		MainActive box = Host.start();
		File save = new File(DRemberValue.PathBase + "Sample Game/Save/save2.sav");
		save.getParentFile().mkdirs();
		FileOutputStream output = new FileOutputStream(save);
		// The save is written in the game's int32 layout before the player starts, so the load
		// scene can find it.
		output.write(Host.bytes(0, 2, 1, 7, 1, 0, 0));
		output.close();
		Host.play(box);
		Host.frames(130);
		// The second title button opens the load scene.
		Host.tap(250, 225);
		assertTrue(TempVar.scene instanceof SFile);

		Host.tap(100, 150);
		Host.frames(1);
		assertTrue(TempVar.scene instanceof SGame);
		// The loaded game is showing event 2's text, and variable 1 reads back the value the save
		// held.
		assertEquals(TempVar.data.Stories[0].Events[2][2], TempVar.canvas.message.Args[2]);
		assertEquals("7", CMessage.MadeString("\\V[1]", 0));
	}

	@Test
	public void anEmptySlotDoesNothingAndBackReturnsToTheTitle() {
		Host.title();
		MediaPlayer music = OAudio.players[0];
		Host.tap(250, 225);
		SBase load = TempVar.scene;
		// A tap on an empty slot leaves the same load scene in place.
		Host.tap(100, 70);
		assertSame(load, TempVar.scene);

		// Going back returns to the title with the same music player still playing, so the music
		// is not restarted.
		Host.tap(100, 330);
		assertTrue(TempVar.scene instanceof STitle);
		assertSame(music, OAudio.players[0]);
		assertTrue(music.isPlaying());
	}
}
