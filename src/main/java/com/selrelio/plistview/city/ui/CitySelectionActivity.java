/*
 * Walks the user through three picks: a city from a letter-indexed list, then a big area of that
 * city, then a small area of that big area, each area step in a list dialog. The city list is
 * built from CityManager's sections and map. Area lists come from CityManager's memory stores or,
 * when those are empty, from GetAreaListHttpTask, whose answer is stored before its dialog opens.
 * The fields city and bigArea carry the earlier picks across these asynchronous steps until the
 * last pick hands all three to CityManager and finishes.
 */
package com.selrelio.plistview.city.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.dialog.BaseDialogUtil;
import com.selrelio.plistview.city.adapter.CityDialogListAdapter;
import com.selrelio.plistview.city.async.GetAreaListHttpTask;
import com.selrelio.plistview.city.bussiness.Area;
import com.selrelio.plistview.city.bussiness.City;
import com.selrelio.plistview.city.manager.CityManager;
import com.selrelio.plistview.city.request.GetAreaListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city from the cached city table (with its letter index), then one of its big areas and
 * one of that area's small areas. The choice is left in CityManager's selections, with RESULT_OK.
 */
public class CitySelectionActivity extends BaseTitleActivity {

    private CityViewHolder viewHolder = new CityViewHolder();
    private CityManager manager = CityManager.getInstance();
    /**
     * The cities in index order: the sections' cities one after another.
     */
    private List<City> cities = new ArrayList<City>();
    /**
     * Set by a row click and read later by the big-area dialog's title and by the final save.
     */
    private City city;
    /**
     * Set from the big-area dialog before its small areas load, so the second dialog's title and
     * the save can read it.
     */
    private Area bigArea;

    @Override
    protected int getLayoutResId() {
        return R.layout.picker_city_selection;
    }

    @Override
    protected TitleViewHolder initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // The list is filled only when the manager reports its data ready; otherwise cities stays
        // empty for this screen while initCityListData is asked to load the data.
        if (manager.prepareForShowCityList()) {
            // Cities are appended section by section in getSections order, and the indexer's and
            // getPositions' numbers are read as rows of this list, so both must follow the same
            // order; e.g. section A with 3 cities then B puts B's first city at row 3.
            for (String section : manager.getSections()) {
                cities.addAll(manager.getMap().get(section));
            }
        } else {
            ToastUtil.showMessage("城市数据加载中，请稍后再试");
            manager.initCityListData();
        }
    }

    @Override
    protected void initViewDisplayHead() {
        ViewUtils.getInstance().setContent(viewHolder.tv_head_title, "选择城市");
        viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViewDisplayBody() {
        super.initViewDisplayBody();
        viewHolder.lv_city.setAdapter(new CityAdapter(cities));
        // One letter per section; a letter scrolls the list to its first city.
        for (final String section : manager.getSections()) {
            TextView letter = new TextView(activity);
            letter.setText(section);
            letter.setGravity(Gravity.CENTER);
            letter.setPadding(0, 4, 0, 4);
            letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getIndexer maps a letter to the row of its section's first city in cities.
                    viewHolder.lv_city.setSelection(manager.getIndexer().get(section));
                }
            });
            viewHolder.ly_letters.addView(letter);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = cities.get(position);
                // true asks for the city's big areas; the small-area step is reached only from the
                // big-area dialog.
                loadAreas(city.getId(), true);
            }
        });
    }

    /**
     * The areas under parentId (a city's big areas, or a big area's small ones): from memory, else
     * from the server, else from the table's cache.
     */
    private void loadAreas(final int parentId, final boolean big) {
        // A non-empty stored list opens the dialog at once; an empty one falls through to the
        // server, so a parent whose stored list is empty is requested again on each pick.
        List<Area> areas = big ? manager.getBigAreas(parentId) : manager.getSmallAreas(parentId);
        if (!EmptyUtils.isEmpty(areas)) {
            showAreaDialog(areas, big);
            return;
        }
        new GetAreaListHttpTask(activity, new GetAreaListHttpTask.CallBackHandler() {
            @Override
            public void execute(List<Area> list) {
                // The server's list passes through getAreaList with the parent id and is then
                // stored under that id, so the next pick of the same parent skips the request.
                List<Area> areas = manager.getAreaList(parentId, list);
                if (big) {
                    manager.putBigAreas2Sparse(parentId, areas);
                } else {
                    manager.putSmallAreas2Sparse(parentId, areas);
                }
                showAreaDialog(areas, big);
            }
        }).send(new GetAreaListRequest(parentId));
    }

    private void showAreaDialog(final List<Area> areas, final boolean big) {
        // An empty list ends the flow with a toast and leaves the earlier picks in their fields,
        // unsaved.
        if (EmptyUtils.isEmpty(areas)) {
            ToastUtil.showMessage("暂无可选的区域");
            return;
        }
        final Dialog dialog = BaseDialogUtil.createListDialog(activity);
        // The title names the parent whose areas are listed: the city for big areas, the chosen
        // big area for small ones.
        BaseDialogUtil.showListDialog(dialog, big ? city.getCityName() : bigArea.getAreaName(),
                new CityDialogListAdapter(activity, areas), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        if (big) {
                            // bigArea must be set before loadAreas, because the small-area
                            // dialog's title reads it.
                            bigArea = areas.get(position);
                            loadAreas(bigArea.getId(), false);
                        } else {
                            // This screen changes the manager's selections only here, so a flow
                            // cut short at any step leaves them as they were.
                            manager.setSelectedCity(city);
                            manager.setSelectedBigArea(bigArea);
                            manager.setSelectedSmallArea(areas.get(position));
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    class CityAdapter extends AbstractAdapter<City> {

        CityAdapter(List<City> list) {
            super(activity, list);
        }

        @Override
        protected int getItemViewLayout(int viewType) {
            return R.layout.picker_city_item;
        }

        @Override
        protected BaseAdapterViewHolder<City> getItemViewHolder(int viewType) {
            return new CityItemViewHolder();
        }
    }

    /**
     * A city row; the first city of a section shows the section's letter above it.
     */
    class CityItemViewHolder extends BaseAdapterViewHolder<City> {
        TextView tv_city_letter;
        TextView tv_city_name;

        @Override
        public void setData(City bean, int position) {
            // getPositions holds each section's first row, in the same order as getSections, so
            // the index found names the letter; e.g. positions [0, 3] and row 3 give section 1,
            // the second letter. Any other row gets -1 and hides the letter.
            int section = manager.getPositions().indexOf(position);
            if (section >= 0) {
                tv_city_letter.setVisibility(View.VISIBLE);
                tv_city_letter.setText(manager.getSections().get(section));
            } else {
                tv_city_letter.setVisibility(View.GONE);
            }
            tv_city_name.setText(bean.getCityName());
        }
    }

    class CityViewHolder extends TitleViewHolder {
        ListView lv_city;
        LinearLayout ly_letters;
    }
}
