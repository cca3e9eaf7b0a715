// Stand-in for the Umeng update SDK's UmengUpdateListener.
package com.umeng.update;

public interface UmengUpdateListener {

    /**
     * @param updateStatus 1: no update, updateInfo is then null
     */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
