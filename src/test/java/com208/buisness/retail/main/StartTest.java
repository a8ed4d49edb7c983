/*
 * Robolectric tests of app start. The launcher intent resolves to the splash screen, which shows
 * two texts. After exactly four seconds of main-looper time, the splash starts Home and finishes.
 * Each of Home's three tiles then opens its own screen.
 */
package com208.buisness.retail.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com208.buisness.retail.R;
import com208.buisness.retail.contact.Contact;
import com208.buisness.retail.gallery.Gallery_Grid;
import com208.buisness.retail.service.Product;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void launcherSplashShowsCompanyThenOpensHomeAfterFourSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com208.buisness.retail");
        // Confirms that the manifest makes the splash the launcher activity.
        assertEquals(Splash_to_home.class.getName(), launch.getComponent().getClassName());

        // The clock is read before setup, so the delay is measured from when the splash is
        // created.
        long start = SystemClock.uptimeMillis();
        Splash_to_home splash = Robolectric.buildActivity(Splash_to_home.class, launch).setup().get();
        assertEquals("Sunrise Retail Mart", ((TextView) splash.findViewById(R.id.splash_person_name)).getText().toString());
        assertEquals("Everything for your home, every day",
                ((TextView) splash.findViewById(R.id.splash_person_surname)).getText().toString());

        // Idles up to 3999 ms after start. For example, if setup used 20 ms, this idles 3979 ms,
        // and by then nothing may have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 3999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // One more millisecond reaches the 4000 ms mark, at which point Home must have started and
        // the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeTilesOpenProductsGalleryAndContact() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        int[] tiles = {R.id.home_relative_product, R.id.home_relative_gallery, R.id.home_relative_contact};
        Class<?>[] screens = {Product.class, Gallery_Grid.class, Contact.class};
        // Tiles and expected screens are paired by index. Because each intent is consumed, every
        // click is checked on its own.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
