/*
 * Binds filter previews in a RecyclerView: the base list holds one bitmap per filter, and the
 * separate filters array holds the names in the same order. The item at selectedIndex gets a
 * highlighted background.
 */
package com.ixrotra.wallpaper14.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.yabz.qx.R;

import java.util.List;

/**
 * The filter previews: item i is the preview of filter i, under that filter's name; the selected
 * one is marked.
 */
public class FilterAdapter extends BaseRecylerAdapter<Bitmap> {
    /**
     * Starts empty, so setFilters must supply at least as many names as there are bitmaps before
     * any item binds, since onBind indexes it by adapter position.
     */
    private String[] filters = new String[0];
    /**
     * -1 matches no position, so nothing is highlighted until a selection is set.
     */
    private int selectedIndex = -1;

    public FilterAdapter(Context context, List<Bitmap> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setFilters(String[] filters) {
        this.filters = filters;
    }

    public String getFilters(int position) {
        return filters[position];
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onBind(RecyclerView.ViewHolder holder, int position, Bitmap bitmap) {
        ((ImageView) holder.itemView.findViewById(R.id.iv_image)).setImageBitmap(bitmap);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(filters[position]);
        // Every bind sets a background, transparent included, so a recycled view never keeps
        // another item's highlight. setSelectedIndex only stores the index; the items must be
        // rebound before the change shows.
        holder.itemView.setBackgroundColor(position == selectedIndex ? 0xFFFFB74D : Color.TRANSPARENT);
    }
}
