/*
 * Finds the wallpaper viewer's views by id: a counter text, the ViewPager, another view, and the
 * download and set views. The clicks of the last two go to one listener.
 */
package com.ixrotra.wallpaper14.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.yabz.qx.R;

/**
 * Binding of activity_wallpaper_show.xml, written by hand: no data-binding compiler runs here.
 */
public class ActivityWallpaperShowBinding {
    public final TextView tvNum;
    public final ViewPager viewPager;
    public final View viewPagerView;
    public final View tvDownload;
    public final View tvSet;

    /**
     * findViewById yields null for an id absent from root, so root must be the inflated
     * activity_wallpaper_show layout.
     */
    public ActivityWallpaperShowBinding(View root) {
        tvNum = root.findViewById(R.id.tv_num);
        viewPager = root.findViewById(R.id.view_pager);
        viewPagerView = root.findViewById(R.id.view_pager_view);
        tvDownload = root.findViewById(R.id.tv_download);
        tvSet = root.findViewById(R.id.tv_set);
    }

    /**
     * Both views share the listener, which must branch on view id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        tvDownload.setOnClickListener(listener);
        tvSet.setOnClickListener(listener);
    }
}
