package game.data;

import java.io.IOException;

import main.rbrs.OWRFile;

/** game.org: the system data, then the stories; a story's id is its index. */
public class DProject {
	public DSystem System;
	public DStory[] Stories;

	public DProject(OWRFile file) throws IOException {
		System = new DSystem(file);
		Stories = new DStory[file.read_int32()];
		for (int i = 0; i < Stories.length; i++)
			Stories[i] = new DStory(file);
	}
}
