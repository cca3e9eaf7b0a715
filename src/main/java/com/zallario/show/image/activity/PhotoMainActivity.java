/*
 * Base activity for screens that host the multi-photo grid. Before the view is built, it sets up
 * the static resources, creates a MultiPhotoManager and wires its grid. It refreshes the grid
 * without clearing it on restart and hands every activity result to the manager. The back key and
 * toCancelFinish both end the screen with RESULT_CANCELED, so callers can tell a cancel from a
 * completed pick.
 */
package com.zallario.show.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.hzy.android.lxj.toolkit.ui.activity.base.BaseTemplateActivity;

public abstract class PhotoMainActivity extends BaseTemplateActivity {

    protected MultiPhotoManager multiPhotoManager;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Must run before init, which reads the clear flag this sets.
        MultiPhotoManager.initSetting(this);
        multiPhotoManager = new MultiPhotoManager(this);
        multiPhotoManager.init();
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onRestart() {
        // Passing false keeps the selection and reruns the loader, so changes made in the album or
        // gallery screens show up on return.
        multiPhotoManager.updateAdapter(false);
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        multiPhotoManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void toCancelFinish() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toCancelFinish();
            return true;
        }
        // Other keys, such as volume, go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
