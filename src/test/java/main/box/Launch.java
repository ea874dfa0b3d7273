package main.box;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn test -Dtest=Launch): MainActive under Robolectric as the launcher starts
 * it, through its splash to the main screen, saved as target/screens/main.png. Real pixels need
 * Robolectric's native graphics, which exist for Linux x86_64 only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		View screen = Host.start().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		FileOutputStream output = new FileOutputStream("target/screens/main.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		output.close();
	}
}
