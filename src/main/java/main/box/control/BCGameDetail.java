/*
 * Supplies a Gallery with one view per screenshot. The count and the items come straight from the
 * bitmap array, and an item's id is its position.
 */
package main.box.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import main.box.MainActive;

/** The gallery's adapter: one ImageView a screenshot. */
public class BCGameDetail extends BaseAdapter {
	private Context context;
	private Bitmap[] bitmaps;

	public BCGameDetail(Context context, Bitmap[] bitmaps) {
		this.context = context;
		this.bitmaps = bitmaps;
	}

	public int getCount() {
		return bitmaps.length;
	}

	public Object getItem(int position) {
		return bitmaps[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView, and a new one is made otherwise.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(context);
		image.setImageBitmap(bitmaps[position]);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Each item is a 240 by 135 dip box, a 16:9 ratio, and FIT_CENTER keeps the picture's
		// aspect inside it.
		image.setLayoutParams(new Gallery.LayoutParams(MainActive.dipToPx(240),
				MainActive.dipToPx(135)));
		return image;
	}
}
