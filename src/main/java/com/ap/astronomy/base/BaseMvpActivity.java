package com.ap.astronomy.base;

import android.os.Bundle;

/**
 * Screen with a presenter: the presenter is created and given this screen as its view before
 * initViews() runs, and detached in onDestroy.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter is ready in initViews and initData.
        // createPresenter must not return null.
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base has cleared its own calls.
        mPresenter.detachView();
    }
}
