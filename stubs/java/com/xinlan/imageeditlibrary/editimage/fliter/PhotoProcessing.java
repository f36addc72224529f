/*
 * Stand-in for the image edit library's native filters (not served), in Java: filter i is entry i of
 * R.array.filters (原图, 黑白, 怀旧, 反色, 明亮); 原图 returns the image as it is.
 */
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {
    public static Bitmap filterPhoto(Bitmap bitmap, int index) {
        if (index == 0) {
            return bitmap;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i], r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            switch (index) {
                case 1:
                    r = g = b = (r * 299 + g * 587 + b * 114) / 1000;
                    break;
                case 2:
                    int sr = (r * 393 + g * 769 + b * 189) / 1000, sg = (r * 349 + g * 686 + b * 168) / 1000;
                    b = Math.min(255, (r * 272 + g * 534 + b * 131) / 1000);
                    r = Math.min(255, sr);
                    g = Math.min(255, sg);
                    break;
                case 3:
                    r = 255 - r;
                    g = 255 - g;
                    b = 255 - b;
                    break;
                default:
                    r = Math.min(255, r + 50);
                    g = Math.min(255, g + 50);
                    b = Math.min(255, b + 50);
            }
            pixels[i] = (c & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
