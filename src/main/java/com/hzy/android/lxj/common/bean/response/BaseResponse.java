package com.hzy.android.lxj.common.bean.response;

import com.google.gson.JsonElement;
import com.hzy.android.lxj.common.http.client.GPErrorCode;

/**
 * The server's reply: errCode "000000" is success; response carries the payload.
 */
public class BaseResponse {

    private String errCode;

    private String errMsg;

    /**
     * Held as JSON, so an object, an array or a string all parse.
     */
    private JsonElement response;

    public boolean isSuccess() {
        return GPErrorCode.RES_OK.equals(errCode);
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * The payload as JSON text (a string payload is taken as the text itself); null when absent.
     */
    public String getResponse() {
        if (response == null || response.isJsonNull()) {
            return null;
        }
        return response.isJsonPrimitive() && response.getAsJsonPrimitive().isString()
                ? response.getAsString() : response.toString();
    }
}
