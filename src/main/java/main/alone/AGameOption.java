/*
 * Options screen that maps five check boxes onto the shared flags in TempVar. SetMakeLayout
 * inflates the layout and keeps the host activity, and Init then looks the boxes up through that
 * activity, so it must come second and only after this view is in the activity's content. Each
 * toggle sets its flag, reports an event through TCAgent and saves with DBox.Write. The back
 * button closes the newest entry in TempVar.allActivities.
 */
package main.alone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tendcloud.tenddata.TCAgent;

import main.box.data.DBox;
import main.org_alone138716711949.R;
import main.rbrs.TempVar;

public class AGameOption extends RelativeLayout implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private MainAlone activity;
	private LayoutInflater inflater;

	public AGameOption(Context context) {
		super(context);
	}

	/**
	 * Stores the inflater and activity that Init and onCheckedChanged use later. Calling Init
	 * before this leaves activity null.
	 */
	public void SetMakeLayout(LayoutInflater inflater, MainAlone activity) {

		this.inflater = inflater;

		this.activity = activity;

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		// Inflated with no parent, and only the view with id a_gameoptionlayout is added here,
		// filling this layout in both directions.
		LinearLayout layout = this.inflater.inflate(
				R.layout.alone_gameoption, null)
				.findViewById(R.id.a_gameoptionlayout);

		addView(layout, params);

	}

	/**
	 * Each box is given its state before its listener is set, so loading the saved values does not
	 * fire onCheckedChanged or DBox.Write.
	 */
	public void Init() {

		TCAgent.onEvent(activity, "\u6769\u6d98\u53c6\u5a13\u544a\u5799\u7481\u5267\u7586",
				"\u5a13\u544a\u5799\u7481\u5267\u7586\u9423\u5c84\u6f70");

		// Lookups go through the activity rather than this view, so they only succeed after
		// MainAlone has added this view to its container.
		Button b = activity.findViewById(R.id.a_gameoptionback);
		b.setOnClickListener(this);

		((CheckBox) activity.findViewById(R.id.o_check1))
				.setChecked(TempVar.IsAntiAlias);
		((CheckBox) activity.findViewById(R.id.o_check1))
				.setOnCheckedChangeListener(this);

		((CheckBox) activity.findViewById(R.id.o_check2))
				.setChecked(!TempVar.IsUserBitmapFont);
		((CheckBox) activity.findViewById(R.id.o_check2))
				.setOnCheckedChangeListener(this);

		((CheckBox) activity.findViewById(R.id.o_check3))
				.setChecked(TempVar.IsZoom);
		((CheckBox) activity.findViewById(R.id.o_check3))
				.setOnCheckedChangeListener(this);

		((CheckBox) activity.findViewById(R.id.o_check4))
				.setChecked(TempVar.IsButtonTwice);
		((CheckBox) activity.findViewById(R.id.o_check4))
				.setOnCheckedChangeListener(this);

		((CheckBox) activity.findViewById(R.id.o_check5))
				.setChecked(TempVar.IsHighAntiAlias);
		((CheckBox) activity.findViewById(R.id.o_check5))
				.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {

		// Closes whatever activity was added to TempVar.allActivities last, not necessarily this
		// one. With an empty list the size-1 index is -1 and get throws.
		if (v.getId() == R.id.a_gameoptionback) {

			TempVar.allActivities.get(TempVar.allActivities.size() - 1)
					.finish();
			TempVar.allActivities.remove(TempVar.allActivities.size() - 1);

		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (buttonView.getId() == R.id.o_check1) {

			// o_check1 drives plain anti-aliasing, and o_check5 below depends on it.
			TempVar.IsAntiAlias = isChecked;

			TCAgent.onEvent(activity, "\u93b6\u6945\u656e\u69bb\ufffd", TempVar.IsAntiAlias + "");

			// High anti-aliasing needs anti-aliasing, so unchecking anti-aliasing while high is on
			// checks it again. A box's setChecked from inside its own listener does not call the
			// listener again, so the flag is set back here.
			if (!isChecked && TempVar.IsHighAntiAlias) {
				((CheckBox) activity.findViewById(R.id.o_check1))
						.setChecked(true);
				TempVar.IsAntiAlias = true;
			}

		} else if (buttonView.getId() == R.id.o_check2) {

			// This box is inverted. Checked means IsUserBitmapFont is false, so the event reports
			// the box state, not the flag.
			TempVar.IsUserBitmapFont = !isChecked;

			TCAgent.onEvent(activity, "\u6d63\u8de8\u6564\u7eef\u8364\u7cba\u701b\u693e\u7d8b",
					(!TempVar.IsUserBitmapFont) + "");

		} else if (buttonView.getId() == R.id.o_check3) {

			TempVar.IsZoom = isChecked;

			TCAgent.onEvent(activity, "\u934f\u3125\u7746\u5a13\u544a\u5799", TempVar.IsZoom + "");

		} else if (buttonView.getId() == R.id.o_check4) {

			TempVar.IsButtonTwice = isChecked;

			TCAgent.onEvent(activity, "\u93b8\u5910\u6333\u9359\u5c7d\u56ae", TempVar.IsButtonTwice + "");

		} else if (buttonView.getId() == R.id.o_check5) {

			// Checking high anti-aliasing sets o_check1 to true. If o_check1 was off, that change
			// runs this listener again through the o_check1 branch. Unchecking high leaves plain
			// anti-aliasing as it was.
			TempVar.IsHighAntiAlias = isChecked;

			TCAgent.onEvent(activity, "\u6942\u6a3c\u9a87\u93b6\u6945\u656e\u69bb\ufffd", TempVar.IsHighAntiAlias
					+ "");

			if (isChecked) {
				((CheckBox) activity.findViewById(R.id.o_check1))
						.setChecked(true);
			}

		}

		// Runs after every branch, including the o_check1 call that checking o_check5 sets off,
		// so that forced re-check is written twice.
		DBox.Write();
	}

}
