package main.rbrs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The player's glyph font: each glyph is drawn to a bitmap of its own at the game's font size.
 */
public class OFont {
	private Paint paint;

	public OFont() {
		paint = new Paint();
		paint.setTextSize(TempVar.data.System.FontSize * TempVar.gm.FontZoom);
		paint.setAntiAlias(TempVar.IsAntiAlias);
	}

	/** A new bitmap the caller recycles. */
	public Bitmap GetFont(String text, OColor color) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(GetWidth(text), 1),
				Math.max(GetHeight(text), 1), Bitmap.Config.ARGB_8888);
		paint.setColor(color.GetColor());
		new Canvas(bitmap).drawText(text, 0, -paint.ascent(), paint);
		return bitmap;
	}

	public Bitmap GetNumber(int number) {
		return GetFont(String.valueOf(number), TempVar.data.System.FontTalkColor);
	}

	public int GetWidth(String text) {
		return GetWidth(text, paint);
	}

	public int GetHeight(String text) {
		return GetHeight(text, paint);
	}

	public static int GetWidth(String text, Paint paint) {
		return (int) paint.measureText(text);
	}

	/** The height of a line of the paint's font. */
	public static int GetHeight(String text, Paint paint) {
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		return metrics.descent - metrics.ascent;
	}
}
