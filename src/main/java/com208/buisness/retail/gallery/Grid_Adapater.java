package com208.buisness.retail.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com208.buisness.retail.R;

/**
 * Grid adapter over drawable resource ids, with one cell per id in array order.
 */
public class Grid_Adapater extends BaseAdapter{
    private Context context;
    private final int[] gridValues;
     
    //Constructor to initialize values
    public Grid_Adapater(Context context, int[] gridValues) {
        
        this.context = context;
        this.gridValues = gridValues;
    }

    @Override
    public int getCount() {
    	
    	return gridValues.length; 
    	
    }

    /**
     * Items carry no object or id. Callers work from the position alone, as Gallery_Grid does with
     * pos.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Number of times getView method call depends upon gridValues.length
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         
    	View gridview;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // A new cell is inflated only when there is no recycled convertView; either way the image
        // of this position is bound.
        if (convertView == null) {
 
            gridview = inflater.inflate(R.layout.gallery_grid_item, null);
 
        } 
        else {
            gridview = convertView;
        }
        ImageView imageView = (ImageView)gridview.findViewById(R.id.grid_gallery_image);
        imageView.setImageResource(gridValues[position]);
         
        return gridview;
        
        
    }
     
     
}
