/*
 * Fills the home grid: each RecyclerView item shows one wallpaper, loaded by Glide from the
 * entity's URL.
 */
package com.ixrotra.wallpaper14.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrotra.wallpaper14.entitys.WallpaperEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yabz.qx.R;

import java.util.List;

/**
 * The home grid: one wallpaper image an item.
 */
public class WallpaperAdapter extends BaseRecylerAdapter<WallpaperEntity> {
    public WallpaperAdapter(Context context, List<WallpaperEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBind(RecyclerView.ViewHolder holder, int position, WallpaperEntity entity) {
        // The item layout passed to the constructor must contain an ImageView with id iv_image,
        // which receives the image.
        Glide.with(context).load(entity.getUrl()).into((ImageView) holder.itemView.findViewById(R.id.iv_image));
    }
}
