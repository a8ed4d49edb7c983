/*
 * Robolectric tests of the enquiry form. With a known network and a non-empty message, a send
 * texts a fixed-format body to the number the screen loaded. An empty message, a send before the
 * number has loaded, or an unknown network type sends nothing and shows a toast instead.
 */
package com208.buisness.retail.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com208.buisness.retail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private Message screen;

    @Before
    public void openMessage() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears the message params recorded on the default SmsManager shadow, so a null from
        // sent() means nothing was sent during this test.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        screen = Robolectric.buildActivity(Message.class).setup().get();
    }

    /**
     * Sets the network type the screen reads, fills all four fields and taps send. Only the
     * network and the message differ between tests.
     */
    private void send(int network, String message) {
        shadowOf(screen.getSystemService(TelephonyManager.class)).setNetworkType(network);
        ((EditText) screen.findViewById(R.id.send_name)).setText("Asha");
        ((EditText) screen.findViewById(R.id.send_email)).setText("asha@example.com");
        ((EditText) screen.findViewById(R.id.send_phone)).setText("9000000001");
        ((EditText) screen.findViewById(R.id.send_massage)).setText(message);
        screen.findViewById(R.id.send_button).performClick();
    }

    private static ShadowSmsManager.TextSmsParams sent() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void enquiryIsSentBySmsToTheContactNumber() {
        send(TelephonyManager.NETWORK_TYPE_LTE, "Do you deliver?");
        assertEquals("9876543210", sent().getDestinationAddress());
        // The body is a header line followed by the four labelled fields, separated by newlines.
        assertEquals("Enquiry From App\nname : Asha\nemail : asha@example.com\ncontact : 9000000001\nmessage : Do you deliver?",
                sent().getText());
        assertEquals("SMS Sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyMessageIsNotSent() {
        send(TelephonyManager.NETWORK_TYPE_LTE, "");
        assertNull(sent());
        assertEquals("Invalid Number / Code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendBeforeTheNumberIsLoadedIsNotSent() {
        // A no-op executor drops the number load, so the rebuilt screen still has no number when
        // send is tapped.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        screen = Robolectric.buildActivity(Message.class).setup().get();
        send(TelephonyManager.NETWORK_TYPE_LTE, "Do you deliver?");
        assertNull(sent());
        assertEquals("Invalid Number / Code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingIsSentWithoutANetwork() {
        // An unknown network type blocks the send even though every field is valid.
        send(TelephonyManager.NETWORK_TYPE_UNKNOWN, "Do you deliver?");
        assertNull(sent());
        assertEquals("No Network...Please check your signal", ShadowToast.getTextOfLatestToast());
    }
}
