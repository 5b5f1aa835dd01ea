package com.game.main;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the payment's callbacks that the activity resumed.
 */
public class PayHuaweiHandler {
    private static PayHuaweiHandler instance;
    /**
     * Callbacks are held until removeCallback. A callback added twice is told twice.
     */
    private final List<PayHuaweiHandleCallback> callbacks = new ArrayList<>();

    public static synchronized PayHuaweiHandler getInstance() {
        if (instance == null) {
            instance = new PayHuaweiHandler();
        }
        return instance;
    }

    public void addCallback(PayHuaweiHandleCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Removes every callback with an equal tag. Walking backwards keeps a removal from skipping
     * the next item. tag must not be null.
     */
    public void removeCallback(Object tag) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (tag.equals(callbacks.get(i).getTag())) {
                callbacks.remove(i);
            }
        }
    }

    /**
     * Works on a copy, so a callback may remove itself while it is told.
     */
    public void onResume() {
        for (PayHuaweiHandleCallback callback : new ArrayList<>(callbacks)) {
            callback.onResume();
        }
    }
}
