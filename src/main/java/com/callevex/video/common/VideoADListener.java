/*
 * Reports when a video ad is ready and whether it earned a reward.
 */
package com.callevex.video.common;

public interface VideoADListener {
    void onReady();

    void onReward();

    void onNoReward();
}
