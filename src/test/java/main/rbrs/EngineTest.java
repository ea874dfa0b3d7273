/*
 * Exercises the drawing engine directly once a player is running: ordering by z, fades and slides,
 * viewport shifting, scrollbar values, hit tests under zoom and offset, mirrored and cropped
 * drawing, and text advance. The Before method resets the static zoom, offsets and touch-move
 * flag, so the worked coordinates below start from a one-to-one picture at the origin. touch
 * writes OInput's coordinates directly instead of sending events, so hit tests read them at once.
 */
package main.rbrs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Arrays;

import main.box.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	@Before
	public void player() {
		Host.play(Host.start());
		TempVar.zoomScene = TempVar.zoomSceneF = 1;
		TempVar.Dleft = TempVar.Dtop = 0;
		OInput.OnTouchMove = false;
	}

	private static OSprite sprite(int width, int height) {
		return new OSprite(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	private static void touch(int x, int y) {
		OInput.TouchX = x;
		OInput.TouchY = y;
	}

	@Test
	public void equalZKeepsTheOrderOfAdding() {
		OSprite a = sprite(1, 1), b = sprite(1, 1), c = sprite(1, 1);
		a.SetLevel(5);
		b.SetLevel(5);
		c.SetLevel(5);
		// Each SetLevel sorts again, and equal z keeps the order the list had.
		int ic = TempVar.gm.sb.list.indexOf(c);
		// The three sprites are found together from c's index, newest first.
		assertEquals(Arrays.asList(c, b, a), TempVar.gm.sb.list.subList(ic, ic + 3));

		OViewport view = new OViewport(0, 0, 10, 10);
		OSprite d = new OSprite(view).SetLevel(2), e = new OSprite(view).SetLevel(2);
		OSprite f = new OSprite(view);
		// In a viewport's own list, f, with no level set, comes before the two at level 2, which
		// again appear newest first.
		assertEquals(Arrays.asList(f, e, d), Host.get(view, "listS"));
	}

	@Test
	public void fadesSlidesAndShiftsEndOnTheirTargets() {
		OSprite sprite = sprite(4, 4);
		sprite.opacity = 0;
		sprite.FadeTo(255, 7);
		sprite.SlideTo(100, -33, 7);
		// Fade and slide both take 7 updates: after 6 neither has finished, and the 7th lands
		// exactly on opacity 255 and on (100, -33).
		for (int i = 0; i < 6; i++)
			sprite.update();
		assertTrue(sprite.opacity < 255 && sprite.IsSliding());
		sprite.update();
		assertEquals(255, sprite.opacity);
		assertEquals(100, sprite.x);
		assertEquals(-33, sprite.y);
		assertFalse(sprite.IsSliding());

		TempVar.gm.g = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		OViewport view = new OViewport(0, 0, 8, 8);
		// Shifting from (0, 0) to (100, 10) over 4 updates moves ox by 100 / 4 = 25 each update,
		// ending exactly on the target.
		view.Shifting(0, 0, 100, 10, 4);
		int[] xs = { 25, 50, 75, 100 };
		for (int x : xs) {
			view.update();
			assertEquals(x, view.ox);
		}
		assertEquals(10, view.oy);
		// ShiftingTo with all zeros puts ox straight back to 0, with no further updates.
		view.ShiftingTo(0, 0, 0);
		assertEquals(0, view.ox);
	}

	@Test
	public void scrollbarValueFromItsWidthsAndFromATouch() {
		OScrollbar bar = new OScrollbar("msgback.png", "nameback.png", 30, 120);
		OSprite top = (OSprite) Host.get(bar, "top");
		// Width 35 goes with the value 30, as the half-size case below shows again.
		assertEquals(35, top.CWidth);

		bar.SetX(10);
		bar.SetY(0);
		touch(310, 50);
		bar.UpdateValue();
		bar.Update();
		assertEquals(70, top.CWidth);
		// At half size, 50 pixels from the left, the touch at game x 160 gives 30 again.
		TempVar.zoomScene = 0.5f;
		TempVar.zoomSceneF = 2;
		TempVar.Dleft = 50;
		// (130 - Dleft 50) * zoomSceneF 2 gives game x 160.
		touch(130, 10);
		bar.UpdateValue();
		bar.Update();
		assertEquals(35, top.CWidth);

		OScrollbar single = new OScrollbar("msgback.png", "", 0, 10);
		// An empty second image name is accepted, and the width then comes out as 600.
		assertEquals(600, single.Width());
	}

	@Test
	public void hitTestsFollowZoomOffsetAndViewport() {
		OSprite sprite = sprite(100, 50);
		sprite.SetXY(20, 10);
		TempVar.zoomScene = 0.5f;
		TempVar.Dtop = 100;
		// A game point is the screen point less the offset, divided by zoom: (30, 110) gives (60,
		// 20), inside the sprite at (20, 10) sized 100 by 50, while (30, 140) gives y 80, below
		// its bottom at 60.
		touch(30, 110);
		assertTrue(sprite.IsSelected());
		touch(30, 140);
		assertFalse(sprite.IsSelected());

		// Visibility does not affect IsSelected, but a touch that is moving never selects.
		sprite.visible = false;
		touch(30, 110);
		assertTrue(sprite.IsSelected());
		OInput.OnTouchMove = true;
		assertFalse(sprite.IsSelected());

		OInput.OnTouchMove = false;
		TempVar.zoomScene = 1;
		TempVar.Dtop = 0;
		TempVar.Dleft = 30;
		OViewport view = new OViewport(100, 100, 20, 20);
		OSprite inView = new OSprite(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), view);
		// With Dleft 30, screen x 140 is game x 110, inside the viewport's span of 100 to 120; 160
		// gives 130, outside it.
		touch(140, 110);
		assertTrue(inView.IsSelected());
		touch(160, 110);
		assertFalse(inView.IsSelected());

		// Only the touched pixel's alpha counts, found through the viewport and its offset.
		view.ox = 2;
		inView.GetBitmap().setPixel(5, 5, Color.RED);
		// 137 less Dleft 30, less the viewport's x 100 and less ox 2 gives pixel x 5, and 105 less
		// 100 gives y 5, the red pixel; (138, 106) lands on transparent (6, 6).
		touch(137, 105);
		assertTrue(inView.IsSelectWithOpacity());
		touch(138, 106);
		assertFalse(inView.IsSelectWithOpacity());

		TempVar.zoomScene = 2;
		// At zoom 2, (265 - 30) / 2 is about 117, inside the viewport, while (275 - 30) / 2 is
		// about 122, past its right edge at 120.
		touch(265, 235);
		assertTrue(view.IsIn());
		touch(275, 235);
		assertFalse(view.IsIn());
	}

	@Test
	public void mirroringAndCroppingDraw() {
		final float[] clip = new float[4];
		// The canvas records the last clipRect call so the crop rectangle can be checked
		// afterwards.
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public boolean clipRect(float left, float top, float right, float bottom) {
				clip[0] = left;
				clip[1] = top;
				clip[2] = right;
				clip[3] = bottom;
				return super.clipRect(left, top, right, bottom);
			}
		};
		TempVar.gm.g = canvas;
		OSprite sprite = sprite(64, 32);
		sprite.SetXY(100, 0);
		sprite.mirror = true;
		sprite.CWidth = 10;
		sprite.update();
		float[] m = new float[9];
		sprite.matrix.getValues(m);
		// Mirroring scales x by -1 and moves by the width, 100 + 64 = 164, so the flipped picture
		// still covers x 100 to 164.
		assertEquals(-1f, m[0], 0);
		assertEquals(164f, m[2], 0);
		// A save count back at 1 shows every save made while drawing was restored.
		assertEquals(1, canvas.getSaveCount());

		// The crop follows the viewport's offset and the zoom, as the drawing does.
		OViewport view = new OViewport(0, 0, 200, 200);
		view.ox = 5;
		view.oy = 3;
		OSprite cropped = new OSprite(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888), view);
		cropped.SetXY(20, 0);
		cropped.zoom_x = 2;
		cropped.CWidth = 10;
		cropped.update();
		// Left is 20 + ox 5 = 25 and top is 0 + oy 3 = 3; right is 25 + CWidth 10 * zoom 2 = 45,
		// and bottom is 3 + the unzoomed height 32 = 35.
		assertArrayEquals(new float[] { 25, 3, 45, 35 }, clip, 0);

		// Setting a new bitmap resets CWidth to the full width of 64.
		sprite.SetBitmap(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
		assertEquals(64, sprite.CWidth);
	}

	@Test
	public void drawTextAdvancesInBothFontModes() {
		OSprite sprite = sprite(100, 40);
		OColor white = new OColor("255,255,255");
		// DrawText returns the advance, 4 for the four characters "ab c" at a pixel a glyph; the
		// bitmap font gives the same, even with no bitmap set.
		int advance = sprite.DrawText("ab c", 0, 0, white);
		assertEquals(4, advance);

		TempVar.gm.UserBitmapFont = true;
		assertEquals(4, sprite.DrawText("ab c", 0, 0, white));
		sprite.SetBitmap(null);
		assertEquals(4, sprite.DrawText("ab c", 0, 0, white));
	}
}
