/*
 * Feeds a ViewPager one full-bleed image page per wallpaper. Each page is a new ImageView made in
 * instantiateItem, filled by Glide from the entity's URL and removed again in destroyItem. Taps
 * report the page index to the listener given at construction.
 */
package com.ixrotra.wallpaper14.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixrotra.wallpaper14.entitys.WallpaperEntity;

import java.util.List;

/**
 * One page a wallpaper, its image loaded with Glide; a tap on a page goes to the listener.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Kept as passed in, and getCount reads its size on each call.
     */
    private final List<WallpaperEntity> list;
    private final ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ViewPagerAdapter(Context context, List<WallpaperEntity> list, ItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches its key
        // only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and trims whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // position is captured per page, so each view reports the index it was built for.
        imageView.setOnClickListener(v -> listener.onItemClick(position));
        Glide.with(context).load(list.get(position).getUrl()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
