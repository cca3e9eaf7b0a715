/*
 * Moves the cursor to the end of an EditText shortly after it gains focus; any other View is
 * ignored.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

/**
 * EditText点击后光标移到末尾
 *
 */
public class EditTextFocusChangeUtil {
    /**
     * new Handler() binds to the looper of the constructing thread, so this class must be created
     * on a thread that has one.
     */
    Handler handler = new Handler();

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v instanceof EditText) {
            final EditText editText = (EditText) v;
            // The 100 ms delay runs the selection after the current focus handling has finished
            // instead of within it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(editText.length());
                }
            }, 100);
        }
    }
}
