/*
 * Reports how a native ad load ended: success, or an error message.
 */
package com.callevex.nativead.common.container;

public interface ADLoadListener {
    void onADLoadSuccess();

    void onADLoadFail(String error);
}
