package com.ap.astronomy.ui.home.presenter;

import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.ui.home.HomeContract;

/**
 * Presenter of the subject tab; its child fragments load their own data.
 */
public class SubjectPresenter extends BasePresenter<HomeContract.SubjectView> {
}
