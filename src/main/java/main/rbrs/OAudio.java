package main.rbrs;

import android.media.MediaPlayer;
import android.util.Log;

/** Sound channels; a file is named by its path under the game folder. */
public class OAudio {
	private static final int BGM = 0, SE = 1, BGS = 2, VOICE = 3;
	static MediaPlayer[] players = new MediaPlayer[4];
	private static float bgmVolume;

	/** Loops the file as background music, at volume 0 to 100. */
	public static void StartBGM(String path, int volume) {
		StopBGM();
		try {
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(TempVar.GamePath + path);
			player.setLooping(true);
			bgmVolume = volume / 100f;
			player.setVolume(bgmVolume, bgmVolume);
			player.prepare();
			player.start();
			players[BGM] = player;
		} catch (Exception e) {
			Log.e("OAudio", "BGM " + path, e);
		}
	}

	public static void StopBGM() {
		Stop(BGM);
	}

	public static void StopSE() {
		Stop(SE);
	}

	public static void StopBGS() {
		Stop(BGS);
	}

	public static void StopVoice() {
		Stop(VOICE);
	}

	private static void Stop(int channel) {
		if (players[channel] != null) {
			players[channel].release();
			players[channel] = null;
		}
	}

	/** Lowers the music to silence over the given seconds, then stops it. */
	public static void BgmFade(final int seconds) {
		final MediaPlayer player = players[BGM];
		if (player == null)
			return;
		new Thread(new Runnable() {
			public void run() {
				try {
					// Ten steps; it gives up when other music has started meanwhile.
					for (int i = 9; i >= 0 && players[BGM] == player; i--) {
						Thread.sleep(seconds * 100);
						player.setVolume(bgmVolume * i / 10, bgmVolume * i / 10);
					}
					if (players[BGM] == player)
						StopBGM();
				} catch (Exception e) {
					Log.e("OAudio", "BgmFade", e);
				}
			}
		}).start();
	}
}
