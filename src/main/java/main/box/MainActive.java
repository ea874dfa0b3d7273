/*
 * Launcher activity. It first shows a splash layout while a worker thread loads screenshot bitmaps
 * and, on the first run, copies the game assets to storage. A poller and a handler drive a
 * progress bar from the shared DRemberValue counters during the copy. After that, the main layout
 * shows a screenshot gallery and buttons for options, starting the game and an outside link.
 * Bitmaps are released when the game starts and reloaded in onRestart. TempVar.allActivities lets
 * the exit dialog close every screen.
 */
package main.box;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import main.alone.MainAlone;
import main.box.control.BCGameDetail;
import main.box.control.BCIndexGallery;
import main.box.data.DBox;
import main.box.data.DRemberValue;
import main.opalyer.OrgPlayerActivity;
import main.org_alone138716711949.R;
import main.rbrs.OBitmap;
import main.rbrs.OWRFile;
import main.rbrs.TempVar;

public class MainActive extends Activity implements Runnable, View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Read again from the intent on every start, so a plain restart counts as not back.
	 */
	private boolean back = false;
	/**
	 * Stays true until the worker thread starts, so each instance starts it at most once.
	 */
	private boolean init = true;

	/**
	 * DBox.Read loads the saved options before any screen reads the TempVar flags.
	 * requestWindowFeature has to come before setContentView.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept for dipToPx and for launching the options screen.
		DRemberValue.BoxContext = this;
		DBox.Read();

		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		TempVar.allActivities.add(this);

		TCAgent.init(this);
		TCAgent.setReportUncaughtExceptions(true);

		setContentView(R.layout.app_start);
	}

	@Override
	protected void onStart() {
		super.onStart();

		Bundle bundle = getIntent().getExtras();
		back = false;

		if (bundle != null) {
			back = bundle.getBoolean("back");
		}

		// A back extra shows the main screen at once. Otherwise, on the first start only, InitWork
		// runs on a worker thread, and InitActive follows through the handler.
		if (back) {
			InitActive();
		} else if (init) {
			init = false;

			Thread thread = new Thread(MainActive.this);
			thread.start();
		}
	}

	@Override
	protected void onRestart() {
		// Back during the splash screen, InitActive has not set up the screenshots yet.
		if (images == null) {
			super.onRestart();
			return;
		}
		try {

			String[] fileNames = getAssets().list("screenshot");

			for (int i = 0; i < fileNames.length; i++) {
				// Reloads into the existing array, replacing the placeholders left by
				// disposeBitmap.
				bitmaps[i] = OBitmap.LoadBitmapAssets(getResources(),
						"screenshot/" + fileNames[i]);
			}

			images.notifyDataSetChanged();

		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onRestart();
	}

	/**
	 * Created during construction on the main thread, so handleMessage and InitActive run on the
	 * UI thread even though the worker sends the message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			InitActive();
		}
	};

	public MainActive() {
		init = true;
	}

	@Override
	public void run() {
		// The message is sent even if InitWork or the sleep throws. The sleep keeps the splash up
		// for at least one second after the work ends.
		try {
			InitWork();
			Thread.sleep(1000);
		} catch (Exception e) {
			Log.e(e.getMessage(), e.getLocalizedMessage());
		}

		Message message = handler.obtainMessage();
		handler.sendMessage(message);
	}

	/**
	 * One bitmap per file in the screenshot asset folder, in listing order. Its length is fixed
	 * here, and later reloads write into it in place.
	 */
	Bitmap[] bitmaps;

	/**
	 * @see 资源处理
	 */
	public void InitWork() {

		// mkdir creates only the last path level, and a failure is not checked.
		File file = new File(DRemberValue.PathBase);
		if (!file.exists()) {
			file.mkdir();
		}

		try {

			String[] fileNames = getAssets().list("screenshot");

			bitmaps = new Bitmap[fileNames.length];

			for (int i = 0; i < fileNames.length; i++) {
				bitmaps[i] = OBitmap.LoadBitmapAssets(getResources(),
						"screenshot/" + fileNames[i]);
			}

			// The presence of game.org under the app-named folder marks the copy as done, and that
			// skips this whole branch.
			boolean gameCopied = new File(DRemberValue.PathBase
					+ getResources().getString(R.string.app_name)
					+ "/game.org").exists();

			if (!gameCopied) {

				HashMap<String, String> filelists = new HashMap<String, String>();

				// The map is an int32 count followed by that many key and value strings. An
				// IOException keeps whatever pairs were already read, and the copy below still
				// runs.
				try {
					OWRFile mapFile = new OWRFile(getResources().getAssets()
							.open("game/filelist.map"));

					int size = mapFile.read_int32();

					for (int i = 0; i < size; i++) {

						String key = mapFile.read_string();
						String value = mapFile.read_string();

						filelists.put(key, value);

					}

					mapFile.close_read();

				} catch (IOException e) {

				}

				// FileMax is the number of entries in the map. The progress handler divides by it.
				DRemberValue.FileMax = filelists.size();
				DRemberValue.FileNow = 0;
				DRemberValue.FileProgress = 0;

				// A daemon thread does not keep the process alive on its own.
				Thread thread = new Thread(progressPoller);
				thread.setDaemon(true);
				thread.start();

				// While this copy runs, the poller and progress handler read DRemberValue.FileNow.
				OWRFile.CopyAssets("game", DRemberValue.PathBase
						+ getResources().getString(R.string.app_name) + "/",
						MainActive.this, filelists);
			}

			// Placeholder for disposeBitmap. An exception earlier in the try skips this load and
			// leaves nullBitmap null.
			nullBitmap = OBitmap.LoadBitmap(getResources(), R.drawable.nil);
		} catch (Exception e) {

		}

	}

	/**
	 * Posts a progress update every 100 ms. FileProgress is set only by progressHandler, so the
	 * loop ends on a check after the handler has computed 100.
	 */
	Runnable progressPoller = new Runnable() {
		public void run() {

			boolean isRun = true;
			while (isRun) {

				try {
					Thread.sleep(100);
				} catch (Exception e) {

				}

				Message message = progressHandler.obtainMessage();
				progressHandler.sendMessage(message);

				if (DRemberValue.FileProgress == 100) {
					isRun = false;
				}

			}
		}
	};

	/**
	 * Integer percentage. For example, FileNow 37 of FileMax 50 gives 3700 / 50 = 74. It reaches
	 * 100 when FileNow equals FileMax.
	 */
	Handler progressHandler = new Handler() {

		public void handleMessage(Message message) {

			ProgressBar progressBar = findViewById(R.id.progressBar1);

			DRemberValue.FileProgress = DRemberValue.FileNow * 100
					/ DRemberValue.FileMax;

			progressBar.setProgress(DRemberValue.FileProgress);

		}

	};

	BCGameDetail images;

	/**
	 * @see 绑定事件
	 */
	public void InitActive() {
		// Replaces the splash layout. This runs after the worker and again on each back start,
		// each time with a new adapter.
		setContentView(R.layout.main_layout);

		findViewById(R.id.setting).setOnClickListener(this);
		findViewById(R.id.start_game).setOnClickListener(this);
		findViewById(R.id.more_game).setOnClickListener(this);

		// Given the same array that disposeBitmap and onRestart rewrite, so their
		// notifyDataSetChanged calls show the new entries.
		images = new BCGameDetail(this, bitmaps);
		((BCIndexGallery) findViewById(R.id.bCIndexGallery1)).setAdapter(images);

		((BCIndexGallery) findViewById(R.id.bCIndexGallery1))
				.setOnItemClickListener(this);
	}

	private Bitmap nullBitmap;

	/**
	 * Tapping an item selects the next position, one to the right of the tapped one.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		((BCIndexGallery) findViewById(R.id.bCIndexGallery1))
				.setSelection(position + 1);

	}

	/**
	 * Returns true for every key, so no key reaches the default handling, including the back key
	 * that would close the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ReBoxDialog();
		}

		return true;
	}

	public void ReBoxDialog() {

		// Confirming finishes every registered activity and then ends the process. The negative
		// button has no listener and just dismisses.
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(R.string.exit)
								+ getResources().getString(R.string.app_name))
				.setPositiveButton(
						getResources().getString(R.string.enter),
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								for (Activity activity : TempVar.allActivities) {
									activity.finish();
								}
								System.exit(0);
							}
						})
				.setNegativeButton(
						getResources().getString(R.string.close), null).show();

	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 9 dip at density
	 * 1.5 gives 13.5 + 0.5 = 14. It returns 0 until a MainActive has set BoxContext.
	 */
	public static int dipToPx(float f) {

		if (DRemberValue.BoxContext == null) {
			return 0;
		}

		final float scale = DRemberValue.BoxContext.getResources()
				.getDisplayMetrics().density;
		return (int) (f * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		// Type 4 is what MainAlone maps to the options screen. The launch goes through BoxContext,
		// the most recently created MainActive.
		if (v.getId() == R.id.setting) {

			Intent intent = new Intent();
			intent.setClass(this, MainAlone.class);
			intent.putExtra("type", 4);
			DRemberValue.BoxContext.startActivity(intent);

		} else if (v.getId() == R.id.start_game) {

			TCAgent.onEvent(this, getResources().getString(R.string.enter),
					getResources().getString(R.string.app_name));

			// Releases any earlier game instance and suggests a collection before the player
			// activity starts.
			if (TempVar.gm != null) {
				TempVar.gm.Dispose();
			}
			TempVar.gm = null;

			System.gc();

			TempVar.GamePath = DRemberValue.PathBase
					+ getResources().getString(R.string.app_name) + "/";

			Intent intent = new Intent();
			intent.setClass(MainActive.this, OrgPlayerActivity.class);

			startActivity(intent);

			// Screenshots are freed while the game runs, and onRestart loads them back.
			disposeBitmap();

		} else if (v.getId() == R.id.more_game) {
			// Opens the fixed link in whichever app handles ACTION_VIEW.
			Intent intent = new Intent();
			intent.setData(Uri
					.parse("http://api.gamebox.example/m/redirect.php?id=10"));
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
		}
	}

	/**
	 * The placeholder is put in each slot before the old bitmap is recycled, so the array never
	 * holds a recycled bitmap.
	 */
	public void disposeBitmap() {
		for (int i = 0; i < bitmaps.length; i++) {
			Bitmap bitmap = bitmaps[i];
			bitmaps[i] = nullBitmap;
			bitmap.recycle();
		}
		images.notifyDataSetChanged();
	}

	/**
	 * Paired with onPause so TCAgent sees each foreground stretch of this screen.
	 */
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}
