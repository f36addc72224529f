/*
 * Builds the home grid in code: a two-column RecyclerView whose adapter is filled when
 * WallpaperDatabase.loadAll finishes on an io thread. The loaded list is also stored in a static
 * field, which filterDataByCategory scans. As a result, the category position sent to
 * WallpaperShowActivity is computed from the same list the grid shows.
 */
package com.ixrotra.wallpaper14.ui.mime.main.fra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.wallpaper14.adapter.WallpaperAdapter;
import com.ixrotra.wallpaper14.dao.WallpaperDatabase;
import com.ixrotra.wallpaper14.entitys.WallpaperEntity;
import com.ixrotra.wallpaper14.ui.mime.image.WallpaperShowActivity;
import com.ixrotra.wallpaper14.utils.DimenUtil;
import com.viterbi.common.widget.view.SimplePaddingDecoration;
import com.yabz.qx.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper home: a grid of every wallpaper of the database. A tap opens the wallpaper's
 * category in WallpaperShowActivity at its index there.
 */
public class OneMainFragment extends Fragment {
    /**
     * Static, so it outlives the fragment and is shared by every caller. It stays empty until the
     * first load, and until then filterDataByCategory returns an empty list.
     */
    private static List<WallpaperEntity> wallpapers = new ArrayList<>();

    /** The home's wallpapers of category type, in order. */
    public static List<WallpaperEntity> filterDataByCategory(String type) {
        List<WallpaperEntity> list = new ArrayList<>();
        for (WallpaperEntity entity : wallpapers) {
            // equals is called on each entity's type, so every loaded type must be non-null.
            // Matching is exact, and the order follows the loaded list.
            if (entity.getType().equals(type)) {
                list.add(entity);
            }
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new GridLayoutManager(context, 2));
        // The 10dp spacing is turned into pixels by DimenUtil, e.g. 10 × 2.0 + 0.5 truncates to 20
        // px at density 2.0.
        recycler.addItemDecoration(new SimplePaddingDecoration(context, DimenUtil.dp2px(context, 10.0F)));
        // Created with no list; items arrive through addAllAndClear once the load completes.
        WallpaperAdapter adapter = new WallpaperAdapter(context, null, R.layout.item_image_base);
        adapter.setOnItemClickLitener((view, position, o) -> {
            WallpaperEntity entity = (WallpaperEntity) o;
            Intent intent = new Intent(context, WallpaperShowActivity.class);
            intent.putExtra("type", entity.getType());
            // The index is within the category, not the grid. With grid items A(cat), B(dog),
            // C(cat), a tap on C sends type cat and position 1. indexOf finds the tapped entity
            // because the adapter was filled with the same entity objects as wallpapers.
            intent.putExtra("position", filterDataByCategory(entity.getType()).indexOf(entity));
            startActivity(intent);
        });
        recycler.setAdapter(adapter);
        // The application context is captured rather than the fragment's, so the background load
        // holds no reference to the activity.
        Context app = context.getApplicationContext();
        Observable.fromCallable(() -> WallpaperDatabase.loadAll(app))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Assigned on the main thread just before the adapter is filled, so a tap
                    // always sees the list the grid shows.
                    wallpapers = list;
                    adapter.addAllAndClear(list);
                }, Throwable::printStackTrace);
        return recycler;
    }
}
