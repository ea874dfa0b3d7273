/*
 * Holds a drawable's position, size, opacity and drawing tools. Init must run before text is
 * drawn, because it builds the paint from the game's font size. FadeTo and SlideTo set up linear
 * changes that update plays out one step per frame.
 */
package main.rbrs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Base of everything the sprite batch draws. update() advances a running fade and slide by one
 * frame; both end exactly on their targets.
 */
public class ODrawBase {
	public int x, y, z, width, height;
	public float zoom_x = 1, zoom_y = 1;
	public int opacity = 255, tempOpacity = 255;
	public boolean visible = true;
	public Paint paint;
	public Matrix matrix;
	public Canvas g;
	public OViewport viewport;
	public Bitmap bitmap;
	// Distance from the top of a text line to its baseline, so DrawText's y is the line's top.
	public int TextHeight;

	private int fadeFrames, fadeTarget;
	private float fadeValue, fadeStep;
	private int slideFrames, slideX, slideY;
	private float slideValueX, slideValueY, slideStepX, slideStepY;

	public void Init() {
		paint = new Paint();
		paint.setTextSize(TempVar.data.System.FontSize * TempVar.gm.FontZoom);
		paint.setAntiAlias(TempVar.IsAntiAlias);
		// The ascent is negative, so negating it gives the positive height above the baseline.
		TextHeight = (int) -paint.ascent();
		matrix = new Matrix();
	}

	public void update() {
		if (fadeFrames > 0) {
			fadeFrames--;
			fadeValue += fadeStep;
			// Values between the ends are truncated, and the last frame sets the target itself.
			// Example: fading 255 to 0 over 4 frames steps by -63.75 and gives 191, 127, 63, then
			// 0.
			opacity = fadeFrames == 0 ? fadeTarget : (int) fadeValue;
		}
		if (slideFrames > 0) {
			slideFrames--;
			slideValueX += slideStepX;
			slideValueY += slideStepY;
			x = slideFrames == 0 ? slideX : (int) slideValueX;
			y = slideFrames == 0 ? slideY : (int) slideValueY;
		}
	}

	public void FadeTo(int opacity, int frames) {
		fadeTarget = opacity;
		fadeFrames = frames;
		fadeValue = this.opacity;
		// Math.max prevents a division by zero. With zero or fewer frames the value jumps to the
		// target, and update then skips it.
		fadeStep = (opacity - this.opacity) / (float) Math.max(frames, 1);
		if (frames <= 0)
			this.opacity = opacity;
	}

	public void SlideTo(int x, int y, int frames) {
		slideX = x;
		slideY = y;
		slideFrames = frames;
		// The slide starts from the current position, so a slide started midway continues from
		// wherever the sprite is.
		slideValueX = this.x;
		slideValueY = this.y;
		slideStepX = (x - this.x) / (float) Math.max(frames, 1);
		slideStepY = (y - this.y) / (float) Math.max(frames, 1);
		if (frames <= 0)
			SetXY(x, y);
	}

	public boolean IsSliding() {
		return slideFrames > 0;
	}

	public void SetXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void Clear() {
		if (bitmap != null)
			bitmap.eraseColor(Color.TRANSPARENT);
	}
}
