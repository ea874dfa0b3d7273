/*
 * Runs a dialogue box that types a message out one character at a time onto its own bitmap, with a
 * speaker name plate and an optional face image. Talk places the window, draws the name and face,
 * and stores the text, then update must be called every frame to move the message forward. Refresh
 * uses TextAnalysis to turn escape sequences into single control characters 200 to 211, and
 * UpdateMessage reads that queue, drawing glyphs and acting on each code. Pause, wait, scroll and
 * autorun state is kept in fields that these calls share.
 */
package game.canvas;

import android.graphics.Bitmap;

import game.data.DMessageBox;

import java.util.regex.Pattern;

import main.rbrs.OBitmap;
import main.rbrs.OColor;
import main.rbrs.OFont;
import main.rbrs.OInput;
import main.rbrs.OSprite;
import main.rbrs.OViewport;
import main.rbrs.TempVar;

/** 包含一个对话窗口。
 * @class CMessage
 */
public class CMessage{
	/**
	 * Copy of the last array given to Talk, so later changes to the caller's array do not reach
	 * it.
	 */
	public String[] Args;
	private DMessageBox data;
	private int LineHeight;
	private int LineSpace;
	/**
	 * Read only when AutoNewLine is set, and in that case Refresh has already set it through
	 * ReMakerNn.
	 */
	private int MaxLine;
	private OViewport MsgViewport;
	private OSprite Face;
	private OSprite FaceBorder;
	private OSprite NameWin;
	private OSprite NameMsg;
	private OSprite TalkWin;
	private OSprite TalkMsg;
	/**
	 * The Temp...V flags hold the visibility that MsgboxFadeOut saves and MsgboxFadeIn restores.
	 */
	private boolean autoLinepause,pause,WaitPress,FastShowText,MessageShowing,
		TempBackV,TempDrawV,TempFaceV,TempNamedV,TempNamewV,TempFacebV;
	private float FontZoom;
	/**
	 * DrawWait is the number of update calls to skip before drawing more. DrawSpeed is added to it
	 * after each draw pass, so a speed of 3 gives three idle calls between glyphs. updateLine
	 * counts the scroll pauses in the current message.
	 */
	private int DrawHeight,DrawWait,DrawX,DrawY,NowLine,DrawSpeed,FaceOfsX,AutoWaitCount,updateLine;
	private boolean AutoNewLine;
	private OColor color;
	private String ShowingText,MessageText;
	
