/*
 * Saves and restores the five option flags of TempVar in a private preferences file named box.
 * Write stores all of them in one commit. Read copies each one back, keeping the current value
 * when no key is stored.
 */
package main.box.data;

import android.content.Context;
import android.content.SharedPreferences;

import main.rbrs.TempVar;

/** Keeps the options of AGameOption between starts. */
public class DBox {

	private static SharedPreferences Preferences() {
		// DRemberValue.BoxContext must be set before this call.
		return DRemberValue.BoxContext.getSharedPreferences("box", Context.MODE_PRIVATE);
	}

	public static void Write() {
		Preferences().edit().putBoolean("IsAntiAlias", TempVar.IsAntiAlias)
				.putBoolean("IsUserBitmapFont", TempVar.IsUserBitmapFont)
				.putBoolean("IsZoom", TempVar.IsZoom)
				.putBoolean("IsButtonTwice", TempVar.IsButtonTwice)
				.putBoolean("IsHeightAntiAnias", TempVar.IsHighAntiAlias).commit();
	}

	public static void Read() {
		SharedPreferences p = Preferences();
		TempVar.IsAntiAlias = p.getBoolean("IsAntiAlias", TempVar.IsAntiAlias);
		TempVar.IsUserBitmapFont = p.getBoolean("IsUserBitmapFont", TempVar.IsUserBitmapFont);
		TempVar.IsZoom = p.getBoolean("IsZoom", TempVar.IsZoom);
		TempVar.IsButtonTwice = p.getBoolean("IsButtonTwice", TempVar.IsButtonTwice);
		// The key is spelled differently from the field, and Write uses the same key, so the two
		// must change together.
		TempVar.IsHighAntiAlias = p.getBoolean("IsHeightAntiAnias", TempVar.IsHighAntiAlias);
	}
}
