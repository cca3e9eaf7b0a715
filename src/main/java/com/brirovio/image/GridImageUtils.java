/*
 * Fills a NoScrollGridView from one image string: the string is split by StringSplitUtils, each
 * piece is mapped through PathUtil.getPath, and the paths go to MyGridAdapter, while a tap opens
 * the image browser with the same paths. When exactly four images are present, a null slot is
 * inserted at index 2, and the click handler undoes that shift.
 */
package com.brirovio.image;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.common.util.PathUtil;
import com.hzy.android.lxj.common.util.StringSplitUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridImageUtils {

    public static void showGridImages(NoScrollGridView gridView, final String imgs, final FragmentActivity fragmentActivity){
        // A null or empty string, or a split that yields no pieces, hides the grid entirely.
        if (imgs == null || "".equals(imgs) || getImageUrl(imgs).length <= 0) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new MyGridAdapter(addOne2Files(getImagePath(getImageUrl(imgs))), fragmentActivity));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Maps the grid position back to an image index: with four images the grid
                    // holds 0, 1, null, 2, 3, so positions 3 and 4 become images 2 and 3.
                    IntentUtil.getInstance().toImageBrowser(fragmentActivity, getImageUrl(imgs).length == 4 && position > 2 ? position - 1 : position, getImagePath(getImageUrl(imgs)));
                }
            });
        }
    }

    private static String[] getImageUrl(String images) {
        return StringSplitUtils.getSplitString(images);
    }

    private static String[] getImagePath(String[] imageUrl) {
        String[] strings = new String[imageUrl.length];
        for (int i = 0; i < imageUrl.length; i++) {
            strings[i] = PathUtil.getPath(imageUrl[i]);
        }
        return strings;
    }

    private static List<String> addOne2Files(String[] files) {
        List<String> list = new ArrayList<String>();
        Collections.addAll(list, files);
        if (files.length == 4) {
            list.add(2, null);
        }
        return list;
    }
}
