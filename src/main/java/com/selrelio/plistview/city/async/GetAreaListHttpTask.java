/*
 * Handles a successful area-list response by parsing the list JSON into Area objects on the
 * calling thread. A background task then replaces the cached rows under parentId with those areas,
 * and afterwards passes the parsed list to an optional callback. The two constructors fill
 * different fields. The int constructor leaves handler null, so no callback runs. The activity
 * constructor leaves parentId at its default 0, so the areas are saved under parent 0.
 */
package com.selrelio.plistview.city.async;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.toolkit.async.BaseSimpleTask;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.selrelio.plistview.city.bussiness.Area;
import com.selrelio.plistview.city.dao.AreaDao;

import java.util.List;

public class GetAreaListHttpTask extends BaseAsyncHttpTask<BaseListResponseBean> {
    /**
     * Key under which the fetched areas replace earlier cached rows; 0 unless set through the int
     * constructor.
     */
    private int parentId;
    /**
     * Receives the parsed list after the save step; null when built with the parentId constructor.
     */
    private CallBackHandler handler;

    public interface CallBackHandler {
        void execute(List<Area> list);
    }

    public GetAreaListHttpTask(BaseActivity activity, CallBackHandler handler) {
        super(activity);
        this.handler = handler;
    }

    public GetAreaListHttpTask(int parentId) {
        super();
        this.parentId = parentId;
    }

    @Override
    public void onNormal(BaseListResponseBean baseListResponseBean, final String listJson) {
        super.onNormal(baseListResponseBean, listJson);
        // The anonymous TypeToken carries the generic type List<Area> to Gson, which erasure would
        // otherwise lose.
        final List<Area> areas = GSONUtil.gson.fromJson(listJson,
                new TypeToken<List<Area>>() {
                }.getType());

        new BaseSimpleTask<Void>() {
            @Override
            protected Void myDoInBackground(Object... params) {
                // A null or empty result skips the database, so rows already cached for parentId
                // are kept rather than wiped.
                if (!EmptyUtils.isEmpty(areas)) {
                    AreaDao dao = new AreaDao();
                    dao.saveAreaList(parentId, areas);
                }
                return null;
            }

            @Override
            protected void myOnPostExecute(Void aVoid) {
                // The callback still runs with a null or empty list, so it must handle both.
                if (handler != null) {
                    handler.execute(areas);
                }
            }
        }.execute();
    }
}
