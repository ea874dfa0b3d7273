package main.opalyer;

import game.canvas.CMessage;
import game.data.DStory;

import main.rbrs.TempVar;

/** Runs the story: one event after another, each once the message box is done with the last. */
public class GameLogic {
	// The index of the next event.
	public int pos;
	private DStory story;

	public void JumpStory(int id) {
		story = TempVar.data.Stories[id];
		pos = 0;
	}

	public void update() {
		CMessage message = TempVar.canvas.message;
		if (message.IsShowing()) {
			message.update();
		} else if (story != null && pos < story.Events.length) {
			message.Talk(story.Events[pos++], false);
		}
	}
}
