/*
 * Supplies the picture selector with one shared ImageEngine that loads every image through Glide.
 */
package com.ixrotra.wallpaper14.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture selector's image engine, loading with Glide.
 */
public class GlideEngine2 implements ImageEngine {
    /**
     * It holds no state, so one eagerly made instance is returned to every caller of
     * createGlideEngine.
     */
    private static final GlideEngine2 INSTANCE = new GlideEngine2();

    public static GlideEngine2 createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
