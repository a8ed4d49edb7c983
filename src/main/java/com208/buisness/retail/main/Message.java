/*
 * Shows an enquiry form and sends its contents as one SMS to a contact number that is read from
 * the bundled asset "a.json". onCreate builds a custom action bar, binds the form views and starts
 * Downloading. Downloading reads the asset on a background thread and takes "Contact Number" from
 * the last "companydetails" entry. It then copies that value into number on the UI thread. The
 * send handler reads the four fields, builds one text and sends it only when the network type is
 * known, number is at least 10 characters and the message is not empty.
 */
package com208.buisness.retail.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com208.buisness.retail.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message extends Activity {

    private EditText name_text , email_text , phone_text , message_text ;
    private Button send ;
    private TextView send_text ;
    /**
     * Stays "" until Downloading.onPostExecute sets it. While it is empty, the length check in the
     * send handler fails, so a click shows "Invalid Number / Code" and sends nothing.
     */
    private String number = "" ;
    /**
     * A fresh copy of the form fields is taken on each click of send.
     */
    private String name , email , phone , message ;

    // action bar variable and function
    private ImageView action_menu;
    private ImageView action_message;
    private ImageView video_button ;
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    private RelativeLayout r_layout;
    private TextView action_name;
    //************************//


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail);
        getCustumActionBar();
        Log.i("Activity", getClass().getName());

        // initalization
        name_text       = (EditText) findViewById(R.id.send_name);
        email_text      = (EditText) findViewById(R.id.send_email);
        phone_text      = (EditText) findViewById(R.id.send_phone);
        message_text    = (EditText) findViewById(R.id.send_massage);
        send            = (Button)   findViewById(R.id.send_button) ;
        send_text       = (TextView) findViewById(R.id.send_heading);

        send_text.setText("Send Your Enquiry");

        // Loading the contact number from the assets
        new Downloading().execute();

        // send button
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the current value of number, which is empty if loading has not finished or
                // found no number.
                Toast.makeText(getBaseContext(),  number, Toast.LENGTH_LONG).show();

                // Retrieving Data From user
                name     = name_text     .getText().toString();
                email    = email_text    .getText().toString();
                phone    = phone_text    .getText().toString();
                message  = message_text  .getText().toString();

               // Example: name "A", email "a@b", phone "1" and message "hi" give five lines:
               // "Enquiry From App", "name : A", "email : a@b", "contact : 1", "message : hi".
               String text =    "Enquiry From App\nname : " + name + "\nemail : " + email  + "\ncontact : " + phone + "\nmessage : " + message ;

                // Sending SMS only when there is a network signal
                if(checkSignal() == true) {
                    // Only number and message are checked: a 10-character number passes and a
                    // 9-character one fails. Name, email and phone may be empty. Because both
                    // PendingIntents are null, nothing reports whether the SMS was sent or
                    // delivered, so the "SMS Sent" toast only means the call returned.
                    if (number.length() > 9 && message.length() > 0) {
                        SmsManager sms = SmsManager.getDefault();
                        sms.sendTextMessage(number, null, text, null, null);
                        Toast.makeText(getBaseContext(), "SMS Sent", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getBaseContext(), "Invalid Number / Code", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(getBaseContext(),"No Network...Please check your signal", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    /**
     * @see{to initiallize the custom menu bar of the activity}
     * */
    public void getCustumActionBar() {

        // getActionBar() returns null when the theme has no action bar, so this method needs a
        // theme that provides one.
        ActionBar actionbar = getActionBar();


        // Turns off the standard home, logo and title parts so that only the custom view is shown.
        actionbar.setDisplayHomeAsUpEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mTitleViews = mInflater.inflate(
                R.layout.action_bar_in, null);

        r_layout = (RelativeLayout)mTitleViews.findViewById(R.id.action_bar_layout);
        r_layout.setBackgroundResource(R.color.action_home_backgroud);

        action_name = (TextView)mTitleViews.findViewById(R.id.action_company_name);
        action_name.setText("Message");

        action_message = (ImageView)mTitleViews.findViewById(R.id.action_menu_message);
        // Hides the message and video icons here, which leaves the menu icon as the only action;
        // it closes the activity.
        action_message.setVisibility(View.INVISIBLE);

        video_button = (ImageView)mTitleViews.findViewById(R.id.action_menu_video);
        video_button.setVisibility(View.INVISIBLE);

        action_menu = (ImageView)mTitleViews.findViewById(R.id.action_menu_in);

        action_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // Setting DISPLAY_SHOW_CUSTOM alone clears the other display flags. setCustomView then
        // installs the inflated bar.
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionbar.setCustomView(mTitleViews);
        actionbar.setDisplayShowCustomEnabled(true);

    }

    public boolean checkSignal() {

        TelephonyManager tel = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        return tel.getNetworkType() != TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    /**
     * getnumber is written on the background thread and copied to number in onPostExecute, which
     * runs on the UI thread where the click handler reads number.
     */
    public class Downloading extends AsyncTask <Void, Integer, Void>{

        /**
         * Stays "" if the asset cannot be read, the JSON does not parse, or the keys are absent.
         */
        String getnumber = "";

        @Override
        protected void onPostExecute(Void result) {
            number = getnumber ;
        }

        @Override
        protected Void doInBackground(Void... arg0) {



            JSONObject json = LoadJson() ;
            // LoadJson returns null on a read or parse failure. In that case parsing is skipped
            // and number stays "".
            if (json != null)
                parseJson(json);

            return null;
        }

        public JSONObject LoadJson() {
            JSONObject jObject = null ;
            String json = null ;
            try {

                InputStream is = getAssets().open("a.json");
                // available() is taken as the whole asset length, and one read fills a buffer of
                // that size.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer,"UTF-8");

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            try{
                // If parsing fails, jObject stays null and null is returned.
                jObject =new JSONObject(json);
            }catch (JSONException e){
                e.printStackTrace();
            }

            return jObject;
        }

        public void parseJson(JSONObject json){

            try{
                JSONArray posts = json.getJSONArray("companydetails");

                // Each entry overwrites getnumber, so the last entry wins. For example, two
                // entries holding "1111111111" and "2222222222" give the second. An entry without
                // "Contact Number" throws, which ends the loop with the earlier value kept.
                for(int i = 0 ; i < posts.length() ; i++){

                    JSONObject post = posts.getJSONObject(i);

                    getnumber = post.getString("Contact Number");
                }
            }catch(JSONException e){
                e.printStackTrace();
            }

        }
    }

}
