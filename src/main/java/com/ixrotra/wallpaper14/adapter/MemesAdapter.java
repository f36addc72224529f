/*
 * Shows memes in a RecyclerView: each item's iv_image is filled by Glide from the entity's URL,
 * with fetching and caching left to Glide.
 */
package com.ixrotra.wallpaper14.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrotra.wallpaper14.entitys.MemesEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yabz.qx.R;

import java.util.List;

/**
 * One meme image an item, loaded from its URL.
 */
public class MemesAdapter extends BaseRecylerAdapter<MemesEntity> {
    public MemesAdapter(Context context, List<MemesEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBind(RecyclerView.ViewHolder holder, int position, MemesEntity entity) {
        // Loading into the view through Glide replaces any load still pending for a recycled view,
        // so an item never ends up with an earlier meme's image.
        Glide.with(context).load(entity.getUrl()).into((ImageView) holder.itemView.findViewById(R.id.iv_image));
    }
}
