/*
 * Builds the home screen from its layout and wires its three tile layouts to a single click
 * handler. That handler compares the clicked view with each tile and starts the matching screen
 * with an explicit intent.
 */
package com208.buisness.retail.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com208.buisness.retail.R;
import com208.buisness.retail.contact.Contact;
import com208.buisness.retail.gallery.Gallery_Grid;
import com208.buisness.retail.service.Product;

/**
 * Home screen whose tiles open the product categories, the gallery grid and the contact details.
 */
public class Home extends Activity implements OnClickListener {

    /**
     * Kept as fields so that onClick can compare the clicked view with them by identity.
     */
    private RelativeLayout product , gallery , contact ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        Log.i("Activity", getClass().getName());

        // initalization
        product = (RelativeLayout) findViewById(R.id.home_relative_product);
        gallery = (RelativeLayout) findViewById(R.id.home_relative_gallery);
        contact = (RelativeLayout) findViewById(R.id.home_relative_contact);

        // The activity itself listens to all three tiles. A click from any other view falls
        // through onClick and starts nothing.
        product.setOnClickListener(this);
        gallery.setOnClickListener(this);
        contact.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The identity check works because these are the same view instances that were given the
        // listener.
        if (v == product) {
            startActivity(new Intent(Home.this, Product.class));
        } else if (v == gallery) {
            startActivity(new Intent(Home.this, Gallery_Grid.class));
        } else if (v == contact) {
            startActivity(new Intent(Home.this, Contact.class));
        }
    }
}
