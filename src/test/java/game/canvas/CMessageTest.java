/*
 * Drives the running player through Host's frame and tap helpers and checks the message box. It
 * covers the story shown one event at a time after a new game, text that types out a character per
 * frame, taps that finish or advance a talk, auto-run and the close code, line pauses, wrapping,
 * and the static text-code helpers. Private state is read by reflection through Host.get. Every
 * test except textCodes first reaches the title with Host.title, so TempVar's canvas and message
 * box exist before talk replaces the scene and queues a talk.
 */
package game.canvas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import game.data.DGameStrings;
import game.data.DGameSystem;
import game.data.DGameVariables;
import game.scene.SGame;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import main.box.Host;
import main.box.data.DRemberValue;
import main.opalyer.OrgPlayerActivity;
import main.rbrs.OSprite;
import main.rbrs.TempVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CMessageTest {

	/**
	 * Counts the characters of the current talk still waiting to be drawn, read from the box's
	 * private ShowingText; it drops by one each frame while text types out and is 0 once
	 * everything is shown.
	 */
	private static int ShowingLeft() {
		return ((String) Host.get(TempVar.canvas.message, "ShowingText")).length();
	}

	@Test
	public void newGamePlaysTheStartStoryATapAtATime() throws Exception {
		// A capacity of 4 bounds the stat posts the test can hold; add throws if more arrive
		// before they are polled.
		final BlockingQueue<String> posts = new ArrayBlockingQueue<String>(4);
		// Port 0 lets the system pick a free port, which is read back below to build the stat
		// address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				posts.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				// Status 204 with length -1 sends no body, so the client gets an empty reply at
				// once.
				exchange.sendResponseHeaders(204, -1);
				exchange.close();
			}
		});
		server.start();
		// The stat address must point at the local server before the player starts, so the post
		// sent by the new-game tap reaches the queue.
		DRemberValue.StatURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/stat";
		OrgPlayerActivity player = Host.title();
		Host.tap(250, 170);
		// poll waits at most 10 seconds, so a missing post fails the assertion as null instead of
		// hanging the test.
		assertEquals("id=4002", posts.poll(10, TimeUnit.SECONDS));
		server.stop(0);

		String[][] story = TempVar.data.Stories[0].Events;
		CMessage message = TempVar.canvas.message;
		// Two frames let the new game scene run its first event into the message box.
		Host.frames(2);
		assertEquals(story[0][0], message.Args[0]);
		int left = ShowingLeft();
		// One more frame types exactly one more character.
		Host.frames(1);
		assertEquals(left - 1, ShowingLeft());
		// A tap while text is typing shows the rest at once but keeps the box open; only the
		// second tap moves on to the next event.
		Host.tap(0, 0);
		assertEquals(0, ShowingLeft());
		assertTrue(message.IsShowing());
		Host.tap(0, 0);
		Host.frames(1);
		// Index 2 of a talk's arguments holds its text, as in talk below.
		assertEquals(story[1][2], message.Args[2]);

		// Twenty rounds of a tap and eight frames run through the remaining events; afterwards the
		// logic position equals the event count and no message shows.
		for (int i = 0; i < 20; i++) {
			Host.tap(0, 0);
			Host.frames(8);
		}
		assertEquals(story.length, TempVar.logic.pos);
		assertFalse(message.IsShowing());
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());
	}

	/** The running player's message box, showing a talk of the given text. */
	private static CMessage talk(String text) {
		// The talk runs under a fresh game scene instead of the title that Host.title left
		// current.
		TempVar.scene = new SGame();
		TempVar.canvas.message.Talk(new String[] { "", "255,255,255", text, "", "0", "2", "",
				"1" }, false);
		// One frame lets the box take up the talk before the caller reads its state.
		Host.frames(1);
		return TempVar.canvas.message;
	}

	@Test
	public void variablesAreTypedAsTheirValues() throws Exception {
		Host.title();
		TempVar.system.vars = new DGameVariables(Host.file(1, 12345));
		CMessage message = talk("\\V[1]");
		Host.tap(0, 0);
		// DrawX of 5 matches the five digits of 12345 at one pixel a glyph, as in the wrapping
		// test below.
		assertEquals(5, Host.get(message, "DrawX"));
	}

	@Test
	public void autoRunAndTheCloseCodeEndAMessageWithoutATap() {
		Host.title();
		// With autoRun set, a fully shown talk closes on its own after a wait: it is still open
		// after 3 frames and closed within 120 more.
		TempVar.system.autoRun = true;
		CMessage message = talk("ab");
		Host.frames(3);
		assertTrue(message.IsShowing());
		Host.frames(120);
		assertFalse(message.IsShowing());

		TempVar.system.autoRun = false;
		// A trailing close code ends the talk once it is typed, with neither auto-run nor a tap;
		// the next talk then opens as usual.
		talk("a\\>");
		Host.frames(2);
		assertFalse(message.IsShowing());
		talk("b");
		assertTrue(message.IsShowing());
	}

	@Test
	public void aLinePauseWaitsForATapThenScrollsUp() {
		Host.title();
		// The line pause stops after "ab" with "cd" still to type, so 2 characters are left
		// however many frames pass.
		CMessage message = talk("ab\\Lcd");
		Host.frames(10);
		assertEquals(2, ShowingLeft());
		Host.tap(0, 0);
		Host.frames(5);
		OSprite text = (OSprite) Host.get(message, "TalkMsg");
		// After the tap and five frames the text sprite has scrolled up by exactly one LineSpace.
		assertEquals(-(Integer) Host.get(message, "LineSpace"), text.y);
		Host.frames(3);
		assertEquals(0, ShowingLeft());
	}

	@Test
	public void longTextWrapsAndPausesAfterMaxLineLines() {
		Host.title();
		// Line breaks split this talk into four lines; the box reports a MaxLine of 3 for it.
		CMessage message = talk("a\\Nb\\Nc\\Nd");
		assertEquals(3, Host.get(message, "MaxLine"));
		Host.tap(0, 0);
		Host.tap(0, 0);

		// Two leading breaks take up two lines, and this talk's MaxLine comes out as 2.
		StringBuilder text = new StringBuilder("\\N\\N");
		for (int i = 0; i < 2300; i++)
			text.append('a');
		message = talk(text.toString());
		assertEquals(2, Host.get(message, "MaxLine"));
		Host.tap(0, 0);
		Host.frames(1);
		// Lines end at 640 - (20 + 20) * 2 = 560 pixels, a pixel a glyph here.
		assertEquals(2, Host.get(message, "NowLine"));
		assertTrue((Boolean) Host.get(message, "autoLinepause"));
		// 2300 - 2 * 560 = 1180 characters remain: two full 560-glyph lines fill the box, and the
		// automatic line pause holds the rest until a tap.
		assertEquals(2300 - 2 * 560, ShowingLeft());
	}

	@Test
	public void textCodes() throws Exception {
		// TextAnalysis turns each backslash code, and the pipe break, into a single marker
		// character and keeps its bracketed argument; both break forms give the same marker.
		assertEquals("\u00c8\u00c8\u00c9[5]\u00ca[1,2,3]\u00cb[2]\u00cc\u00cd\u00ce\u00cf"
				+ "\u00d0[1]\u00d1[2]\u00d2[3]\u00d3", CMessage.TextAnalysis(
				"\\N|n\\W[5]\\C[1,2,3]\\S[2]\\|\\.\\>\\=\\V[1]\\X[2]\\T[3]\\L"));
		// TextToTemp splits a leading bracketed number from the text after it, using the given
		// brackets and pattern.
		assertArrayEquals(new String[] { "15", "abc" }, CMessage.TextToTemp("[15]abc", "[",
				"]", "\\[([0-9]+)]"));

		// A fresh system gets plain variables, extra variables and a two-entry string table from
		// Host.file, so MadeString can expand string, variable and extra-variable codes inside the
		// second string.
		TempVar.system = new DGameSystem();
		TempVar.system.vars = new DGameVariables(Host.file(1, 42));
		TempVar.system.varsEx = new DGameVariables(Host.file(2, 0, 9));
		TempVar.system.string = new DGameStrings(Host.file(2, "x\\T[1]", "\\V[1]\\N\\X[2]\\"));
		assertEquals("42|n9/", CMessage.MadeString("\\T[2]", 0));
		// A string that names itself stops at depth 20.
		assertEquals(18, CMessage.MadeString("\\T[1]", 0).length());
	}
}
