// Stand-in for afinal's AjaxCallBack: the result callbacks of a FinalHttp request.
package net.tsz.afinal.http;

/**
 * Called on the main looper with the reply's body, or with the failure.
 */
public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    /**
     * errorNo is the HTTP status of a non-2xx reply (strMsg its body), or 0 when no reply came
     * (strMsg the error's message).
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
