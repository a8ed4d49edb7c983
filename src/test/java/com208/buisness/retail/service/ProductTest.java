/*
 * Robolectric tests of the product screens. Product lists the categories and starts Service for a
 * tapped row. Service lists a category's products with pictures and starts ServiceDetail from the
 * know button. ServiceDetail shows one product and steps through its category. Pictures use a
 * running index over all categories, and the drawable number is the index plus one.
 */
package com208.buisness.retail.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com208.buisness.retail.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Before
    public void runTasksInPlace() {
        // Tasks run inline, so the lists are filled by the time setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Both list screens use the list_for_detail id for their ListView.
     */
    private static ListAdapter rows(Activity screen) {
        return ((ListView) screen.findViewById(R.id.list_for_detail)).getAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Service rows set their picture as the image view's background, not its source, so the
     * background is the drawable read here.
     */
    private static int picture(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.service_item_image)).getBackground()).getCreatedFromResId();
    }

    private static Service service(int category, String name) {
        // size 5 is the category count that Product passes on.
        Intent intent = new Intent().putExtra("position", category).putExtra("size", 5).putExtra("product", name);
        return Robolectric.buildActivity(Service.class, intent).setup().get();
    }

    /**
     * servive_position is the category, position is the product within it, and size is that
     * category's product count.
     */
    private static ServiceDetail detail(int category, int product, int size) {
        Intent intent = new Intent().putExtra("servive_position", category).putExtra("position", product)
                .putExtra("size", size).putExtra("product", "Personal Care");
        return Robolectric.buildActivity(ServiceDetail.class, intent).setup().get();
    }

    @Test
    public void categoriesAreListedAndARowOrItsArrowOpensService() {
        Product product = Robolectric.buildActivity(Product.class).setup().get();
        ListAdapter rows = rows(product);
        // Five categories; row 1 is the second one.
        assertEquals(5, rows.getCount());
        View row = rows.getView(1, null, null);
        assertEquals("Household", text(row, R.id.product_item_name));

        // The row layout and its arrow must each start Service with the same three extras.
        for (int id : new int[] {R.id.product_item_layout, R.id.product_arrow}) {
            row.findViewById(id).performClick();
            Intent started = shadowOf(product).getNextStartedActivity();
            assertEquals(Service.class.getName(), started.getComponent().getClassName());
            assertEquals(1, started.getIntExtra("position", -1));
            assertEquals(5, started.getIntExtra("size", -1));
            assertEquals("Household", started.getStringExtra("product"));
        }
    }

    @Test
    public void categoryProductsShowTheirPicturesAndKnowOpensTheDetail() {
        Service service = service(1, "Household");
        ListAdapter rows = rows(service);
        // Category 1 holds two products.
        assertEquals(2, rows.getCount());
        View first = rows.getView(0, null, null);
        View second = rows.getView(1, null, null);
        assertEquals("Detergent Powder", text(first, R.id.service_item_name));
        assertEquals("Floor Cleaner", text(second, R.id.service_item_name));
        // Category 0 uses indexes 0 to 2, so category 1 starts at index 3. Its pictures are
        // therefore service4 and service5, one above each index.
        assertEquals(R.drawable.service4, picture(first));
        assertEquals(R.drawable.service5, picture(second));

        // The know button passes the category as servive_position, the row as position and the
        // category's row count as size.
        second.findViewById(R.id.service_know).performClick();
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(ServiceDetail.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("servive_position", -1));
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals(2, started.getIntExtra("size", -1));
        assertEquals("Household", started.getStringExtra("product"));
    }

    @Test
    public void pictureIndexesStartAfterTheEarlierCategoriesSizes() {
        // Category 0 starts at index 0. Category 4 starts at 12, after the earlier categories'
        // products, and holds two.
        assertEquals(Arrays.asList("0", "1", "2"), detail(0, 0, 3).product_count);
        assertEquals(Arrays.asList("12", "13"), service(4, "Snacks").product_count);
    }

    @Test
    public void productWithoutAPictureShowsNa() {
        Service service = service(0, "Groceries");
        ArrayList<ServiceJson> products = new ArrayList<ServiceJson>();
        for (int i = 0; i < 3; i++) {
            products.add(new ServiceJson());
        }
        // Three products but only two indexes are given. Index 23 gives row 0 the picture
        // service24, while row 1 with index 24 and row 2 with no index both show na.
        Service.Add_to_Service rows = service.new Add_to_Service(service, products,
                new ArrayList<String>(Arrays.asList("23", "24")));
        assertEquals(R.drawable.service24, picture(rows.getView(0, null, null)));
        assertEquals(R.drawable.na, picture(rows.getView(1, null, null)));
        assertEquals(R.drawable.na, picture(rows.getView(2, null, null)));
    }

    @Test
    public void detailShowsTheProductAndNextPreviousStepThroughTheCategory() {
        // Category 2 starts at index 5, so its first product shows service6.
        ServiceDetail detail = detail(2, 0, 4);
        assertShows(detail, "Herbal Soap", "Pack of four herbal bathing soaps.", R.drawable.service6);
        tap(detail, R.id.service_detail_next);
        assertShows(detail, "Shampoo", "Mild shampoo for daily use, 340 ml.", R.drawable.service7);
        tap(detail, R.id.service_detail_previous);
        assertShows(detail, "Herbal Soap", "Pack of four herbal bathing soaps.", R.drawable.service6);
    }

    @Test
    public void nextAndPreviousStopAtTheCategorysEnds() {
        // Product 3 is the last of four, so next leaves it on service9.
        ServiceDetail detail = detail(2, 3, 4);
        tap(detail, R.id.service_detail_next);
        assertShows(detail, "Hair Oil", "Coconut hair oil, 500 ml.", R.drawable.service9);

        detail = detail(2, 0, 4);
        // Previous on product 0 stays on the first product.
        tap(detail, R.id.service_detail_previous);
        assertShows(detail, "Herbal Soap", "Pack of four herbal bathing soaps.", R.drawable.service6);
    }

    private static void tap(ServiceDetail detail, int button) {
        detail.findViewById(button).performClick();
        // Idles the main looper after the click so that any posted view update is applied before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShows(ServiceDetail detail, String name, String description, int picture) {
        // Reads through the decor view so the check sees the window's current content.
        View screen = detail.getWindow().getDecorView();
        assertEquals(name, text(screen, R.id.service_detail_name));
        assertEquals(description, text(screen, R.id.service_detail_text));
        assertEquals(picture, shadowOf(((ImageView) screen.findViewById(R.id.service_detail_image)).getDrawable()).getCreatedFromResId());
    }
}
