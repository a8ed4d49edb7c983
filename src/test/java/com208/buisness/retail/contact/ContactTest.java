/*
 * Robolectric tests of the contact screen. They check the texts it fills and that each link button
 * starts an ACTION_VIEW intent with its address. They also check that buttons without an address
 * are hidden, and that the skype button falls back to a dialog when no activity can handle its
 * intent.
 */
package com208.buisness.retail.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com208.buisness.retail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private Contact contact;

    @Before
    public void openContact() {
        // Runs AsyncTask work inline on the calling thread, so anything the screen loads in a task
        // is already shown when setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        contact = Robolectric.buildActivity(Contact.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) contact.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a button and returns the data URI of the activity it started. getNextStartedActivity
     * also removes that intent from the queue, so each call sees only the intent from its own
     * click.
     */
    private String opened(int button) {
        contact.findViewById(button).performClick();
        Intent started = shadowOf(contact).getNextStartedActivity();
        // Every link must open with ACTION_VIEW, whatever its URI scheme.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    @Test
    public void detailsShowAndEachLinkOpensItsAddress() {
        assertEquals("care@sunriseretail.example", text(R.id.contact_text1));
        assertEquals("+91 98765 43210", text(R.id.contact_text2));
        assertEquals("Pune", text(R.id.contact_text3));
        assertEquals("Maharashtra", text(R.id.contact_text4));
        assertEquals("411001", text(R.id.contact_text5));
        assertEquals("12 Market Road", text(R.id.contact_text6));

        // Web links and the skype link go through the same path; only the scheme of the data
        // string differs.
        assertEquals("http://www.sunriseretail.example", opened(R.id.contact_website));
        assertEquals("http://www.facebook.com/sunriseretail", opened(R.id.contact_facebook));
        assertEquals("http://www.linkedin.com/company/sunriseretail", opened(R.id.contact_linkedin));
        assertEquals("http://www.youtube.com/sunriseretail", opened(R.id.contact_youtube));
        assertEquals("http://www.instagram.com/sunriseretail", opened(R.id.contact_instagram));
        assertEquals("skype:sunrise.retail?call", opened(R.id.contact_skype));
    }

    /**
     * The twitter and pintrest buttons are expected to be GONE, while the six buttons that have
     * addresses stay VISIBLE.
     */
    @Test
    public void buttonsOfEmptyLinksAreGone() {
        assertEquals(View.GONE, contact.findViewById(R.id.contact_twitter).getVisibility());
        assertEquals(View.GONE, contact.findViewById(R.id.contact_pintrest).getVisibility());
        for (int shown : new int[] {R.id.contact_website, R.id.contact_facebook, R.id.contact_skype,
                R.id.contact_linkedin, R.id.contact_youtube, R.id.contact_instagram}) {
            assertEquals(View.VISIBLE, contact.findViewById(shown).getVisibility());
        }
    }

    @Test
    public void skypeWithoutAnAppShowsTheIdInADialog() {
        // With activity checking on, an intent that no registered activity resolves throws
        // ActivityNotFoundException, which drives the screen into its fallback dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.contact_skype).performClick();
        // The latest dialog's skype_id view holds the id with a fixed prefix.
        TextView id = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.skype_id);
        assertEquals("skype id : sunrise.retail", id.getText().toString());
    }
}
