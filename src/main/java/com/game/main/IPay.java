package com.game.main;

import android.app.Activity;
import android.content.Intent;

import com.zl.properties.ICall;

/**
 * Base of a channel's payment: init and action are its own; the others are hooks the activity
 * hands on.
 */
public abstract class IPay {
    public abstract void init();

    public abstract void action(int act, ICall mcall);

    /**
     * These hooks do nothing by default. A subclass overrides only what it needs.
     */
    public void parse(Activity act) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void exit(ExitListener exitLi) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
