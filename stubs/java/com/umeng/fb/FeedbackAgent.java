// Stand-in for the Umeng feedback agent: there is no feedback service here. It shows a plain dialog
// to write feedback, keeps what is sent in the app's preferences (standing in for the service) and
// logs it; sync() logs what is kept.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import log.LogUtil;

public class FeedbackAgent {

    /**
     * The preferences file that keeps the sent feedback, under KEY_SENT, one text per line.
     */
    public static final String PREFERENCE_NAME = "umeng_feedback_standin";
    public static final String KEY_SENT = "sent";

    private static final String TAG = "FeedbackAgent";

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /**
     * Stands for delivering the kept feedback: logs it.
     */
    public void sync() {
        LogUtil.i(TAG, "[stand-in] feedback kept: " + getPreferences().getString(KEY_SENT, ""));
    }

    /**
     * A dialog with a text box; its send button keeps the text and tells the user it was sent.
     */
    public void startFeedbackActivity() {
        final EditText text = new EditText(context);
        text.setHint("请输入您的意见");
        new AlertDialog.Builder(context)
                .setTitle("意见反馈")
                .setView(text)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        send(text.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void send(String feedback) {
        String sent = getPreferences().getString(KEY_SENT, "");
        getPreferences().edit().putString(KEY_SENT, sent.isEmpty() ? feedback : sent + "\n" + feedback).apply();
        LogUtil.i(TAG, "[stand-in] feedback sent: " + feedback);
        Toast.makeText(context, "反馈已发送", Toast.LENGTH_SHORT).show();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
