/*
 * Maps a display's densityDpi to one of three density buckets (320, 480 or 640 dpi, with type
 * values 1 to 3). getType prints the density and screen size to standard output before it matches.
 */
package com.hzy.android.lxj.module.org.bean.enums;

import android.util.DisplayMetrics;

public enum ScreenPixType {

	XH(1, 320),
	XXH(2,480),
	XXXH(3,640);
	private final int typeValue;
	private final int densityDpi;
	private ScreenPixType(int typeValue,int densityDpi) {
		this.typeValue = typeValue;
		this.densityDpi = densityDpi;
	}

	public static ScreenPixType getType(DisplayMetrics dm) {
		int densityDpi = dm.densityDpi;
		System.out.println("------------ " + densityDpi);

		float density = dm.density;
		System.out.println("------------ " + density);

		int width = dm.widthPixels;
		int height = dm.heightPixels;
		System.out.println("--w " + width);
		System.out.println("--h " + height);

		// Only an exact match counts: 420, 560 or 240 dpi all fall through to the XXH default.
		for (ScreenPixType t : ScreenPixType.values()) {
			if (t.getDensityDpi() == densityDpi) {
				return t;
			} 
		}
		return XXH;
	}

	public int getTypeValue() {
		return typeValue;
	}

	public int getDensityDpi() {
		return densityDpi;
	}
	
	
}
