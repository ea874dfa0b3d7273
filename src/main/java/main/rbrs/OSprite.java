/*
 * Draws a single bitmap onto the shared game canvas, either directly or inside an OViewport, and
 * also paints digits, text and rectangles into that bitmap and answers touch hit tests. Each
 * constructor registers the sprite with TempVar.gm.sb or with the given viewport, and SetLevel
 * asks that same container to re-sort its draw order. CWidth and CHeight crop the drawn area and
 * are reset to the full bitmap size by SetBitmap. Dispose recycles the bitmap and unregisters the
 * sprite, so after it the sprite should be neither drawn nor drawn into.
 */
package main.rbrs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class OSprite extends ODrawBase {
	/**
	 * Visible crop size in bitmap pixels, measured from the top-left corner; update() clips
	 * drawing to it only when it differs from width or height, which is how OScrollbar shows a
	 * fraction of its bar.
	 */
	public int CWidth,
					CHeight;

	/**
	 * When true the bitmap is drawn flipped horizontally in place.
	 */
	public boolean mirror;
	boolean flashDraw = false;
	
	
	public OSprite() {
		Init();
		viewport=null; //ไม่ใช้ Viewport
		TempVar.gm.sb.add(this);
	}
	public OSprite(OViewport view) {
		Init();
		if (view == null) {
			viewport=null;
			TempVar.gm.sb.add(this);
		} else {
		viewport=view;
		viewport.add(this);}
		
		paint= new Paint();
		paint.setTextSize(TempVar.data.System.FontSize * TempVar.gm.FontZoom);
		paint.setAntiAlias(TempVar.IsAntiAlias);
		
	}
	public OSprite(Bitmap bitmap) {
		SetBitmap(bitmap);
		Init();
		viewport=null; //ไม่ใช้ Viewport
		TempVar.gm.sb.add(this);
	}	
	public OSprite(Bitmap bitmap,OViewport view) {
		SetBitmap(bitmap);		
		Init();
		this.viewport=view;
		viewport.add(this);
	}
	/**
	 * Re-sorts whichever container holds this sprite so the new z takes effect in draw order;
	 * returns this for chaining.
	 */
	public OSprite SetLevel(int z) {
		this.z=z;
		if (viewport == null)
			TempVar.gm.sb.set_zs();
		else
			viewport.Set_Z();
		return this;
	}
	
	/**
	 * Passing null recycles the current bitmap; a non-null bitmap replaces the field and resets
	 * both the full size and the crop size to its dimensions.
	 */
	public OSprite SetBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			if (this.bitmap  != null && !this.bitmap.isRecycled())
				this.bitmap.recycle();
			this.bitmap = null;
		} else {
			this.bitmap=bitmap;
			CWidth=width=this.bitmap.getWidth();
			CHeight=height=this.bitmap.getHeight();
		}
		return this;
	}
	public Bitmap GetBitmap() {
		return this.bitmap;
	}
	public Rect GetRect() {
		return new Rect(x,y,(int)(x+width*this.zoom_x),(int)(y+height*this.zoom_y));
	}
	/**
	 * Each decimal character of Number becomes a digit glyph from the font, drawn left to right
	 * with the offset advancing by the glyph width; for 305 the glyphs 3, 0 and 5 land at x, x+w3
	 * and x+w3+w0.
	 */
	public void DrawNumber(OFont font,int Number,int x,int y) {
		 int layer = 0;
		char[] pData = (""+Number).toCharArray();
		for(int loop = 0; loop < pData.length; loop++) {
			Bitmap digit = font.GetNumber(Integer.valueOf( String.valueOf(pData[loop] )) );
			if (digit!= null) {
			Canvas cv = new Canvas(this.bitmap);
			Matrix m=new Matrix();
			m.setValues(new float[]{1,0,x+layer,0,1,y,0,0,1});
			
			cv.drawBitmap(digit, m, paint);
			
			}
			if (digit != null) {
				layer += digit.getWidth();
				// The glyph is recycled once used, so font.GetNumber has to hand out a new bitmap
				// on each call.
				if (!digit.isRecycled())
					digit.recycle();
			}
		}
	}
	public void DrawTextList(List<String> text,int ox,int oy,OColor color) {
		// Line spacing is the font height of a single bar character, so line n is drawn at oy plus
		// n times that height.
		int Height = TempVar.gm.font.GetHeight("|");
		for(int loop = 0; loop < text.size(); loop++) {
			DrawText(text.get(loop), ox, Height*loop+oy, color);
		}
	
	}
	/**
	 * Draws text one character at a time into the bitmap and returns the total horizontal advance
	 * in pixels, which callers can use to place following text.
	 */
	public int DrawText(String text,int ox,int oy,OColor color) {
		
		int layer = 0;
		Canvas cv;
		char[] pData;
		if (TempVar.gm.UserBitmapFont) {
			pData = text.toCharArray();
		for(int loop = 0; loop < pData.length; loop++) {
			String TempString = String.valueOf(pData[loop]);
				// Each glyph is fetched in the requested colour, drawn at the running offset, and
				// recycled after its width is added.
				Bitmap glyph = TempVar.gm.font.GetFont(TempString,color );
			
				if (this.bitmap != null) {
				 cv =
						new Canvas(this.bitmap);
					
					cv.drawBitmap(glyph, ox+layer, oy, this.paint);
				}
				layer += glyph.getWidth();
				 if (glyph != null)
					 if (!glyph.isRecycled())
						 glyph.recycle();
		}
		
		} else {
			pData = text.toCharArray();
			
			for(int loop = 0; loop < pData.length; loop++) {
				paint.setColor(color.GetColor());
				String TempString = String.valueOf(pData[loop]);
				if (this.bitmap != null) {
					cv =
							new Canvas(this.bitmap);
					
					// Spaces are never drawn, only advanced over; oy is shifted by TextHeight
					// because drawText positions text by its baseline.
					if (!TempString.equals(" "))
						cv.drawText(TempString,ox+layer, TextHeight+oy, this.paint);
				}
				
				if(!TempString.equals(" "))
					layer += paint.measureText(TempString);
				else {
					// A space advances by its width at the unscaled FontSize, while other
					// characters are measured with paint, whose size may include FontZoom.
					Paint p = new Paint();
					p.setTextSize(TempVar.data.System.FontSize);
					layer += p.measureText(" ");
				}
					
			}
		}
		return layer;
	}
	public void DrawRect(Rect rect,OColor color) {
			if (bitmap != null) {
				Canvas canvas = new Canvas(this.bitmap);
				paint.setColor(color.GetColor());
				canvas.drawRect(rect, paint);
			}		
	}
	public void update() {
			
		// With no bitmap nothing is drawn and the base update is skipped too.
		if (bitmap == null) return;
		super.update();
		g=TempVar.gm.g;
		
				if (opacity != tempOpacity)
				{
					// Opacity is clamped to 0..255 and pushed to the paint only when it changes;
					// tempOpacity remembers the last value applied.
					if (opacity>255) opacity=255;
					if (opacity<0) opacity=0;
					paint.setAlpha(opacity);
					opacity=tempOpacity=paint.getAlpha();
				}
              if (bitmap != null && this.g != null && visible)
                if (opacity >0) {
               // A crop smaller than the bitmap becomes a clip rectangle, saved here and restored
               // after drawing.
               if (CWidth != width || CHeight != height) {
            	   g.save();
            	   // The clip moves with the viewport's offset and scales with the zoom, as the
            	   // drawing does.
            	   int ox = viewport != null ? viewport.ox : 0, oy = viewport != null ? viewport.oy : 0;
            	   g.clipRect(x+ox ,y+oy,x+ox+CWidth*zoom_x ,y+oy+ CHeight*zoom_y);
               }
            	   if (viewport != null) {
            		   viewport.g = this.g;
            	   		// Mirroring negates the x scale and moves the origin right by the bitmap
            	   		// width so the flipped image covers the same area; with x 10, width 50 and
            	   		// zoom 1 the translation is 60 and pixels fall between 10 and 60. Viewport
            	   		// sprites also add the scroll offset.
            	   		matrix.setValues(new float[]{(mirror?zoom_x*-1:zoom_x),0,(mirror?bitmap.getWidth()+x:x)+viewport.ox,0,zoom_y,y+viewport.oy,0,0,1});
            	   		viewport.g.drawBitmap(bitmap, matrix, paint);
            	   } else {
            		   matrix.setValues(new float[]{(mirror?zoom_x*-1:zoom_x),0,x+(mirror?bitmap.getWidth():0),0,zoom_y,y,0,0,1});
              		   g.drawBitmap(bitmap, matrix, paint);}
               if (CWidth != width || CHeight != height)
            	   this.g.restore();

            }

	}
	public void Dispose() {
		DisposeBitmap();
		DisposeMin();
	}
	public void DisposeBitmap() {
		 if (bitmap != null)
			 if (!bitmap.isRecycled())
				 bitmap.recycle();
		bitmap=null;
	}
	public void DisposeMin() {
		// Unregisters from the same container the constructor used.
		if (viewport == null) TempVar.gm.sb.Remove(this);
		else
		  viewport.Remove(this);

	}
	public boolean IsSelected() {
		return IsSelected(0,0);
	}
	/**
	 * Hit test in screen pixels: the touch minus the display offsets Dleft and Dtop must lie
	 * strictly inside the sprite rectangle scaled by zoomScene, and for viewport sprites inside
	 * the viewport as well. With x 10, width 50 and zoomScene 2 the horizontal offset must fall
	 * strictly between 20 and 120.
	 */
	public boolean IsSelected(int x0,int y0) {
		boolean bl=false;
		// An invisible sprite is rejected only while the touch is moving.
		if (!this.visible && OInput.OnTouchMove) return false;
		if (bitmap ==  null ) return false;
		if (bitmap.isRecycled()) return false;
		
		int nx=0,ny=0;
		if (viewport == null) {
			nx= (int) (x*TempVar.zoomScene);
		} else nx= (int) ((viewport.ox+viewport.x+x)*TempVar.zoomScene);
		
		if (viewport == null) {
			ny= (int) (y*TempVar.zoomScene);
		} else  ny= (int) ((viewport.oy+viewport.y+y)*TempVar.zoomScene);
		
		if (viewport != null) {
		
				if (OInput.TouchX-TempVar.Dleft > (int) ((viewport.x+viewport.width)*TempVar.zoomScene) ||
					OInput.TouchX-TempVar.Dleft < (int) ((viewport.x)*TempVar.zoomScene)  ||
					OInput.TouchY-TempVar.Dtop > (int) ((viewport.y+viewport.height)*TempVar.zoomScene) ||
					OInput.TouchY-TempVar.Dtop < (int) (( viewport.y)*TempVar.zoomScene)  )
					return false;
	
	
			}
		
		
		
		//Find Position
		if ( OInput.TouchX-TempVar.Dleft > nx && OInput.TouchX-TempVar.Dleft< (nx+ width*TempVar.zoomScene) )
			if ( OInput.TouchY-TempVar.Dtop > ny && OInput.TouchY-TempVar.Dtop< (ny+ height*TempVar.zoomScene) )
					bl=true;

		return bl;
	}
	/**
	 * Same test as IsSelected, but the touched pixel must also have non-zero alpha, so transparent
	 * areas of the bitmap do not count.
	 */
	public boolean IsSelectWithOpacity() {
		if (!this.visible && OInput.OnTouchMove) return false;
		if (bitmap ==  null) return false;
		if (bitmap.isRecycled()) return false;
		boolean bl=false;

		int nx=0,ny=0;
		if (viewport == null) {
			nx=(int) (x*TempVar.zoomScene);
		}
		else
		nx=(int) ((viewport.ox+viewport.x+x)*TempVar.zoomScene);
		
		if (viewport == null)
			ny=(int) (y*TempVar.zoomScene);
		else
		ny=(int) ((viewport.oy+viewport.y+y)*TempVar.zoomScene);
		if (viewport != null) {
 		
			if (OInput.TouchX-TempVar.Dleft > (int) ((viewport.x+viewport.width)*TempVar.zoomScene) ||
				OInput.TouchX-TempVar.Dleft < (int) ((viewport.x)*TempVar.zoomScene)  ||
				OInput.TouchY-TempVar.Dtop > (int) ((viewport.y+viewport.height)*TempVar.zoomScene) ||
				OInput.TouchY-TempVar.Dtop < (int) (( viewport.y)*TempVar.zoomScene)  )
				return false;


		}
		
		//Find Position
		if ( OInput.TouchX-TempVar.Dleft > nx && OInput.TouchX-TempVar.Dleft< (nx+ width*TempVar.zoomScene) )
			if ( OInput.TouchY-TempVar.Dtop > ny && OInput.TouchY-TempVar.Dtop< (ny+ height*TempVar.zoomScene) )
			{
					// The screen offset from the sprite corner is scaled by zoomSceneF back to a
					// bitmap pixel before sampling.
					int value=bitmap.getPixel((int) ((OInput.TouchX-TempVar.Dleft-nx)*TempVar.zoomSceneF), (int) ((OInput.TouchY-TempVar.Dtop-ny)*TempVar.zoomSceneF));
				if (Color.alpha(value) > 0)
					bl=true;
			}
		return bl;
	}
	
}
