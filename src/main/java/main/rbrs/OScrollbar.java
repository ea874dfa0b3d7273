package main.rbrs;

import android.graphics.Bitmap;

/**
 * Two stacked sprites: back is drawn at level z and top at z+1. Only top is cropped, through
 * CWidth, to show value out of max.
 */
public class OScrollbar  {
	
	private OSprite back;
	private OSprite top;
	private Bitmap []image;

	
	private int max;
	private int value;
	
	private int tempValue;


	
	public Object tag;
	
	/**
	 *  Bitmap ของ Scrollbar ต้องวางไว้ใน Graphics/UI/
	 * @param back ด้านล่าง
	 * @param top  ด้านบน
	 * @param Value ค่าของ Scrollbar
	 * @param max  ค่าสูสุดของ Scrollbar
	 */
	public OScrollbar(String back,String top,int Value,int max) {
		Init(back,top,Value, max,true);
	}
	/**
	 *  Bitmap ของ Scrollbar ต้องวางไว้ใน Graphics/UI/ หรือ Graphics/Other/
	 * @param back ด้านล่าง
	 * @param top  ด้านบน
	 * @param Value ค่าของ Scrollbar
	 * @param max  ค่าสูสุดของ Scrollbar
	 * @param IsDefaultFolder หากเป็น true ใช้ Graphics/UI/ หากเป็น false ใช้ Graphics/Other/
	 */
	public OScrollbar(String back,String top,int Value,int max,boolean IsDefaultFolder) {
		Init(back,top,Value, max,IsDefaultFolder);
	}	
	
	public void Init(String backFile,String topFile,int Value,int max,boolean UseDefaultFolder) {
		String folder = "Graphics/Other/";
		if (UseDefaultFolder) folder = "Graphics/UI/";
		image = new Bitmap[2];
		if ((backFile != null && backFile.length() > 0) || (topFile != null && topFile.length() > 0)) {
			if (backFile != null && backFile.length() > 0) {
				if (topFile != null && topFile.length() >0) {
					image[0] =OBitmap.LoadBitmap(folder + backFile);
					image[1] =OBitmap.LoadBitmap(folder + topFile);
				} else {
					// With only one file, that image goes to top and back gets a transparent
					// bitmap of the same size, so Width and Height still match the loaded image.
					image[1]= OBitmap.LoadBitmap(folder + backFile);
					image[0] = Bitmap.createBitmap(image[1].getWidth(), image[1].getHeight(), Bitmap.Config.ARGB_8888);
				}
			} else{
				Bitmap b = OBitmap.LoadBitmap(folder + topFile);
				image[0] = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
				image[1] = b;
			}
		} else {
			// ไม่มีไฟล์ภาพ ใช้ Bitmap ว่างขนาด 1x1
			image[0] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			image[1] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		back=new OSprite();back.SetBitmap(image[0]);
		top=new OSprite();top.SetBitmap(image[1]);
		this.max=max;
		this.value=Value;
		// -1 makes the first moveBar call recompute CWidth for any value other than -1.
		tempValue = -1;
		SetZ(0);
		moveBar();

	}
	public void SetX(int x) {
		back.x=x;
		top.x=x;
	}
	public void SetY(int y) {
		back.y=y;
		top.y=y;
	}
	public void SetZ(int z) {
		back.SetLevel(z);
		top.SetLevel(z+1);
	}
	public void SetVisible(boolean Show) {
		back.visible=Show;
		top.visible=Show;
	}
	public int Width() {
		return back.width;
	}
	public int Height() {
		return back.height;
	}
	public void SetOpacity(int opacity) {
		back.opacity=opacity;
		top.opacity=opacity;
	}
	/**
	 * The sprites' Dispose already recycles image[0] and image[1], since they share those bitmaps.
	 * The isRecycled checks keep them from being recycled twice.
	 */
	public void Dispose() {
		back.Dispose();
		top.Dispose();
		if (image[0] != null)
		if (!image[0].isRecycled()) {
			image[0].recycle();
			image[0] = null;
		}
		if (image[1] != null)
		if (!image[1].isRecycled()) {
			image[1].recycle();
			image[1] = null;
		}
	}
	
	public void Update() {
		if (back.visible) {
			moveBar();
		}
	}
	/**
	 * Only a change of value triggers a recompute. A new max alone waits for the next value
	 * change. For example, width 200, value 30 and max 120 give CWidth 50. With max 0 the float
	 * division yields Infinity, cast to Integer.MAX_VALUE, or NaN when value is 0, cast to 0.
	 */
	public void moveBar() {
		if (tempValue != value) {
			tempValue=value;
			top.CWidth=(int) (top.width*(value*1.0f)/(max*1.0f));
		}
	}
	public void UpdateValue() {
			if (OInput.TouchY-TempVar.Dtop > back.y*TempVar.zoomScene && OInput.TouchY-TempVar.Dtop <=  (back.y+back.height)*TempVar.zoomScene &&
				OInput.TouchX-TempVar.Dleft >= back.x*TempVar.zoomScene && OInput.TouchX-TempVar.Dleft <= (back.x+back.width)*TempVar.zoomScene) {
				// The touch is taken back to game pixels. For example, back.x 10, width 200, max 100
				// and a touch at game x 110 give (110-10)*100/200 = 50.
				value= (int)(((OInput.TouchX-TempVar.Dleft)*TempVar.zoomSceneF-back.x)*max/back.width);
			}
	}
	public void SetValue(int value,int max) {
		this.value=value;
		this.max=max;
	}
}
