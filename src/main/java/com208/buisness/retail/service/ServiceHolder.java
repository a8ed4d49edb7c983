/*
 * Plain holder of a list row's widgets, filled once per inflated row and kept as the row's tag.
 */
package com208.buisness.retail.service;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ServiceHolder extends Activity {

	TextView name, service_detail;
	ServiceJson detail;
	ImageView service_image;
	Button know;

}
