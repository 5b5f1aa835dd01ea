/*
 * Binds a context and one ad type once, so ad code can report each stage with a no-argument call.
 * Every method forwards to RecordAd.record, which adds one to the stored counter for that type and
 * action.
 */
package com.callevex.manager;

import android.content.Context;

/**
 * Records each stage of one ad type through RecordAd.
 */
public class RecordAdCallback {
    /**
     * Kept for the callback's whole life and passed to each record call, which reads and writes
     * the preferences through it.
     */
    private Context context;
    private RecordAd.Type type;

    public RecordAdCallback(Context context, RecordAd.Type type) {
        this.context = context;
        this.type = type;
    }

    public void onReq() {
        RecordAd.record(context, type, RecordAd.Action.req);
    }

    public void onReady() {
        RecordAd.record(context, type, RecordAd.Action.ready);
    }

    public void onFail() {
        RecordAd.record(context, type, RecordAd.Action.fail);
    }

    public void onShow() {
        RecordAd.record(context, type, RecordAd.Action.show);
    }

    public void onClick() {
        RecordAd.record(context, type, RecordAd.Action.click);
    }
}
