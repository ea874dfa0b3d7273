/*
 * Opens the options screen through the box's setting button and checks that its check boxes show
 * and change the static TempVar flags. The first test also checks that the changes outlive a fresh
 * start of the box, and the second that high anti-aliasing forces plain anti-aliasing on. The
 * flags are static, so defaults runs after each test and resets them, keeping one test's changes
 * from leaking into the next.
 */
package main.alone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import main.box.Host;
import main.box.MainActive;
import main.org_alone138716711949.R;
import main.rbrs.TempVar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOptionTest {

	@After
	public void defaults() {
		// Zoom on and the user bitmap font off are the values the first test expects to see as
		// checked boxes.
		TempVar.IsAntiAlias = TempVar.IsZoom = true;
		TempVar.IsUserBitmapFont = TempVar.IsButtonTwice = TempVar.IsHighAntiAlias = false;
	}

	private MainAlone open() {
		MainActive box = Host.start();
		box.findViewById(R.id.setting).performClick();
		Intent intent = shadowOf(box).getNextStartedActivity();
		// The options activity is built from the intent that the setting click started.
		return Robolectric.buildActivity(MainAlone.class, intent).setup().get();
	}

	@Test
	public void optionsShowTheFlagsKeepEachChangeAndGoBack() {
		MainAlone options = open();
		CheckBox zoom = options.findViewById(R.id.o_check3);
		CheckBox systemFont = options.findViewById(R.id.o_check2);
		assertTrue(zoom.isChecked());
		assertTrue(systemFont.isChecked());

		zoom.performClick();
		systemFont.performClick();
		((CheckBox) options.findViewById(R.id.o_check4)).performClick();
		assertFalse(TempVar.IsZoom);
		assertTrue(TempVar.IsUserBitmapFont);

		options.findViewById(R.id.a_gameoptionback).performClick();
		assertTrue(options.isFinishing());

		// The flags are reset before the new start, so finding the changed values again shows they
		// came back from what the box stored, not from memory.
		defaults();
		Host.start();
		assertFalse(TempVar.IsZoom);
		assertTrue(TempVar.IsUserBitmapFont);
		assertTrue(TempVar.IsButtonTwice);
	}

	@Test
	public void highAntiAliasingKeepsAntiAliasingOn() {
		MainAlone options = open();
		CheckBox antiAlias = options.findViewById(R.id.o_check1);
		antiAlias.performClick();
		assertFalse(TempVar.IsAntiAlias);

		((CheckBox) options.findViewById(R.id.o_check5)).performClick();
		assertTrue(antiAlias.isChecked());
		antiAlias.performClick();
		assertTrue(antiAlias.isChecked());
		assertTrue(TempVar.IsAntiAlias);
	}
}
