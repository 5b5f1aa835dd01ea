/*
 * Robolectric tests that drive the splash, interstitial, native and rewarded-video ad paths. They
 * check the views added, the counters kept in shared preferences and the scripts sent back to the
 * game. Before each test, a loopback HTTP server on a free port serves a PNG from the app's
 * resources, and its URL goes into the HiAd.IMAGE_URL_PROPERTY system property. The tests expect
 * no ad when that property is cleared and a 404 image failure when it points at an unknown path.
 * The server counts downloads so the native-view test can tell a cache hit from a fetch.
 */
package com.callevex.manager.huawei;

import static com.game.main.TestApp.find;
import static com.game.main.TestApp.idle;
import static com.game.main.TestApp.idleUntil;
import static com.game.main.TestApp.nextStarted;
import static com.game.main.TestApp.start;
import static com.game.main.TestApp.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.manager.RecordAd;
import com.callevex.manager.RecordAdCallback;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.huawei.HuaweiVideo1280x720Container;
import com.game.main.BaseMain;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.ly.common.view.CloseImageView;
import com.sun.net.httpserver.HttpServer;
import com.util.JniCall;
import com.util.JsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each ad job against the ad stand-ins, with the ad image served from a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private HttpServer server;
    /**
     * Counts requests for /ad.png; the server thread increments it while the test thread reads it,
     * hence the atomic type.
     */
    private final AtomicInteger downloads = new AtomicInteger();
    private String imageUrl;

    @Before
    public void serveImage() throws Exception {
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/popup_about.png"));
        // Port 0 lets the system pick a free port, which is read back below to build the URL; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.png", exchange -> {
            downloads.incrementAndGet();
            // Passing the PNG's byte count as the length makes the body go out with a fixed
            // length, not chunked.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png";
        System.setProperty(HiAd.IMAGE_URL_PROPERTY, imageUrl);
    }

    @After
    public void stopServer() {
        // Both properties are process-wide, so they are cleared here to keep one test's settings
        // out of the next test.
        System.clearProperty(HiAd.IMAGE_URL_PROPERTY);
        System.clearProperty(PPSSplashView.DISPLAY_MILLIS_PROPERTY);
        server.stop(0);
    }

    private static int recorded(BaseMain activity, String key) {
        // Counters live in JniCall's shared preferences under "record_" plus the event key; an
        // event that never happened reads as 0.
        return JniCall.getShare(activity).getInt("record_" + key, 0);
    }

    private static ViewGroup decor(BaseMain activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void splashShowsAdThenFinishesOnDismissal() {
        BaseMain main = start();
        // Starting BaseMain also starts a sign-in intent, which is skipped so that the next start
        // checked is SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                nextStarted(main, "com.huawei.hms.account.SIGN_IN").getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, find(splash.getWindow().getDecorView(), PPSSplashView.class).size());
        // idle(0) runs only the tasks already due, and the splash records "ready" then; it is
        // still open until 5000 ms more have passed.
        idle(0);
        assertEquals(1, JniCall.getShare(splash).getInt("record_Splash_ready", 0));
        assertFalse(splash.isFinishing());
        idle(5000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFinishesAtOnceWithoutAdOrInMultiWindow() {
        start();
        // With no image URL, no ad loads and the splash finishes during create. The URL is
        // restored before the multi-window case, so that case finishes only because of the window
        // mode.
        System.clearProperty(HiAd.IMAGE_URL_PROPERTY);
        assertTrue(Robolectric.buildActivity(SplashActivity.class).create().get().isFinishing());
        System.setProperty(HiAd.IMAGE_URL_PROPERTY, imageUrl);
        ActivityController<SplashActivity> multi = Robolectric.buildActivity(SplashActivity.class);
        shadowOf(multi.get()).setInMultiWindowMode(true);
        assertTrue(multi.create().get().isFinishing());
    }

    @Test
    public void splashTimeoutFinishesOnlyWithWindowFocus() {
        start();
        // The display time is raised to 60 s, so a normal display end cannot happen within the 10
        // s idle. The focused activity finishing therefore comes from the timeout, and the
        // unfocused one is left open.
        System.setProperty(PPSSplashView.DISPLAY_MILLIS_PROPERTY, "60000");
        SplashActivity unfocused = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        SplashActivity focused = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        idle(10000);
        assertFalse(unfocused.isFinishing());
        assertTrue(focused.isFinishing());
    }

    @Test
    public void splashLoaderAsksForPhoneStateThenFillsAndRemovesContainer() {
        BaseMain activity = start();
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
        RecordAdCallback callback = new RecordAdCallback(activity, RecordAd.Type.Splash);
        // Without READ_PHONE_STATE, the first load only requests the permission and adds nothing.
        // After the grant, the second load records "req" at once, and records "ready" and "show"
        // when the looper runs.
        new SplashLoader(activity).load(container, "splash_slot", callback);
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, container.getChildCount());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        new SplashLoader(activity).load(container, "splash_slot", callback);
        assertEquals(1, recorded(activity, "Splash_req"));
        idle(0);
        assertEquals(1, recorded(activity, "Splash_ready"));
        assertEquals(1, recorded(activity, "Splash_show"));
        assertTrue(container.getChildAt(0) instanceof PPSSplashView);
        // Once the display period ends, the container itself is removed from its parent.
        idle(5000);
        assertNull(container.getParent());
    }

    @Test
    public void interstitialIsShownOverTheWindowAndClosed() throws Exception {
        BaseMain activity = start();
        JsUtil.callAndroid(JniCall.ACTION_AD_PAUSE);
        // The image downloads on another thread, so the looper is pumped until the ad view appears
        // instead of for a fixed time.
        idleUntil(() -> !find(decor(activity), PPSNativeView.class).isEmpty());
        assertEquals(1, recorded(activity, "Nat_show"));
        // Clicking the close view removes the ad view at once, with no looper run needed.
        find(decor(activity), CloseImageView.class).get(0).performClick();
        assertTrue(find(decor(activity), PPSNativeView.class).isEmpty());

        // the preloaded ad is ready: the result pop shows it without loading again
        int requests = recorded(activity, "Nat_req");
        JsUtil.showResultAd(true, 1);
        assertEquals(1, find(decor(activity), PPSNativeView.class).size());
        assertEquals(requests, recorded(activity, "Nat_req"));
        assertEquals(2, recorded(activity, "Nat_show"));
    }

    @Test
    public void interstitialWithoutAdOrImageRecordsFailAndShowsNothing() throws Exception {
        BaseMain activity = start();
        System.clearProperty(HiAd.IMAGE_URL_PROPERTY);
        JsUtil.showPauseAd(true, 1);
        idle(0);
        // One pause request records two failures here: the preload and the load meant to show.
        assertEquals(2, recorded(activity, "Nat_fail"));
        assertTrue(find(decor(activity), PPSNativeView.class).isEmpty());

        // an ad whose image cannot be had fails both the preload and the load that shows
        BaseMain next = start();
        System.setProperty(HiAd.IMAGE_URL_PROPERTY, imageUrl.replace("ad.png", "missing.png"));
        JsUtil.showPauseAd(true, 1);
        // Counters sit in shared preferences, not per activity, so the two new failures take the
        // total from 2 to 4. The wait loop is needed because the 404 arrives from the download
        // thread.
        idleUntil(() -> recorded(next, "Nat_fail") == 4);
        assertTrue(find(decor(next), PPSNativeView.class).isEmpty());
    }

    @Test
    public void nativeViewShowsCachedCoverAndCloses() throws Exception {
        BaseMain activity = start();
        JsUtil.showNativeView(1);
        idleUntil(() -> !find(decor(activity), PPSNativeView.class).isEmpty());
        // The first ImageView in the window is the ad cover; a BitmapDrawable there means the
        // downloaded PNG was decoded and set.
        ImageView cover = find(decor(activity), ImageView.class).get(0);
        assertTrue(cover.getDrawable() instanceof BitmapDrawable);
        find(decor(activity), PPSNativeView.class).get(0).performClick();
        assertEquals(1, recorded(activity, "Nat_click"));
        JsUtil.closeNativeView();
        assertTrue(find(decor(activity), PPSNativeView.class).isEmpty());

        // the same image again comes from the cache, and its close text takes it away
        int served = downloads.get();
        JsUtil.showNativeView(1);
        idle(0);
        assertEquals(served, downloads.get());
        // The close view has no typed handle here, so it is looked up by its resource name
        // unlike_iv through getIdentifier.
        View close = activity.findViewById(activity.getResources().getIdentifier("unlike_iv", "id", "com.game.main"));
        close.performClick();
        assertTrue(find(decor(activity), PPSNativeView.class).isEmpty());
    }

    @Test
    public void nativeViewReportsFailedImage() throws Exception {
        BaseMain activity = start();
        System.setProperty(HiAd.IMAGE_URL_PROPERTY, imageUrl.replace("ad.png", "missing.png"));
        // A one-element array lets the anonymous listener store the error, since a captured local
        // must be effectively final; the loop below waits for the listener's call.
        final String[] failure = new String[1];
        new HuaweiVideo1280x720Container().loadNativeAD(activity, 0, 1, new ADLoadListener() {
            @Override
            public void onADLoadSuccess() {
            }

            @Override
            public void onADLoadFail(String error) {
                failure[0] = error;
            }
        });
        idleUntil(() -> failure[0] != null);
        // The server has no context for /missing.png and answers 404, and that status appears in
        // the failure text.
        assertTrue(failure[0].contains("404"));
        assertTrue(find(decor(activity), PPSNativeView.class).isEmpty());
    }

    @Test
    public void rewardedVideoTellsTheGameRewardOrNoAd() {
        start();
        // The first request has an image URL and is rewarded. The second runs with the URL cleared
        // and gets no ad. The game is told 2200,1 and then 2200,0, in that order.
        JsUtil.callAndroid(JniCall.ACTION_AD_WATCH);
        idle(0);
        System.clearProperty(HiAd.IMAGE_URL_PROPERTY);
        JsUtil.callAndroid(JniCall.ACTION_AD_WATCH);
        idle(0);
        assertEquals(java.util.Arrays.asList("cpp_Calljs(2200,1)", "cpp_Calljs(2200,0)"), told());
    }
}
