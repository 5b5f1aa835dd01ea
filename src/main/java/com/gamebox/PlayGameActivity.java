/*
 * Fills the screen with a WebView that runs JavaScript and keeps navigation inside itself. It then
 * loads the url field parsed from the WebJson string extra.
 */
package com.gamebox;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callevex.util.MyJsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web page for the "url" of the WebJson extra.
 */
public class PlayGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load in this view rather than in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        try {
            // Bad JSON is caught and printed, and the view then stays blank.
            webView.loadUrl(MyJsonUtil.toVString(new JSONObject(getIntent().getStringExtra("WebJson")), "url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
