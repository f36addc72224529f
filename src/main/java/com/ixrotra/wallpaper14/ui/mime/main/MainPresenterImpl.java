/*
 * Fetches a URL's body as UTF-8 text on an RxJava io thread, then hands it back to the MainView on
 * the main thread.
 */
package com.ixrotra.wallpaper14.ui.mime.main;

import com.blankj.utilcode.util.ConvertUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;

public class MainPresenterImpl implements MainPresenter {
    private final MainView view;

    public MainPresenterImpl(MainView view) {
        this.view = view;
    }

    @Override
    public void queryJson(String url) {
        Observable.fromCallable(() -> {
            // try-with-resources closes the stream even when reading fails.
            try (InputStream in = new URL(url).openStream()) {
                return ConvertUtils.inputStream2String(in, "UTF-8");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // url goes back with the body so the view can tell which request it answers.
                    view.queryJsonSuccess(url, json);
                    // The error branch calls hideLoading as well, so a failed fetch ends the
                    // loading state without calling queryJsonSuccess.
                    view.hideLoading();
                }, e -> view.hideLoading());
    }
}
