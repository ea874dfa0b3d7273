package game.scene;

import game.data.DButton;
import game.data.DGameVariables;
import game.data.DTitle;

import main.opalyer.GameMainScene;
import main.rbrs.OAudio;
import main.rbrs.OBitmap;
import main.rbrs.OButton;
import main.rbrs.OSprite;
import main.rbrs.TempVar;

/**
 * Title scene. With a logo it runs: logo fade-in, a wait, logo fade-out, another wait, then the
 * title screen. Without a logo it goes straight to the title screen.
 */
public class STitle extends SBase {

	private DTitle data;
	private OSprite bg;
	private OSprite logo;
	private OButton[] buttons;

	private boolean isRun;
	private boolean toTitle;
	private boolean logoEnd;
	private int fadeFrames;
	private int waitFrames;

	public STitle(boolean isRun) {
		super(isRun);
	}

	@Override
	public void Build(Object obj) {
		// Build expects a Boolean; a null argument throws when it is unboxed.
		this.isRun = (Boolean) obj;
	}

	@Override
	public void Init() {

		TempVar.canvas.Clear();

		data = TempVar.data.System.Title;

		OAudio.StopSE();
		OAudio.StopBGS();
		OAudio.StopVoice();

		// The logo is shown only when enabled, named and isRun is true. The logo path uses
		// 60-frame fades; the title path uses 30.
		if (data.showLogo && (data.logoImage.name.length() > 0) && isRun) {
			fadeFrames = 60;
			StartLogo();
		} else {
			fadeFrames = 30;
			StartNormal();
		}

	}

	private void StartLogo() {

		logo = new OSprite();
		logo.SetBitmap(OBitmap.LoadBitmap("Graphics/UI/" + data.logoImage));
		logo.x = 0;
		logo.y = 0;
		logo.opacity = 0;
		logo.FadeTo(255, fadeFrames);

		// Waiting exactly the fade length holds update until the fade-in has finished.
		waitFrames = fadeFrames;

	}

	private void StartNormal() {

		toTitle = false;

		bg = new OSprite();
		bg.SetBitmap(OBitmap.LoadBitmap("Graphics/Background/"
				+ data.titleImage));

		buttons = new OButton[data.buttons.length];

		String[] tags = { "NewGame", "LoadGame", "CG", "BGM", "Setting", "Exit" };

		for (int i = 0; i < buttons.length; i++) {

			DButton b = TempVar.data.System.Buttons[(data.buttons[i].index)];

			// A skipped entry leaves a null slot, which update and dispose both skip.
			if (b.image01.IsNil() || b.image02.IsNil()) {
				continue;
			}

			OButton button = new OButton(b.image01 + "", b.image02 + "", false);

			button.SetX(data.buttons[i].x);
			button.SetY(data.buttons[i].y);
			button.SetVisible(true);
			// The action name is picked by position, so the i-th title button entry gets the i-th
			// name in tags, and buttonClick dispatches on that name.
			button.tag = tags[i];
			buttons[i] = button;

		}

		if (!data.bgm.FileName.IsNil()) {

			// When isRun is false and a BGM is set, the current music is neither started nor
			// stopped.
			if (isRun)
				OAudio.StartBGM("Audio/BGM/" + data.bgm.FileName.name,
						data.bgm.Volume);

		} else
			OAudio.StopBGM();

	}

	@Override
	public void update() {

		if (waitFrames > 0)
			waitFrames--;
		else {

			// Phase switch. The first time the wait runs out, fadeOutLogo starts the fade-out and
			// sets toTitle and logoEnd. When the next wait runs out, StartNormal builds the title
			// and clears toTitle, so it runs only once. Without a logo, fadeOutLogo is called
			// every frame but its guard keeps it from doing anything.
			if (toTitle && logoEnd)
				StartNormal();
			else
				fadeOutLogo();

			if (buttons != null) {
				for (OButton button : buttons) {
					if (button == null)
						continue;

					button.update();

					if (button.IsClick()) {
						buttonClick(button);
					}

				}
			}

		}

	}

	public void buttonClick(OButton b) {

		if (b.tag.equals("NewGame")) {
			SGame.PostURL(4002);
			TempVar.system.vars = new DGameVariables();
			TempVar.logic.JumpStory(TempVar.data.System.StartStoryId);
			// Variables are reset before jumping to the start story, and this scene is disposed
			// before it is replaced.
			dispose();
			TempVar.scene = new SGame();
			OAudio.BgmFade(2);
		} else if (b.tag.equals("LoadGame")) {
			dispose();
			TempVar.scene = new SFile(true, false);
		} else if (b.tag.equals("CG")) {
		} else if (b.tag.equals("BGM")) {
		} else if (b.tag.equals("Setting")) {
		} else if (b.tag.equals("Exit")) {
			GameMainScene.ExitGame();
		}

	}

	public void fadeOutLogo() {

		if (data.showLogo && !logoEnd && !toTitle && logo != null) {
			logo.FadeTo(0, fadeFrames);
			waitFrames = fadeFrames;
			toTitle = true;
			logoEnd = true;
		}

	}

	@Override
	public void dispose() {

		if (logo != null)
			logo.Dispose();
		if (bg != null)
			bg.Dispose();

		if (buttons != null) {
			for (OButton button : buttons) {
				if (button != null)
					button.Dispose();

			}
		}

	}

}
