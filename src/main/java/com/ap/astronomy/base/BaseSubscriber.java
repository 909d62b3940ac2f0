package com.ap.astronomy.base;

import com.ap.astronomy.base.retrofit.HttpResult;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber of an API call whose value is an HttpResult: code 1 goes to onSuccess, any other code
 * and any error (code -1, data null) to onFail.
 */
public abstract class BaseSubscriber<T> extends ResourceSubscriber<T> {

    protected abstract void onSuccess(T result, int code);

    protected abstract void onFail(String msg, int code, Object data);

    @Override
    public void onNext(T t) {
        // T must be an HttpResult; any other value type fails this cast.
        HttpResult<?> result = (HttpResult<?>) t;
        if (result.code == 1) {
            onSuccess(t, result.code);
        } else {
            onFail(result.msg, result.code, result.data);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network and parse errors get code -1 and null data. msg can be null when the throwable
        // has no message.
        onFail(e.getMessage(), -1, null);
    }

    @Override
    public void onComplete() {
    }
}
