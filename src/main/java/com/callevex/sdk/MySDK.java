/*
 * One process-wide instance gathers small services for the game. These are integers kept in the
 * preferences from JniCall.getShare, intents that open store pages, the share sheet and links, and
 * AlertDialogs for rating, the WeChat prompt and exit. Store links come from package names through
 * storeLink and are opened through open, which turns a missing handler into a toast. Pause and
 * result popups both go through showInter, which keeps one InterLoader per activity and counts
 * native ad stages through RecordAdCallback. Slot ids come from IdModel, which reads string
 * resources named after a channel through the static Configure.context.
 */
package com.callevex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.callevex.manager.RecordAd;
import com.callevex.manager.RecordAdCallback;
import com.callevex.manager.huawei.InterLoader;
import com.callevex.util.Utils;
import com.util.JniCall;

import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * The app's own services for the game: saved values, share, rate, the maker's other games, the
 * WeChat prompt, the exit dialog and the interstitial ads.
 */
public class MySDK {
    private static MySDK sdk;
    /**
     * Weak keys let an activity and its loader drop out of the map once nothing else holds the
     * activity.
     */
    private final Map<Activity, InterLoader> interLoaders = new WeakHashMap<>();

    /**
     * Synchronized, so threads asking at the same moment still share the one instance, which is
     * created on the first call.
     */
    public static synchronized MySDK getSDK() {
        if (sdk == null) {
            sdk = new MySDK();
        }
        return sdk;
    }

    /**
     * With apply, get sees the new value at once in this process, while the disk write finishes
     * later.
     */
    public void put(Context context, String key, int value) {
        JniCall.getShare(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns 0 for a key that was never put, so a stored 0 and an absent key read the same.
     */
    public int get(Context context, String key) {
        return JniCall.getShare(context).getInt(key, 0);
    }

    /**
     * The ad slot ids of a channel, from the string resources named after it.
     */
    public static IdModel getIdModel(String channel) {
        // Depends on Configure.context having been set, as BaseMain.onCreate does; a fresh IdModel
        // is built, and its resources read, on every call.
        return new IdModel(Configure.context, channel);
    }

    public void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text doubles as the clip's label, and the clip replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public void toShare(Activity activity) {
        String name = activity.getString(Utils.getStringId(activity, "app_name"));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared message is the app name, a space, then the store link of this app's own
        // package.
        intent.putExtra(Intent.EXTRA_TEXT, name + " " + storeLink(activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, name));
    }

    /**
     * Only the positive button leads to showRate; the negative one just dismisses the dialog.
     */
    public void toRate(final Activity activity, boolean isExit) {
        new AlertDialog.Builder(activity).setTitle("给个好评").setMessage("喜欢这个游戏吗？去应用市场给我们一个好评吧！")
                .setPositiveButton("去评价", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showRate(activity);
                    }
                }).setNegativeButton("以后再说", null).create().show();
    }

    public void showRate(Activity activity) {
        open(activity, storeLink(activity.getPackageName()));
    }

    public void toMore(Activity activity) {
        open(activity, activity.getString(Utils.getStringId(activity, "more_url")));
    }

    public void toRandomAdDetail(Activity activity) {
        // Picks one entry of the maker_apps array at random; nextInt needs a positive bound, so
        // the array must not be empty.
        String[] apps = activity.getResources().getStringArray(Utils.getId(activity, "array", "maker_apps"));
        open(activity, storeLink(apps[new Random().nextInt(apps.length)]));
    }

    /**
     * The WeChat prompt, shown only once ever.
     */
    public void toWeChat_once(Activity activity, WeChatListener listener) {
        if (JniCall.getShare(activity).getBoolean("wechat_shown", false)) {
            return;
        }
        // The flag is saved before the dialog appears, so a prompt dismissed without any choice
        // still counts as shown.
        JniCall.getShare(activity).edit().putBoolean("wechat_shown", true).apply();
        showWeChat(activity, listener);
    }

    public void toWeChat_exit(Activity activity, WeChatListener listener) {
        showWeChat(activity, listener);
    }

    public void closeWechat(Activity activity) {
        activity.finish();
    }

    /**
     * false: the exit dialog; true: the interstitial, as for a pause.
     */
    public void exitAd(final Activity activity, boolean isPop) {
        // A pop request skips the dialog and goes straight to the interstitial.
        if (isPop) {
            showPopGamePause(activity);
            return;
        }
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button finishes the activity; cancelling or dismissing leaves
                        // the game running.
                        activity.finish();
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    public void showPopGamePause(Activity activity) {
        showInter(activity);
    }

    public void showPopGameResult(Activity activity) {
        showInter(activity);
    }

    /**
     * One loader per activity, preloaded when it is made; a ready ad is shown at once, else one is
     * loaded and shown.
     */
    private void showInter(Activity activity) {
        // The slot ids are read again through IdModel on every call.
        String nativeID = getIdModel("huawei").getNatid();
        RecordAdCallback callback = new RecordAdCallback(activity, RecordAd.Type.Nat);
        InterLoader loader = interLoaders.get(activity);
        // The first call for an activity creates its loader, registers it and asks for a preload
        // with the same callback.
        if (loader == null) {
            loader = new InterLoader(activity);
            interLoaders.put(activity, loader);
            loader.load(nativeID, callback);
        }
        // Shows what the loader already holds, or else asks it to load and then show; on a first
        // call this check comes straight after the preload request.
        if (loader.isReady()) {
            loader.show();
        } else {
            loader.loadShow(nativeID, callback);
        }
    }

    private void showWeChat(Activity activity, final WeChatListener listener) {
        new AlertDialog.Builder(activity).setTitle("关注公众号").setMessage("关注我们的微信公众号，获取更多游戏福利！")
                .setPositiveButton("去关注", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each button hands its choice to the listener, and the dialog closes
                        // itself after either one.
                        listener.to_wechat();
                    }
                }).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.to_close();
                    }
                }).create().show();
    }

    private static String storeLink(String packageName) {
        return "market://details?id=" + packageName;
    }

    private static void open(Activity activity, String uri) {
        // When no app can open the URI, startActivity throws ActivityNotFoundException, and the
        // catch below shows a short toast instead of crashing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到可打开的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The ad slot ids of one channel.
     */
    public static class IdModel {
        private final String spsid;
        private final String natid;
        private final String natid_pic_1280x720;
        private final String awardid;

        /**
         * Each id is the string resource named channel plus a suffix, e.g. channel x reads
         * x_natid. A missing resource gives id 0, and getString then throws
         * Resources.NotFoundException.
         */
        IdModel(Context context, String channel) {
            spsid = read(context, channel + "_spsid");
            natid = read(context, channel + "_natid");
            natid_pic_1280x720 = read(context, channel + "_natid_pic_1280x720");
            awardid = read(context, channel + "_awardid");
        }

        private static String read(Context context, String name) {
            return context.getString(Utils.getStringId(context, name));
        }

        public String getSpsid() {
            return spsid;
        }

        public String getNatid() {
            return natid;
        }

        public String getNatid_pic_1280x720() {
            return natid_pic_1280x720;
        }

        public String getAwardid() {
            return awardid;
        }
    }
}
