/*
 * An ImageView that holds the photo inside a frame template; setBitmap simply shows the given
 * bitmap.
 */
package com.ixrotra.wallpaper14.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo's place in a frame template.
 */
public class ImgPingJieItemView extends ImageView {
    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public ImgPingJieItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
