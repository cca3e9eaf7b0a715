/*
 * Share sheet on top of ActionSheetUtils. createAndShowDialog stores title, content and shareUrl,
 * then the base flow inflates layout_dialog_gridview and runs the handler from initDialogView,
 * which fills a four-column grid from getData. A tap looks up the tapped entry's id, passes the
 * stored title, content and shareUrl to the matching ShareUtils method, then closes the sheet.
 */
package com.hzy.android.lxj.toolkit.widget.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.ShareUtils;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridViewDialog extends ActionSheetUtils {
    private static GridViewDialog instance = null;
    public static GridViewDialog getInstance() {
        if (instance == null) {
            instance = new GridViewDialog();
        }
        return instance;
    }

    /**
     * Ids stored under the "id" key of each grid entry; the click handler switches on these rather
     * than on the grid position.
     */
    private static final int ID_SHARE_WEIXIN = 1;
    private static final int ID_SHARE_WEIXIN_CIRCLE = 2;
    private static final int ID_SHARE_SINA = 3;
    private static final int ID_SHARE_QQ = 4;

    private String title;
    private String content;
    private String shareUrl;

    /**
     * Fields are set before super.createAndShowDialog and read only when an item is tapped, so at
     * tap time they hold the values of the most recent call on this shared instance.
     */
    public Dialog createAndShowDialog(BaseActivity activity, String title, String content, String shareUrl) {
        this.title = title;
        this.content = content;
        this.shareUrl = shareUrl;
        return super.createAndShowDialog(activity);
    }

    @Override
    protected ViewInitHandler initDialogView(final BaseActivity activity, final Dialog dialog, final View layout) {
        return new ViewInitHandler() {

            @Override
            public void execute() {
                initActionSheetView(activity,layout,dialog);
            }
        };
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.layout_dialog_gridview;
    }

    private void initActionSheetView(final BaseActivity activity, final View container, final Dialog dialog) {

        GridView gridView= container.findViewById(R.id.grid_share_all);
        gridView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // The same list instance backs both the adapter and the click handler, so a position from
        // the grid maps to the entry that cell shows.
        final List<HashMap<String, Object>> list = getData();

        GridViewDialogAdapter adapter = new GridViewDialogAdapter(activity, list);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(4);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch goes by the entry's id, not its position: with ShareUtils.shareToSina
                // false the list has three entries and the QQ entry sits at position 2, which
                // still resolves to ID_SHARE_QQ.
                int shareId = (Integer) list.get(position).get("id");
                switch (shareId) {
                    case ID_SHARE_WEIXIN:
                        ShareUtils.getInstance(activity).shareWeiXin(title,content,shareUrl);
                        break;
                    case ID_SHARE_WEIXIN_CIRCLE:
                        ShareUtils.getInstance(activity).shareWeiXinCircle(title,content,shareUrl);
                        break;
                    case ID_SHARE_SINA:
                        ShareUtils.getInstance(activity).shareSina(title,content,shareUrl);
                        break;
                    case ID_SHARE_QQ:
                        ShareUtils.getInstance(activity).shareQQ(title,content,shareUrl);
                        break;
                    default:
                        break;
                }
                // Every tap closes the sheet, including one whose id matches no case.
                dismiss(dialog);
            }
        });

    }

    /***
     * 每个分享item的id、图标和文字保存到HashMap<String,Object>中，然后保存到集合内
     * （新浪仅在ShareUtils.shareToSina开启时加入）
     */
    private List<HashMap<String, Object>> getData() {
        // Insertion order is display order: WEIXIN, WEIXIN_CIRCLE, the optional SINA, then QQ,
        // giving four cells (one full row at four columns), or three when SINA is left out.
        List<HashMap<String, Object>> sourceList = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> tempHashMap;

        tempHashMap = new HashMap<String, Object>();
        tempHashMap.put("id",ID_SHARE_WEIXIN);
        tempHashMap.put("ItemImage", R.drawable.btn_weixin_press);
        tempHashMap.put("ItemText", "微信");
        sourceList.add(tempHashMap);

        tempHashMap = new HashMap<String, Object>();
        tempHashMap.put("id",ID_SHARE_WEIXIN_CIRCLE);
        tempHashMap.put("ItemImage", R.drawable.btn_pengyouquan_press);
        tempHashMap.put("ItemText", "朋友圈");
        sourceList.add(tempHashMap);

        // The flag is read each time a sheet is built, so changing it affects the next sheet, not
        // one already open.
        if(ShareUtils.shareToSina) {
            tempHashMap = new HashMap<String, Object>();
            tempHashMap.put("id",ID_SHARE_SINA);
            tempHashMap.put("ItemImage", R.drawable.btn_sina_press);
            tempHashMap.put("ItemText", "新浪");
            sourceList.add(tempHashMap);
        }

        tempHashMap = new HashMap<String, Object>();
        tempHashMap.put("id",ID_SHARE_QQ);
        tempHashMap.put("ItemImage", R.drawable.btn_qq_press);
        tempHashMap.put("ItemText", "QQ");
        sourceList.add(tempHashMap);

        return sourceList;
    }

}
