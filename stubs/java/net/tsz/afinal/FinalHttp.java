// Stand-in for afinal's FinalHttp: multipart POSTs on a background thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each request on a pooled thread and answers on the main looper.
 */
public class FinalHttp {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Posts params to url as multipart/form-data; the reply's body goes to callBack as text.
     */
    public void post(final String url, final AjaxParams params, final AjaxCallBack<String> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String content = null;
                Throwable error = null;
                int errorNo = 0;
                HttpURLConnection connection = null;
                try {
                    String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // Every request goes as multipart/form-data here, even with only text fields;
                    // the library sends a url-encoded form when no file was put.
                    params.writeMultipart(body, boundary);
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    connection.setFixedLengthStreamingMode(body.size());
                    OutputStream out = connection.getOutputStream();
                    body.writeTo(out);
                    out.close();

                    int status = connection.getResponseCode();
                    boolean ok = status >= 200 && status < 300;
                    content = read(ok ? connection.getInputStream() : connection.getErrorStream());
                    if (!ok) {
                        errorNo = status;
                        error = new IOException("HTTP " + status);
                    }
                } catch (Exception e) {
                    error = e;
                    content = e.getMessage();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                deliver(callBack, error, errorNo, content);
            }
        });
    }

    private static void deliver(final AjaxCallBack<String> callBack, final Throwable error,
                                final int errorNo, final String content) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess(content);
                } else {
                    callBack.onFailure(error, errorNo, content);
                }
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
