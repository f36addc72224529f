/*
 * Declares the presenter call a screen uses to fetch a JSON text by URL, with the result reported
 * through MainView.
 */
package com.ixrotra.wallpaper14.ui.mime.main;

import com.viterbi.common.base.BasePresenter;

public interface MainPresenter extends BasePresenter {
    /** Fetches url; the view hears of the body on the main thread, after the caller has returned. */
    void queryJson(String url);
}
