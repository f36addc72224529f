/*
 * Looks up the avatar-and-meme display layout's image and download views by id. Clicks are routed
 * only from the download view.
 */
package com.ixrotra.wallpaper14.databinding;

import android.view.View;
import android.widget.ImageView;

import com.yabz.qx.R;

/**
 * Binding of activity_avatarandmeme_show.xml, written by hand: no data-binding compiler runs here.
 */
public class ActivityAvatarandmemeShowBinding {
    public final ImageView ivImage;
    public final View tvDownload;

    /**
     * root must be the inflated display layout, because an id missing from it leaves its field
     * null.
     */
    public ActivityAvatarandmemeShowBinding(View root) {
        ivImage = root.findViewById(R.id.iv_image);
        tvDownload = root.findViewById(R.id.tv_download);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        tvDownload.setOnClickListener(listener);
    }
}
