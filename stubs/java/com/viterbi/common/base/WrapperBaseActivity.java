/* Stand-in for the maker's base library (not served): a screen with the library's title bar above its layout. */
package com.viterbi.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.viterbi.common.R;
import com.viterbi.common.utils.PermissionUtil;

import java.lang.reflect.ParameterizedType;

public abstract class WrapperBaseActivity<B, P extends BasePresenter> extends FragmentActivity {
    protected Context mContext;
    protected B binding;
    protected P presenter;
    private View toolBar;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Shows the title bar above the layout, makes the binding (the class of type argument B,
     * built from the layout's root view), then calls initView() and then bindEvent().
     */
    @SuppressWarnings("unchecked")
    protected void setDataBindingLayout(int layoutId) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        toolBar = getLayoutInflater().inflate(R.layout.layout_title_bar, content, false);
        content.addView(toolBar);
        View root = getLayoutInflater().inflate(layoutId, content, false);
        content.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        try {
            Class<B> type = (Class<B>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            binding = type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        getImageViewLeft().setOnClickListener(v -> finish());
        initView();
        bindEvent();
    }

    public abstract void initView();

    public abstract void bindEvent();

    public void onClickCallback(View view) {
    }

    public void initToolBar(String title) {
        ((TextView) toolBar.findViewById(R.id.tv_title)).setText(title);
    }

    public View getToolBar() {
        return toolBar;
    }

    public ImageView getImageViewLeft() {
        return toolBar.findViewById(R.id.iv_title_back);
    }

    public ImageView getRightImageRight() {
        return toolBar.findViewById(R.id.iv_title_right);
    }

    public TextView getRightTitle() {
        return toolBar.findViewById(R.id.tv_title_right);
    }

    public void setRightImageOnClickListener() {
        getRightImageRight().setOnClickListener(this::onClickCallback);
    }

    public void setRightTitleOnClickListener() {
        getRightTitle().setOnClickListener(this::onClickCallback);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(this, "", "加载中...");
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(grantResults);
    }
}
