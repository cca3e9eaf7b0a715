/*
 * Binds one IME action of an EditText to a callback: each of the three public setters picks an
 * EditorInfo action id and passes it to setActionListener, which calls the callback with the
 * TextView when that action fires. Inside this class CallBack means the nested interface, which
 * shadows the generic CallBack class of the same package.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * EditText键盘相关辅助类
 */
public class EditTextKeyboardUtil {
    /**
     * Created on the first getInstance call; the object holds no state, so one instance serves
     * every EditText.
     */
    private static EditTextKeyboardUtil instance;

    public static EditTextKeyboardUtil getInstance() {
        if (instance == null) {
            instance = new EditTextKeyboardUtil();
        }
        return instance;
    }

    /**
     * 设置键盘监听
     *
     * @param editText
     * @param requestActionId
     * @param callBack
     */
    private void setActionListener(EditText editText, final int requestActionId, final CallBack callBack) {
        // setOnEditorActionListener replaces any listener already on the EditText, so calling two
        // of the setters on one field leaves only the last action wired.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other action ids, including a plain Enter reported as IME_ACTION_UNSPECIFIED,
                // are ignored.
                if (actionId == requestActionId) {
                    callBack.execute(v);
                }
                // Returning false marks the action as not consumed, so the TextView's default
                // handling of it still runs after the callback.
                return false;
            }
        });
    }

    /**
     * 搜索
     *
     * @param editText
     * @param callBack
     */
    public void setActionSearchListener(EditText editText, CallBack callBack) {
        setActionListener(editText, EditorInfo.IME_ACTION_SEARCH, callBack);
    }

    /**
     * 完成
     *
     * @param editText
     * @param callBack
     */
    public void setActionDoneListener(EditText editText, CallBack callBack) {
        setActionListener(editText, EditorInfo.IME_ACTION_DONE, callBack);
    }

    /**
     * 发送
     *
     * @param editText
     * @param callBack
     */
    public void setActionSendListener(EditText editText, CallBack callBack) {
        setActionListener(editText, EditorInfo.IME_ACTION_SEND, callBack);
    }

    public interface CallBack {
        void execute(TextView textView);
    }
}
