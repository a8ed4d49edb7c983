/*
 * Robolectric tests of the three gallery screens. The grid lists every picture and opens the pager
 * at the tapped position; the pager shows the picture and caption for that position and opens zoom
 * when a page is tapped; zoom shows one picture large. Captions come from an AsyncTask, so most
 * tests run tasks inline. One test holds the tasks back to check that the pager still ends up with
 * the caption.
 */
package com208.buisness.retail.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com208.buisness.retail.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void runTasksInPlace() {
        // Tasks run inline, so the loaded captions exist before any assertion runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Returns the resource id Robolectric recorded when the drawable was created, so pictures are
     * compared by id rather than by pixels.
     */
    private static int picture(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridShowsEveryPictureAndATapOpensGalleryAtIt() {
        Gallery_Grid screen = Robolectric.buildActivity(Gallery_Grid.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.gallery_grid);
        // One cell for each entry of Images.Images.
        assertEquals(25, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(R.drawable.gallery1, picture((ImageView) cell));
        // a recycled cell shows the picture of its new position
        assertEquals(R.drawable.gallery25, picture((ImageView) grid.getAdapter().getView(24, cell, grid)));

        // The grid passes the tapped position through unchanged as the image_id extra.
        grid.performItemClick(cell, 7, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Gallery.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("image_id", -1));
    }

    @Test
    public void galleryOpensAtThePictureWithItsCaptionAndAPageTapOpensZoom() {
        // image_id 7 is zero-based, so the pager must open on its eighth page, which shows
        // gallery8.
        Gallery screen = Robolectric.buildActivity(Gallery.class, new Intent().putExtra("image_id", 7)).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.myviewpager);
        assertEquals(7, pager.getCurrentItem());
        // instantiateItem builds the page for position 7 directly. Its first child is the image
        // and its second child is the caption.
        LinearLayout page = (LinearLayout) pager.getAdapter().instantiateItem(pager, 7);
        assertEquals(R.drawable.gallery8, picture((ImageView) page.getChildAt(0)));
        assertEquals("Personal care shelf", ((TextView) page.getChildAt(1)).getText().toString());

        // The click listener is on the whole page layout, not just its image.
        page.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Zoom.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("image_id", -1));
    }

    @Test
    public void galleryPagesWaitForTheirCaptions() {
        // Queued tasks run only when the test runs them, so the activity finishes setup before its
        // captions arrive.
        List<Runnable> loads = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Gallery screen = Robolectric.buildActivity(Gallery.class, new Intent().putExtra("image_id", 7)).setup().get();
        // Running the loads and then idling the main looper delivers the results posted back to
        // the main thread, which lets the already built pages receive their captions.
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.myviewpager);
        assertEquals(7, pager.getCurrentItem());
        boolean shown = false;
        // Scans every page the pager has attached, because the order of the pager's children does
        // not follow page positions.
        for (int i = 0; i < pager.getChildCount(); i++) {
            shown |= "Personal care shelf".equals(((TextView) ((LinearLayout) pager.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        assertTrue(shown);
    }

    /** The grid on a device whose a.json can't be read: the system's assets hold none. */
    public static class GridWithoutData extends Gallery_Grid {
        /**
         * Returns the system's asset manager, which holds no a.json, so the data load fails while
         * the pictures still come from Images.
         */
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void gridShowsItsPicturesWhenTheDataCannotBeRead() {
        Gallery_Grid screen = Robolectric.buildActivity(GridWithoutData.class).setup().get();
        assertEquals(25, ((GridView) screen.findViewById(R.id.gallery_grid)).getAdapter().getCount());
        // With no data, the video link is never set, so the video icon stays INVISIBLE.
        assertEquals(View.INVISIBLE, screen.getActionBar().getCustomView().findViewById(R.id.action_menu_video).getVisibility());
    }

    @Test
    public void zoomShowsTheGalleryPictureLarge() {
        // 24 is the last valid index, and it maps to gallery25.
        Zoom screen = Robolectric.buildActivity(Zoom.class, new Intent().putExtra("image_id", 24)).setup().get();
        assertEquals(R.drawable.gallery25, picture((ImageView) screen.findViewById(R.id.zoom_image)));
    }
}
