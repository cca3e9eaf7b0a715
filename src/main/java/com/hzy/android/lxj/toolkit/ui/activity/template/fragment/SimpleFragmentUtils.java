/*
 * Builds a fragment from a Class stored as a serializable intent extra under
 * "fragment_class_extra", using its no-argument constructor.
 */
package com.hzy.android.lxj.toolkit.ui.activity.template.fragment;

import android.app.Activity;

import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;

public class SimpleFragmentUtils {

    public static <T extends BaseFragment> T generateFragmentByIntentExtra(Activity activity, Class<T> clazz) {
        // The cast is unchecked: clazz only fixes T and is never compared, so a mismatched class
        // fails later, where the result is used as T.
        @SuppressWarnings("unchecked")
		Class<T> fragmentClass = (Class<T>) activity.getIntent().getSerializableExtra("fragment_class_extra");
        return fragmentClass == null ? null : generateFragmentByClass(fragmentClass);
	}

	private static <T extends BaseFragment> T generateFragmentByClass(Class<T> fragmentClass) {
		T fragment = null;
		try {
            // Needs an accessible no-argument constructor; on either caught exception the trace is
            // printed and null is returned.
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
		return fragment;
	}
}
