/*
 * The game player's view. Its constructor reads game.org into TempVar.data, copies the game size,
 * then creates the shared system state, the story logic, the message canvas and the title scene.
 * OFont reads TempVar.gm and TempVar.data, so both are set before it is created. Each onDraw
 * computes the scale and offset of the picture, runs the current scene and the sprite batch inside
 * it, clears the frame's tap and requests the next frame.
 */
package main.opalyer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.View;

import game.canvas.CCanvas;
import game.data.DGameSystem;
import game.data.DProject;
import game.scene.STitle;

import java.io.FileInputStream;
import java.io.IOException;

import main.rbrs.OAudio;
import main.rbrs.OFont;
import main.rbrs.OInput;
import main.rbrs.OSpriteBatch;
import main.rbrs.OWRFile;
import main.rbrs.TempVar;

/** The player's view: it loads game.org and draws one frame of the game in each onDraw. */
public class GameMainScene extends View {
	public OSpriteBatch sb;
	public Canvas g;
	public OFont font;
	public float FontZoom = 1.2f;
	public boolean UserBitmapFont;

	private static final PaintFlagsDrawFilter FILTER = new PaintFlagsDrawFilter(0,
			Paint.FILTER_BITMAP_FLAG), NO_FILTER = new PaintFlagsDrawFilter(
			Paint.FILTER_BITMAP_FLAG, 0);

	public GameMainScene(Context context) {
		super(context);
		// This must come first, because OFont and ODrawBase.Init read TempVar.gm.FontZoom.
		TempVar.gm = this;
		UserBitmapFont = TempVar.IsUserBitmapFont;
		try {
			OWRFile file = new OWRFile(new FileInputStream(TempVar.GamePath + "game.org"));
			TempVar.data = new DProject(file);
			file.close_read();
		} catch (IOException e) {
			// The player cannot run without game.org, so the error leaves the constructor
			// unchecked.
			throw new RuntimeException("game.org", e);
		}
		TempVar.GameWidth = TempVar.data.System.GameWidth;
		TempVar.GameHeight = TempVar.data.System.GameHeight;
		sb = new OSpriteBatch();
		font = new OFont();
		TempVar.system = new DGameSystem();
		TempVar.logic = new GameLogic();
		TempVar.canvas = new CCanvas();
		TempVar.scene = new STitle(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// IsZoom fits the game picture into the view; else it is shown 1:1. Either way centred.
		float zoom = TempVar.IsZoom ? Math.min(getWidth() / (float) TempVar.GameWidth,
				getHeight() / (float) TempVar.GameHeight) : 1;
		TempVar.zoomScene = zoom;
		TempVar.zoomSceneF = 1 / zoom;
		// Example: with a 1280x720 view and an 800x600 game, zoom is min(1.6, 1.2) = 1.2, the
		// picture is 960x720, Dleft is (1280 - 960) / 2 = 160 and Dtop is 0.
		TempVar.Dleft = (int) (getWidth() - TempVar.GameWidth * zoom) / 2;
		TempVar.Dtop = (int) (getHeight() - TempVar.GameHeight * zoom) / 2;
		// FILTER turns bitmap filtering on and NO_FILTER turns it off.
		canvas.setDrawFilter(TempVar.IsHighAntiAlias ? FILTER : NO_FILTER);
		canvas.drawColor(Color.BLACK);
		canvas.save();
		canvas.translate(TempVar.Dleft, TempVar.Dtop);
		canvas.scale(zoom, zoom);
		// The clip is in game pixels after scaling, so nothing is drawn into the black bars.
		canvas.clipRect(0, 0, TempVar.GameWidth, TempVar.GameHeight);
		g = canvas;
		TempVar.scene.update();
		sb.update();
		canvas.restore();
		// This runs after the scene has read the tap, so each tap is seen in one frame only.
		OInput.EndFrame();
		// Requests the next draw, so frames follow each other without pause.
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		OInput.Touch(event);
		return true;
	}

	/** Ends the game: its scene, message box and music. */
	public void Dispose() {
		OAudio.StopBGM();
		TempVar.scene.dispose();
		TempVar.canvas.message.Dispose();
	}

	/** Closes the player; the box shows again. */
	public static void ExitGame() {
		OAudio.StopBGM();
		((Activity) TempVar.gm.getContext()).finish();
	}
}
