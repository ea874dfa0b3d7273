/*
 * Reads an audio entry from game.org: a file name, then an int32 volume.
 */
package game.data;

import java.io.IOException;

import main.rbrs.OWRFile;

public class DAudio {
	public DFile FileName;
	public int Volume;

	public DAudio(OWRFile file) throws IOException {
		FileName = new DFile(file);
		Volume = file.read_int32();
	}
}
