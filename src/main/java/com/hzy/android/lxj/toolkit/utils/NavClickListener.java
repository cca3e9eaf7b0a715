/*
 * Callbacks for clicks on a navigation bar's back and right-side controls.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.view.View;

public interface NavClickListener {
	void onBackClick(View v);

	void onRightClick(View v);

	void onRight2Click(View v);

	void onTvRightClick(View v);
}
