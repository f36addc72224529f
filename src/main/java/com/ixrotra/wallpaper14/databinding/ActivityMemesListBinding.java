/*
 * Gives the memes list screen its RecyclerView, found by id in the inflated layout. Its
 * setOnClickListener accepts a listener and wires nothing.
 */
package com.ixrotra.wallpaper14.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yabz.qx.R;

/**
 * Binding of activity_memes_list.xml, written by hand: no data-binding compiler runs here.
 */
public class ActivityMemesListBinding {
    public final RecyclerView recycler;

    public ActivityMemesListBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
    }

    /** The layout has no clickable view. */
    public void setOnClickListener(View.OnClickListener listener) {
    }
}
