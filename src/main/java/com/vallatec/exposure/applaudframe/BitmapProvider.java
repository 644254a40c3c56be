package com.vallatec.exposure.applaudframe;

import android.graphics.Bitmap;

/**
 * Where the applause animation takes its pictures from.
 */
public class BitmapProvider {

    public interface Provider {
        /**
         * One of the flying pictures, chosen at random.
         */
        Bitmap getRandomBitmap();

        /**
         * The picture of a count shown with the burst.
         */
        Bitmap getNumberBitmap(int number);
    }
}
