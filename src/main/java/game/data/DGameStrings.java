package game.data;

import java.io.IOException;
import java.util.Arrays;

import main.rbrs.OWRFile;

/** The game's string variables, all empty in a new game. */
public class DGameStrings {
	private String[] values;

	public DGameStrings() {
		values = new String[100];
		Arrays.fill(values, "");
	}

	/** As a save file holds them: an int32 count, then the strings. */
	public DGameStrings(OWRFile file) throws IOException {
		values = new String[file.read_int32()];
		for (int i = 0; i < values.length; i++)
			values[i] = file.read_string();
	}

	public String GetString(int index) {
		return values[index];
	}
}
