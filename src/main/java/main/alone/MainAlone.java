/*
 * Activity that hosts a single screen chosen by the launching intent. It joins
 * TempVar.allActivities when created and leaves it when destroyed, so exit and back handling
 * elsewhere can reach it. Each onStart rebuilds the content from scratch.
 */
package main.alone;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import main.org_alone138716711949.R;
import main.rbrs.TempVar;

/**
 * @see 游戏交互活动界面
 * 
 */
public class MainAlone extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		setContentView(R.layout.alone_main);

		TempVar.allActivities.add(this);

	}

	private RelativeLayout nowRelativeLayout;

	/**
	 * Clearing the container first keeps repeated onStart calls from stacking copies of the
	 * screen.
	 */
	private void Init() {
		Bundle bundle = getIntent().getExtras();

		LinearLayout container = findViewById(R.id.alone_main);
		container.removeAllViews();

		nowRelativeLayout = null;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		// Only type 4 builds the options screen. Missing extras or any other type leave the
		// container empty.
		if (bundle != null && bundle.getInt("type") == 4) {

			nowRelativeLayout = new AGameOption(this);

			((AGameOption) nowRelativeLayout).SetMakeLayout(getLayoutInflater(),
					this);
			// Added before Init because Init finds its check boxes through this activity.
			container.addView(nowRelativeLayout, params);
			((AGameOption) nowRelativeLayout).Init();

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		Init();
	}

	@Override
	protected void onDestroy() {
		// However the screen was closed, it leaves the list.
		TempVar.allActivities.remove(this);
		super.onDestroy();
	}

}
