/*
 * Animates this layout's height open or closed. expand and collapse each start a background thread
 * that posts 21 height updates to the UI thread, sleeping 15 ms between posts. Each update
 * replaces the layout params with height step * layoutStep. setLayoutHeight must be called with
 * the full height first, or expand does nothing. collapse has no such check and falls back to the
 * default step of 8, so it shrinks from 160 px. A finish listener fires on the UI thread after the
 * last update.
 */
package com.hzy.android.lxj.module.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {

	private String TAG = ExpandableLayout.class.getSimpleName();

	private int layoutHeight = -1; // 伸缩模块的高度
	private int OPEN_LAYOUT_TIMES = 20; // 展开的步数
	private int SLEEP_TIME = 15; // 每次睡眠时间
	private float layoutStep = 8; // 每一小步的高度

	private OnExpandFinishListener onExpand = null;

	private OnCollapseFinishListener onCollapse = null;

	public interface OnCollapseFinishListener {
		void onCollapseFinish();
	}

	public interface OnExpandFinishListener {
		void onExpandFinish();
	}

	public ExpandableLayout(Context context) {
		super(context);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnExpandFinishListener(OnExpandFinishListener oeListener) {
		this.onExpand = oeListener;
	}

	public void setOnCollapseFinishListener(OnCollapseFinishListener ocListener) {
		this.onCollapse = ocListener;
	}

	/**
	 * For example, a height of 300 gives a step of 15, so update i sets 15 * i px and reaches 300
	 * at i = 20; intermediate heights are truncated by the int cast.
	 */
	public void setLayoutHeight(int height) {
		this.layoutHeight = height;
		layoutStep = (float) layoutHeight / OPEN_LAYOUT_TIMES;
	}

	public void collapse() {
		new Thread() {
			@Override
			public void run() {

				// i runs from 0 to OPEN_LAYOUT_TIMES inclusive, so 21 updates are posted, and the
				// last one sets the height to 0.
				for (int i = 0; i < OPEN_LAYOUT_TIMES + 1; i++) {
					final int step = i;
					post(new Thread() {
						@Override
						public void run() {
							LayoutParams params = new LayoutParams(
									LayoutParams.MATCH_PARENT,
									(int) ((OPEN_LAYOUT_TIMES - step) * layoutStep));
							setLayoutParams(params);

							// Only the final update hides the view and notifies, so the listener
							// sees the layout already at zero height and GONE.
							if (step == OPEN_LAYOUT_TIMES) {
								setVisibility(View.GONE);

								if (onCollapse != null) {
									onCollapse.onCollapseFinish();
								}
							}
						}
					});
					try {
						Thread.sleep(SLEEP_TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	public void expand() {
		// A height that is unset (-1) or zero makes expand a no-op with no callback.
		if (layoutHeight > 0) {
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, 0);
			// The view is set to zero height and made visible before the thread starts, so it
			// grows from nothing rather than briefly showing at its old size.
			setLayoutParams(params);
			setVisibility(View.VISIBLE);

			new Thread() {
				@Override
				public void run() {
					for (int i = 0; i < OPEN_LAYOUT_TIMES + 1; i++) {
						final int step = i;
						post(new Thread() {
							@Override
							public void run() {
								LayoutParams params = new LayoutParams(
										LayoutParams.MATCH_PARENT, (int) (step * layoutStep));
								setLayoutParams(params);

								if (step == OPEN_LAYOUT_TIMES) {
									if (onExpand != null) {
										onExpand.onExpandFinish();
									}
								}
							}
						});
						try {
							Thread.sleep(SLEEP_TIME);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		}
	}

}
