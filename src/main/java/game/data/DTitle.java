/*
 * Reads the title screen's settings from game.org: a logo flag, the logo and title images, a
 * counted list of button placements, then the background music.
 */
package game.data;

import java.io.IOException;

import main.rbrs.OWRFile;

public class DTitle {
	public boolean showLogo;
	public DFile logoImage, titleImage;
	public TitleButton[] buttons;
	public DAudio bgm;

	/** A title button entry: a system button and its place. */
	public static class TitleButton {
		public int index, x, y;
	}

	public DTitle(OWRFile file) throws IOException {
		// Any nonzero int32 counts as true.
		showLogo = file.read_int32() != 0;
		logoImage = new DFile(file);
		titleImage = new DFile(file);
		// A count of zero gives an empty array, and reading goes straight on to the music.
		buttons = new TitleButton[file.read_int32()];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new TitleButton();
			buttons[i].index = file.read_int32();
			buttons[i].x = file.read_int32();
			buttons[i].y = file.read_int32();
		}
		bgm = new DAudio(file);
	}
}
