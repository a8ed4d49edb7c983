/*
 * Shows all gallery images in a grid and opens Gallery at the tapped image's index. onCreate sets
 * up a custom action bar and the grid, then starts a background task that reads a.json from the
 * assets and stores the company name and video link in shared fields. When that task finishes on
 * the UI thread, the name, trimmed to ten characters, becomes the bar title, and the video button
 * is hidden if no link was found. The video button opens the link's id in the YouTube standalone
 * player.
 */
package com208.buisness.retail.gallery;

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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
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

public class Gallery_Grid extends Activity implements OnClickListener {
	
	/**
	 * Both come from the last entry of "companydetails"; they stay null until parsing sets them,
	 * or if it fails.
	 */
	private String name,video;
	public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    
	
	private RelativeLayout r_layout;
    private TextView action_name,gallery_title ;
    private ImageView action_message ,action_menu,video_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_grid);
		getCustumActionBar();
		Log.i("Activity",getClass().getName());
		
		GridView grid=(GridView)findViewById(R.id.gallery_grid);
		gallery_title=(TextView)findViewById(R.id.gallery_title);
		gallery_title.setText("Gallery");
		// A grid position equals an index into Images.Images, so passing pos as "image_id" opens
		// the same image in Gallery.
		grid.setAdapter(new Grid_Adapater(this, Images.Images));
		grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				 
                	Intent intent=new Intent(Gallery_Grid.this,Gallery.class);
                	intent.putExtra("image_id", pos);
                	startActivity(intent);
				
			}
			
		});
		
		 new Downloading().execute();
	     // video_button comes from getCustumActionBar, which has already run above.
	     video_button.setOnClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	
	}
	
	/**
	 * Same custom bar as in Gallery, except the title is not set here; onPostExecute fills it from
	 * the JSON.
	 */
	public void getCustumActionBar() {
	    ActionBar actionBar = getActionBar();
	    actionBar.setDisplayHomeAsUpEnabled(false);
	    actionBar.setDisplayUseLogoEnabled(false);
	    actionBar.setDisplayShowHomeEnabled(false);
	    actionBar.setDisplayShowTitleEnabled(false);
	    
	    LayoutInflater inflater = LayoutInflater.from(this);
	    View customBar = inflater.inflate(R.layout.action_bar_in, null);
	    r_layout=(RelativeLayout) customBar.findViewById(R.id.action_bar_layout);
		r_layout.setBackgroundResource(R.color.action_home_backgroud);
	    action_name=(TextView) customBar.findViewById(R.id.action_company_name);
	 
	    video_button=(ImageView) customBar.findViewById(R.id.action_menu_video);
	    action_message=(ImageView) customBar.findViewById(R.id.action_menu_message);
		action_message.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				startActivity(new Intent(Gallery_Grid.this,Message.class));
				
			}
		});
		 action_menu=(ImageView) customBar.findViewById(R.id.action_menu_in);
		 action_menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		 
		
		 
		
	    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	    actionBar.setCustomView(customBar);
	    actionBar.setDisplayShowCustomEnabled(true);
	}
    
	@Override
	public void onClick(View v) {
		
		if(v==video_button && video!=null)
		{
			
			
			// Keeps the text after the first "=" as the id: "watch?v=abc123" gives "abc123"; with
			// no "=", the whole string is kept.
			int getequal=video.indexOf("=");
			String FinalLink =video.substring(getequal+1);
			Log.i("video",FinalLink);
			try
			{
			   // Starts at 0 ms, with autoplay and lightbox mode on.
			   Intent intent= YouTubeStandalonePlayer.createVideoIntent(this,DEVELOPER_KEY, FinalLink, 0, true, true);
			   startActivity(intent);
				 
			}
			catch(ActivityNotFoundException e)
			{
				   Toast toast=Toast.makeText(getBaseContext(), "No Youtube found in your device",Toast.LENGTH_LONG);
				        toast.show();
				
			}
			
		}
		
	} 
	 
	//AsyncTask that loads the company JSON from the assets
    public class Downloading extends AsyncTask <Void,Integer,Void>
    {
    	@Override
    	protected void onPostExecute(Void result)
    	{
    		// Names longer than 10 characters are cut to 10 and given "..": "Example Traders" (15
    		// characters) becomes "Example Tr..". A null name is passed to setText unchanged.
    		String final_name=name;
    		if(name!=null && name.length()>10)
    		{
    			final_name=name.substring(0, 10);
    			final_name=final_name + "..";
    		}
    		action_name.setText(final_name);
    		
    		 // INVISIBLE rather than GONE keeps the button's space in the bar.
    		 if(video==null || video.isEmpty())
    			 video_button.setVisibility(View.INVISIBLE);
    	}
    	
		@Override
		protected Void doInBackground(Void... params) {
				JSONObject json = LoadJson();
				// Parsing is skipped when the asset could not be read or parsed, which leaves name
				// and video null.
				if(json!=null)
					parseJson(json);
			return null;
		}
		
		//Reads a.json from the assets; null if it can't be read
		public JSONObject LoadJson()
		{
		     
			JSONObject jsonObj = null;
		    String json=null;
		    try 
		    {
		        InputStream is = getAssets().open("a.json");
		         // available() is taken as the whole asset size, and one read fills the buffer.
		         int size = is.available();

		        byte[] buffer = new byte[size];

		        is.read(buffer);

		        is.close();

		        json = new String(buffer, "UTF-8");
		         
		    }
		    catch (IOException ex)
		    {

		        ex.printStackTrace();
		        return null;
		    }
		     // A parse error is only logged, and jsonObj stays null.
		     try 
		    {
		    	 jsonObj = new JSONObject(json);

			} 
		    catch (JSONException e) 
			 {
				 e.printStackTrace();
			 }
		    
		    return jsonObj;
		     
		}
		public void parseJson(JSONObject json)
		{
			try 
			{
				JSONArray posts=json.getJSONArray("companydetails");
				
					for (int i=0;i<posts.length();i++)
					{
						JSONObject post = posts.getJSONObject(i);
						
						// Each entry overwrites name and video, so with several entries the last
						// one wins.
						name = post.getString("Company Name");
						video =post.getString("Video Profile");
					}
					
			} 
			catch (JSONException e) 
			{
				// A missing key ends the loop; fields keep whatever the earlier entries set.
				e.printStackTrace();
			}
		}
    }
    
}
