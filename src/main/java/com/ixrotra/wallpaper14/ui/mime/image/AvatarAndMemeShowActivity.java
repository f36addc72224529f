/*
 * Shows one remote image full screen and lets the user save it to the gallery. A caller opens it
 * through start with a type and a URL, and initView reads both extras, picks the toolbar title and
 * loads the URL with Glide. The download click runs a chain: storage permission, then a confirm
 * dialog, then CoreManager.runAfterCheck, then a background thread that fetches the bitmap and
 * returns to the UI thread to write it and show a toast. The type and url fields are set in
 * initView and read again by the save path.
 */
package com.ixrotra.wallpaper14.ui.mime.image;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.ixrotra.wallpaper14.databinding.ActivityAvatarandmemeShowBinding;
import com.ixrotra.wallpaper14.utils.VTBStringUtils;
import com.ixrotra.wallpaper14.utils.VTBTimeUtils;
import com.yabz.qx.R;

import java.util.concurrent.ExecutionException;

public class AvatarAndMemeShowActivity extends WrapperBaseActivity<ActivityAvatarandmemeShowBinding, BasePresenter> {
    /**
     * Both are filled from the launching intent in initView; url is read again when saving, so it
     * must be set before the download button is used.
     */
    private String type, url;

    /**
     * 跳转到展示页面，传入类型和图片地址
     */
    public static void start(Context context, String type, String url) {
        // These extra keys must match the ones read in initView.
        Intent intent = new Intent(context, AvatarAndMemeShowActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        // type must not be null, because an intent without the "type" extra throws here; only
        // "memes" gets the meme title and any other value gets the avatar title.
        if (type.equals("memes")) {
            initToolBar("表情包");
        } else {
            initToolBar("头像");
        }
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        Glide.with(mContext).load(url).into(binding.ivImage);
        // The save path later calls CoreManager.runAfterCheck with this same activity.
        CoreManager.getInstance().register(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_download) {
            // The save chain goes on only when both storage permissions are granted; a refusal
            // ends it with no message.
            PermissionUtil.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionListener() {
                @Override
                public void onResult(boolean isAllGranted) {
                    if (isAllGranted) {
                        com.viterbi.common.widget.dialog.DialogUtil.showConfirmDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnDialogClickListener() {
                            @Override
                            public void confirm() {
                                CoreManager.getInstance().runAfterCheck(AvatarAndMemeShowActivity.this, new CoreManager.OnCompleteListener() {
                                    @Override
                                    public void onComplete() {
                                        // Glide's submit().get() blocks until the bitmap is ready,
                                        // so the fetch runs on a new thread rather than on the UI
                                        // thread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Bitmap b = Glide.with(mContext)
                                                            .asBitmap()
                                                            .load(url)
                                                            .submit()
                                                            .get();
                                                    // Writing the file and showing the toast are posted
                                                    // back to the UI thread; a null bitmap shows nothing
                                                    // at all.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (b != null) {
                                                                // The file name is the current time as a long plus
                                                                // ".jpg", in a "dearxy" directory; the save result
                                                                // is only logged, so the success toast does not
                                                                // depend on it.
                                                                LogUtil.log("-------------", "" + FileUtil.saveBitmap(mContext, b, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true));
                                                                ToastUtil.show("已保存至相册");
                                                            }
                                                        }
                                                    });
                                                } catch (ExecutionException e) {
                                                    e.printStackTrace();
                                                    runOnUiThread(() -> ToastUtil.show("保存失败"));
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();

                                    }
                                });
                            }

                            // Cancelling the dialog ends the chain with nothing saved.
                            @Override
                            public void cancel() {
                            }
                        });
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This supplies the layout that binding, used by initView and bindEvent, is inflated from.
        setDataBindingLayout(R.layout.activity_avatarandmeme_show);
    }
}
