/*
 * Shows a company's contact details and social links read from a bundled JSON asset, under a
 * custom action bar. onCreate binds the views, builds the action bar, then starts a background
 * task that parses the asset into string fields. When the task finishes, it fills the text views
 * on the UI thread and hides buttons whose value is empty. The click handlers read those same
 * fields at click time and turn each into a view intent, falling back to a toast or dialog when no
 * app can handle it. The video icon opens the YouTube standalone player with an id cut from the
 * stored video link.
 */
package com208.buisness.retail.contact;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import com208.buisness.retail.R;
import com208.buisness.retail.main.Message;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener only for the video icon; every other button gets its
 * own anonymous listener in onCreate.
 */
public class Contact extends Activity implements OnClickListener {

	private String email;
	private String phone;
	private String city;
	private String pincode;
	private TextView contact_title;
	private String address;
	private String state;
	private TextView contact_text1;
	private TextView action_name;
	private TextView contact_text2;
	private TextView contact_text3;
	private TextView contact_text4;
	private Button website_button;
	private TextView contact_text5;
	private String website;
	private TextView contact_text6;
	private Button facebook_button;
	private String facebook;
	private Button twitter_button;
	private String twitter;
	private Button skype_button;
	private String skype;
	private Button linkedin_button;
	private String linkedin;
	private Button youtube_button;
	private String youtube;
	private Button pintrest_button;
	private String pintrest;
	private Button instagram_button;
	private String instagram;
	private ImageView action_menu;
	private ImageView action_message;
	private String name;
	private ImageView video_button;
	private String video;
	private RelativeLayout r_layout;
	/**
	 * Passed as the developer key to YouTubeStandalonePlayer when the video icon is tapped.
	 */
	public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		Log.i("Activity", this.getClass().getName());
		contact_title = (TextView) findViewById(R.id.contact_tile);
		contact_title.setText("Contact");
		contact_title.setTextColor(getResources().getColor(
				R.color.action_home_backgroud));
		getCustumActionBar();
		contact_text1 = (TextView) findViewById(R.id.contact_text1);
		contact_text2 = (TextView) findViewById(R.id.contact_text2);
		contact_text3 = (TextView) findViewById(R.id.contact_text3);
		contact_text4 = (TextView) findViewById(R.id.contact_text4);
		contact_text5 = (TextView) findViewById(R.id.contact_text5);
		contact_text6 = (TextView) findViewById(R.id.contact_text6);
		website_button = (Button) findViewById(R.id.contact_website);
		facebook_button = (Button) findViewById(R.id.contact_facebook);
		twitter_button = (Button) findViewById(R.id.contact_twitter);
		skype_button = (Button) findViewById(R.id.contact_skype);
		linkedin_button = (Button) findViewById(R.id.contact_linkedin);
		youtube_button = (Button) findViewById(R.id.contact_youtube);
		pintrest_button = (Button) findViewById(R.id.contact_pintrest);
		instagram_button = (Button) findViewById(R.id.contact_instagram);
		// Loading happens off the UI thread, so the string fields stay unset until onPostExecute
		// runs; listeners read them only when tapped.
		new Downloading().execute();
		video_button.setOnClickListener(this);
		website_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://" + website));
					startActivity(myIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							Contact.this,
							"No application can handle this request " + website
									+ " Please install a webbrowser",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();

				}
			}
		});

		facebook_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://" + facebook));
					startActivity(myIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							Contact.this,
							"No application can handle this request "
									+ facebook
									+ " Please install a webbrowser",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();

				}
			}
		});
		twitter_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://" + twitter));
					startActivity(myIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							Contact.this,
							"No application can handle this request "
									+ twitter
									+ " Please install a webbrowser",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();

				}
			}
		});

		skype_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Builds a skype URI ending in "?call"; for example an id of "shop1" gives
					// "skype:shop1?call".
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("skype:" + skype + "?call"));
					startActivity(myIntent);
				} catch (ActivityNotFoundException e) {
					
					// With no app for the skype scheme, a dialog shows the id so the user can
					// contact it by hand.
					Dialog dialog = new Dialog(Contact.this);
	                dialog.setContentView(R.layout.skype_dialog);
	                dialog.setTitle("Please Install Skype");
	                TextView text = (TextView) dialog.findViewById(R.id.skype_id);
	                text.setText("skype id : "+skype);
	                dialog.show();
					e.printStackTrace();

				}
			}
		});
		
		linkedin_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://" + linkedin));
					startActivity(myIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							Contact.this,
							"No application can handle this request "
									+ linkedin
									+ " Please install a webbrowser",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();

				}
			}
		});

		youtube_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://" + youtube));
					startActivity(myIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							Contact.this,
							"No application can handle this request" + youtube
									+ " Please install a webbrowser",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();

				}
			}
		});
		
		pintrest_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://" + pintrest));
					startActivity(myIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							Contact.this,
							"No application can handle this request " + pintrest
									+ " Please install a webbrowser",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();

				}
			}
		});
		
		instagram_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://" + instagram));
					startActivity(myIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							Contact.this,
							"No application can handle this request " + instagram
									+ " Please install a webbrowser",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();

				}
			}
		});

		
	}

	/**
	 * Uses GONE so hidden buttons take no layout space; it must run after parsing, since it calls
	 * isEmpty() on each fetched field.
	 */
	public void UpdateIcon(){
		if(website.isEmpty())
			website_button.setVisibility(View.GONE);
		
		if(facebook.isEmpty())
			facebook_button.setVisibility(View.GONE);
		
		if(twitter.isEmpty())
			twitter_button.setVisibility(View.GONE);
		
		if(skype.isEmpty())
			skype_button.setVisibility(View.GONE);
		
		if(linkedin.isEmpty())
			linkedin_button.setVisibility(View.GONE);
		
		if(youtube.isEmpty())
			youtube_button.setVisibility(View.GONE);
		
		if(pintrest.isEmpty())
			pintrest_button.setVisibility(View.GONE);
		
		if(instagram.isEmpty())
			instagram_button.setVisibility(View.GONE);
		
		
	}
	/**
	 * Replaces the standard home, logo and title with an inflated custom view. Its message icon
	 * opens the Message activity and its menu icon closes this screen.
	 */
	public void getCustumActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater li = LayoutInflater.from(this);
		View customView = li.inflate(R.layout.action_bar_in, null);
		r_layout = (RelativeLayout) customView.findViewById(R.id.action_bar_layout);
		r_layout.setBackgroundResource(R.color.action_home_backgroud);
		action_name = (TextView) customView
				.findViewById(R.id.action_company_name);
		video_button = ((ImageView) customView
				.findViewById(R.id.action_menu_video));
		
		action_message = ((ImageView) customView
				.findViewById(R.id.action_menu_message));
		action_message.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Contact.this, Message.class));

			}
		});

		action_menu = ((ImageView) customView
				.findViewById(R.id.action_menu_in));

		action_menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Setting DISPLAY_SHOW_CUSTOM as the whole option set clears the other display flags at
		// once, leaving only the custom view shown.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(customView);
		actionBar.setDisplayShowCustomEnabled(true);

	}
	
	/**
	 * Runs parsing in doInBackground and all view updates in onPostExecute, since AsyncTask calls
	 * the latter on the UI thread.
	 */
	public class Downloading extends AsyncTask<Void, Integer, Void> { 
		
		@Override
		protected void onPostExecute(Void result) {
			contact_text1.setText(email);
			contact_text2.setText(phone);
			contact_text3.setText(city);
			contact_text4.setText(state);
			contact_text5.setText(pincode);
			contact_text6.setText(address);	
			// Names longer than 10 characters are cut to 10 and given "..": "Example Company"
			// becomes "Example Co..", while a name of exactly 10 characters stays as it is.
			String final_name = name;
			if(name.length()>10){
			 final_name =  name.substring(0,10);
			 final_name += "..";
			}
				
			
			action_name.setText(final_name);
			// INVISIBLE keeps the icon's space in the action bar, unlike the GONE used for the
			// contact buttons.
			if(video == null || video.isEmpty())
				video_button.setVisibility(View.INVISIBLE);
			UpdateIcon();
		}

		@Override
		protected Void doInBackground(Void... params) {
			JSONObject json = LoadJson();
			parseJson(json);

			return null;
		}
		 /**
		  * Returns null if the asset cannot be read, and also if its text is not a valid JSON
		  * object.
		  */
		 public JSONObject LoadJson()
		 {
			 String json = null;
             try {
     
                 InputStream is = getAssets().open("a.json");
     
                 // The buffer is sized from available() and filled with a single read call, then
                 // decoded as UTF-8.
                 int size = is.available();
     
                 byte[] buffer = new byte[size];
     
                 is.read(buffer);
     
                 is.close();
     
                 json = new String(buffer, "UTF-8");
     
             } catch (IOException ex) {
                 ex.printStackTrace();
                 return null;
             }
             JSONObject jsonObj = null;
             try {
				jsonObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
     
             return jsonObj;

		 }
		 
		 /**
		  * Every entry of "companydetails" overwrites the same fields, so the values of the last
		  * entry are the ones shown. A missing key throws JSONException, which stops the loop;
		  * fields set before that point keep their values.
		  */
		 public void parseJson(JSONObject json) {
		        try {
		            // pulling items from the array
		            JSONArray posts = json.getJSONArray("companydetails");
		            for (int i = 0; i < posts.length(); i++) {
		                JSONObject post = posts.getJSONObject(i);
		                

		                // "Contact" is a nested object holding the address and all link fields,
		                // while the company name and video link sit on the entry itself.
		                name = post.getString("Company Name");
		                email = post.getJSONObject("Contact").getString("Email");
		                address = post.getJSONObject("Contact").getString("Address");
		                phone = post.getJSONObject("Contact").getString("Phone");
		                city = post.getJSONObject("Contact").getString("City");
		                state = post.getJSONObject("Contact").getString("State");
		                pincode = post.getJSONObject("Contact").getString("Pincode");
		                website = post.getJSONObject("Contact").getString("Website");
		                facebook = post.getJSONObject("Contact").getString("Facebook");
		                twitter = post.getJSONObject("Contact").getString("Twitter");
		                skype = post.getJSONObject("Contact").getString("Skype");
		                linkedin = post.getJSONObject("Contact").getString("Linkedin");
		                youtube = post.getJSONObject("Contact").getString("Youtube");
		                pintrest = post.getJSONObject("Contact").getString("Pinterest");
		                instagram = post.getJSONObject("Contact").getString("Instagram");
		                video =post.getString("Video Profile");
		                
		             
		                

		            }

		        } catch (JSONException e) {
		            e.printStackTrace();
		        }

		    }

		
	}

	@Override
	public void onClick(View v) {
		// Checks the view so that only the video icon acts here, and skips the tap when no video
		// link was parsed.
		if (v == video_button && video != null) {
			// The id is everything after the first '='. For example, "youtube.com/watch?v=abc123"
			// gives "abc123". If there is no '=', indexOf returns -1 and substring(0) keeps the
			// whole string.
			int getequal = video.indexOf("=");

			String FinalLink = video.substring(getequal + 1);

			Log.i("video", FinalLink);

			try {
				// The arguments ask for playback from 0 ms, with autoplay on and lightbox mode on.
				Intent intent = YouTubeStandalonePlayer.createVideoIntent(this,
						DEVELOPER_KEY, FinalLink, 0, true, true);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {

				// Shown when no activity can handle the player intent.
				Toast.makeText(getBaseContext(),
						"No Youtube found in your device", Toast.LENGTH_LONG)
						.show();

			}

		}
	
	}
	
}
