package game.data;

import java.util.ArrayList;
import java.util.List;

/** What the message box has shown, names and texts, in order. */
public class DReplay {
	public List<String> texts = new ArrayList<String>();

	public void Add(String text) {
		texts.add(text);
	}
}
