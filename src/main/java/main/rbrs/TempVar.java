package main.rbrs;

import android.app.Activity;

import game.canvas.CCanvas;
import game.data.DGameSystem;
import game.data.DProject;
import game.scene.SBase;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.GameLogic;
import main.opalyer.GameMainScene;

/**
 * Static state shared by the box and the player: the option flags, the running game and the
 * placement of the game picture on the screen.
 */
public class TempVar {
	public static List<Activity> allActivities = new ArrayList<Activity>();

	// The five options of AGameOption, kept by DBox.
	public static boolean IsAntiAlias = true;
	public static boolean IsUserBitmapFont = false;
	public static boolean IsZoom = true;
	public static boolean IsButtonTwice = false;
	public static boolean IsHighAntiAlias = false;

	public static GameMainScene gm;
	public static String GamePath;
	public static CCanvas canvas;
	public static DProject data;
	public static DGameSystem system;
	public static GameLogic logic;
	public static SBase scene;

	public static int GameWidth, GameHeight;
	// Screen pixels per game pixel, and its inverse.
	public static float zoomScene = 1, zoomSceneF = 1;
	// Screen offset of the game picture's top-left corner.
	public static int Dleft, Dtop;
}
