/*
 * Receives which button of the WeChat prompt the user pressed.
 */
package com.callevex.sdk;

public interface WeChatListener {
    void to_wechat();

    void to_close();
}
