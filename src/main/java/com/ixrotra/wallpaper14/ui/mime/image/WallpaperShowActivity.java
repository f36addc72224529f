/*
 * Pages through the wallpapers of one category, picked by the "type" extra, starting at the
 * "position" extra, with a stacked transformer on the ViewPager. initView takes the list from
 * OneMainFragment.filterDataByCategory and shares it with the pager adapter and both actions; a
 * page-change listener keeps currentPosition and the "n / total" indicator in step, and a separate
 * overlay view forwards its touches to the pager. The download action asks for storage permission
 * and confirmation, fetches the current image with a blocking Glide call on a new thread and saves
 * it on the UI thread. The set action waits for CoreManager.runAfterCheck before handing the
 * loaded bitmap to WallpaperManager.
 */
package com.ixrotra.wallpaper14.ui.mime.image;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.AlbumUtil;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.ixrotra.wallpaper14.adapter.AvatarAdapter;
import com.ixrotra.wallpaper14.adapter.MemesAdapter;
import com.ixrotra.wallpaper14.adapter.ViewPagerAdapter;
import com.ixrotra.wallpaper14.adapter.WallpaperAdapter;
import com.ixrotra.wallpaper14.databinding.ActivityWallpaperShowBinding;
import com.ixrotra.wallpaper14.entitys.AvatarEntity;
import com.ixrotra.wallpaper14.entitys.MemesEntity;
import com.ixrotra.wallpaper14.entitys.WallpaperEntity;
import com.ixrotra.wallpaper14.ui.mime.main.fra.OneMainFragment;
import com.ixrotra.wallpaper14.utils.StackPageTransformer;
import com.ixrotra.wallpaper14.utils.VTBStringUtils;
import com.ixrotra.wallpaper14.utils.VTBTimeUtils;
import com.yabz.qx.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 大图展示
 * Shows the wallpapers of one category in a stacked ViewPager. The current page can be
 * downloaded to the album or set as the system wallpaper.
 */
public class WallpaperShowActivity extends WrapperBaseActivity<ActivityWallpaperShowBinding,BasePresenter> implements ViewPagerAdapter.ItemClickListener {
    public static final String EXTRA_IMAGE_PATH = "extra_image_path";
    private WallpaperAdapter wallpaperAdapter;

    private List<WallpaperEntity> imageEntityList;
    private List<AvatarEntity> avatarEntityList;
    private List<MemesEntity> memesEntityList;
    private AvatarAdapter avatarAdapter;
    private MemesAdapter memesAdapter;
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_KIND = "kind";
    private String title;
    private String kind;
    private String type;

