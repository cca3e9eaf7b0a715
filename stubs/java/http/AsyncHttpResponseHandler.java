// Stand-in for the async HTTP library's response handler with String callbacks.
package http;

/**
 * Callbacks of one request, all on the main looper: onSuccess or onFailure, then onFinish.
 */
public class AsyncHttpResponseHandler {

    /**
     * A 2xx reply, with its body.
     */
    public void onSuccess(String content) {
    }

    /**
     * No reply or a non-2xx one. content is the reply's body, or null when there was none.
     */
    public void onFailure(Throwable error, String content) {
    }

    public void onFinish() {
    }
}
