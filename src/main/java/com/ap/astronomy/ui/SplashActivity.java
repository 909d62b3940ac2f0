/*
 * Splash screen that fetches one fixed record with AVQuery once its views are set up, then routes
 * the user from that record. If the record parses and its server data has isshow equal to 1, the
 * stored URL opens in WebActivity. Otherwise, and on any query error, toMian opens LoginActivity
 * or MainActivity depending on whether a saved user exists. Every route finishes this activity, so
 * back never returns to the splash.
 */
package com.ap.astronomy.ui;

import android.content.Intent;
import android.util.Log;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.MD5;
import com.alibaba.fastjson.JSON;
import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.utils.UserHelper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SplashActivity extends BaseActivity {

    private AbortableFuture<LoginInfo> loginRequest;


    /**
     * Builds request parameters from the current time in whole seconds and an MD5 of a fixed salt
     * followed by that same number, so a receiver can recompute the secret from time; e.g. time
     * 1700000000 hashes the salt followed by "1700000000".
     */
    public HashMap<String, Object> getQueryMap() {
        long time = System.currentTimeMillis() / 1000;
        HashMap<String, Object> map = new HashMap<>();
        map.put("time", time);
        map.put("secret", MD5.toMD5("YOUR_API_SALT" + time));
        return map;
    }

    private void init() {

        AVQuery<AVObject> query = new AVQuery<>("TestBean");
        // The query runs in the background and reports through this Observer; only onNext and
        // onError move the user on.
        query.getInBackground("60cf0917f4aeaa0de5a24230").subscribe(new Observer<AVObject>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(AVObject todo) {
                // 成功的话，会回调这里
                HttpJsonBean<LeanBean> bean = new HttpJsonBean<>(JSON.toJSONString(todo), LeanBean.class);
                if (null != bean.getBean() && null != bean.getBean().getServerData()
                        && bean.getBean().getServerData().getIsshow() == 1) {
                    loadWebview(bean.getBean().getServerData().getUrl());
                } else {
                    toMian();
                }
            }

            // 失败的话，会回调这里
            public void onError(Throwable throwable) {
                toMian();
                Log.e("yp>>>>>>>>>>>", "throwable:" + throwable.getMessage());
            }

            public void onComplete() {

            }
        });
    }


    @Override
    public void initViews() {
        init();
    }

    private void loadWebview(String url) {
        startActivity(new Intent(SplashActivity.this, WebActivity.class).putExtra("url", url));
        finish();
    }

    private void toMian() {
        if (UserHelper.getUserInfo(this) == null) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_splash;
    }
}
