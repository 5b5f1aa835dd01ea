/*
 * Robolectric tests of the floating button and its menu. The button is expected eight seconds
 * after BaseMain starts. After a drag it snaps to the nearer side edge, and it fades to half alpha
 * while idle. A tap opens a one-item menu whose about dialog starts the feedback and agreement
 * pages and can be dismissed. The last test checks that the dialog attaches to the activity that
 * is current, not to a destroyed earlier one.
 */
package com.game.floatview;

import static com.game.main.TestApp.find;
import static com.game.main.TestApp.idle;
import static com.game.main.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.protocol.Agreement;
import com.game.main.BaseMain;
import com.game.main.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {
    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0, giving a single-pointer event
        // dispatched straight to the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static MoveView floatingButton(BaseMain activity) {
        // Waits the full eight seconds, because callers touch the button right after this and it
        // does not exist earlier.
        idle(8000);
        return find(activity.getWindow().getDecorView(), MoveView.class).get(0);
    }

    @Test
    public void buttonAppearsAfterEightSecondsAndSnapsToTheNearerEdge() {
        BaseMain activity = start();
        // Nothing is shown at 7.9 s; the helper's further 8 s then covers the remaining 0.1 s.
        idle(7900);
        assertTrue(find(activity.getWindow().getDecorView(), MoveView.class).isEmpty());
        MoveView button = floatingButton(activity);
        int parentWidth = ((View) button.getParent()).getWidth();

        // A drag released at x 250 should settle the button against the right edge (parent width
        // minus button width) within 600 ms. Alpha is 1 right after that and 0.5 three seconds
        // later.
        touch(button, MotionEvent.ACTION_DOWN, 10, 120);
        touch(button, MotionEvent.ACTION_MOVE, 250, 200);
        touch(button, MotionEvent.ACTION_UP, 250, 200);
        idle(600);
        assertEquals(parentWidth - button.getWidth(), button.getX(), 0.5f);
        assertEquals(1f, button.getAlpha(), 0f);
        idle(3000);
        assertEquals(0.5f, button.getAlpha(), 0f);

        // Released at x 60, the button is nearer the left side, so it snaps to x 0.
        touch(button, MotionEvent.ACTION_DOWN, 250, 200);
        touch(button, MotionEvent.ACTION_MOVE, 60, 200);
        touch(button, MotionEvent.ACTION_UP, 60, 200);
        idle(600);
        assertEquals(0f, button.getX(), 0f);
    }

    @Test
    public void tapAtTheEdgeOpensMenuWhoseAboutLinksWork() {
        BaseMain activity = start();
        MoveView button = floatingButton(activity);
        // A down and an up with no move count as a tap, which opens this activity's menu instance.
        touch(button, MotionEvent.ACTION_DOWN, 10, 120);
        touch(button, MotionEvent.ACTION_UP, 10, 120);
        MenuViewPopupWindow menu = MenuViewPopupWindow.getInstance(activity);
        assertTrue(menu.isShowing());
        LinearLayout items = (LinearLayout) menu.getContentView();
        assertEquals(1, items.getChildCount());
        assertEquals("关于我们", find(items, TextView.class).get(0).getText().toString());

        items.getChildAt(0).performClick();
        assertFalse(menu.isShowing());
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof AboutDialog);
        assertEquals("Versions 1.0", text(about, "dialog_about_version").getText().toString());
        text(about, "dialog_about_feekbace").performClick();
        // Each about link starts an activity, read back in turn. The party link passes type 0, and
        // the privacy link opens Agreement with type 1.
        assertEquals(FeedBackActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        text(about, "dialog_about_party").performClick();
        assertEquals(0, nextStarted(activity).getIntExtra("type", -1));
        text(about, "dialog_about_privacy").performClick();
        Intent privacy = nextStarted(activity);
        assertEquals(Agreement.class.getName(), privacy.getComponent().getClassName());
        assertEquals(1, privacy.getIntExtra("type", -1));
        text(about, "dialog_about_cancle").performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void aboutOnALaterActivityOpensFromThatActivity() {
        ActivityController<BaseMain> first = Robolectric.buildActivity(BaseMain.class).setup();
        tapAbout(first.get());
        // The first activity is destroyed before the second starts, so a dialog still tied to it
        // would have no live window.
        first.pause().stop().destroy();
        BaseMain second = start();
        tapAbout(second);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertNotNull(second.getWindow().getAttributes().token);
        // Matching window tokens show that the about dialog was built on the second activity's
        // window.
        assertEquals(second.getWindow().getAttributes().token, about.getWindow().getAttributes().token);
    }

    private static void tapAbout(BaseMain activity) {
        MoveView button = floatingButton(activity);
        touch(button, MotionEvent.ACTION_DOWN, 10, 120);
        touch(button, MotionEvent.ACTION_UP, 10, 120);
        ((LinearLayout) MenuViewPopupWindow.getInstance(activity).getContentView()).getChildAt(0).performClick();
    }

    private static Intent nextStarted(BaseMain activity) {
        // Reads the application's started-activity queue; each call takes the next intent and
        // returns null when the queue is empty.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private static TextView text(Dialog dialog, String name) {
        // Finds the view by its id resource name, resolved through Utils.getfindId in the dialog's
        // context.
        return dialog.findViewById(com.callevex.util.Utils.getfindId(dialog.getContext(), name));
    }
}
