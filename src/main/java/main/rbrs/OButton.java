package main.rbrs;

import android.graphics.Bitmap;

/**
 * A sprite with a normal and a pressed image. It shows the pressed image while touched, and a tap
 * that ends on it clicks it. With TempVar.IsButtonTwice the first tap only selects it, keeping the
 * pressed image, and a second tap on it clicks.
 */
public class OButton {
	private OSprite sprite;
	private Bitmap[] images;
	private boolean click, selected;
	public String tag;

	/**
	 * @param IsDefaultFolder true loads from Graphics/UI/, false from Graphics/Other/
	 */
	public OButton(String normalImage, String pressedImage, boolean IsDefaultFolder) {
		String folder = IsDefaultFolder ? "Graphics/UI/" : "Graphics/Other/";
		images = new Bitmap[] { OBitmap.LoadBitmap(folder + normalImage),
				OBitmap.LoadBitmap(folder + pressedImage) };
		sprite = new OSprite();
		sprite.SetBitmap(images[0]);
	}

	public void SetX(int x) {
		sprite.x = x;
	}

	public void SetY(int y) {
		sprite.y = y;
	}

	public void SetVisible(boolean visible) {
		sprite.visible = visible;
	}

	public void update() {
		boolean hit = sprite.visible && sprite.IsSelected();
		click = false;
		if (OInput.OnTouchClick()) {
			click = hit && (selected || !TempVar.IsButtonTwice);
			selected = hit && !click;
		}
		sprite.SetBitmap(images[(hit && OInput.OnTouchMove) || selected ? 1 : 0]);
	}

	public boolean IsClick() {
		return click;
	}

	public void Dispose() {
		sprite.Dispose();
		for (Bitmap image : images)
			if (image != null && !image.isRecycled())
				image.recycle();
	}
}
