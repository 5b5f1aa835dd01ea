/*
 * Robolectric tests of sign-in, purchase, lost-order delivery, the buoy calls and the exit dialog
 * on BaseMain, driven through JsUtil and activity results. Sign-in uses request code 1000 and the
 * billing page uses 6666. nextForResult skips queued starts with negative codes. Before a result
 * is delivered, the tests call IapClient.setPaidPurchase to make that product count as paid.
 * told() shows which scripts reached the game.
 */
package com.game.main;

import static com.game.main.TestApp.idle;
import static com.game.main.TestApp.start;
import static com.game.main.TestApp.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.callevex.sdk.MySDK;
import com.huawei.hms.iap.IapClient;
import com.util.JniCall;
import com.util.JsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static IntentForResult nextForResult(Activity activity) {
        IntentForResult next;
        // Skips entries whose request code is negative and stops at the first one with a code of 0
        // or more; returns null once the queue is empty.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null && next.requestCode < 0) {
        }
        return next;
    }

    private static void signIn(BaseMain activity, Intent result) {
        IntentForResult signIn = nextForResult(activity);
        // Sign-in must be the next result-bearing start, with code 1000; the given intent, which
        // may be null, is delivered as its result.
        assertEquals(1000, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result);
    }

    private static IntentForResult buy(BaseMain activity, int actionId) {
        JsUtil.callPay(actionId);
        // idle(0) lets the purchase posted to the UI thread run before the queue is read.
        idle(0);
        return nextForResult(activity);
    }

    @Test
    public void firstResumeSignsInOnceAndChecksForUpdate() {
        ActivityController<BaseMain> controller = Robolectric.buildActivity(BaseMain.class).setup();
        BaseMain activity = controller.get();
        // setup resumes once, which starts sign-in and logs the update check; the later pause and
        // resume must start nothing more.
        assertEquals("com.huawei.hms.account.SIGN_IN", nextForResult(activity).intent.getAction());
        assertEquals("checkAppUpdate: no update", ShadowLog.getLogsForTag("AppUpdateClient").get(0).msg);
        controller.pause().resume();
        assertNull(nextForResult(activity));
    }

    @Test
    public void payBeforeSignInOnlySignsIn() {
        BaseMain activity = start();
        // A null sign-in result leaves the user signed out, so the purchase only starts sign-in
        // again, with code 1000.
        signIn(activity, null);
        IntentForResult next = buy(activity, 101);
        assertEquals(1000, next.requestCode);
        assertNull(nextForResult(activity));
    }

    @Test
    public void unpaidPurchaseToastsAndTellsTheGameNothing() {
        BaseMain activity = start();
        signIn(activity, new Intent());
        IntentForResult purchase = buy(activity, 101);
        // Id 101 maps to product coin_600; a result with no paid purchase only shows a toast.
        assertEquals(6666, purchase.requestCode);
        assertEquals("coin_600", purchase.intent.getStringExtra("productId"));
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, new Intent());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), told());
    }

    @Test
    public void paidPurchaseIsConsumedAndTheGameTold() {
        BaseMain activity = start();
        signIn(activity, new Intent());
        IntentForResult purchase = buy(activity, 102);
        // Marks coin_1200 as paid, so the result for action 102 is a success and the game gets
        // cpp_Calljs(102,1).
        IapClient.setPaidPurchase("coin_1200");
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Collections.singletonList("cpp_Calljs(102,1)"), told());
        // consumed: a second purchase goes straight to the billing page again
        assertEquals(6666, buy(activity, 102).requestCode);
    }

    @Test
    public void unknownIdBuysNothingAndBillingErrorShowsDialog() {
        BaseMain activity = start();
        signIn(activity, new Intent());
        // Id 999 has no product, so no billing page is started and the queue stays empty.
        assertNull(buy(activity, 999));
        IntentForResult purchase = buy(activity, 101);
        // A returnCode of 60051 in the result is expected to bring up the error dialog and send
        // nothing to the game.
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, new Intent().putExtra("returnCode", 60051));
        assertEquals("支付异常", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(Collections.emptyList(), told());
    }

    @Test
    public void lostOrderFoundAtSignInIsDeliveredToTheGame() {
        BaseMain activity = start();
        JsUtil.callAndroid(JniCall.ACTION_BANNER_HIDE);
        // A stored pay_actioncode of 103 plus a paid no_ads purchase is what the sign-in finds and
        // offers in the dialog.
        MySDK.getSDK().put(activity, "pay_actioncode", 103);
        IapClient.setPaidPurchase("no_ads");
        signIn(activity, new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("补单", shadowOf(dialog).getTitle().toString());
        // The negative button delivers the order, and the game gets cpp_CallByLost(103), not
        // cpp_Calljs.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(Collections.singletonList("cpp_CallByLost(103)"), told());
        // consumed: the next sign-in finds nothing to deliver
        activity.onActivityResult(1000, Activity.RESULT_OK, new Intent());
        // The latest dialog is still the same object, so the second sign-in opened no new dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void resumeShowsBuoyPauseHidesItAndBackKeyAsksToExit() {
        ActivityController<BaseMain> controller = Robolectric.buildActivity(BaseMain.class).setup();
        BaseMain activity = controller.get();
        // setup resumes, which logs showFloatWindow, and pause then logs hideFloatWindow, in that
        // order.
        controller.pause();
        assertEquals("showFloatWindow", ShadowLog.getLogsForTag("BuoyClient").get(0).msg);
        assertEquals("hideFloatWindow", ShadowLog.getLogsForTag("BuoyClient").get(1).msg);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(exit).getTitle().toString());
        // The exit dialog's positive button finishes the activity once the looper runs.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
