/*
 * ViewPager calls transformPage for each page on every scroll frame, passing its offset from the
 * current page: 0 for current, 1 for next, negative to the left.
 */
package com.ixrotra.wallpaper14.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws the pages as a stack of cards: the current page on top, the next ones held in place behind
 * it, each smaller and shifted right; a page leaving to the left slides away as usual.
 */
public class StackPageTransformer implements ViewPager.PageTransformer {
    private final ViewPager viewPager;

    public StackPageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages at or left of centre keep the pager's normal slide at full size.
        if (position <= 0) {
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            float scale = 1 - 0.1f * position;
            // The -page.getWidth() × position term cancels the pager's own offset, holding the
            // page in place. The second term shifts it right by 6% of the pager width per step. At
            // position 2 on a 1000px pager, the shift is 120px and the scale is 0.8.
            page.setTranslationX(-page.getWidth() * position + viewPager.getWidth() * 0.06f * position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
        // Pages three or more steps to the right are hidden, so at most three stacked cards show.
        page.setAlpha(position < 3 ? 1 : 0);
    }
}
