/*
 * Runs the launcher screen: it puts the wallpaper grid fragment in the content area and routes
 * three entry clicks. Memes opens the meme list, and frames opens the frame screen with fixed
 * extras. Filter first opens the picture selector, and starts the filter screen with the picked
 * image's path only when something was picked.
 */
package com.ixrotra.wallpaper14.ui.mime.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrotra.wallpaper14.databinding.ActivityMainBinding;
import com.ixrotra.wallpaper14.ui.mime.image.MemesListActivity;
import com.ixrotra.wallpaper14.ui.mime.image.PhotoFramesActivity;
import com.ixrotra.wallpaper14.ui.mime.image.PictureFilter02Activity;
import com.ixrotra.wallpaper14.ui.mime.main.fra.OneMainFragment;
import com.ixrotra.wallpaper14.utils.GlideEngine2;
import com.ixrotra.wallpaper14.utils.VTBStringUtils;
import com.luck.picture.lib.ILil.lu4e28Li1LL;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.yabz.qx.R;

import java.util.ArrayList;

/**
 * The launcher: the wallpaper home, with entries to the memes, the photo frames and the filter.
 */
public class MainActivity extends WrapperBaseActivity<ActivityMainBinding, BasePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.app_name));
        // The toolbar's left image is hidden on this screen.
        getImageViewLeft().setVisibility(View.GONE);
        // replace keeps a single fragment in fl_content; commit runs the transaction later on the
        // main looper, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new OneMainFragment()).commit();
    }

    @Override
    public void bindEvent() {
        // One listener serves every entry view; onClickCallback separates them by view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_memes) {
            startActivity(new Intent(mContext, MemesListActivity.class));
        } else if (view.getId() == R.id.tv_frames) {
            // The frames screen always opens with the same two extras, num 1 and id 0.
            startActivity(new Intent(mContext, PhotoFramesActivity.class).putExtra("num", 1).putExtra("id", 0));
        } else if (view.getId() == R.id.tv_filter) {
            // The selector is configured through its builder calls as they stand, with Glide as
            // its image engine. The pick result arrives later, in the callback below.
            PictureSelector.create(mContext)
                    .I1I(lu4e28Li1LL.I1I())
                    .I丨L(1)
                    .ILil(false)
                    .setImageEngine(GlideEngine2.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty result starts nothing. Otherwise only the first item is
                            // used, and its path is passed under INTENT_KEY_IMG_PATH.
                            if (!result.isEmpty()) {
                                startActivity(new Intent(mContext, PictureFilter02Activity.class)
                                        .putExtra(PictureFilter02Activity.INTENT_KEY_IMG_PATH, VTBStringUtils.getPictureSelectorPath(mContext, result.get(0))));
                            }
                        }

                        // Cancelling starts nothing and leaves the launcher showing.
                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }
}
