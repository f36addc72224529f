/*
 * Lets the user apply one of the filters named in the string array resource to the image whose
 * path arrives in the INTENT_KEY_IMG_PATH extra, then save the shown result to the album. initView
 * starts two Glide loads: a full-size bitmap kept as srcBitmap and shown at once, and a 70dp
 * thumbnail that setFilterPreviewBitmap runs through every filter index on an io thread to fill
 * the horizontal list. A tap on a list item goes through onFilter to filter, which processes a
 * copy of srcBitmap off the main thread and puts the result in the image view. Saving from the
 * right title asks for storage permission, then for confirmation, then captures the image view and
 * returns the album path as the "image" result extra.
 */
package com.ixrotra.wallpaper14.ui.mime.image;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.AlbumUtil;
import com.viterbi.common.utils.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.ixrotra.wallpaper14.adapter.FilterAdapter;
import com.ixrotra.wallpaper14.databinding.VbpActivityPictureFilter02Binding;
import com.ixrotra.wallpaper14.utils.BitmapUtils;
import com.ixrotra.wallpaper14.utils.VTBStringUtils;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.yabz.qx.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PictureFilter02Activity extends WrapperBaseActivity<VbpActivityPictureFilter02Binding, BasePresenter> {


    /**
     * Key of the extra that holds the image path; initView reads it once and feeds it to both
     * Glide loads.
     */
    public static final String INTENT_KEY_IMG_PATH = "INTENT_KEY_IMG_PATH";

    /**
     * Set only when the full-size Glide load finishes; filter copies it rather than changing it,
     * so each chosen filter starts from the unfiltered image instead of stacking on the previous
     * one.
     */
    private Bitmap srcBitmap;
    /**
     * Latest filter result shown in ivImg, held so the next result can recycle it.
     */
    private Bitmap filterBitmap;
    private String imagePath;
    private FilterAdapter filterAdapter;
    /**
     * Subscription of the filter job in flight, kept so a newer tap can cancel it.
     */
    private Disposable filterDisposable;

    /**
     * Uses index as the filter number for PhotoProcessing.filterPhoto, the same number the preview
     * list used for that position; the emitter sends one bitmap and never completes, and errors
     * are ignored.
     */
    private void filter(int index, String name) {
        // Disposing the older subscription stops its onNext from arriving, so tapping filter 3 and
        // then 5 in quick succession ends with only filter 5 on screen.
        if (filterDisposable != null && !filterDisposable.isDisposed()) {
            filterDisposable.dispose();
        }
        Observable<Bitmap> observable = Observable.create(emitter -> {
            // A mutable ARGB_8888 copy is taken so srcBitmap itself is never handed to the filter.
            Bitmap temp = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap bitmap = PhotoProcessing.filterPhoto(Bitmap.createBitmap(temp), index);
            emitter.onNext(bitmap);
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored here so the next call to filter can dispose this job.
                        filterDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        // 回收上一次的滤镜结果, which the view shows until it is replaced here
                        if (filterBitmap != null && !filterBitmap.isRecycled()) {
                            filterBitmap.recycle();
                        }
                        // Remembered so the next result recycles it.
                        filterBitmap = bitmap;
                        binding.ivImg.setImageBitmap(filterBitmap);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on the main thread after confirmation; the capture is of ivImg as drawn, so it holds
     * the current filter result, or the unfiltered image if none was chosen. If the capture is
     * null or the returned path is empty, the activity stays open and shows nothing.
     */
    private void save() {
        DialogUtil.showConfirmDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                Bitmap bitmap = BitmapUtils.createBitmapFromView(binding.ivImg);
                if (bitmap != null) {
                    // The file name is the current time in milliseconds plus ".jpg", so a save at
                    // 1700000000000 ms writes "1700000000000.jpg" into the "dearxy" album folder.
                    String imgPath = AlbumUtil.saveBitmapToAlbum(mContext, bitmap, "dearxy", TimeUtils.getNowMills() + ".jpg", true);
                    if (!StringUtils.isEmpty(imgPath)) {
                        ToastUtil.showToast(mContext, "保存成功");
                        Intent intent = new Intent();
                        intent.putExtra("image", imgPath);
                        // The saved path goes back to the caller under the "image" key before the
                        // activity closes.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Gives the adapter the filter names first, then builds one preview per name on an io thread
     * and delivers the whole list in one onNext; with 10 names the thumbnail is filtered with
     * indices 0 through 9, so preview i lines up with name i and with the index filter receives
     * for that row.
     */
    private void setFilterPreviewBitmap(Bitmap thumbBitmap) {
        String[] filtersName = getResources().getStringArray(R.array.filters);
        filterAdapter.setFilters(filtersName);
        // With an empty array the names are still set but no preview work starts.
        if (filtersName != null && filtersName.length > 0) {
            Observable<List<Bitmap>> observable = Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<List<Bitmap>> emitter) throws Throwable {
                    List<Bitmap> bitmaps = new ArrayList<>();
                    for (int i = 0; i < filtersName.length; i++) {
                        // Every preview begins from its own copy of the thumbnail, so one filter's
                        // output is never the next filter's input.
                        Bitmap previewBitmap = thumbBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        Bitmap bitmap = PhotoProcessing.filterPhoto(Bitmap.createBitmap(previewBitmap), i);
                        bitmaps.add(bitmap);
                    }
                    emitter.onNext(bitmaps);
                }
            });

            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Bitmap>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull List<Bitmap> bitmaps) {
                            // Replaces whatever the adapter held with the finished previews.
                            filterAdapter.addAllAndClear(bitmaps);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        setRightTitleOnClickListener();
    }

    @Override
    public void initView() {
        initToolBar("高级滤镜");

        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        getRightTitle().setVisibility(View.VISIBLE);
        getRightTitle().setText("保存");
        getRightTitle().setTextColor(getResources().getColor(R.color.black));
        // Read before both Glide loads below, which use the same path.
        imagePath = getIntent().getStringExtra(INTENT_KEY_IMG_PATH);
        Glide.with(this)
                .asBitmap().load(imagePath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        srcBitmap = resource;
                        binding.ivImg.setImageBitmap(resource);
                    }
                });

        binding.rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 12dp gap to the right of every filter item.
                outRect.right = SizeUtils.dp2px(12);
            }
        });
        // Starts with no data; the list is filled once the thumbnail load finishes.
        filterAdapter = new FilterAdapter(mContext, null, R.layout.vbp_item_image_filter);
        filterAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // The selection is marked and the list redrawn before filtering, and the position
                // doubles as the filter index.
                filterAdapter.setSelectedIndex(position);
                filterAdapter.notifyDataSetChanged();
                onFilter(position, filterAdapter.getFilters(position));
            }
        });
        binding.rv.setAdapter(filterAdapter);
        // The thumbnail is limited to 70dp square, so previews are filtered on a small bitmap; at
        // a density of 3 that is 210 by 210 pixels.
        RequestBuilder<Bitmap> requestBuilder = Glide
                .with(mContext)
                .asBitmap()
                .load(imagePath)
                .override(SizeUtils.dp2px(70), SizeUtils.dp2px(70));
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                setFilterPreviewBitmap(bitmap);
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_title_right) {
            // save runs only when every requested storage permission is granted.
            PermissionUtil.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionListener() {
                @Override
                public void onResult(boolean isAllGranted) {
                    if (isAllGranted) {
                        save();
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbp_activity_picture_filter_02);
    }

    /**
     * Public entry to filter, called from the list's item clicks.
     */
    public void onFilter(int position, String name) {
        filter(position, name);
    }
}
