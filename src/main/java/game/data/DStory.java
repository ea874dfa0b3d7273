package game.data;

import java.io.IOException;

import main.rbrs.OWRFile;

/** A story's events. Each event is a talk: the eight strings that CMessage.Talk takes. */
public class DStory {
	public String[][] Events;

	public DStory(OWRFile file) throws IOException {
		Events = new String[file.read_int32()][8];
		for (String[] event : Events)
			for (int i = 0; i < event.length; i++)
				event[i] = file.read_string();
	}
}
