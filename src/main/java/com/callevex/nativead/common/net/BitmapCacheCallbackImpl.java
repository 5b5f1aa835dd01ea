package com.callevex.nativead.common.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.ly.http.HttpCallback;

/**
 * Turns the downloaded bytes into a Bitmap sampled down to about width x height, and keeps it in a
 * small memory cache by url so a second request for that url is answered without downloading.
 */
public abstract class BitmapCacheCallbackImpl extends HttpCallback {
    /**
     * This cache is shared by all callbacks and counts entries, not bytes, so it holds at most 8
     * bitmaps.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<>(8);
    private final String url;
    private final int width;
    private final int height;

    public BitmapCacheCallbackImpl(Context context, String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public abstract void onSuccess(Bitmap bitmap);

    @Override
    public boolean answerFromCache() {
        // The key is the url alone, so a cached bitmap is reused even when this request asks for
        // another size.
        Bitmap bitmap = cache.get(url);
        if (bitmap == null) {
            return false;
        }
        onSuccess(bitmap);
        return true;
    }

    @Override
    public void onResponse(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // The loop doubles the sample while the smaller image still covers the target. For
        // 2000x1500 toward 400x300 it gives 4 (500x375). A target of zero or less keeps full size.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // decodeByteArray returns null for bytes it cannot decode.
        if (bitmap == null) {
            onFail("not an image: " + url);
            return;
        }
        cache.put(url, bitmap);
        onSuccess(bitmap);
    }
}