    private static final String KIND_AVATAR = "avatar";
    private static final String KIND_MEMES = "memes";
    private static final String KIND_WALLPAPER = "wallpaper";
    private List<String> icons = new ArrayList<>();
    /**
     * Index into imageEntityList of the page on screen; set from the intent and from
     * onPageSelected, and read by both the download and set actions.
     */
    private int currentPosition = 0;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Loads the full bitmap with Glide and passes it straight to WallpaperManager.setBitmap, so no
     * file is written; the loading dialog is hidden on success, on IOException and on load failure
     * alike. Glide calls onResourceReady on the main thread, so setBitmap runs there.
     */
    private void setWallpaperFromUrlWithoutSaving(String imageUrl) {
        showLoadingDialog();
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext);
                        try {
                            wallpaperManager.setBitmap(resource);
                            ToastUtil.show("壁纸设置成功");
                            hideLoadingDialog();
                        } catch (IOException e) {
                            e.printStackTrace();
                            System.out.println("设置壁纸失败：" + e.getMessage());
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        System.out.println("图片加载失败！");
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Sets only the title and kind extras; the "type" and "position" extras that initView reads
     * are not set here, so the start page falls back to 0.
     */
    public static void startActivity(Context context, String title, String kind) {
        Intent intent = new Intent(context, WallpaperShowActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_KIND, kind);
        context.startActivity(intent);
    }

    /**
     * The indicator is one-based: position 0 of 12 pages shows "1 / 12".
     */
    private void updatePageIndicator(int currentPosition) {
        int totalPages = viewPagerAdapter.getCount();
        binding.tvNum.setText(String.format("%d / %d", currentPosition + 1, totalPages));
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onClickCallback(View view) {
       // Download path: storage permission, then a confirm dialog, then the fetch and save.
       if (view.getId()==R.id.tv_download){
           PermissionUtil.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionListener() {
               @Override
               public void onResult(boolean isAllGranted) {
                   if (isAllGranted) {
                       DialogUtil.showConfirmDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnDialogClickListener() {
                           @Override
                           public void confirm() {
                               // Glide's submit().get() blocks until the image arrives, so the
                               // fetch runs on a new thread and only the album write and toast
                               // return to the UI thread.
                               new Thread(new Runnable() {
                                   @Override
                                   public void run() {
                                       try {
                                           // The URL comes from currentPosition as it stands when
                                           // the thread runs.
                                           final Bitmap imageBitmap = Glide.with(mContext).asBitmap()
                                                   .load(imageEntityList.get(currentPosition).getUrl())
                                                   .submit()
                                                   .get();
                                           runOnUiThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   if (imageBitmap!= null) {
                                                       // The file name is the long from
                                                       // VTBTimeUtils.currentDateParserLong() plus ".jpg",
                                                       // placed in the "dearxy" album folder.
                                                       String imgPath = AlbumUtil.saveBitmapToAlbum(mContext, imageBitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);
                                                       LogUtil.log("-------------", imgPath+"");
                                                       ToastUtil.show("已保存至相册");
                                                   }
                                               }
                                           });

                                       } catch (ExecutionException | InterruptedException e) {
                                           e.printStackTrace();
                                           // The catch block runs on the worker thread, so the
                                           // failure toast is posted to the UI thread.
                                           runOnUiThread(() -> ToastUtil.show("保存失败"));
                                       }

                                   }
                               }).start();
                           }

                           @Override
                           public void cancel() {

                           }
                       });
                   }
               }
           }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
       }else if (view.getId()==R.id.tv_set){
           // The wallpaper is set only once CoreManager reports completion of its check.
           CoreManager.getInstance().runAfterCheck(this, new CoreManager.OnCompleteListener() {
               @Override
               public void onComplete() {
                   setWallpaperFromUrlWithoutSaving(imageEntityList.get(currentPosition).getUrl());
               }
           });
       }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_wallpaper_show);
    }

    @Override
    public void bindEvent() {
        // Routes the binding's clicks, including the download and set views, to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        kind = getIntent().getStringExtra(EXTRA_KIND);
        // The type extra serves as the toolbar title and as the category used to build the list
        // below.
        type=getIntent().getStringExtra("type");
        // Start page; 0 when the extra is absent.
        currentPosition=getIntent().getIntExtra("position",0);
        initToolBar(type);
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        // This one list backs the pager and is indexed by currentPosition in both actions, so page
        // numbers and list indices agree.
        imageEntityList = OneMainFragment.filterDataByCategory(type);
        viewPagerAdapter = new ViewPagerAdapter(mContext, imageEntityList,this);
        // The page margin is 3 pixels.
        binding.viewPager.setPageMargin(3);
        binding.viewPager.setOffscreenPageLimit(3);  // 预加载两侧页面
        binding.viewPager.setPageTransformer(true, new StackPageTransformer(binding.viewPager));
        // 设置适配器
        binding.viewPager.setAdapter(viewPagerAdapter);
        // 设置初始页码
        updatePageIndicator(currentPosition);
        // The indicator was already set for this position just above, so it is correct before any
        // swipe.
        binding.viewPager.setCurrentItem(currentPosition);
        // This listener is registered after setCurrentItem, so it does not see the initial jump.
        // The indicator and currentPosition were set directly above for that reason.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step so download and set act on the page now shown.
                currentPosition=position;
                updatePageIndicator(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // viewPager的滑动操作
        binding.viewPagerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return binding.viewPager.dispatchTouchEvent(event);  // 分发触摸事件给viewPager  进行滑动操作
            }
        });
        CoreManager.getInstance().register(this);

    }
}
