package main.rbrs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Everything drawn outside a viewport, in z order. Equal z keeps the order of adding. */
public class OSpriteBatch {
	List<ODrawBase> list = new ArrayList<ODrawBase>();

	public void add(ODrawBase obj) {
		list.add(obj);
		set_zs();
	}

	public void Remove(ODrawBase obj) {
		list.remove(obj);
	}

	public void set_zs() {
		// Collections.sort is stable.
		Collections.sort(list, new Comparator<ODrawBase>() {
			public int compare(ODrawBase a, ODrawBase b) {
				return Integer.compare(a.z, b.z);
			}
		});
	}

	public void update() {
		for (int i = 0; i < list.size(); i++)
			list.get(i).update();
	}
}
