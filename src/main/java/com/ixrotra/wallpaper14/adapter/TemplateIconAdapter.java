/*
 * Lists frame thumbnails as drawable resource ids in a RecyclerView, and setNewData swaps the
 * whole list at once.
 */
package com.ixrotra.wallpaper14.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.yabz.qx.R;

import java.util.List;

/**
 * The frame strip: one frame thumbnail (a drawable id) an item.
 */
public class TemplateIconAdapter extends BaseRecylerAdapter<Integer> {
    public TemplateIconAdapter(Context context, List<Integer> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * addAllAndClear replaces the current items with list, so the strip shows only the new ids and
     * none of the old.
     */
    public void setNewData(List<Integer> list) {
        addAllAndClear(list);
    }

    @Override
    protected void onBind(RecyclerView.ViewHolder holder, int position, Integer resId) {
        ((ImageView) holder.itemView.findViewById(R.id.iv_image)).setImageResource(resId);
    }
}
