/*
 * Shows an about dialog whose theme, layout and view ids are all looked up by resource name at
 * runtime, then wires its five text views. One closes the dialog, one opens the feedback screen,
 * and two open the agreement screen with a type extra of 0 or 1. The last displays the version
 * name read from PackageManager. Every click launches through the context given to the
 * constructor, which is kept for the dialog's lifetime.
 */
package com.game.floatview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.game.main.FeedBackActivity;
import com.callevex.protocol.Agreement;

public class AboutDialog extends Dialog {

    private Context mContext;
    private TextView cancle;
    private TextView feekbace;
    private TextView party;
    private TextView privacy;
    private TextView version;

    /**
     * The context is kept because onCreate and the click handlers need it for resource lookups and
     * startActivity; Utils.addFloat passes an Activity here.
     */
    public AboutDialog(Context context) {
        super(context, com.callevex.util.Utils.getId(context,"style","dialog"));
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.callevex.util.Utils.getLayoutId(mContext,"dialog_about"));
        // These lookups must come after setContentView, since findViewById searches the inflated
        // layout.
        cancle = findViewById(com.callevex.util.Utils.getfindId(mContext,"dialog_about_cancle"));
        version = findViewById(com.callevex.util.Utils.getfindId(mContext,"dialog_about_version"));
        feekbace = findViewById(com.callevex.util.Utils.getfindId(mContext,"dialog_about_feekbace"));
        party = findViewById(com.callevex.util.Utils.getfindId(mContext,"dialog_about_party"));
        privacy = findViewById(com.callevex.util.Utils.getfindId(mContext,"dialog_about_privacy"));
        version.setText("Versions "+getAppVersionName(mContext));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        feekbace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //反馈
                mContext.startActivity(new Intent(mContext,FeedBackActivity.class));
            }
        });
        party.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement screen gets type 0 here and type 1 from the privacy view; that
                // extra is the only difference between the two launches.
                Intent intent = new Intent(mContext, Agreement.class);
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Agreement.class);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * Reads versionName for the app's own package with no extra flags; it returns an empty string
     * when the info is null and null when the package name is not found.
     */
    public String getAppVersionName(Context context) {
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
