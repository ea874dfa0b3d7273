package main.rbrs;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import main.box.data.DRemberValue;

/**
 * Reads the game's binary files: an int32 is little-endian, a string is an int32 byte count
 * followed by that many UTF-8 bytes.
 */
public class OWRFile {
	private DataInputStream in;

	public OWRFile(InputStream stream) {
		in = new DataInputStream(new BufferedInputStream(stream));
	}

	public int read_int32() throws IOException {
		return Integer.reverseBytes(in.readInt());
	}

	public String read_string() throws IOException {
		byte[] bytes = new byte[read_int32()];
		in.readFully(bytes);
		return new String(bytes, "UTF-8");
	}

	public void close_read() throws IOException {
		in.close();
	}

	/**
	 * Copies each file of the map from its path under the asset folder to its path under the
	 * destination folder, counting DRemberValue.FileNow up by one a file.
	 */
	public static void CopyAssets(String assetFolder, String destFolder, Context context,
			Map<String, String> map) throws IOException {
		byte[] buffer = new byte[8192];
		for (Map.Entry<String, String> entry : map.entrySet()) {
			File file = new File(destFolder + entry.getValue());
			file.getParentFile().mkdirs();
			InputStream input = context.getAssets().open(assetFolder + "/" + entry.getKey());
			OutputStream output = new FileOutputStream(file);
			for (int n; (n = input.read(buffer)) > 0;)
				output.write(buffer, 0, n);
			output.close();
			input.close();
			DRemberValue.FileNow++;
		}
	}
}
