/*
 * Scene for the running story, which has no setup or cleanup of its own and on each frame only
 * hands control to the shared GameLogic, which feeds events into the message box. PostURL reports
 * a game id with an HTTP POST.
 */
package game.scene;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import main.box.data.DRemberValue;
import main.rbrs.TempVar;

/** The running story. */
public class SGame extends SBase {

	public SGame() {
		super(null);
	}

	@Override
	public void Build(Object obj) {
	}

	@Override
	public void Init() {
	}

	@Override
	public void update() {
		TempVar.logic.update();
	}

	@Override
	public void dispose() {
	}

	/** Posts id=<id> to the statistics address on a thread of its own; a failure is ignored. */
	public static void PostURL(final int id) {
		// The request runs off the calling thread, so a slow or absent connection does not hold up
		// the caller.
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(
							DRemberValue.StatURL).openConnection();
					connection.setDoOutput(true);
					OutputStream output = connection.getOutputStream();
					output.write(("id=" + id).getBytes("UTF-8"));
					output.close();
					// Reading the response code makes the request complete before the connection
					// is closed.
					connection.getResponseCode();
					connection.disconnect();
				} catch (Exception e) {
					Log.w("SGame", "PostURL " + id + ": " + e);
				}
			}
		}).start();
	}
}
