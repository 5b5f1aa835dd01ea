/*
 * Reports how building an ad view ended, and its later clicks and closing.
 */
package com.callevex.nativead.common.container;

import android.view.View;

public interface UIListener {
    void onViewInitSuccess();

    void onViewInitFailed(String message);

    void onClicked(View view);

    void onClosed();
}
