package main.box.data;

import android.content.Context;
import android.os.Environment;

/** Values the box keeps while it runs. */
public class DRemberValue {
	public static Context BoxContext;

	// The games are copied into a folder of this one, named after the app.
	public static String PathBase = Environment.getExternalStorageDirectory().getPath()
			+ "/gamebox/";

	// Progress of the first start's file copy.
	public static int FileMax, FileNow, FileProgress;

	// Where SGame.PostURL sends its statistics; the system property box.stat points it elsewhere.
	public static String StatURL = System.getProperty("box.stat",
			"http://api.gamebox.example/m/stat.php");
}
