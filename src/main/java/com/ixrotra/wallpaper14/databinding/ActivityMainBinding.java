/*
 * Finds the main layout's three entry views by id. It sends all their clicks to one listener,
 * which must tell them apart by view id.
 */
package com.ixrotra.wallpaper14.databinding;

import android.view.View;

import com.yabz.qx.R;

/**
 * Binding of activity_main.xml, written by hand: no data-binding compiler runs here.
 */
public class ActivityMainBinding {
    public final View tvMemes;
    public final View tvFrames;
    public final View tvFilter;

    /**
     * root must be the inflated activity_main layout, or setOnClickListener meets null fields.
     */
    public ActivityMainBinding(View root) {
        tvMemes = root.findViewById(R.id.tv_memes);
        tvFrames = root.findViewById(R.id.tv_frames);
        tvFilter = root.findViewById(R.id.tv_filter);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        tvMemes.setOnClickListener(listener);
        tvFrames.setOnClickListener(listener);
        tvFilter.setOnClickListener(listener);
    }
}
