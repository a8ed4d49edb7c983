package com208.buisness.retail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The device under the README's start command: it opens the manifest's launcher activity, runs the
 * main looper in real time for -Dseconds (6 by default), opens each activity that the app starts, and
 * prints the texts, dialog and toast that each screen shows half a second after it opens or is
 * tapped. -Dtap="Products,Household" then taps, in turn, the first view that shows the next text (or
 * its clickable parent) on the screen that shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no other apps here
        Activity screen = null;
        int opened = 0;
        String[] taps = System.getProperty("tap", "").split(",");
        int tapped = 0;
        for (int tick = 0; tick < Integer.getInteger("seconds", 6) * 10; tick++) {
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, intent).setup().get();
                opened = tick;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (tick == opened + 5) {
                View decor = screen.getWindow().getDecorView();
                System.out.println("[" + tick / 10.0 + " s] " + screen.getClass().getSimpleName() + ":" + texts(decor));
                if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                    System.out.println("  dialog:" + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
                }
                if (ShadowToast.getLatestToast() != null) {
                    System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                    ShadowToast.reset();
                }
                View view = tapped < taps.length ? find(decor, taps[tapped]) : null;
                if (view != null) {
                    System.out.println("tap " + taps[tapped++]);
                    while (!view.isClickable()) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                    opened = tick;
                }
            }
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        String found = "";
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            found = " [" + ((TextView) view).getText() + "]";
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found += texts(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }
}
