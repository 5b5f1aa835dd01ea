/*
 * Builds the whole screen in code: one padded TextView inside a ScrollView, with the title and
 * text looked up by resource name.
 */
package com.callevex.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callevex.util.Utils;

/**
 * Shows the user agreement (extra "type" 0) or the privacy policy (1) in a scrolling view.
 */
public class Agreement extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value but 1, including a missing extra, picks the agreement; the prefix then selects
        // resources such as privacy_title and privacy_text.
        String page = getIntent().getIntExtra("type", 0) == 1 ? "privacy" : "agreement";
        setTitle(Utils.getStringId(this, page + "_title"));
        TextView text = new TextView(this);
        // 16 dp in pixels, e.g. 32 px on each side at density 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(Utils.getStringId(this, page + "_text"));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
