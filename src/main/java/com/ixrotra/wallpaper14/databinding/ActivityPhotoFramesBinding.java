/*
 * Finds the photo-frames layout's views by id: a StickerView, an image container, the ok view,
 * another view, a radio group with two radio buttons, and a RecyclerView.
 */
package com.ixrotra.wallpaper14.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.StickerView;
import com.yabz.qx.R;

/**
 * Binding of activity_photo_frames.xml, written by hand: no data-binding compiler runs here.
 */
public class ActivityPhotoFramesBinding {
    public final StickerView sticker;
    public final ViewGroup layoutImg;
    public final View tvOk;
    public final View clXk;
    public final RadioGroup radioGroup;
    public final RadioButton btnJy;
    public final RadioButton btnFg;
    public final RecyclerView rvPhotoXk;

    /**
     * root must be the inflated activity_photo_frames layout, because each id absent from it
     * leaves its field null.
     */
    public ActivityPhotoFramesBinding(View root) {
        sticker = root.findViewById(R.id.sticker);
        layoutImg = root.findViewById(R.id.layout_img);
        tvOk = root.findViewById(R.id.tv_ok);
        clXk = root.findViewById(R.id.cl_xk);
        radioGroup = root.findViewById(R.id.radio_group);
        btnJy = root.findViewById(R.id.btn_jy);
        btnFg = root.findViewById(R.id.btn_fg);
        rvPhotoXk = root.findViewById(R.id.rv_photo_xk);
    }

    /**
     * Only tvOk gets the listener; the radio group and the RecyclerView need their own listeners.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        tvOk.setOnClickListener(listener);
    }
}
