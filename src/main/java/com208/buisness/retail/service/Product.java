/*
 * Lists the category names of the company described in the bundled asset "a.json", and opens
 * Service for the row the user taps. onCreate builds a custom action bar and starts Downloading.
 * Downloading parses the asset on a background thread into feedList, product_list, name and video,
 * then calls Update on the UI thread. Update sets the shortened company name as the title, hides
 * the video icon when there is no link, and attaches Add_to_Product. feedList and product_list are
 * filled in step, so a row position indexes the same name in both. The message icon opens Message,
 * the menu icon closes the activity, and the video icon plays the linked video through the YouTube
 * standalone player.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * The activity itself is the click listener only for video_button; the other icons use their own
 * listeners.
 */
public class Product extends Activity implements View.OnClickListener {


    private TextView head1 ;

    // action bar variable and functions
    private ImageView action_menu;
    private ImageView action_message;
    private ImageView video_button ;
    /**
     * Passed as the developer key to YouTubeStandalonePlayer.createVideoIntent.
     */
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    private RelativeLayout r_layout;
    private TextView action_name;
    //**********************//


    private String name ;
    private ListView list ;
    /**
     * "Video Profile" of the last entry that has at least one category. It stays null when no
     * category is parsed.
     */
    private String video ;
    /**
     * Rows for the adapter. product_list holds the same names in the same order for the click
     * handlers.
     */
    ArrayList<ProductJson> feedList = null ;
     ArrayList<String> product_list = null ;
    private String product_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        getCustumActionBar();
        Log.i("Activity", getClass().getName());

        // initalization
        head1 = (TextView) findViewById(R.id.listing_heading);
        list = (ListView)findViewById(R.id.list_for_detail);

        head1.setText("Man Behind the Gurukul");

        // Loading the company details from the assets
        new Downloading().execute();

