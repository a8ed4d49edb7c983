/*
 * Shows the gallery images one per page in a swipeable pager, each with a caption, starting at the
 * index passed in the "image_id" extra. onCreate builds a custom action bar and then starts a
 * background task that reads a.json from the assets, collecting every caption and the video link
 * into shared fields. Only when that task finishes on the UI thread does the pager get its adapter
 * and jump to the start page, so captions are parsed before the adapter first reads them. Tapping
 * a page opens Zoom for that index, and the video button cuts the link down to its id and opens it
 * in the YouTube standalone player.
 */
package com208.buisness.retail.gallery;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Gallery extends Activity implements OnClickListener{ 
	
	private ViewPager viewPage;
    private myPager pager;
    /**
     * Page to show first, read from the "image_id" extra; it is also an index into Images.Images.
     */
    private int position;
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    
    

	private RelativeLayout r_layout;
    private TextView action_name ;
    private ImageView action_message ,action_menu,video_button ;
    /**
     * Raw "Video Profile" value of the last JSON entry; null until parsing sets it.
     */
    private String video;
    /**
     * Captions of all entries in file order; page i shows caption i.
     */
    private ArrayList<String> caption_list;
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		
        getCustumActionBar();
        Log.i("Activity",getClass().getName());
        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        // getExtras() is used without a null check, so this activity expects to be started with an
        // "image_id" extra, as Gallery_Grid does.
        position=bundle.getInt("image_id");
                
        viewPage = (ViewPager)findViewById(R.id.myviewpager);
        
        // The task runs asynchronously: video and caption_list are filled on a background thread,
        // and the pages and the video button's visibility are settled only in onPostExecute.
        new Downloading().execute();
        
        // Assigned here before onPostExecute can use it: that callback is posted to this same UI
        // thread, so it runs only after onCreate returns.
        pager = new myPager();
        // video_button was looked up in getCustumActionBar, so that call has to come before this
        // line.
        video_button.setOnClickListener(this);
        
    }



	
	/**
	 * Replaces the standard action bar with the action_bar_in layout and keeps references to its
	 * views; the title here is fixed to "Gallery".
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
	    action_name.setText("Gallery");
	 
	    video_button=(ImageView) customBar.findViewById(R.id.action_menu_video);
	    action_message=(ImageView) customBar.findViewById(R.id.action_menu_message);
		action_message.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				startActivity(new Intent(Gallery.this,Message.class));
				
			}
		});
		 // The action_menu_in icon acts as a back button by closing this activity.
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
	
	//AsyncTask that loads the company JSON from the assets
    public class Downloading extends AsyncTask <Void,Integer,Void>
    {
    	/**
    	 * Runs on the UI thread after parsing. INVISIBLE hides the button when no link was found
    	 * but keeps its space in the bar. The pager gets its adapter only now, once caption_list
    	 * is filled.
    	 */
    	@Override
    	protected void onPostExecute(Void result)
    	{
    		 if(video==null || video.isEmpty())
    			 video_button.setVisibility(View.INVISIBLE);
    		 viewPage.setAdapter(pager);
    		 viewPage.setCurrentItem(position,true);
    	}
    	
		@Override
		protected Void doInBackground(Void... params) {
				JSONObject json = LoadJson();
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
		         // available() is taken as the whole asset size, and a single read is used to fill
		         // the buffer.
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
		     // A parse error is only logged, so malformed text also ends in a null return.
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
				caption_list=new ArrayList<String>();
				
					for (int i=0;i<posts.length();i++)
					{
						JSONObject post = posts.getJSONObject(i);
						
						// Overwritten on each pass, so only the last entry's link is kept.
						video =post.getString("Video Profile");
						
						JSONArray caption = post.getJSONArray("Gallerycaptions");
						
						// Captions of every entry are appended in turn: entries with 3 and 2
						// captions give a list of 5, matching pages 0 to 4.
						for (int j=0;j<caption.length();j++)
						{
							JSONObject cap = caption.getJSONObject(j);
							
							caption_list.add(cap.getString("Name")); 
							
						}
					}
					
					Log.i("caption_size",Integer.toString(caption_list.size()) );
					
			} 
			catch (JSONException e) 
			{
				// A missing key stops parsing at that point; captions added before it stay in the
				// list.
				e.printStackTrace();
			}
		}
    }
    
    @Override
	public void onClick(View v) {
		
		// Only the video button is handled here; with a null link the tap does nothing.
		if(v==video_button && video!=null)
		{
			
			
			// Keeps the text after the first "=" as the video id: "watch?v=abc123" gives "abc123".
			// With no "=", indexOf returns -1 and substring(0) keeps the whole string.
			int getequal=video.indexOf("=");
			String FinalLink =video.substring(getequal+1);
			Log.i("video",FinalLink);
			try
			{
			   // After the id come a start time of 0 ms, autoplay on and lightbox mode on.
			   Intent intent= YouTubeStandalonePlayer.createVideoIntent(this,DEVELOPER_KEY, FinalLink, 0, true, true);
			   startActivity(intent);
				 
			}
			catch(ActivityNotFoundException e)
			{
				   // Reached when no installed activity can handle the player intent.
				   Toast toast=Toast.makeText(getBaseContext(), "No Youtube found in your device",Toast.LENGTH_LONG);
				        toast.show();
				
			}
			
		}
		
	} 
    
    
    /**
     * Builds each page in code: the image of that index above its caption, inside a white, padded
     * vertical column.
     */
    public class myPager extends PagerAdapter{
        
        private int count;
        
        public myPager(){
            // The page count comes from Images, not from caption_list, while instantiateItem reads
            // caption i for page i, so it relies on there being at least as many captions as
            // images.
            count=new Images().size();
        }

        @Override
        public int getCount() {
            return count;
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view==object;
        }
        
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView=new ImageView(Gallery.this);
            TextView caption=new TextView(Gallery.this);
            
            // The image height of 300 is in pixels.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 300));
            imageView.setImageResource(Images.Images[position]);
          
            caption.setText(caption_list.get(position));
            caption.setTextSize(17);
            caption.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
            caption.setGravity(Gravity.CENTER_HORIZONTAL);
            // The cast holds because LinearLayout.LayoutParams extends MarginLayoutParams; the
            // 10-pixel top margin is then copied into a fresh LinearLayout.LayoutParams.
            ViewGroup.MarginLayoutParams margin_param= (ViewGroup.MarginLayoutParams) caption.getLayoutParams();
        	margin_param.topMargin=10;
        	caption.setLayoutParams(new LinearLayout.LayoutParams(margin_param));
            
            LinearLayout linearLayout=new LinearLayout(Gallery.this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            
            
            
            LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            linearLayout.setBackgroundColor(Color.WHITE);
            linearLayout.setPadding(10, 10, 10, 10);
            linearLayout.setLayoutParams(layoutParams);
            
            
            linearLayout.addView(imageView);
            linearLayout.addView(caption);
            
            // Final copy of position for the click listener, which opens Zoom on that same index.
            final int page=position;
            
            linearLayout.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View view) {
                     
                    Intent intent = new Intent(Gallery.this, Zoom.class);
                    intent.putExtra("image_id", page);
                    startActivity(intent);
                
                    
                }
            });
 
            
            // The adapter must add the page to the container itself; ViewPager does not do this
            // for it.
            container.addView(linearLayout);
            
            return linearLayout;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same layout that instantiateItem added for this position.
            container.removeView((LinearLayout) object);
        }
        
    }
}
