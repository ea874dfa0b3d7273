package game.data;

import java.io.IOException;

import main.rbrs.OWRFile;

/** The game's numeric variables, all 0 in a new game. */
public class DGameVariables {
	private int[] values;

	public DGameVariables() {
		values = new int[100];
	}

	/** As a save file holds them: an int32 count, then the values. */
	public DGameVariables(OWRFile file) throws IOException {
		values = new int[file.read_int32()];
		for (int i = 0; i < values.length; i++)
			values[i] = file.read_int32();
	}

	public int GetVar(int index) {
		return values[index];
	}
}
