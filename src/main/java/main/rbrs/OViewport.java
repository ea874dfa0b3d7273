/*
 * A clipped, scrollable region that owns a list of sprites and draws them each frame, translated
 * by its position and shifted by the scroll offset ox, oy. Sprites join through add, which keeps
 * the list sorted by ascending z, and the viewport itself registers with TempVar.gm.sb. Shifting
 * and ShiftingTo start a scroll animation that UpdateSlide advances one step per update.
 */
package main.rbrs;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OViewport extends ODrawBase{
	public int x,y,width,height;
	private List<OSprite> listS;
	
	public int ox,oy;
	public Rect rect;
	
	private float tmpOX=0f,tmpOY=0f;
	private int endOX=0,
						endOY=0;
	private float diffOX=0f,
						    diffOY=0f;
	
	private int OFrames=0;

	public OViewport() {
		Init();
		TempVar.gm.sb.add(this);
		listS=new ArrayList<OSprite>();

	}
	
	public OViewport(int xx,int yy,int width,int height) {
		Init();
		this.x=xx;
		this.y=yy;
		this.width=width;
		this.height=height;
		this.listS=new ArrayList<OSprite>();
		rect=new Rect(x,y,x+width,y+height);
		TempVar.gm.sb.add(this);
	}
	public OViewport(Rect rec) {
		Init();
		x=rec.left;
		y=rec.top;
		width=rec.width();
		height=rec.height();
		rect=rec;
		listS=new ArrayList<OSprite>();
		TempVar.gm.sb.add(this);
	}
	public void Remove(OSprite Min) {
		listS.remove(Min);
	}
	public void Dispose() {
		
	}
	public ODrawBase SetLevel(int z) {
		this.z=z;
		TempVar.gm.sb.set_zs();
		return this;
	}
	protected void add(OSprite obj) {
		listS.add(obj);
		Set_Z();
	}
	/**
	 * Counts only the children that currently hold a bitmap.
	 */
	public int GetSize() {
		int s=0;
		Iterator<OSprite>  I=listS.iterator();
		while (I.hasNext()) {
			OSprite s2=I.next();
			s+=((s2.bitmap!=null)?1:0);
		}
		return s;
	}
	/**
	 * Bubble sort that keeps equal z values in insertion order; since update walks the list in
	 * order, later entries are drawn on top.
	 */
	protected void Set_Z() {
		//Sort by z
		for (int i = 0; i < listS.size() - 1; ++ i)
			 for (int j = 0; j < listS.size() - 1 - i; ++ j) 
				 if (listS.get(j).z > listS.get(j+1).z){
					OSprite temp =listS.get(j);
					listS.set(j,listS.get(j+1) );
					listS.set(j + 1,temp);
				}
	}
	
	public void update() {
		super.update();
		UpdateSlide();
		

		g=TempVar.gm.g;
		// Children draw in viewport-local coordinates inside this translated clip, and restore
		// undoes both.
		g.save();
		g.translate(x,y);
		g.clipRect(new Rect(0,0,width,height));
		for (int i = 0; i < listS.size(); ++i) {
				OSprite so = listS.get(i);
				so.update();
			}
		g.restore();

	}
	
	/**
	 * Unlike the sprite hit tests, this compares the raw touch against the scaled rectangle with
	 * the display offsets added, and its edges are inclusive.
	 */
	public boolean IsIn() {
		int posX=(int)(x*TempVar.zoomScene)+TempVar.Dleft ,
				posY=(int)(y*TempVar.zoomScene)+TempVar.Dtop ,
				posX2 =posX+ (int)(width*TempVar.zoomScene),
				posY2 =posY+ (int)(height*TempVar.zoomScene) ;
		return ((OInput.TouchX >= posX && OInput.TouchX <= posX2) && (OInput.TouchY >= posY && OInput.TouchY <= posY2));
	}
	
	
	/**
	 * Frames of zero or less jump straight to nx, ny. Otherwise the offset moves by a fixed step
	 * per update: from 0 to 10 over 4 frames the step is 2.5, giving 2, 5, 7 and then exactly 10.
	 */
	public void Shifting(int oox,int ooy,int nx,int ny,int Frames) {
		//เลื่อนหน้าจอ
		//Old x,y ,New x,y, Frames
		if (Frames<=0) {
			this.ox=nx;
			this.oy=ny;
			return;
		}
		OFrames=Frames;
		endOX=nx;
		endOY=ny;
		diffOX=(nx-oox)/(Frames*1.0f);
		diffOY=(ny-ooy)/(Frames*1.0f);
		tmpOX=oox;
		tmpOY=ooy;
		ox=oox;
		oy=ooy;
	}
	public void ShiftingTo(int nx,int ny,int Frames) {
		Shifting(ox, oy, nx, ny,Frames);
	}
	private void UpdateSlide() {
		if (OFrames > 0) {
			OFrames--;
			// The final frame snaps to the target so float rounding cannot leave the offset short.
			if (OFrames <= 0) {
				ox=endOX;oy=endOY;
			} else {
				tmpOX+=diffOX;
				tmpOY+=diffOY;
				ox=(int) tmpOX;
				oy=(int) tmpOY;
			}
		}
	}
}
