package game.scene;

import android.graphics.Bitmap;
import android.graphics.Rect;

import game.data.DGameStrings;
import game.data.DGameVariables;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import main.rbrs.OAudio;
import main.rbrs.OColor;
import main.rbrs.OInput;
import main.rbrs.OSprite;
import main.rbrs.OWRFile;
import main.rbrs.TempVar;

/**
 * The load screen: a slot for each save file Save/save1.sav to save3.sav under the game folder,
 * and a back control. A save file holds the story, the index of its next event, then vars, varsEx
 * and string as DGameVariables and DGameStrings read them.
 */
public class SFile extends SBase {
	private static final int SLOTS = 3;
	private Save[] saves;
	private OSprite[] slots;
	private OSprite back;

	private static class Save {
		int story, pos;
		DGameVariables vars, varsEx;
		DGameStrings string;
	}

	/** The title's call is SFile(true, false): load, opened from the title. */
	public SFile(boolean isLoad, boolean inGame) {
		super(null);
	}

	@Override
	public void Build(Object obj) {
	}

	@Override
	public void Init() {
		saves = new Save[SLOTS];
		slots = new OSprite[SLOTS];
		for (int i = 0; i < SLOTS; i++) {
			saves[i] = Read(new File(TempVar.GamePath + "Save/save" + (i + 1) + ".sav"));
			slots[i] = Box(40, 40 + i * 80, TempVar.GameWidth - 80, 60, (i + 1) + ": "
					+ (saves[i] == null ? "empty" : "story " + saves[i].story + ", talk "
							+ (saves[i].pos + 1)));
		}
		back = Box(40, TempVar.GameHeight - 50, 120, 40, "back");
	}

	private OSprite Box(int x, int y, int width, int height, String text) {
		OSprite sprite = new OSprite();
		sprite.SetBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		sprite.SetXY(x, y);
		sprite.DrawRect(new Rect(0, 0, width, height), new OColor("40,40,80"));
		sprite.DrawText(text, 12, 12, new OColor("255,255,255"));
		return sprite;
	}

	/** The save in the file, or null when there is none. */
	private static Save Read(File file) {
		if (!file.exists())
			return null;
		try {
			OWRFile input = new OWRFile(new FileInputStream(file));
			Save save = new Save();
			save.story = input.read_int32();
			save.pos = input.read_int32();
			save.vars = new DGameVariables(input);
			save.varsEx = new DGameVariables(input);
			save.string = new DGameStrings(input);
			input.close_read();
			return save;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public void update() {
		if (!OInput.OnTouchClick())
			return;
		if (back.IsSelected()) {
			dispose();
			TempVar.scene = new STitle(false);
			return;
		}
		for (int i = 0; i < SLOTS; i++) {
			Save save = saves[i];
			if (save != null && slots[i].IsSelected()) {
				TempVar.system.vars = save.vars;
				TempVar.system.varsEx = save.varsEx;
				TempVar.system.string = save.string;
				TempVar.logic.JumpStory(save.story);
				TempVar.logic.pos = save.pos;
				dispose();
				TempVar.scene = new SGame();
				OAudio.BgmFade(2);
				return;
			}
		}
	}

	@Override
	public void dispose() {
		for (OSprite slot : slots)
			slot.Dispose();
		back.Dispose();
	}
}
