/*
 * Returns the raw response string held by a BaseResponse unchanged; a null resp throws
 * NullPointerException.
 */
package com.hzy.android.lxj.common.util;

import com.hzy.android.lxj.common.bean.response.BaseResponse;

public class JSONUtil {


    /**
     * 获取返回内容
     *
     * @param resp
     * @param <RESPONSE>
     */
    public static <RESPONSE extends BaseResponse> String getResultListJSON(RESPONSE resp) {

        return resp.getResponse();
    }


}
