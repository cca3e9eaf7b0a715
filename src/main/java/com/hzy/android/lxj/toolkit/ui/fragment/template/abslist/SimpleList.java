/*
 * Callback contract for delivering a result list's raw response JSON.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.abslist;

public interface SimpleList
{

    /**
     * 当获取到结果集合的数据后，会将数据更新到UI
     *
     */
    public void onGetResultListJson(String responseJson);

}
