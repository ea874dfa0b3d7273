package game.data;

import java.io.IOException;

import main.rbrs.OWRFile;

/** A file name in game.org; an empty name is nil. */
public class DFile {
	public String name;

	public DFile(OWRFile file) throws IOException {
		name = file.read_string();
	}

	public boolean IsNil() {
		return name.length() == 0;
	}

	@Override
	public String toString() {
		return name;
	}
}
