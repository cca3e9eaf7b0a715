// Stand-in for the async HTTP library's AsyncHttpClient: form POSTs on a background thread.
package http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each request on a pooled thread and answers on the main looper.
 */
public class AsyncHttpClient {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Connect and read timeout in ms.
     */
    private int timeout = 10000;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Posts params as a UTF-8 form to url. context is not used.
     */
    public void post(Context context, final String url, final RequestParams params,
                     final AsyncHttpResponseHandler handler) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String content = null;
                Throwable error = null;
                HttpURLConnection connection = null;
                try {
                    byte[] body = (params == null ? "" : params.toFormBody()).getBytes("UTF-8");
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=UTF-8");
                    connection.setFixedLengthStreamingMode(body.length);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();

                    int status = connection.getResponseCode();
                    boolean ok = status >= 200 && status < 300;
                    content = read(ok ? connection.getInputStream() : connection.getErrorStream());
                    if (!ok) {
                        error = new IOException("HTTP " + status);
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                deliver(handler, error, content);
            }
        });
    }

    private static void deliver(final AsyncHttpResponseHandler handler, final Throwable error,
                                final String content) {
        if (handler == null) {
            return;
        }
        // Always answers on the main looper, whichever thread called post; the library's handler
        // instead answers on the looper of the thread that created it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    handler.onSuccess(content);
                } else {
                    handler.onFailure(error, content);
                }
                handler.onFinish();
            }
        });
    }

    /**
     * The whole stream as UTF-8 text; null for no stream.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
