/*
 * Shows the company name and tag line from the bundled asset "a.json" on a splash screen, then
 * opens Home after a fixed delay. Downloading reads and parses the asset on a background thread,
 * keeping the "Company Name" and "Tag Line" of the last "companydetails" entry. It writes them
 * into the two TextViews in onPostExecute. The delayed start of Home does not wait for loading.
 * onDestroy cancels it if the splash goes away before the delay ends.
 */
package com208.buisness.retail.main;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com208.buisness.retail.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash_to_home extends Activity{

    //variable Declaration
    private static long intent_timer = 4000;
    /**
     * Filled by Downloading.onPostExecute. The task's own fields of the same names shadow these
     * views.
     */
    private TextView name , tag ;
    /**
     * Kept in a field so that onDestroy can cancel the pending start of Home.
     */
    private Handler handler ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Log.i("Activity", getClass().getName());

        //Initial Declaration
        name = (TextView)findViewById(R.id.splash_person_name);
        tag  = (TextView)findViewById(R.id.splash_person_surname);

        RunDownload();

        // Home starts after intent_timer (4000 ms = 4 s) whether or not loading has finished,
        // unless the splash is destroyed first. finish() takes the splash off the back stack.
        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run()

            {
            /* Create an Intent that will start the Home activity. */
                Intent intent = new Intent(Splash_to_home.this, Home.class);
                startActivity(intent);
                finish();
            }
        }, intent_timer);
    }
    public void RunDownload() {
        new Downloading().execute();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message of this handler, so Home is not
        // started by a splash that has already been destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Declared with String parameters, but RunDownload calls execute() with none, and
     * doInBackground ignores them.
     */
    public class Downloading extends AsyncTask <String, Integer, Void>{

        String name ;
        String tag ;

        @Override
        protected void onPostExecute(Void result) {
            // The outer-class qualifier is needed to reach the TextViews, because the task's
            // fields name and tag hide them.
            Splash_to_home.this.name.setText(name);
            Splash_to_home.this.tag.setText(tag);

        }

        @Override
        protected Void doInBackground(String... arg0) {



            JSONObject json = LoadJson() ;
            if (json != null)
                parseJson(json);

            return null;
        }

        public JSONObject LoadJson() {
            JSONObject jObject = null ;
            String json = null ;
            try {

                InputStream is = getAssets().open("a.json");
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

                // The last entry wins. If an entry has "Company Name" but no "Tag Line", getString
                // throws after name is set, leaving name from that entry and tag from the one
                // before.
                for(int i = 0 ; i < posts.length() ; i++){

                    JSONObject post = posts.getJSONObject(i);

                    name = post.getString("Company Name");
                    tag = post.getString("Tag Line");

                }
            }catch(JSONException e){
                e.printStackTrace();
            }

        }
    }


}
