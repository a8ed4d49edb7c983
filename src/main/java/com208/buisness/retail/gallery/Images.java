/*
 * Keeps the ordered drawable ids of the gallery pictures in one shared static array. Other screens
 * pick a picture by its zero-based index, so position n shows the drawable numbered n+1; for
 * example, index 7 shows gallery8.
 */
package com208.buisness.retail.gallery;

import com208.buisness.retail.R;

/**
 * Fixed list of 25 gallery drawable ids, where index 0 is gallery1 and index 24 is gallery25.
 */
public class Images {
    /**
     * Public, static and mutable, so every index lookup reads it live. An index outside 0 to 24
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int[] Images   = {
            R.drawable.gallery1,
            R.drawable.gallery2,
            R.drawable.gallery3,
            R.drawable.gallery4,
            R.drawable.gallery5,
            R.drawable.gallery6,
            R.drawable.gallery7,
            R.drawable.gallery8,
            R.drawable.gallery9,
            R.drawable.gallery10,
            R.drawable.gallery11,
            R.drawable.gallery12,
            R.drawable.gallery13,
            R.drawable.gallery14,
            R.drawable.gallery15,
            R.drawable.gallery16,
            R.drawable.gallery17,
            R.drawable.gallery18,
            R.drawable.gallery19,
            R.drawable.gallery20,
            R.drawable.gallery21,
            R.drawable.gallery22,
            R.drawable.gallery23,
            R.drawable.gallery24,
            R.drawable.gallery25,
    };

    /**
     * Always 25, read from the static array.
     */
    public int size(){
        // An instance method that reads the static array, so every instance reports the same
        // count.
        return Images.length;
    }
}
