/*
 * Renders a view into a new ARGB_8888 bitmap of its current width and height.
 */
package com.ixrotra.wallpaper14.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtils {
    /** What view shows, at its size; null before it has been laid out. */
    public static Bitmap createBitmapFromView(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out returns
        // null instead.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
