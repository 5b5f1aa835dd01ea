package com.ly.http;

/**
 * Answers of one download, all on the main thread: progress, then the bytes or the error.
 */
public abstract class HttpCallback {
    /**
     * Lets a callback answer from its own memory instead; true means no download is needed.
     */
    public boolean answerFromCache() {
        return false;
    }

    /**
     * len is the bytes so far. total is -1 when the server sends no length.
     */
    public void onLoding(long total, long len) {
    }

    public abstract void onResponse(byte[] data);

    public abstract void onFail(String error);
}
