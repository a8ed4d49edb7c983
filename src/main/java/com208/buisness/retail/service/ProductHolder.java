/*
 * Caches one product row's views so Add_to_Product can rebind recycled rows cheaply.
 */
package com208.buisness.retail.service;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProductHolder extends Activity {


    TextView name ;
    ImageButton know ;
    LinearLayout layout ;
    ProductJson detail ;

}
