/*
 * Lets the user pick one photo, place it in a frame template, change the frame, and save the
 * result. The intent's num picks a template group and its id picks the index within it;
 * loadTemplate inflates the template layout into layoutImg and keeps its frame ImageView and photo
 * view in fields. Tapping OK asks for storage permission, then opens the picker for one image.
 * After a pick, the frame switches to the matching background, the photo loads into the item view,
 * and the frame list and save icon appear. Saving asks for confirmation, runs CoreManager's check,
 * requests permission again, writes the sticker view to a PNG, and returns its path.
 */
package com.ixrotra.wallpaper14.ui.mime.image;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.luck.picture.lib.ILil.lu4e28Li1LL;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.ixrotra.wallpaper14.adapter.TemplateIconAdapter;
import com.ixrotra.wallpaper14.common.WallpaperConfig;
import com.ixrotra.wallpaper14.databinding.ActivityPhotoFramesBinding;
import com.ixrotra.wallpaper14.utils.GlideEngine2;
import com.ixrotra.wallpaper14.utils.VTBStringUtils;
import com.ixrotra.wallpaper14.utils.VTBTimeUtils;
import com.ixrotra.wallpaper14.widget.view.ImgPingJieItemView;
import com.yabz.qx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoFramesActivity extends WrapperBaseActivity<ActivityPhotoFramesBinding, BasePresenter> {
    /**
     * Set by addImagePingJieViewOne and used by later picks and thumbnail taps; it is null until a
     * template has been loaded.
     */
    private ImageView layoutImageView;
    private ImgPingJieItemView imgPingJieItemViewOne;
    /**
     * num selects the template group (1, 2 or 3) and id the index within it; both come from the
     * intent and default to -1.
     */
    private int num;
    private int id;
    private TemplateIconAdapter templateAdapter;
    private List<Integer> templateList;

    /**
     * Replaces whatever is in layoutImg with a fresh copy of layoutId, so after each call both
     * fields point at the views now on screen.
     */
    private void addImagePingJieViewOne(int layoutId, int imageResId) {
        // 加载布局
        View container = getLayoutInflater().inflate(layoutId, binding.layoutImg, false);
        // 获取视图
        layoutImageView = container.findViewById(R.id.iv_layout);
        imgPingJieItemViewOne = container.findViewById(R.id.item_pingjie_one);
        // 设置图片
        layoutImageView.setImageResource(imageResId);
        // 清空旧视图并添加新视图
        binding.layoutImg.removeAllViews();
        binding.layoutImg.addView(container);
    }

    /**
     * Picks a single image; the result callback can only fire after permission is granted, because
     * start opens the picker from the permission callback.
     */
    private void clickImage() {
        start(1, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // An empty or null result does nothing; only the first selected item is used.
                if (result == null || result.isEmpty()) return;
                String filePath = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                Log.d("Selected File", filePath); // 调试信息
                binding.tvOk.setVisibility(View.GONE);
                binding.clXk.setVisibility(View.VISIBLE);
                // 设置模板背景图
                layoutImageView.setImageResource(getTemplateBackground());
                // 处理图片
                imgPingJieItemViewOne.setBitmap(ImageUtils.getBitmap(filePath)); // 使用BlankJ的ImageUtils加载图片
                // The right toolbar image is only shown once a photo has been placed.
                getRightImageRight().setVisibility(View.VISIBLE);
                getRightImageRight().setImageResource(R.mipmap.aa_ic32);
            }

            @Override
            public void onCancel() {
                // 用户取消了图片选择器
            }
        });
    }

    /**
     * Maps num to its background list: 1 and 2 pick their own lists and any other value, including
     * -1, falls through to the third; for example num=2 and id=0 give twoBackgrounds.get(0).
     */
    private int getTemplateBackground() {
        if (num == 1) {
            return WallpaperConfig.oneBackgrounds.get(id);
        } else if (num == 2) {
            return WallpaperConfig.twoBackgrounds.get(id);
        } else {
            return WallpaperConfig.threeBackgrounds.get(id);
        }
    }

    /**
     * Unlike getTemplateBackground, a num outside 1–3 matches no case and leaves imageResId at -1,
     * which is passed on as the image resource; every group uses the same template layout and only
     * the picture differs.
     */
    private void loadTemplate(int num, int id) {
        int imageResId = -1;
        switch (num) {
            case 1:
                imageResId = WallpaperConfig.oneThumbs.get(id);
                break;
            case 2:
                imageResId = WallpaperConfig.twoThumbs.get(id);

                break;
            case 3:
                imageResId = WallpaperConfig.threeThumbs.get(id);
                break;
        }
        addImagePingJieViewOne(R.layout.vbp_layout_template_01, imageResId);
    }

    /**
     * Runs onGranted only when both storage permissions are granted; a refusal does nothing.
     */
    private void requestStoragePermissions(Runnable onGranted) {
        // 请求存储权限
        PermissionUtil.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionListener() {
            @Override
            public void onResult(boolean isAllGranted) {
                if (isAllGranted) {
                    onGranted.run();
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes the sticker view to a PNG named after the current date in the "dearxy" directory,
     * then returns the full path under the "image" extra with RESULT_OK and closes the activity.
     */
    private void saveBitmap() {
        // 保存图片逻辑
        String path = FileUtil.getDirPath(mContext, "dearxy");
        String name = VTBTimeUtils.getNowDate() + ".png";
        binding.sticker.save(new File(path, name));
        Intent intent = new Intent();
        // Joined in the same way as File(path, name), so the caller receives the path that was
        // written.
        intent.putExtra("image", path + "/" + name);
        ToastUtil.show("保存成功");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Steps run in this order: confirm, CoreManager check, storage permission, then saveBitmap;
     * stopping at any step leaves the activity open with nothing saved.
     */
    private void showSaveConfirmationDialog() {
        com.viterbi.common.widget.dialog.DialogUtil.showConfirmDialog(mContext, "", "点击确定开始保存", new com.viterbi.common.widget.dialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {

                CoreManager.getInstance().runAfterCheck(PhotoFramesActivity.this, new CoreManager.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        requestStoragePermissions(() -> saveAfterPermission());
                    }

                    private void saveAfterPermission() {
                        // 权限获取后执行保存逻辑
                        saveBitmap();
                    }
                });
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void start(int maxSelect, OnResultCallbackListener<LocalMedia> listener) {
        // The picker is opened from the permission callback, so it only appears once storage
        // permission is granted.
        requestStoragePermissions(() ->
                PictureSelector.create(mContext)
                        .I1I(lu4e28Li1LL.I1I())
                        .I丨L(maxSelect)
                        .ILil(false)
                        .setImageEngine(GlideEngine2.createGlideEngine())
                        .forResult(listener)
        );
    }

    @Override
    public void bindEvent() {
        setRightImageOnClickListener();
        binding.setOnClickListener(this::onClickCallback);
        // This only swaps the thumbnails shown and does not change the frame on screen; a
        // checkedId that matches none of the three keeps the previous templateList.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_jy) templateList = WallpaperConfig.oneThumbs;
            else if (checkedId == R.id.btn_fg) templateList = WallpaperConfig.twoThumbs;
            else if (checkedId == R.id.btn_ss) templateList = WallpaperConfig.threeThumbs;
            templateAdapter.setNewData(templateList);
        });


        // The tapped position indexes the background list of the checked group, so each thumbs
        // list must line up with its backgrounds list by index; for example, with btn_fg checked,
        // position 3 shows twoBackgrounds.get(3). num and id are left unchanged.
        templateAdapter.setOnItemClickLitener((view, position, o) -> {
            int resId;
            if (binding.btnJy.isChecked())
                resId = WallpaperConfig.oneBackgrounds.get(position);
            else if (binding.btnFg.isChecked())
                resId = WallpaperConfig.twoBackgrounds.get(position);
            else
                resId = WallpaperConfig.threeBackgrounds.get(position);
            layoutImageView.setImageResource(resId);
        });
    }

    public void initRecyclerView() {
        // Starts on the first group, in line with btn_jy being checked in initView.
        templateList = WallpaperConfig.oneThumbs;
        templateAdapter = new TemplateIconAdapter(mContext, templateList, R.layout.item_photo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        binding.rvPhotoXk.setLayoutManager(layoutManager);
        binding.rvPhotoXk.setAdapter(templateAdapter);
    }

    @Override
    public void initView() {
        initToolBar("");
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        // Missing extras give -1 for both values.
        num = getIntent().getIntExtra("num", -1);
        id = getIntent().getIntExtra("id", -1);
        loadTemplate(num, id);
        // Before a photo is chosen only the OK button is shown; clickImage switches these two.
        binding.tvOk.setVisibility(View.VISIBLE);
        binding.clXk.setVisibility(View.GONE);
        initRecyclerView();
        binding.btnJy.setChecked(true);
        // The sticker view is unlocked and constrained; it is the view that saveBitmap writes out.
        binding.sticker.setLocked(false);
        binding.sticker.setConstrained(true);
        CoreManager.getInstance().register(this);
    }

    @Override
    public void onClickCallback(View v) {
        // This local shadows the id field and holds the clicked view's id.
        int id = v.getId();
        if (id == R.id.iv_title_back) finish();
        else if (id == R.id.tv_ok) clickImage();
        else if (id == R.id.iv_title_right) showSaveConfirmationDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_photo_frames);
    }
}