	/** 构造方法。<br/>
	 */
	public CMessage(){
		// Wrapping by measured width and line counting run only with the paint font, not with a
		// bitmap font.
		AutoNewLine=!TempVar.IsUserBitmapFont;
		FontZoom=1.2f;
		data=TempVar.data.System.MessageBox;
		TalkWin=new OSprite();
		TalkWin.SetBitmap(OBitmap.LoadBitmap("Graphics/UI/"+data.Talk.backImage));
		TalkWin.SetXY(data.Talk.backX, TempVar.GameHeight-(data.Talk.backY+TalkWin.height));
		TalkWin.visible=false;
		MsgViewport=new OViewport(0,0,TempVar.GameWidth,TempVar.GameHeight);
		TalkMsg=new OSprite(MsgViewport);
		TalkMsg.SetBitmap(Bitmap.createBitmap(TempVar.GameWidth,TempVar.GameHeight, Bitmap.Config.ARGB_4444));
		MsgViewport.x=TalkWin.x+data.Talk.textX;
		MsgViewport.y=TalkWin.y+data.Talk.textY;
		TalkMsg.paint.setTextSize(TempVar.data.System.FontSize*FontZoom);
		TalkMsg.visible=false;
		LineHeight=AutoNewLine?OFont.GetHeight("|", TalkMsg.paint):TempVar.gm.font.GetHeight("|");
		// The value is truncated: a line height of 21 gives 31.
		LineSpace=(int) (LineHeight*1.5);
		NameWin=new OSprite();
		NameWin.SetBitmap(OBitmap.LoadBitmap("Graphics/UI/"+data.Name.backImage));
		NameWin.SetXY(TalkWin.x+data.Name.backX, TalkWin.y+data.Name.backY);
		NameWin.visible=false;
		NameMsg=new OSprite();
		NameMsg.SetBitmap(Bitmap.createBitmap(NameWin.width,NameWin.height, Bitmap.Config.ARGB_4444));
		NameMsg.SetXY(NameWin.x+data.Name.textX, NameWin.y+data.Name.textY);
		NameMsg.visible=false;
		if(data.FaceInMessageBox()){
			FaceBorder=new OSprite();
			FaceBorder.SetBitmap(OBitmap.LoadBitmap("Graphics/UI/"+data.Talk.FaceBorderImage));
			FaceBorder.visible=false;
		}
		Face=new OSprite();
		Face.visible=false;
		ShowingText="";
		MessageText="";
		NowLine=0;
		color=TempVar.data.System.FontTalkColor;
	}
	public void visible(boolean key){
		TalkWin.visible=key;
		TalkMsg.visible=key;
		NameWin.visible=key;
		NameMsg.visible=key;
		Face.visible=key;
		if(FaceBorder!=null)FaceBorder.visible=key;
	}
	/**
	 * With no earlier MsgboxFadeOut, every saved flag is still false, so this call hides
	 * everything.
	 */
	public void MsgboxFadeIn(){
		TalkWin.visible=TempBackV;
		TalkMsg.visible=TempDrawV;
		NameWin.visible=TempNamewV;
		NameMsg.visible=TempNamedV;
		Face.visible=TempFaceV;
		if(FaceBorder!=null)FaceBorder.visible=TempFacebV;
	}
	public void MsgboxFadeOut(){
		TempBackV=TalkWin.visible;
		TempDrawV=TalkMsg.visible;
		TempNamewV=NameWin.visible;
		TempNamedV=NameMsg.visible;
		TempFaceV=Face.visible;
		if(FaceBorder!=null)TempFacebV=FaceBorder.visible;
		TalkWin.visible=false;
		TalkMsg.visible=false;
		NameWin.visible=false;
		NameMsg.visible=false;
		Face.visible=false;
		if(FaceBorder!=null)FaceBorder.visible=false;
	}
	/** 清空文本框内容。<br/>
	 */
	public void MsgboxClear(){
		NameMsg.Clear();
		TalkMsg.Clear();
	}
	/** 提示当前是否正在显示文本框。<br/>
	 * @return 返回值：正在显示返回<code>true</code>，反之返回<code>false</code>。
	 */
	public boolean IsShowing(){
		// MessageShowing stays set from Refresh until TerminateMessage, which also covers the wait
		// for a tap after the last glyph.
		return MessageShowing||ShowingText.length()>0;
	}
	/** 提示当前是否正在显示文本框。<br/>
	 * @return 返回值：正在显示返回<code>true</code>，反之返回<code>false</code>。
	 */
	public boolean IsShow(){
		// Also true when Talk has stored text that Refresh has not yet moved into ShowingText.
		return TalkWin.visible||MessageText.length()>0;
	}
	/** 取得当前文本框的高。<br/>
	 */
	public int GetHeight(){
		return TalkWin.height;
	}
	/** 设置当前文本框的置顶或居中等显示位置。<br/>
	 */
	public void SetMessagePosition(int msgPos){
		TalkWin.x=data.Talk.backX;
		// 0 uses the top offset, 1 centres the window, and 2 mirrors backY from the bottom as the
		// constructor does. Any other value keeps the old y but still resets x and moves the
		// linked sprites.
		switch(msgPos){
		case 0:TalkWin.y=data.Talk.backY;break;
		case 1:TalkWin.y=(TempVar.GameHeight-TalkWin.height)/2;break;
		case 2:TalkWin.y=TempVar.GameHeight-(data.Talk.backY+TalkWin.height);break;
		}
		MsgViewport.x=TalkWin.x+data.Talk.textX;
		MsgViewport.y=TalkWin.y+data.Talk.textY;
		NameWin.SetXY(TalkWin.x+data.Name.backX, TalkWin.y+data.Name.backY);
		// A centred name starts at NameWin.x because Talk centres the text inside the NameMsg
		// bitmap.
		if(data.Name.isCenter){NameMsg.SetXY(NameWin.x, NameWin.y+data.Name.textY);}
		else{NameMsg.SetXY(NameWin.x+data.Name.textX, NameWin.y+data.Name.textY);}
		// Only the border's y is set here; Talk sets its x according to the flip state.
		if(FaceBorder!=null)FaceBorder.y=TalkWin.y+data.Talk.FaceBorderY;
	}
	/** 执行文本框显示事件。<br/>
	 * @param msgPara 文本框显示参数：
	 * [0]说话人名称，[1]名称颜色，[2]对话文字，[3]头像图片名称，[4]头像翻转状态，
	 * [5]文本框位置，[7]文本框是否显示。<br/>
	 * @param fastShow 是否启用快速显示（无动画）特效。
	 * <code>true</code>为启用，<code>false</code>为不启用。<br/>
	 */
	public void Talk(String[] msgPara,boolean fastShow){
		Args=msgPara.clone();
		FastShowText=fastShow;
		// Integer.valueOf throws NumberFormatException if entry 5 is not a number. Entry 6 is
		// never read.
		SetMessagePosition(Integer.valueOf(msgPara[5]));
		DrawSpeed=0;
		TalkWin.visible=msgPara[7].equals("1");
		// The plate background needs both a shown window and a name, but the name text on the next
		// lines needs only a name.
		NameWin.visible=msgPara[7].equals("1")&&msgPara[0].length()>0;
		TalkMsg.visible=msgPara[2].length()>0;
		if(DrawHeight>0)DrawHeight=0;
		NameMsg.visible=msgPara[0].length()>0;
		if(NameMsg.visible){
			NameMsg.Clear();
			TempVar.system.replay.Add(msgPara[0]);
			if(data.Name.isCenter){
				int w=TempVar.gm.font.GetWidth(msgPara[0]);
				// Example: a 200-pixel plate and a 60-pixel name give x = 70.
				NameMsg.DrawText(msgPara[0], (NameMsg.width-w)/2, AutoNewLine?-3:0, new OColor(msgPara[1]));
			}else{
				NameMsg.DrawText(msgPara[0], 0, 0, new OColor(msgPara[1]));
			}
		}
		FaceOfsX=0;
		Face.visible=TalkMsg.visible&&msgPara[3].length()>0;
		if(FaceBorder!=null)FaceBorder.visible=Face.visible;
		if(Face.visible){
			Face.DisposeBitmap();
			Face.SetBitmap(OBitmap.LoadBitmap("Graphics/Face/"+msgPara[3]));
			// A flip of "0" puts the face on the left, and any other value mirrors it to the
			// right. Only style 0 unflipped sets FaceOfsX, which shifts every glyph right past the
			// face. Style 1 reads FaceBorder, which the constructor creates only when
			// FaceInMessageBox() is true.
			if(msgPara[4].equals("0")){
				switch(data.FaceStyle){
				case 0:
					FaceOfsX=Face.width;
					Face.x=TalkWin.x;
					Face.y=TalkWin.y+TalkWin.height-Face.height;
					break;
				case 1:
					FaceBorder.x=TalkWin.x+data.Talk.FaceBorderX;
					Face.x=FaceBorder.x;
					Face.y=FaceBorder.y+FaceBorder.height-Face.height;
					FaceOfsX=0;
					break;
				case 2:
					FaceOfsX=0;
					Face.x=TalkWin.x;
					Face.y=TalkWin.y-Face.height;
					break;
				}
			}else{
				FaceOfsX=0;
				switch(data.FaceStyle){
				case 0:
					Face.x=TalkWin.x+TalkWin.width-Face.width;
					Face.y=TalkWin.y+TalkWin.height-Face.height;
					break;
				case 1:
					FaceBorder.x=TalkWin.x+TalkWin.width-(FaceBorder.width+data.Talk.FaceBorderX);
					Face.x=FaceBorder.x;
					Face.y=FaceBorder.y+FaceBorder.height-Face.height;
					break;
				case 2:
					Face.x=TalkWin.x+TalkWin.width-Face.width;
					Face.y=TalkWin.y-Face.height;
					break;
				}
			}
		}
		MessageText=msgPara[2];
		// This call can reach Refresh, which turns MessageText into ShowingText; glyphs are drawn
		// on later update calls.
		UpdateMessage(FastShowText);
	}
	public void SetLevel(int lv){
		TalkWin.SetLevel(lv);
		// The text viewport sits just above the window, the face at +10 and its border at +11, and
		// the name plate at +20 and +21 so it covers the face.
		MsgViewport.SetLevel(lv+1);
		NameWin.SetLevel(lv+20);
		NameMsg.SetLevel(lv+21);
		Face.SetLevel(lv+10);
		if(FaceBorder!=null)FaceBorder.SetLevel(lv+11);
	}
	public void Dispose(){
		Face.Dispose();
		if(FaceBorder!=null)FaceBorder.Dispose();
		MsgViewport.Dispose();
		TalkWin.Dispose();
		TalkMsg.Dispose();
		NameMsg.Dispose();
		NameWin.Dispose();
	}
	public void update(){
		UpdateMessage(FastShowText);
	}
	public void TerminateMessage(){
		MessageText="";MessageShowing=false;ShowingText="";DrawWait=0;WaitPress=false;
	}
	public boolean IsSpeedread(){
		return OInput.OnTouchLong||TempVar.system.quickRun;
	}
	public boolean IsNextMessage(){
		return OInput.OnTouchClick();
	}
	public boolean IsAutoNext(){
		return TempVar.system.autoRun;
	}
	public void UpdateMessage(boolean FastShowText){
		// A \= pause blocks everything until a tap, unless fast show or speed-read is on.
		if(!pause||FastShowText||IsSpeedread()){
			// No text is read while the text bitmap is still sliding up after a scroll pause.
			if(TalkMsg.IsSliding())return;
			if(autoLinepause&&!IsSpeedread()){
				// After a \L pause or a full box, a tap starts the slide and clears the flag.
				if(IsNextMessage()){MsgCanvasUp();autoLinepause=false;}
				return;
			}
			if(!WaitPress){
				boolean DualSpeedread=true;
				if(IsSpeedread()){DualSpeedread=false;DrawSpeed=0;DrawWait=0;}
				if(ShowingText.length()>0){
					// pauses is true on every path here, since either DualSpeedread or IsSpeedread
					// holds. So by default one glyph is drawn per call, and only a tap clears it,
					// flushing text until a stop code or a full box.
					boolean pauses=DualSpeedread||IsSpeedread();
					if(IsNextMessage()){pauses=false;DrawSpeed=0;DrawWait=0;}
					if(DrawWait>0&&!IsSpeedread()){DrawWait--;return;}
					// Control codes use continue, which skips the pauses check, so they never use
					// up a call's one-glyph budget.
					while(ShowingText.length()>0){
						String t=ShowingText.substring(0, 1);ShowingText=ShowingText.substring(1,ShowingText.length());
						// 200~211 为 TextAnalysis 生成的内部控制字符
						switch(t.toCharArray()[0]){
						case 200:DrawX=0;DrawY+=LineSpace;NowLine++;
							// An explicit break that fills the box queues code 211, so the reader
							// must tap before the text scrolls.
							if(AutoNewLine&&NowLine>=MaxLine){ShowingText=CharToAScII(211)+ShowingText;}continue;
						// Example: \w[30] adds 30 idle calls. TextToTemp also removes the "[30]"
						// from the front of the queue.
						case 201:DrawWait+=Integer.valueOf(TextToTemp("[","]","\\[([0-9]+)]"));continue;
						case 202:color=new OColor(TextToTemp("[","]","\\[([0-9]+,[0-9]+,[0-9]+)]"));continue;
						case 203:DrawSpeed=Integer.valueOf(TextToTemp("[","]","\\[([0-9]+)]"));continue;
						case 204:DrawWait+=10;continue;
						case 205:DrawWait+=5;continue;
						case 206:TerminateMessage();pauses=false;break;
						// While pauses is true this code is skipped, so it stops only text that a
						// tap is flushing; pause then blocks until the next tap.
						case 207:if(pauses)continue;pause=pauses=true;break;
						case 208:int vid=Integer.valueOf(TextToTemp("[","]","\\[([0-9]+)]"));
							// The value is pushed in front of the queue and drawn like typed text.
							// Ids start at 1, so [1] reads slot 0.
							ShowingText=TempVar.system.vars.GetVar(vid-1)+ShowingText;continue;
						case 209:int eid=Integer.valueOf(TextToTemp("[","]","\\[([0-9]+)]"));
							ShowingText=TempVar.system.varsEx.GetVar(eid-1)+ShowingText;continue;
						case 210:int sid=Integer.valueOf(TextToTemp("[","]","\\[([0-9]+)]"));
							// Its |n breaks are read again as codes.
							ShowingText=TextAnalysis(MadeString(TempVar.system.string.GetString(sid-1),0))+ShowingText;continue;
						case 211:
							// A hidden window ignores \L. Otherwise updateLine grows, and the next
							// slide moves one LineSpace further.
							if(!TalkWin.visible)continue;updateLine++;
							autoLinepause=pauses=true;break;
						default:
							int fontWidth;
							if(!TempVar.IsUserBitmapFont){
								fontWidth=OFont.GetWidth(t, TalkMsg.paint);
							}else{
								fontWidth=TempVar.gm.font.GetWidth(t);
							}
							// The limit is game width minus twice the left text offset: width 960,
							// window x 40 and textX 20 give 840. The listed full-width punctuation
							// never wraps, so it stays at the end of its line.
							if(AutoNewLine&&DrawX+FaceOfsX+fontWidth>TempVar.GameWidth-(TalkWin.x+data.Talk.textX)*2&&
									!Pattern.matches("，|。|！|、|…|（|）|《|》|？", t)){
								DrawX=0;DrawY+=LineSpace;NowLine++;
								// On overflow the glyph is put back behind a 211, so it is drawn
								// after the scroll.
								if(NowLine>=MaxLine){ShowingText=CharToAScII(211)+t+ShowingText;pauses=true;break;}
							}
							TalkMsg.DrawText(t, DrawX+FaceOfsX, DrawY, color);DrawX+=fontWidth;
							DrawHeight=DrawY+LineHeight;
							break;
						}
						if(pauses)break;
					}
					DrawWait+=DrawSpeed;
					// Autorun sets a 120-call countdown, decremented while WaitPress is set; at zero it
					// ends the message as a tap does. A message that \> has ended waits for nothing.
					if(MessageShowing&&ShowingText.length()<=0){ShowingText="";WaitPress=true;if(IsAutoNext()){AutoWaitCount=120;}}
				}
				// A pending message starts only here, after any queued text has been handled;
				// Refresh then replaces the queue.
				if(MessageText.length()>0){MessageShowing=true;Refresh();}
			}else{
				if(AutoWaitCount>0)AutoWaitCount--;
				// Speed-read, a tap, or autorun with its countdown at 0 ends the wait, and the pen
				// goes back to the top left.
				if(IsSpeedread()||IsNextMessage()||IsAutoNext()&&AutoWaitCount==0){
					if(ShowingText.length()<=0)TerminateMessage();
					DrawX=DrawY=0;WaitPress=false;
				}
			}
		}else{
			if(IsNextMessage()){pause=false;}
		}
	}
	private void Refresh(){
		// Resets the pen, scroll offset, line counter and colour, and adds the raw text and a
		// blank entry to the replay log before building the queue.
		DrawX=DrawY=DrawWait=NowLine=0;TalkMsg.y=0;WaitPress=false;ShowingText="";updateLine=0;
		TalkMsg.Clear();color=TempVar.data.System.FontTalkColor;TempVar.system.replay.Add(MessageText);
		TempVar.system.replay.Add(" ");ShowingText=MessageText;
		if(AutoNewLine){
			ShowingText=ReMakerNn(ShowingText);
		}
		ShowingText=TextAnalysis(ShowingText);MessageText="";
	}
	/**
	 * Removes the backslash-N breaks and counts them as MaxLine, with a minimum of 2: "a\nb\nc\nd"
	 * gives 4 parts, MaxLine 3 and "abcd". The |n breaks are left in place.
	 */
	private String ReMakerNn(String Result){
		TalkMsg.paint.setTextSize(TempVar.data.System.FontSize*FontZoom);
		String[] Remake=Result.split("\\\\[Nn]");
		MaxLine=Remake.length>2?Remake.length-1:2;
		Result="";
		for(int i=0;i<Remake.length-1;i++){
			Result+=Remake[i];
		}
		return Result+Remake[Remake.length-1];
	}
	private void MsgCanvasUp(){
		// The target y is absolute: with LineSpace 30 and updateLine 2 the bitmap goes to -60, so
		// the first two lines leave the viewport.
		TalkMsg.SlideTo(TalkMsg.x, -(LineSpace*updateLine), 5);
	}
	/**
	 * Turns each escape into one control character and keeps any numeric argument in brackets
	 * after it, so \W[12] becomes char 201 followed by "[12]". Both \N and |N become 200.
	 */
	public static String TextAnalysis(String textList){
		return textList.
		replaceAll("\\\\[Nn]",CharToAScII(200)).
		replaceAll("\\|[Nn]",CharToAScII(200)).
		replaceAll("\\\\[Ww]\\[([0-9]+)]",CharToAScII(201)+"[$1]").
		replaceAll("\\\\[Cc]\\[([0-9]+,[0-9]+,[0-9]+)]",CharToAScII(202)+"[$1]").
		replaceAll("\\\\[Ss]\\[([0-9]+)]",CharToAScII(203)+"[$1]").
		replaceAll("\\\\\\|",CharToAScII(204)).
		replaceAll("\\\\\\.",CharToAScII(205)).
		replaceAll("\\\\\\>",CharToAScII(206)).
		replaceAll("\\\\\\=",CharToAScII(207)).
		replaceAll("\\\\[Vv]\\[([0-9]+)]",CharToAScII(208)+"[$1]").
		replaceAll("\\\\[Xx]\\[([0-9]+)]",CharToAScII(209)+"[$1]").
		replaceAll("\\\\[Tt]\\[([0-9]+)]",CharToAScII(210)+"[$1]").
		replaceAll("\\\\[Ll]",CharToAScII(211));
	}
	/**
	 * Removes the same escapes without inserting codes; \L and |n are not in its list and stay in
	 * the text.
	 */
	public static String TextAnalysisNull(String textList){
		return textList.
		replaceAll("\\\\[Nn]","").
		replaceAll("\\\\[Ww]\\[([0-9]+)]","").
		replaceAll("\\\\[Cc]\\[([0-9]+,[0-9]+,[0-9]+)]","").
		replaceAll("\\\\[Ss]\\[([0-9]+)]","").
		replaceAll("\\\\\\|","").
		replaceAll("\\\\\\.","").
		replaceAll("\\\\\\>","").
		replaceAll("\\\\\\=","").
		replaceAll("\\\\[Vv]\\[([0-9]+)]","").
		replaceAll("\\\\[Xx]\\[([0-9]+)]","").
		replaceAll("\\\\[Tt]\\[([0-9]+)]","");
	}
	/**
	 * Expands a stored string for \T. Variables are replaced by their values, nested \T references
	 * recurse, breaks become "|n", and colour codes are kept. Each call adds 1 to depth, so the
	 * chain stops at 20 and returns "", which also ends strings that refer to themselves.
	 */
	public static String MadeString(String Text,int depth){
		depth++;
		if(depth<20){
			Text=TextAnalysis(Text);
			String Output="";
			while(Text.length()>0){
				String t=Text.substring(0, 1);Text=Text.substring(1,Text.length());
				switch(t.toCharArray()[0]){
				case 200:Output+="|n";break;
				case 202:String co[]=TextToTemp(Text,"[","]","\\[([0-9]+,[0-9]+,[0-9]+)]");
					Text=co[1];
					Output+=t+"["+co[0]+"]";break;
				case 208:
					String vd[]=TextToTemp(Text,"[","]","\\[([0-9]+)]");
					Text=vd[1];
					int vid=Integer.valueOf(vd[0]);
					Output+=TempVar.system.vars.GetVar(vid-1);break;
				case 209:
					String vd2[]=TextToTemp(Text,"[","]","\\[([0-9]+)]");
					Text=vd2[1];
					int vid2=Integer.valueOf(vd2[0]);
					Output+=TempVar.system.varsEx.GetVar(vid2-1);break;
				case 210:
					String sd[]=TextToTemp(Text,"[","]","\\[([0-9]+)]");
					Text=sd[1];
					int sid=Integer.valueOf(sd[0]);
					Output+=MadeString(TempVar.system.string.GetString(sid-1), depth);
					break;
				default:
					Output+=t;
					break;
				}
			}
			// Any backslash that is left becomes a slash, so TextAnalysis finds no new escapes
			// when it reads the result again.
			return Output.replace('\\', '/');
		}
		return "";
	}
	public String TextToTemp(String LeftChar,String RightChar,String nn){
		// Expects the queue to start with the bracket, as TextAnalysis emits it: "[15]abc" returns
		// "15" and leaves "abc".
		String Text=ShowingText.substring(ShowingText.indexOf(LeftChar)+1,ShowingText.indexOf(RightChar));
		ShowingText=ShowingText.substring(Text.length()+LeftChar.length()+RightChar.length(),ShowingText.length());
		return Text.replaceAll(nn, "$1");
	}
	/**
	 * Same parsing on a given string, returning the bracket content and the rest, such as {"15",
	 * "abc"}.
	 */
	public static String[] TextToTemp(String Target,String LeftChar,String RightChar,String nn){
		String Text=Target.substring(Target.indexOf(LeftChar)+1,Target.indexOf(RightChar));
		String NText=Target.substring(Text.length()+LeftChar.length()+RightChar.length(),Target.length());
		return new String[]{Text.replaceAll(nn, "$1"),NText};
	}
	/**
	 * Builds the one-character string for a control code.
	 */
	private static String CharToAScII(int Int){
		return String.valueOf((char)Int);
	}
}
