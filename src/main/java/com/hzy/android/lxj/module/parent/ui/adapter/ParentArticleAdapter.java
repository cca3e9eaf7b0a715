/*
 * Article adapter for the parent timeline. After the base holder binds an article, it shows a
 * month header on one article per year-month and hides the header on the others. The header's
 * owner is tracked in two places: the adapter-wide monthTitle map keyed by year and month, and
 * each article's monthPoint flag. Because of the flag, an article that once got the header keeps
 * it when rebound. resetMapMonthTitle empties the map, so each month's next bound article claims
 * the header again.
 */
package com.hzy.android.lxj.module.parent.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.ui.adapter.ArticleAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentArticleAdapter extends ArticleAdapter {

    /**
     * Year-month keys that already have a header shown. All holders of this adapter share this one
     * map.
     */
    private Map<String, Boolean> monthTitle   = new HashMap<String, Boolean>();

    public ParentArticleAdapter(Context context, List<Article> datas, ArticleCacheType cacheType) {

        super(context, datas, cacheType);
    }

    /**
     * Replaces the map instead of clearing it. Articles whose monthPoint is already true still
     * show their header, because the flag is checked first.
     */
    public void resetMapMonthTitle() {

        monthTitle = new HashMap<String, Boolean>();

    }

    @Override
    protected int getItemViewLayout(int index) {

        return R.layout.parent_item_article;

    }

    @Override
    public int getViewTypeCount() {

        // One view type, matching getItemViewLayout, which returns the same layout for every
        // index.
        return 1;
    }

    @Override
    protected BaseAdapterViewHolder<Article> getItemViewHolder(int index) {

        // Passes the item count at the moment the holder is created to the base article holder.
        return new ViewHolder(getCount());
    }

    class ViewHolder extends ArticleAdapterViewHolder {

        public ViewHolder(int size) {

            super(size);
        }

        ImageView month_point;
        TextView parent_article_time;

        @Override
        public void setData(Article bean, int index) {

            super.setData(bean, index);

            // A null createtime skips the header logic entirely, so both header views keep
            // whatever visibility they last had.
            Date date = bean.getCreatetime();
            if (date != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                int year = cal.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based; adding 1 gives 1 to 12 for both the label and the
                // key.
                int month = cal.get(Calendar.MONTH) + 1;
                Calendar now = Calendar.getInstance();
                now.setTime(new Date());
                // Used only to decide whether the label drops the year.
                int nowYear = now.get(Calendar.YEAR);
                // Only the first article of each month shows the month header
                if (bean.isMonthPoint() || monthTitle.get("" + year + month) == null || !monthTitle.get("" + year + month)) {

                    monthTitle.put("" + year + month, true);
                    parent_article_time.setVisibility(View.VISIBLE);
                    month_point.setVisibility(View.VISIBLE);
                    bean.setMonthPoint(true);
                    // A header in the current year shows only the month followed by 月. Other years
                    // show year-month.
                    if (year == nowYear) {
                        parent_article_time.setText(month + "月");
                    } else {
                        parent_article_time.setText(year + "-" + month);
                    }

                } else {
                    // Clears the flag so this article stays without a header on later binds until
                    // the map is reset.
                    bean.setMonthPoint(false);
                    parent_article_time.setVisibility(View.GONE);
                    month_point.setVisibility(View.GONE);
                }
            }

        }

    }

}
