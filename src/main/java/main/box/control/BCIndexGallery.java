package main.box.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The main screen's screenshot gallery. A selection past the last item keeps the last one. */
public class BCIndexGallery extends Gallery {

	public BCIndexGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setSelection(int position) {
		super.setSelection(Math.min(position, getCount() - 1));
	}
}
