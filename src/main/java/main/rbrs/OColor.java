package main.rbrs;

import android.graphics.Color;

public class OColor {
	private int color;

	/** From "r,g,b", as the \C[r,g,b] code and the talk arguments give it. */
	public OColor(String rgb) {
		String[] c = rgb.split(",");
		color = Color.rgb(Integer.parseInt(c[0].trim()), Integer.parseInt(c[1].trim()),
				Integer.parseInt(c[2].trim()));
	}

	public int GetColor() {
		return color;
	}
}
