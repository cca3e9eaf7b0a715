/*
 * Serves as the base for the app's activities. It registers each instance with AppManager, keeps
 * the support FragmentManager, reports resume and pause to MobclickAgent and logs each lifecycle
 * step. It owns one lazily built progress dialog, which BaseLoadingTask shows and hides. The
 * isDestroyed flag stops hideProgressDialog from touching an activity after onDestroy. Entry and
 * exit play slide animations, the home button pops the fragment back stack before it finishes the
 * activity, and activity results are forwarded to fragments through FragmentUtil.
 */
package com.hzy.android.lxj.toolkit.ui.activity.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.utils.AppManager;
import com.hzy.android.lxj.toolkit.utils.FragmentUtil;
import com.hzy.android.lxj.toolkit.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import log.LogUtil;

public class BaseActivity extends FragmentActivity {

    /**
     * Takes the runtime subclass name, so log lines show the concrete activity.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Set to this in onCreate and used as the dialog's context. It is null before then, which
     * makes hideProgressDialog do nothing.
     */
    protected BaseActivity activity;

    protected ProgressDialog progressDialog;


    //是否被销毁
    public boolean isDestroyed;

    public FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. Subclasses can override intentAnim to change or drop the
        // enter animation.
        intentAnim();
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "# onCreate() invoked!!");
        isDestroyed = false;
        activity = this;
        AppManager.addActivity(this);
        fragmentManager = getSupportFragmentManager();
        MobclickAgent.reportError(this, "");
    }

    protected void intentAnim() {
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);//设置不能被用户取消
        // The Back key dismisses the dialog even though it is not cancelable. Returning false
        // leaves the key event unconsumed.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    progressDialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Builds the dialog on first use and reuses it afterwards. Each call resets the message to the
     * default loading text, replacing any earlier tips.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            initProgressDialog();
        }
        progressDialog.setMessage("加载中...");
        progressDialog.show();
    }

    /**
     * Shares the dialog with the no-argument version. The given tips replace the message until the
     * next show call.
     */
    public void showProgressDialog(String tips) {
        if (progressDialog == null) {
            initProgressDialog();
        }
        progressDialog.setMessage(tips);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        try {
            // Dismisses only a showing dialog of a live activity. Any exception from dismiss is
            // printed, not thrown.
            if (progressDialog != null && progressDialog.isShowing() && activity != null && !isDestroyed) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed while its window is there.
        hideProgressDialog();
        super.onDestroy();
        // Set only after the dismiss above, because hideProgressDialog does nothing once this flag
        // is true.
        isDestroyed = true;
        LogUtil.i(TAG, "# onDestroy() invoked!!");
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before the activity closes.
        Utils.hideInputMethod(this);
        super.finish();
        LogUtil.i(TAG, "# finish() invoked!!");
        // Plays the exit slide, the push_right pair, in place of the push_left pair set in
        // intentAnim.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics library sees when each
        // page is in the foreground.
        MobclickAgent.onResume(this);
        LogUtil.i(TAG, "# onResume() invoked!!");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        LogUtil.i(TAG, "# onPrepareOptionsMenu() invoked!!");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i(TAG, "# onStop() invoked!!");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        LogUtil.i(TAG, "# onPause() invoked!!");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.i(TAG, "# onRestart() invoked!!");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i(TAG, "# onStart() invoked!!");
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Pops the top fragment back-stack entry if there is one. The activity finishes
                // only when that stack is already empty.
                if (!fragmentManager.popBackStackImmediate()) {
                    this.finish();
                }
                break;
            default:
                break;
        }
        // Returns false for every item, home included, so the selection is reported as not
        // consumed.
        return false;
    }

    /**
     * 所有页面刷新数据
     */
    public void onRefreshView() {

    }

    /***********************
     * 联动fragment - START
     **************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to this activity's fragments through FragmentUtil after the framework's
        // own handling.
        FragmentUtil.onActivityResultInFragment(this, requestCode, resultCode, data);
    }

    /***********************
     * 联动fragment - END
     **************************/
}
