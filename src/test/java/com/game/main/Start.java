/*
 * Resolves the launcher class by name from the package's launch intent and builds it with that
 * intent, so the run follows whatever the manifest declares. print walks the view tree depth
 * first. No assertion is made, so the test fails only when a step throws, such as a null launch
 * intent or a class that is not an Activity.
 */
package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would: launches the manifest's launcher activity, runs its main looper
 * for ten seconds and prints what is on screen and which activities it started.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.game.main");
        // asSubclass throws ClassCastException if the named class does not extend Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("Started " + activity.getLocalClassName() + ", on screen:");
        print(activity.getWindow().getDecorView(), "  ");
        // Each getNextStartedActivity call removes one intent, so the loop empties the queue.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("Started activity: " + started);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each line gives the class, quoted text for TextViews, the size, and the position
        // relative to the parent truncated to ints; each level of children is indented two more
        // spaces.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + text + " " + view.getWidth() + "x" + view.getHeight()
                + " at " + (int) view.getX() + "," + (int) view.getY());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
