/*
 * Shows a two-column grid of memes loaded as JSON from a fixed URL and opens the show screen for
 * the one tapped. initView creates the presenter and asks it to query the URL, then builds the
 * empty list and the adapter. queryJsonSuccess later parses the reply into MemesEntity items and
 * hands them to the adapter. Tapping an item starts AvatarAndMemeShowActivity with type "memes"
 * and that item's URL.
 */
package com.ixrotra.wallpaper14.ui.mime.image;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.SimplePaddingDecoration;
import com.ixrotra.wallpaper14.adapter.MemesAdapter;
import com.ixrotra.wallpaper14.databinding.ActivityMemesListBinding;
import com.ixrotra.wallpaper14.entitys.MemesEntity;
import com.ixrotra.wallpaper14.ui.mime.main.MainPresenter;
import com.ixrotra.wallpaper14.ui.mime.main.MainPresenterImpl;
import com.ixrotra.wallpaper14.ui.mime.main.MainView;
import com.ixrotra.wallpaper14.utils.DimenUtil;
import com.yabz.qx.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MemesListActivity extends WrapperBaseActivity<ActivityMemesListBinding, MainPresenter> implements MainView {
    /**
     * 表情包数据列表
     */
    private List<MemesEntity> memesEntityList;

    /**
     * 数据适配器
     */
    private MemesAdapter memesAdapter;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // memesAdapter is created in initView through setupRecyclerView, so this listener can only
        // be attached after initView has run.
        memesAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                AvatarAndMemeShowActivity.start(mContext, "memes", ((MemesEntity) o).getUrl());
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        presenter = new MainPresenterImpl(this);
        // queryJsonSuccess uses memesEntityList and memesAdapter, which are only created a few
        // lines below this query.
        presenter.queryJson("http://resource.sample-server.example/data/getOssUrlByDataId?dataId=NANSTKTU1034109911979798528");
        initToolBar("表情包");
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        // 初始化数据和UI
        initializeData();
        setupRecyclerView();
    }

    /**
     * 初始化数据
     */
    private void initializeData() {
        memesEntityList = new ArrayList<>();
    }

    /**
     * 设置 RecyclerView 的相关配置
     */
    private void setupRecyclerView() {
        memesAdapter = new MemesAdapter(mContext, memesEntityList, R.layout.item_image_base);
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Puts 10 dp of spacing around the grid cells, converted to pixels for this screen.
        binding.recycler.addItemDecoration(new SimplePaddingDecoration(mContext, DimenUtil.dp2px(mContext, 10.0F)));
        binding.recycler.setAdapter(memesAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_memes_list);
    }

    @Override
    public void queryJsonSuccess(String url, String json) {
        // Replies for any other URL are ignored; this string must match the one queried in
        // initView exactly.
        if ("http://resource.sample-server.example/data/getOssUrlByDataId?dataId=NANSTKTU1034109911979798528".equals(url)) {
            // The TypeToken keeps the generic element type, so Gson builds MemesEntity objects
            // instead of generic maps.
            Type memesListType = new TypeToken<List<MemesEntity>>() {
            }.getType();
            List<MemesEntity> list = new Gson().fromJson(json, memesListType);
            // A null or empty parse leaves the current list as it was, so a failed or empty reply
            // keeps any items already shown.
            if (list != null && !list.isEmpty()) {
                memesEntityList.clear();
                memesEntityList.addAll(list);
                // 更新适配器数据并刷新 UI
                memesAdapter.addAllAndClear(memesEntityList);
            }
        }
    }

    /**
     * Empty body: clicks routed through the binding do nothing on this screen.
     */
    @Override
    public void onClickCallback(View view) {

    }
}
