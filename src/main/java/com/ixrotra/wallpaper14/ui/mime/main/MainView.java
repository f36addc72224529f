/*
 * Callbacks a screen implements to hear the result of MainPresenter.queryJson.
 */
package com.ixrotra.wallpaper14.ui.mime.main;

public interface MainView {
    void hideLoading();

    void queryJsonSuccess(String url, String json);
}
