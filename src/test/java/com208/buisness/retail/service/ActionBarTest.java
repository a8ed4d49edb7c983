package com208.buisness.retail.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com208.buisness.retail.R;
import com208.buisness.retail.gallery.Gallery_Grid;
import com208.buisness.retail.main.Message;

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
        assertEquals("vnd.youtube:Sunrise2026", player.getDataString());
    }

    private static ServiceDetail detail() {
        Intent product = new Intent().putExtra("servive_position", 0).putExtra("position", 0).putExtra("size", 3);
        return Robolectric.buildActivity(ServiceDetail.class, product).setup().get();
    }

    @Test
    public void videoIconWithoutAPlayerShowsAToast() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Activity screen : new Activity[] {Robolectric.buildActivity(Gallery_Grid.class).setup().get(), detail()}) {
            ShadowToast.reset();
            bar(screen, R.id.action_menu_video).performClick();
            assertEquals("No Youtube found in your device", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void barShowsTheCutNameItsMessageIconOpensMessageAndItsMenuIconCloses() {
        Intent category = new Intent().putExtra("position", 0).putExtra("product", "Groceries");
        for (Activity screen : new Activity[] {Robolectric.buildActivity(Service.class, category).setup().get(), detail()}) {
            assertEquals("Sunrise Re..", ((TextView) bar(screen, R.id.action_company_name)).getText().toString());

            bar(screen, R.id.action_menu_message).performClick();
            assertEquals(Message.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            bar(screen, R.id.action_menu_in).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
