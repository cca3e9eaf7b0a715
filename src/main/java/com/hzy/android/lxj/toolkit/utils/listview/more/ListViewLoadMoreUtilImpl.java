/*
 * Builds the footer from a layout holding a progress bar and a label, and switches them between
 * loading and idle.
 */
package com.hzy.android.lxj.toolkit.utils.listview.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzy.android.lxj.R;

public class ListViewLoadMoreUtilImpl extends ListViewLoadMoreUtilAbstract {

    private ProgressBar progressBar;
    private TextView tv_load_more;

    @Override
    public View initFootView(Context context) {
        View footView = LayoutInflater.from(context).inflate(R.layout.widget_list_load_more, null);
        // Returns null early so findViewById is never called on a missing view.
        if (footView == null) {
            return null;
        }
        progressBar = (ProgressBar) footView.findViewById(R.id.pb_load_more);
        tv_load_more = (TextView) footView.findViewById(R.id.tv_load_more);
        return footView;
    }

    @Override
    public void loading() {
        // progressBar is set by initFootView, so loadMore must have run first.
        progressBar.setVisibility(View.VISIBLE);
        // Disabling the footer blocks further clicks, and so further load requests, until
        // loadComplete enables it again.
        footView.setEnabled(false);
        tv_load_more.setText(R.string.tips_loading);
    }

    @Override
    public void loadComplete() {
        progressBar.setVisibility(View.INVISIBLE);
        footView.setEnabled(true);
        tv_load_more.setText(R.string.tips_load_more);
    }
}
