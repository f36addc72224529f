/*
 * Finds the filter screen's preview ImageView and its RecyclerView by id.
 */
package com.ixrotra.wallpaper14.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.yabz.qx.R;

/**
 * Binding of vbp_activity_picture_filter_02.xml, written by hand: no data-binding compiler runs here.
 */
public class VbpActivityPictureFilter02Binding {
    public final ImageView ivImg;
    public final RecyclerView rv;

    /**
     * root must be the inflated vbp_activity_picture_filter_02 layout, because any missing id
     * leaves its field null.
     */
    public VbpActivityPictureFilter02Binding(View root) {
        ivImg = root.findViewById(R.id.iv_img);
        rv = root.findViewById(R.id.rv);
    }

    /** The layout has no clickable view; saving is the title bar's. */
    public void setOnClickListener(View.OnClickListener listener) {
    }
}
