/*
 * Shows one product of a category, with its name, description and image, and next and previous
 * buttons that step through the category's products. onCreate reads the category index, product
 * index, product count and heading from the Intent sent by Service's list. It starts Download to
 * build product_size and product_count from the a.json asset, then starts Downloading to load the
 * company name, video link and the current product's text. Every button press re-runs Downloading
 * for the new position, which reparses the asset and refreshes the views in onPostExecute. The
 * action bar and video button behave as on the list screen.
 */
package com208.buisness.retail.service;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import com208.buisness.retail.R;
import com208.buisness.retail.main.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDetail extends Activity implements OnClickListener {

	private TextView head1, service_name, service_desc;
	private String service_head, desc, name, video;
	/**
	 * Category index into each company's category array, passed in under the servive_position key.
	 */
	private int service_position;
	/**
	 * position is the product index within the category; size is the category's product count from
	 * the list screen and bounds position.
	 */
	private int position, size;
	private ImageButton next, previous;
	private String product_name;
	private ImageView service_image, action_menu;
	private TextView action_name;
	private ImageView video_button;
	public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
	ArrayList<String> product_size = null;
	ArrayList<String> product_count = null;
	
	 private RelativeLayout r_layout;
	/**
	 * Sums used by getImageIndex to locate this category's range of image indices.
	 */
	private int begin_image = 0;
	private int final_image = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_detail);
		getCustumActionBar();
		Log.i("Activity", this.getClass().getName());
		product_count = new ArrayList<String>();
		product_size = new ArrayList<String>();

		Intent i = getIntent();
		position = i.getExtras().getInt("position");
		service_position = i.getExtras().getInt("servive_position");
		size = i.getExtras().getInt("size");
		product_name = i.getExtras().getString("product");
		Log.i("position", Integer.toString(position));
		head1 = (TextView) findViewById(R.id.service_detail_heading);
		service_name = (TextView) findViewById(R.id.service_detail_name);
		service_desc = (TextView) findViewById(R.id.service_detail_text);
		service_image = (ImageView) findViewById(R.id.service_detail_image);

		next = (ImageButton) findViewById(R.id.service_detail_next);
		previous = (ImageButton) findViewById(R.id.service_detail_previous);

		// Download fills product_count in the background. Under execute's default serial executor,
		// its background work completes before the Downloading tasks started later run theirs.
		new Download().execute();

		head1.setText(product_name);

		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Steps forward but never past the last product: with size 3 and position 2,
				// position becomes 3 and is clamped back to 2.
				if (position >= 0 && position < size) {

					position++;
				}
				if (position >= size) {
					position = size - 1;
				}

				// Each step reparses the asset to fetch the product at the new position.
				new Downloading().execute();
				Log.i("position\t", Integer.toString(position));
				Log.i("size", Integer.toString(size));

			}

		});

		previous.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Steps back, stopping at 0.
				if (position > 0) {
					position--;
				} else if (position == 0) {
					position = 0;
				} else if (position == size) {
					position--;
				}
				new Downloading().execute();
				Log.i("position\t", Integer.toString(position));
				Log.i("size", Integer.toString(size));
			}
		});
		// video_button is assigned by getCustumActionBar, so that call must come before this one.
		video_button.setOnClickListener(this);
		new Downloading().execute();

	}

	/**
	 * Same custom action bar as the list screen: the message icon opens Message and the menu icon
	 * finishes this activity.
	 */
	public void getCustumActionBar() {
		ActionBar actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.action_bar_in, null);
		 r_layout = (RelativeLayout) v.findViewById(R.id.action_bar_layout);
		 r_layout.setBackgroundResource(R.color.action_home_backgroud);
		action_name = (TextView)v.findViewById(R.id.action_company_name);
		video_button = (ImageView)v.findViewById(R.id.action_menu_video);
		ImageView action_message = (ImageView) v.findViewById(R.id.action_menu_message);
		action_message.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(ServiceDetail.this, Message.class));
			}
		});
		 
		 action_menu = (ImageView)v.findViewById(R.id.action_menu_in);
		 action_menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		 actionbar.setCustomView(v);
		 actionbar.setDisplayShowCustomEnabled(true);
		}

	@Override
	public void onClick(View v) {
		// The video id is whatever follows the first '='; with no '=' the whole link is used.
		if (v == video_button && video != null) {
			int getequal = video.indexOf("=");
			String FinalLink = video.substring(getequal + 1);
			Log.i("video", FinalLink);
			try {
				Intent i = YouTubeStandalonePlayer.createVideoIntent(this,
						DEVELOPER_KEY, FinalLink, 0, true, true);
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getBaseContext(),
						"No Youtube found in your device", Toast.LENGTH_LONG)
						.show();
			}
		}

	}

	/**
	 * Loads the product at position and refreshes the screen; it is started once at creation and
	 * again on every next or previous press.
	 */
	public class Downloading extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPostExecute(Void result) {
			// Company names longer than ten characters are shown as the first ten plus two dots.
			String final_name = name;
			if (name.length() > 10) {
				final_name = name.substring(0, 10);
				final_name = final_name + "..";
			}
			action_name.setText(final_name);
			if (video == null || video.isEmpty()) {
				video_button.setVisibility(View.INVISIBLE);
			}
			service_name.setText(service_head);
			service_desc.setText(desc);
			// The image index comes from product_count, built by Download, at the same position.
			// An index outside Images.Images leaves the current image as it is.
			try {
				service_image
						.setImageResource(Images.Images[Integer
								.parseInt(product_count.get(position))]);
			} catch (ArrayIndexOutOfBoundsException e) {

			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			JSONObject json = LoadJson();
			parseJson(json);
			return null;
		}

		/**
		 * Reads the asset in one read sized by available(); yields null on an I/O error or invalid
		 * JSON.
		 */
		public JSONObject LoadJson() {
			String json;
			JSONObject jsonObj = null;
			try {
				InputStream is = getAssets().open("a.json");
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				json = new String(buffer, "UTF-8");
				try {
					jsonObj = new JSONObject(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				return null;
			}
			return jsonObj;
		}

		/**
		 * Keeps the last company's name and video. For each company it takes the product at
		 * position in the category at service_position.
		 */
		public void parseJson(JSONObject j) {
			try {
				JSONArray jarray = j.getJSONArray("companydetails");
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject object = jarray.getJSONObject(i);
					name = object.getString("Company Name");
					video = object.getString("Video Profile");

					JSONArray category = object.getJSONArray("category");
					for (int j1 = 0; j1 < 1; j1++) {
						JSONArray product_array = category.getJSONObject(
								service_position).getJSONArray("Products");

						JSONObject pro = product_array.getJSONObject(position);
						service_head = pro.getString("Name");
						desc = pro.getString("Description");

					}

				}

			} catch (JSONException e) {

				e.printStackTrace();
			}

		}

	}

	/**
	 * Only prepares the image index range; it updates no views, so its onPostExecute is empty.
	 */
	public class Download extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPostExecute(Void result) {

		}

		@Override
		protected Void doInBackground(Void... params) {
			JSONObject json = LoadJson();
			parseJson(json);
			return null;
		}

		public JSONObject LoadJson() {
			String json;
			JSONObject jsonObj = null;
			try {
				InputStream is = getAssets().open("a.json");
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				json = new String(buffer, "UTF-8");
				try {
					jsonObj = new JSONObject(json);

				} catch (JSONException e) {

					e.printStackTrace();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				return null;
			}
			return jsonObj;
		}

		/**
		 * For every company in the array, appends each category's ProductsSize in order and then
		 * computes the index range.
		 */
		public void parseJson(JSONObject j) {
			try {
				JSONArray jarray = j.getJSONArray("companydetails");

				for (int i = 0; i < jarray.length(); i++) {
					JSONObject object = jarray.getJSONObject(i);
					JSONArray category = object.getJSONArray("category");

					for (int k = 0; k < category.length(); k++) {
						JSONObject category_item = category.getJSONObject(k);
						product_size.add(category_item.getString("ProductsSize"));

					}
					getImageIndex();

				}

			} catch (JSONException e) {

				e.printStackTrace();
			}

		}

	}

	/**
	 * Same range as on the list screen: with sizes 3, 4, 2 and service_position 1, product_count
	 * becomes 3 to 6, so product position 0 maps to image index 3.
	 */
	public void getImageIndex() {

		for (int i = 0; i <= service_position; i++) {
			int size = Integer.parseInt(product_size.get(i));
			begin_image += size;
		}
		for (int j = 0; j < (service_position); j++) {
			int size = Integer.parseInt(product_size.get(j));
			final_image += size;
		}
		Log.i("b", Integer.toString(begin_image));
		Log.i("f", Integer.toString(final_image));

		for (int i = final_image; i < begin_image; i++) {
			product_count.add(Integer.toString(i));
		}
		for (int i = 0; i < product_count.size(); i++) {
			Log.i("product_count", product_count.get(i));
		}
	}

	@Override
	public void onBackPressed() {
		// Clears product_count after the activity starts finishing.
		super.onBackPressed();
		product_count.clear();
	}
}
