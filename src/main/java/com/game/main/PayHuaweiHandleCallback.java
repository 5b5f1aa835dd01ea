/*
 * Contract for tagged resume callbacks registered with PayHuaweiHandler.
 */
package com.game.main;

public interface PayHuaweiHandleCallback {

    public void onResume();
    public void setTag(Object tag);
    public Object getTag();
}
