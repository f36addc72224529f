/*
 * Holds the photo-frame drawables as three fixed groups, each made of a thumbnail list and a
 * background list.
 */
package com.ixrotra.wallpaper14.common;

import com.yabz.qx.R;

import java.util.Arrays;
import java.util.List;

/**
 * The photo frames, three groups: each thumbs list lines up index by index with its backgrounds list.
 */
public class WallpaperConfig {
    /**
     * Index i of a thumbs list goes with index i of its backgrounds list, so both lists of a group
     * must keep the same length. Arrays.asList lists have a fixed size: elements can be set, but
     * not added or removed.
     */
    public static final List<Integer> oneThumbs = Arrays.asList(R.drawable.frame_thumb_1_1, R.drawable.frame_thumb_1_2);
    public static final List<Integer> oneBackgrounds = Arrays.asList(R.drawable.frame_bg_1_1, R.drawable.frame_bg_1_2);
    public static final List<Integer> twoThumbs = Arrays.asList(R.drawable.frame_thumb_2_1, R.drawable.frame_thumb_2_2);
    public static final List<Integer> twoBackgrounds = Arrays.asList(R.drawable.frame_bg_2_1, R.drawable.frame_bg_2_2);
    public static final List<Integer> threeThumbs = Arrays.asList(R.drawable.frame_thumb_3_1, R.drawable.frame_thumb_3_2);
    public static final List<Integer> threeBackgrounds = Arrays.asList(R.drawable.frame_bg_3_1, R.drawable.frame_bg_3_2);
}
