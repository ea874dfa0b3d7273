package main.rbrs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class OBitmap {

	/** A bitmap from the app's assets, for example "screenshot/shot1.png". */
	public static Bitmap LoadBitmapAssets(Resources res, String path) throws IOException {
		InputStream stream = res.getAssets().open(path);
		try {
			return BitmapFactory.decodeStream(stream);
		} finally {
			stream.close();
		}
	}

	public static Bitmap LoadBitmap(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	/** A bitmap from the copied game folder; null when the file is missing. */
	public static Bitmap LoadBitmap(String path) {
		return BitmapFactory.decodeFile(TempVar.GamePath + path);
	}
}
