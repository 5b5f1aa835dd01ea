package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Helpers for the tests: start the app, wait on the main looper, read what the game was told.
 */
public class TestApp {
    public static BaseMain start() {
        // setup runs create, start, resume and visible, so the window exists for find.
        return Robolectric.buildActivity(BaseMain.class).setup().get();
    }

    public static void idle(long millis) {
        // Advances the main looper's clock and runs the tasks that come due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for downloads on other threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s of real time, because background downloads do not
        // follow the looper clock.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The scripts the game was sent through its bridge. */
    public static List<String> told() {
        List<String> scripts = new ArrayList<>();
        // Each script sent to the game is logged under this tag, in the order it was sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJsBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** The next activity started, skipping the ones given. */
    public static Intent nextStarted(BaseMain activity, String... skipActions) {
        // The skipped intents are consumed too, so later calls never see them.
        outer:
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            for (String skip : skipActions) {
                if (skip.equals(intent.getAction())) {
                    continue outer;
                }
            }
            return intent;
        }
        return null;
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first with the parent before its children, so index 0 is the match nearest the
        // root.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
