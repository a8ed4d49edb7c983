/*
 * Shows the products of one category for a company catalog read from the bundled a.json asset,
 * under a custom action bar. onCreate reads the category index and heading from the launching
 * Intent and builds the action bar. It then starts a Downloading task whose background step parses
 * the asset into feedList, name, video, product_size and product_count. Its onPostExecute then
 * calls Update on the UI thread to fill the action bar and attach the Add_to_Service adapter. Each
 * row's button opens ServiceDetail with the category index, row index, row count and heading, and
 * the video button opens the company video in the standalone YouTube player.
 */
package com208.buisness.retail.service;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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

public class Service extends Activity implements OnClickListener {

	private TextView head1;

	private ListView list;

	/**
	 * Index of the category in each company's category array; it selects both the product list and
	 * the image index range.
	 */
	private int service_position;

	private String product_name;

	/**
	 * Company name and video link; parseJson overwrites them for each company, so the values from
	 * the last entry in the array are kept.
	 */
	private String name, video;
	private ImageView action_menu, action_message;
	private TextView action_name;

	private ImageView video_button;
	/**
	 * ProductsSize strings, one per category, appended in category order; getImageIndex sums them.
	 */
	ArrayList<String> product_size = null;
	/**
	 * Image indices, stored as strings, for this category's products; list row i uses entry i.
	 */
	ArrayList<String> product_count = null;
	ArrayList<ServiceJson> feedList = null;

	/**
	 * Running sums from getImageIndex: begin_image marks where the chosen category's images end,
	 * and final_image marks where they start.
	 */
	private int begin_image = 0;
	private int final_image = 0;

	public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
	private RelativeLayout r_layout;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		// Must run before the click listener below is set, because it is what assigns video_button
		// from the custom action bar view.
		getCustumActionBar();
		product_count = new ArrayList<String>();
		product_size = new ArrayList<String>();
		Log.i("Activity", this.getClass().getName());
		head1 = (TextView) findViewById(R.id.listing_heading);
		list = (ListView) findViewById(R.id.list_for_detail);

		Intent i = getIntent();
		service_position = i.getExtras().getInt("position");
		product_name = i.getExtras().getString("product");
		Log.i("position", Integer.toString(service_position));
		Log.i("product", product_name);

		head1.setText(product_name);

		// Parsing runs off the UI thread; the list and action bar are only filled once
		// onPostExecute calls Update.
		new Downloading().execute();
		video_button.setOnClickListener(this);

	}

	/**
	 * Called on the UI thread after parsing. Names over ten characters are cut to ten plus two
	 * dots, so ABCDEFGHIJKL becomes ABCDEFGHIJ.., and the video button is hidden when the link is
	 * null or empty.
	 */
	public void Update() {
		String final_name = name;
		if (name.length() > 10) {
			final_name = name.substring(0, 10);
			final_name = final_name + "..";
		}
		action_name.setText(final_name);
		if (video == null || video.isEmpty()) {
			video_button.setVisibility(View.INVISIBLE);
		}
		list.setAdapter(new Add_to_Service(Service.this,
				feedList, product_count));
	}

	/**
	 * Replaces the action bar with the action_bar_in layout. The message icon opens Message, the
	 * menu icon finishes this activity, and video_button and action_name are kept for later use.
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
		action_name = (TextView) v.findViewById(R.id.action_company_name);
		video_button = (ImageView) v.findViewById(R.id.action_menu_video);
		action_message = (ImageView) v.findViewById(R.id.action_menu_message);
		action_message.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Service.this, Message.class));

			}

		});

		action_menu = (ImageView) v.findViewById(R.id.action_menu_in);
		action_menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Passing DISPLAY_SHOW_CUSTOM as the whole option set clears the other display options, so
		// only the custom view shows.
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionbar.setCustomView(v);
		actionbar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Shows one row per parsed product, pairing row i with image index product_count[i].
	 */
	public class Add_to_Service extends BaseAdapter {

		private ArrayList<ServiceJson> listData;
		private LayoutInflater layoutInflater;
		private ArrayList<String> product_count;

		public Add_to_Service(Context context, ArrayList<ServiceJson> listData,
				ArrayList<String> product_count) {
			this.listData = listData;
			layoutInflater = LayoutInflater.from(context);
			this.product_count = product_count;
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ServiceHolder holder;
			final int size = listData.size();
			// Rows are inflated once and then recycled; the holder caches the child views in the
			// row's tag, so findViewById runs only on inflation.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.service_item,
						null);
				holder = new ServiceHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.service_item_name);

				holder.service_image = (ImageView) convertView
						.findViewById(R.id.service_item_image);
				holder.know = (Button) convertView
						.findViewById(R.id.service_know);

				convertView.setTag(holder);

			} else {
				holder = (ServiceHolder) convertView.getTag();
			}

			ServiceJson detail = listData.get(position);

			holder.name.setText(detail.getName());

			// Any failure here falls back to the na drawable. That includes a missing
			// product_count entry, an unparsable string, or an index outside Images.Images.
			try {
				holder.service_image
						.setBackgroundResource(Images.Images[Integer
								.parseInt(product_count.get(position))]);
			} catch (Exception e) {
				holder.service_image.setBackgroundResource(R.drawable.na);
			}
			// A fresh listener is set on each bind so that recycled rows carry their current
			// position. The servive_position key must match the one ServiceDetail reads, and size
			// lets the detail screen bound its next and previous steps.
			holder.know.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(Service.this, ServiceDetail.class);
					i.putExtra("servive_position", service_position);
					i.putExtra("position", position);
					i.putExtra("size", size);
					i.putExtra("product", product_name);
					startActivity(i);
				}

			});

			return convertView;
		}

	}

	/**
	 * doInBackground loads and parses the asset off the UI thread, and onPostExecute hands the
	 * result to Update.
	 */
	public class Downloading extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPostExecute(Void result) {
			Update();
		}

		@Override
		protected Void doInBackground(Void... params) {
			JSONObject json = LoadJson();
			parseJson(json);
			return null;
		}

		/**
		 * Reads the whole asset in one read sized by available(). It returns null on an I/O error,
		 * and also when the text is not valid JSON, since jsonObj then stays null.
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
		 * For each company, appends the products of the category at service_position to feedList,
		 * then records every category's ProductsSize and computes the image range. A JSON error
		 * stops parsing and keeps whatever was added so far.
		 */
		public void parseJson(JSONObject j) {
			try {
				JSONArray jarray = j.getJSONArray("companydetails");
				feedList = new ArrayList<ServiceJson>();
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject object = jarray.getJSONObject(i);
					name = object.getString("Company Name");
					video = object.getString("Video Profile");
					JSONArray category = object.getJSONArray("category");

					// Runs once; it only scopes the product lookup for the selected category.
					for (int k = 0; k < 1; k++) {
						JSONArray product_array = category.getJSONObject(
								service_position).getJSONArray("Products");
						for (int k1 = 0; k1 < product_array.length(); k1++) {
							JSONObject product = product_array.getJSONObject(k1);
							ServiceJson detail = new ServiceJson();
							detail.setName(product.getString("Name"));
							feedList.add(detail);
							Log.i("product_array_item",
									product.getString("Name"));

						}
					}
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

	@Override
	public void onClick(View v) {
		// The video id is everything after the first '=', so watch?v=abc gives abc. A link with no
		// '=' is used whole, since indexOf returns -1.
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
	 * Turns category sizes into a range of image indices. With sizes 3, 4, 2 and service_position
	 * 1, begin_image is 3+4=7 and final_image is 3, so product_count gets 3, 4, 5, 6.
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

	}

}
