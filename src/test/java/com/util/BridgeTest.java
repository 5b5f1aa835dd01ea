/*
 * Runs the started game app through JsUtil entry points and JniCall action codes under
 * Robolectric, and checks what each one visibly causes: the activity started, the dialog shown,
 * the toast text, the clipboard, preference values, or the calls recorded by told(). Each test
 * first gets a fresh activity from startApp. send and clickLatestDialog both call idle(0) after
 * acting and before anything is read. Several tests build the started activity themselves with
 * Robolectric.buildActivity, to check what the page shows as well as the intent that opened it.
 */
package com.util;

import static com.game.main.TestApp.idle;
import static com.game.main.TestApp.start;
import static com.game.main.TestApp.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevex.protocol.Agreement;
import com.callevex.sdk.MyLinearLayout;
import com.game.main.BaseMain;
import com.game.main.FeedBackActivity;
import com.game.main.TestApp;
import com.gamebox.PlayGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * The actions the game sends through JsUtil, as the started app handles them.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private BaseMain activity;

    @Before
    public void startApp() {
        activity = start();
        // getNextStartedActivity removes each intent it returns, so this empty loop drains every
        // intent the launch fired; afterwards each test sees only the intents its own actions
        // started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /** Sends the action as the game does and returns the next activity it started. */
    private Intent send(int action) {
        JsUtil.callAndroid(action);
        idle(0);
        // The result is null when the action started nothing, for example when ACTION_RATE only
        // shows its dialog.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the clicked dialog so a caller can compare it with getLatestAlertDialog later and
     * prove that no new dialog appeared.
     */
    private static AlertDialog clickLatestDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle(0);
        return dialog;
    }

    @Test
    public void shareRateMoreAndRandomAppOpenTheirPages() {
        Intent share = send(JniCall.ACTION_SHARE);
        // The share goes through a chooser, and the wrapped text intent carries a label followed
        // by the store link for the package com.game.main.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("示例游戏 market://details?id=com.game.main", text.getStringExtra(Intent.EXTRA_TEXT));

        // ACTION_RATE asks first and starts nothing until the positive button is clicked, whereas
        // ACTION_RATE_SYS opens the same store link at once.
        assertNull(send(JniCall.ACTION_RATE));
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.game.main", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("market://details?id=com.game.main", send(JniCall.ACTION_RATE_SYS).getDataString());
        assertEquals("https://www.example.com/games", send(JniCall.ACTION_MORE).getDataString());
        // The test does not fix which package is picked, so only the link prefix is checked.
        assertTrue(send(JniCall.ACTION_TO_APP_RANDOM).getDataString().startsWith("market://details?id=com.example.game."));
    }

    @Test
    public void missingStoreGivesToast() {
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent, so the store intent fails and the toast is what remains.
        shadowOf(activity.getApplication()).checkActivities(true);
        send(JniCall.ACTION_RATE_SYS);
        assertEquals("未找到可打开的应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPromptOnceAtStartAndEveryExit() {
        // The automatic prompt appears only once: after the positive click copies the account name
        // and toasts it, a second ACTION_TO_WECHAT_AUTO leaves the same dialog as the latest.
        send(JniCall.ACTION_TO_WECHAT_AUTO);
        AlertDialog first = clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("examplegamestudio", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("公众号\"examplegamestudio\",已复制到剪贴板!", ShadowToast.getTextOfLatestToast());
        send(JniCall.ACTION_TO_WECHAT_AUTO);
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        // ACTION_TO_WECHAT keeps the activity open until its negative button is clicked, and that
        // click finishes it.
        send(JniCall.ACTION_TO_WECHAT);
        assertFalse(activity.isFinishing());
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void attentionWeChatOpensItOnlyWhenInstalled() {
        // Without the package installed, the action starts nothing and shows no toast.
        assertNull(send(JniCall.ACTION_ATTENTION_WECHAT));
        assertNull(ShadowToast.getLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.tencent.mm";
        launcher.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        // Robolectric's package manager answers launch-intent lookups from MAIN/LAUNCHER entries
        // like this one, so installing the package alone yields no launch intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), launcher);
        assertEquals("com.tencent.mm", send(JniCall.ACTION_ATTENTION_WECHAT).getComponent().getPackageName());
        assertEquals("已复制好,可黏贴。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksThenFinishesAndExitBackPopsInterstitial() {
        send(JniCall.ACTION_EXIT);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        send(JniCall.ACTION_EXIT_BACK);
        // ACTION_EXIT_BACK is expected to leave record_Nat_req in the JniCall.getShare preferences
        // at 2; a missing key would read 0.
        assertEquals(2, JniCall.getShare(activity).getInt("record_Nat_req", 0));
    }

    @Test
    public void agreementsOpenTheRightPage() {
        // Each pair is an action and the type extra it must set: USER_PR gives 0 and USER_PT gives
        // 1. The Agreement built from that intent must show the title that matches the type.
        for (int[] page : new int[][]{{JniCall.ACTION_USER_PR, 0}, {JniCall.ACTION_USER_PT, 1}}) {
            Intent intent = send(page[0]);
            assertEquals(page[1], intent.getIntExtra("type", -1));
            Agreement agreement = Robolectric.buildActivity(Agreement.class, intent).setup().get();
            assertEquals(page[1] == 0 ? "用户协议" : "隐私政策", agreement.getTitle().toString());
        }
        // startProtocol is the direct entry point, and it puts the given type into the intent
        // unchanged.
        JsUtil.startProtocol(1);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void feedbackSendsMailOnlyWithText() {
        // Both actions open FeedBackActivity, and so does setFeedback, whose intent is built into
        // a live activity below.
        assertEquals(FeedBackActivity.class.getName(), send(JniCall.ACTION_FEEDBACK).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), send(JniCall.ACTION_USER_ACTION).getComponent().getClassName());
        JsUtil.setFeedback();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The first Button in the layout is the send button, and the first EditText is the input.
        Button sendButton = TestApp.find(feedback.getWindow().getDecorView(), Button.class).get(0);
        // With empty input, the click only shows a toast and starts nothing.
        sendButton.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        TestApp.find(feedback.getWindow().getDecorView(), EditText.class).get(0).setText("关卡太难了");
        sendButton.performClick();
        // Once there is text, the click starts a chooser that wraps a mailto intent carrying the
        // text, and the activity finishes.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertEquals("关卡太难了", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void startWebOpensThePageAndToAppStartsTheGame() {
        // startWeb takes JSON with a url field, and the started PlayGameActivity loads exactly
        // that url into its first WebView.
        JsUtil.startWeb("{\"url\":\"https://www.example.com/play\"}");
        PlayGameActivity web = Robolectric.buildActivity(PlayGameActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView view = TestApp.find(web.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals("https://www.example.com/play", shadowOf(view).getLastLoadedUrl());

        send(JniCall.ACTION_TO_APP);
        // told() returns the calls made to the game, and ACTION_TO_APP must cause exactly one.
        assertEquals(Collections.singletonList("cpp_Calljs(2003,1)"), told());
    }

    @Test
    public void bannerHidesAndShowsAtBottomCentreOnlyOnceAdded() {
        // Hiding and showing before any banner has been added must pass without error.
        send(JniCall.ACTION_BANNER_HIDE);
        send(JniCall.ACTION_BANNER_SHOW);
        JniUtil bridge = (JniUtil) JniUtil.getOpen();
        // addBanner(false) returns the layout that the banner actions then act on; JniUtil.getOpen
        // is cast to JniUtil to reach it.
        MyLinearLayout banner = bridge.addBanner(false);
        send(JniCall.ACTION_BANNER_HIDE0);
        assertEquals(View.GONE, banner.getVisibility());
        send(JniCall.ACTION_BANNER_SHOW);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The layout rules must pin the banner to the bottom of its RelativeLayout and centre it
        // horizontally.
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
    }

    @Test
    public void levelKeepsOnlyTheHighestAndValuesReadGamePreferences() {
        // A lower level does not replace a higher one, and the call with 0 as its last argument is
        // not counted, so 5, then 3, then 9 with 0 leaves levelCount at 5.
        JsUtil.callLevel("normal", 5, 1);
        JsUtil.callLevel("normal", 3, 1);
        JsUtil.callLevel("normal", 9, 0);
        assertEquals(5, JsUtil.getIngterValue("levelCount"));
        assertEquals(5, JsUtil.getValue2("levelCount"));

        // getValue2 answers 1 or 0. show_DuiHuan is expected to follow key_exchange_visible,
        // show_free and show_about read 0 here, a true boolean key gives 1, and a string key or a
        // missing key gives 0.
        JniCall.getShare(activity).edit().putBoolean("key_exchange_visible", true).putBoolean("flag", true)
                .putString("name", "x").apply();
        assertEquals(1, JsUtil.getValue2("show_DuiHuan"));
        assertEquals(0, JsUtil.getValue2("show_free"));
        assertEquals(0, JsUtil.getValue2("show_about"));
        assertEquals(1, JsUtil.getValue2("flag"));
        assertEquals(0, JsUtil.getValue2("name"));
        assertEquals(0, JsUtil.getValue2("missing"));
    }

    @Test
    public void callJsReachesTheGameOnlyAfterItCalled() throws Exception {
        // isSuppotJs is a private static field, set to false here by reflection. callPay(999) then
        // stands for the game calling in: the callJs before it records nothing, and the one after
        // it reaches told().
        java.lang.reflect.Field supported = JsUtil.class.getDeclaredField("isSuppotJs");
        supported.setAccessible(true);
        supported.set(null, false);
        JsUtil.callJs(7, 1);
        JsUtil.callPay(999);
        JsUtil.callJs(7, 1);
        assertEquals(Collections.singletonList("cpp_Calljs(7,1)"), told());
    }

    @Test
    public void vibrateRanksAndDisclaimer() {
        JsUtil.Vibrate(80);
        // The vibrator shadow must report that it is running after Vibrate(80).
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The rank action is unsupported in this build and only shows a toast; showAbout opens the
        // dialog whose title is checked.
        JniUtil.getOpen().jniCallRank(JniCall.ACTION_RANKS, 0, 0, 0);
        idle(0);
        assertEquals("该版本不支持排行!", ShadowToast.getTextOfLatestToast());
        JniUtil.getOpen().showAbout();
        assertEquals("免责声明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
