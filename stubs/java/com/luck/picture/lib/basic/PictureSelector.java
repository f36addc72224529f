/*
 * Stand-in for the picture selector library (not served), in the place of the device's gallery: a
 * grid of the images in the shared Pictures folder and its folders; a tap picks or drops one, up to
 * the given count; 确定 hands the picks to the listener, 取消 cancels. Obfuscated names kept as called.
 */
package com.luck.picture.lib.basic;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a dialog, built inside forResult, whose grid holds the image files found by walking the
 * shared Pictures folder and its folders, whereas the library opens its own selection screen over
 * the device's media store. setImageEngine has to come before forResult, because each grid cell
 * loads its thumbnail through the engine.
 */
public class PictureSelector {
    private final Context context;
    private int maxSelect = 1;
    private ImageEngine engine;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    /** The media type; only images are offered. */
    public PictureSelector I1I(int mimeType) {
        return this;
    }

    public PictureSelector I丨L(int maxSelect) {
        this.maxSelect = maxSelect;
        return this;
    }

    /** Whether a camera entry shows; this gallery has none. */
    public PictureSelector ILil(boolean camera) {
        return this;
    }

    public PictureSelector setImageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        List<File> images = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        List<File> picked = new ArrayList<>();
        GridView grid = new GridView(context);
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        grid.setColumnWidth(size);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setAdapter(new ArrayAdapter<File>(context, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setAlpha(picked.contains(images.get(position)) ? 0.4f : 1f);
                engine.loadImage(context, images.get(position).getPath(), view);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (!picked.remove(images.get(position)) && picked.size() < maxSelect) {
                picked.add(images.get(position));
            }
            ((ArrayAdapter<?>) grid.getAdapter()).notifyDataSetChanged();
        });
        new AlertDialog.Builder(context).setView(grid)
                .setPositiveButton("确定", (dialog, which) -> {
                    ArrayList<LocalMedia> result = new ArrayList<>();
                    for (File file : picked) {
                        result.add(new LocalMedia(file.getPath()));
                    }
                    listener.onResult(result);
                })
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    private static void collect(File folder, List<File> images) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isDirectory()) {
                    collect(file, images);
                } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp")) {
                    images.add(file);
                }
            }
        }
    }
}
