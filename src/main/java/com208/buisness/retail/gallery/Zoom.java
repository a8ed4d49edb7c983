package com208.buisness.retail.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com208.buisness.retail.R;

/**
 * Shows one gallery image large. It must be started with the int "image_id" extra, an index into
 * Images.
 */
public class Zoom extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoom);
		Log.i("Activity", getClass().getName());

		ImageView image = (ImageView) findViewById(R.id.zoom_image);
		image.setImageResource(Images.Images[getIntent().getExtras().getInt("image_id")]);
	}
}
