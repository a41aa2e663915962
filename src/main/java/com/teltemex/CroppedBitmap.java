/*
 * Holds one cropped picture in a static field, readable and replaceable from anywhere.
 */
package com.teltemex;

import android.graphics.Bitmap;

public class CroppedBitmap {
    
    public static Bitmap CroBitmap;

    public static Bitmap getCroBitmap() {
        return CroBitmap;
    }

    public static void setCroBitmap(Bitmap croBitmap) {
        CroBitmap = croBitmap;
    }
}
