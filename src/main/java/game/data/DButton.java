package game.data;

import java.io.IOException;

import main.rbrs.OWRFile;

/** A system button: its normal and pressed images. */
public class DButton {
	public DFile image01, image02;

	public DButton(OWRFile file) throws IOException {
		image01 = new DFile(file);
		image02 = new DFile(file);
	}
}
