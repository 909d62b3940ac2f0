package com.ap.astronomy.base;

import com.ap.astronomy.base.retrofit.RetrofitHelper;

import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters used with BaseMvpActivity / BaseMvpFragment (V is the screen's view interface).
 * Members:
 * - {@code attachView(V)}: called by the screen's base before initViews(), so the presenter is usable there;
 * - {@code detachView()}: called in the screen's onDestroy; disposes the running calls, getView() is null after it;
 * - {@code getView()}: the attached view;
 * - {@code addSubscriber(Flowable<T>, BaseSubscriber<T>)}: runs the call on io, delivers on the main thread,
 *   disposed by detachView() (so callbacks never reach a destroyed screen);
 * - {@code createAesBody(Map)}: the request body of every API method (RetrofitHelper.createAesBody).
 */
public class BasePresenter<V> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // Calls are disposed before the view is nulled, so no callback sees a null view. clear()
        // keeps the container usable for a later attachView.
        disposables.clear();
        view = null;
    }

    public V getView() {
        // Null before attachView and after detachView.
        return view;
    }

    protected <T> void addSubscriber(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        // The subscriber is kept in the container so detachView can dispose it.
        disposables.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    protected String createAesBody(Map<String, ?> params) {
        return RetrofitHelper.createAesBody(params);
    }
}
