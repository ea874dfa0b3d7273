package game.data;

import java.io.IOException;

import main.rbrs.OWRFile;

/** The message box's windows; backY of the talk window counts up from the bottom edge. */
public class DMessageBox {
	public TalkWindow Talk = new TalkWindow();
	public NameWindow Name = new NameWindow();
	// 0: the face beside the text, 1: in its border inside the box, 2: above the box.
	public int FaceStyle;

	public static class TalkWindow {
		public String backImage, FaceBorderImage;
		public int backX, backY, textX, textY, FaceBorderX, FaceBorderY;
	}

	public static class NameWindow {
		public String backImage;
		public int backX, backY, textX, textY;
		public boolean isCenter;
	}

	public DMessageBox(OWRFile file) throws IOException {
		Talk.backImage = file.read_string();
		Talk.backX = file.read_int32();
		Talk.backY = file.read_int32();
		Talk.textX = file.read_int32();
		Talk.textY = file.read_int32();
		Talk.FaceBorderImage = file.read_string();
		Talk.FaceBorderX = file.read_int32();
		Talk.FaceBorderY = file.read_int32();
		Name.backImage = file.read_string();
		Name.backX = file.read_int32();
		Name.backY = file.read_int32();
		Name.textX = file.read_int32();
		Name.textY = file.read_int32();
		Name.isCenter = file.read_int32() != 0;
		FaceStyle = file.read_int32();
	}

	public boolean FaceInMessageBox() {
		return FaceStyle == 1;
	}
}
