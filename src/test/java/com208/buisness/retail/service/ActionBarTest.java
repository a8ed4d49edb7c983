/*
 * Robolectric tests of the custom action bar that several screens share. Its video icon opens a
 * vnd.youtube intent once the link has loaded, is hidden when the company data has no link, and
 * shows a toast when no player is installed. Its company name is shortened, its message icon opens
 * Message and its menu icon finishes the screen.
 */
package com208.buisness.retail.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com208.buisness.retail.R;
import com208.buisness.retail.gallery.Gallery_Grid;
import com208.buisness.retail.main.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Looks up the view in the action bar's custom view, not in the content layout.
     */
    private static View bar(Activity screen, int id) {
        return screen.getActionBar().getCustomView().findViewById(id);
    }

    @Test
    public void videoIconPlaysTheIdAfterTheEqualsSign() {
        Product product = Robolectric.buildActivity(Product.class).setup().get();
        View video = bar(product, R.id.action_menu_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        Intent player = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        // The id that follows the equals sign in the loaded link becomes the body of a vnd.youtube
        // URI.
        assertEquals("vnd.youtube:Sunrise2026", player.getDataString());
    }

    @Test
    public void videoIconWaitsForTheLink() {
        List<Runnable> loads = new ArrayList<Runnable>();
        // Tasks are queued rather than run, so the first tap comes before the link exists and must
        // start nothing.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Gallery_Grid grid = Robolectric.buildActivity(Gallery_Grid.class).setup().get();
        bar(grid, R.id.action_menu_video).performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());

        // Running the queued loads and idling the looper delivers their results; after that, the
        // same tap starts the player.
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        bar(grid, R.id.action_menu_video).performClick();
        assertEquals("vnd.youtube:Sunrise2026", shadowOf(grid).getNextStartedActivity().getDataString());
    }

    @Test
    public void companyWithoutAVideoLinkHidesTheVideoIcon() throws Exception {
        List<Runnable> loads = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ServiceDetail screen = detail();
        // The first queued task is the picture-index load. The company download is replaced by
        // calling parseJson and onPostExecute by hand with JSON that has a name but no video link.
        loads.get(0).run(); // Download: the picture indexes
        // Downloading is an inner class, so it is created through the screen instance it updates.
        ServiceDetail.Downloading task = screen.new Downloading();
        task.parseJson(new JSONObject("{\"companydetails\":[{\"Company Name\":\"Corner\"}]}"));
        task.onPostExecute(null);
        assertEquals("Corner", ((TextView) bar(screen, R.id.action_company_name)).getText().toString());
        assertEquals(View.INVISIBLE, bar(screen, R.id.action_menu_video).getVisibility());
    }

    private static ServiceDetail detail() {
        // Opens the first product of the first category, with size 3 as that category's product
        // count.
        Intent product = new Intent().putExtra("servive_position", 0).putExtra("position", 0).putExtra("size", 3);
        return Robolectric.buildActivity(ServiceDetail.class, product).setup().get();
    }

    @Test
    public void videoIconWithoutAPlayerShowsAToast() {
        // Unresolvable intents now throw, so on both screens the video tap falls back to its
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Activity screen : new Activity[] {Robolectric.buildActivity(Gallery_Grid.class).setup().get(), detail()}) {
            // Clears the previous screen's toast so that each check sees only its own.
            ShadowToast.reset();
            bar(screen, R.id.action_menu_video).performClick();
            assertEquals("No Youtube found in your device", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void barShowsTheCutNameItsMessageIconOpensMessageAndItsMenuIconCloses() {
        Intent category = new Intent().putExtra("position", 0).putExtra("product", "Groceries");
        for (Activity screen : new Activity[] {Robolectric.buildActivity(Service.class, category).setup().get(), detail()}) {
            // The company name is cut to its first ten characters followed by two dots.
            assertEquals("Sunrise Re..", ((TextView) bar(screen, R.id.action_company_name)).getText().toString());

            bar(screen, R.id.action_menu_message).performClick();
            assertEquals(Message.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            // The menu icon finishes the screen instead of opening a menu.
            bar(screen, R.id.action_menu_in).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