            // video_button is assigned in getCustumActionBar, so that call must come before this
            // line. A click before loading finishes is ignored while video is null.
            video_button.setOnClickListener(this);
    }

    public void Update(){

        String final_name = name;

        // Names longer than 10 characters are cut to 10 and given "..". For example, "Gurukul
        // Academy" becomes "Gurukul Ac..", while a name of 10 characters or fewer is shown
        // unchanged.
        if(name.length()>10){

            final_name = name.substring(0,10);
            final_name = final_name+"..";

        }

        action_name.setText(final_name);

        // Only ever hides the icon, so it stays visible whenever a link was found.
        if(video == null || video.isEmpty()){
            video_button.setVisibility(View.INVISIBLE);
        }

        // The adapter keeps a reference to feedList itself.
        list.setAdapter(new Add_to_Product(this, feedList));

    }
    /**
     * @see{to initiallize the custom menu bar of the activity}
     * */
    public void getCustumActionBar() {

        ActionBar actionbar = getActionBar();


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
        video_button = (ImageView)mTitleViews.findViewById(R.id.action_menu_video);

        action_message = (ImageView)mTitleViews.findViewById(R.id.action_menu_message);

        // Opens Message on top of this activity, so back returns here.
        action_message.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {

                startActivity( new Intent(Product.this , Message.class));
            }
        });

        action_menu = (ImageView)mTitleViews.findViewById(R.id.action_menu_in);

        action_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionbar.setCustomView(mTitleViews);
        actionbar.setDisplayShowCustomEnabled(true);

    }

    // custom adapter for listview
    public class Add_to_Product extends BaseAdapter {

        private ArrayList<ProductJson> listData;
        private LayoutInflater layoutInflater;

        public Add_to_Product(Context context, ArrayList<ProductJson> listData) {
            this.listData = listData;
            layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return listData.size();

        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);  //returns list item at the specified position
        }

        @Override
        public long getItemId(int position) {
            // A row's id is its position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The listeners are reattached on every bind, so recycled rows never keep an old
            // position.
            final int size = listData.size();

            final ProductHolder holder;
            // Each row is inflated once, and its views are cached in a ProductHolder stored as the
            // row's tag. Recycled rows fetch the holder instead of calling findViewById again.
            if (convertView == null) {

                convertView = layoutInflater.inflate(R.layout.product_item, null);
                holder = new ProductHolder();

                holder.name = (TextView) convertView.findViewById(R.id.product_item_name);
                holder.know = (ImageButton) convertView.findViewById(R.id.product_arrow);
                holder.layout = (LinearLayout)convertView.findViewById(R.id.product_item_layout);

                convertView.setTag(holder);
            } else {
                holder = (ProductHolder) convertView.getTag();
            }

            ProductJson detail = listData.get(position);
            holder.name.setText(detail.getName());

            // Both the arrow button and the whole row start Service with the same extras. For
            // example, tapping the third of 5 rows sends position 2, size 5 and that row's name.
            holder.know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // retrieving the name of the item on which user has clicked
                    product_name = product_list.get(position);

                    Intent intent = new Intent(Product.this , Service.class);
                    intent.putExtra("position", position);
                    intent.putExtra("size", size);
                    intent.putExtra("product",product_name);
                    startActivity(intent);

                }
            });

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // retrieving the name of the item on which user has clicked
                    product_name = product_list.get(position);

                    Intent intent = new Intent(Product.this , Service.class);
                    intent.putExtra("position", position);
                    intent.putExtra("size", size);
                    intent.putExtra("product",product_name);
                    startActivity(intent);

                }
            });
            return convertView;
        }

    }

    public class Downloading extends AsyncTask <Void, Integer, Void>{


        @Override
        protected void onPostExecute(Void result) {
            Update();
        }

        @Override
        protected Void doInBackground(Void... arg0) {



            JSONObject json = LoadJson() ;
            // Runs on the background thread and writes activity fields. Update reads them only
            // after onPostExecute, on the UI thread.
            parseJson(json);

            return null;
        }

        public JSONObject LoadJson() {
            JSONObject jObject = null ;
            String json = null ;
            try {

                InputStream is = getAssets().open("a.json");
                // available() is taken as the whole asset length, and one read fills the buffer.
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
                jObject =new JSONObject(json);
            }catch (JSONException e){
                e.printStackTrace();
            }

            return jObject;
        }

        public void parseJson(JSONObject json){

            try{
                JSONArray posts = json.getJSONArray("companydetails");

                // Fresh lists are created only after the "companydetails" array is found. If the
                // key is missing, both lists keep their earlier values.
                feedList = new ArrayList<ProductJson>();
                product_list = new ArrayList<String>();

                for(int i = 0 ; i < posts.length() ; i++){

                    JSONObject post = posts.getJSONObject(i);

                    name = post.getString("Company Name");

                    JSONArray category = post.getJSONArray("category");

                    // Adds one ProductJson per category element. For example, categories
                    // [{"Name":"A"},{"Name":"B"}] append A then B to both lists, keeping them
                    // index-aligned.
                    for(int j = 0 ; j < category.length() ; j++){

                        JSONObject category_item = category.getJSONObject(j);
                        ProductJson item = new ProductJson();
                        item.setName(category_item.getString("Name"));
                        // Read from the entry, not the category, so the same value is stored again
                        // for each category.
                        video = post.getString("Video Profile");
                        feedList.add(item);
                        product_list.add(category_item.getString("Name"));

                    }
                }
            }catch(JSONException e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {

        if(v == video_button && video != null){

            // Keeps the text after the first "=", so "v=abc123" gives "abc123". With no "=",
            // indexOf returns -1 and substring(0) keeps the whole string.
            int getequal = video.indexOf("=");

            String FinalLink =  video.substring(getequal+1);
            Log.i("video",  FinalLink);

            Intent intent;
            try {
                // Starts at 0 ms with autoplay and lightbox mode both on.
                intent = YouTubeStandalonePlayer.createVideoIntent(this, DEVELOPER_KEY, FinalLink, 0, true, true);
                this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getBaseContext(), "No Youtube found in your device", Toast.LENGTH_LONG).show();
            }
        }
    }
}
