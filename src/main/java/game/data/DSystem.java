/*
 * Reads the system block of game.org field by field, and the order of the reads is the file's
 * layout, so moving one read shifts every field after it.
 */
package game.data;

import java.io.IOException;

import main.rbrs.OColor;
import main.rbrs.OWRFile;

public class DSystem {
	public int GameWidth, GameHeight, FontSize, StartStoryId;
	public OColor FontTalkColor;
	public DTitle Title;
	public DButton[] Buttons;
	public DMessageBox MessageBox;

	public DSystem(OWRFile file) throws IOException {
		GameWidth = file.read_int32();
		GameHeight = file.read_int32();
		FontSize = file.read_int32();
		// The colour is stored as an "r,g,b" string that OColor parses.
		FontTalkColor = new OColor(file.read_string());
		StartStoryId = file.read_int32();
		Title = new DTitle(file);
		// An int32 count, then that many buttons of two file names each.
		Buttons = new DButton[file.read_int32()];
		for (int i = 0; i < Buttons.length; i++)
			Buttons[i] = new DButton(file);
		MessageBox = new DMessageBox(file);
	}
}
