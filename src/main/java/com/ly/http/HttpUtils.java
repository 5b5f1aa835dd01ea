/*
 * One shared instance hands out a Call for each url. enqueue first lets the callback answer from
 * its own cache; otherwise it starts a new thread that reads the whole body into memory. Every
 * progress step, the final bytes and any IOException are posted to the main looper, so the
 * callbacks run on the UI thread in the order they were posted.
 */
package com.ly.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads on a background thread and answers on the main thread.
 */
public class HttpUtils {
    private static HttpUtils instance;
    /**
     * Bound to the main looper, so each posted Runnable runs on the UI thread, whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public Call get(String url) {
        return new Call(url);
    }

    public class Call {
        private final String url;

        Call(String url) {
            this.url = url;
        }

        public void enqueue(final HttpCallback callback) {
            // A true answer means the callback already has its result, and no network request is
            // made.
            if (callback.answerFromCache()) {
                return;
            }
            // Starts a new thread for each call, with no pool and no cap on how many run at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final byte[] data = download(callback);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(data);
                            }
                        });
                    } catch (final IOException e) {
                        // The error text is the exception's toString, the class name plus its
                        // message, e.g. the HTTP status message thrown below.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(e.toString());
                            }
                        });
                    }
                }
            }).start();
        }

        private byte[] download(final HttpCallback callback) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status but 200 fails, including other 2xx codes and any redirect the
                // connection did not follow itself.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                // This is -1 when the server sends no length, so onLoding may then get a total of
                // -1 while len keeps growing.
                final long total = connection.getContentLengthLong();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                InputStream in = connection.getInputStream();
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    // The running byte count, e.g. 16384 after two full 8192-byte reads; one
                    // progress post is made per read.
                    final long len = out.size();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoding(total, len);
                        }
                    });
                }
                return out.toByteArray();
            } finally {
                // Runs on success and on every thrown IOException alike.
                connection.disconnect();
            }
        }
    }
}
