/*
 * Shows one image, given by a URL in the launching intent, inside a WatchImageFragment, and can
 * save that image to storage. start builds the intent. initViews, which also runs again from
 * onNewIntent, reads the URL and the flag for the save button, then swaps in a new fragment.
 * Tapping the save button asks for write-storage permission and downloads only once it is granted.
 * The permission subscription is disposed in onDestroy.
 */
package com.ap.astronomy.ui.data;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.App;
import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.permission.PermissionsChecker;
import com.ap.astronomy.ui.subscribe.view.DonwloadSaveImg;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

/**
 * 查看大图
 *
 */
public class WatchImageActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    private String path;
    private WatchImageFragment imageFragment;

    @BindView(R.id.tv_right)
    TextView tvRight;
    private Disposable disposable;
    private RxPermissions rxPermissions;
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private void permissions() {
        // The download uses whatever path the latest initViews stored; if the permission is
        // refused, a dialog about the missing permission is shown instead.
        disposable = rxPermissions.request(NEEDED_PERMISSIONS)
                .subscribe(granted -> {
                    if (granted) {// All requested permissions are granted
                        if (path != null) DonwloadSaveImg.donwloadImg(this, path);
                    } else {// At least one permission is denied
                        new PermissionsChecker(WatchImageActivity.this, App.getInstance().getPackage())
                                .showMissingPermissionDialog(this);
                    }
                });
    }

    public static void start(Context context, String url, boolean isShowRight) {
        Log.e("TAG", "start: >>>>" + url);
        Intent starter = new Intent(context, WatchImageActivity.class);
        // SINGLE_TOP together with CLEAR_TOP sends a new URL to an existing instance on top of the
        // task through onNewIntent instead of creating another activity. NEW_TASK lets callers
        // start it from a context that is not an activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra("isShowRight", isShowRight);
        context.startActivity(starter);
    }

    /**
     * A reused instance (single top) shows the url of the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

    }


    /**
     * 初始化布局后 初始化View以及数据
     */
    @Override
    public void initViews() {
        rxPermissions = new RxPermissions(this);
        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra(EXTRA_URL);
            // The save button shows only when the caller passed isShowRight as true; an intent
            // without that extra hides it.
            if (intent.getBooleanExtra("isShowRight", false)) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }

            Bundle bundle = new Bundle();
            bundle.putString("url", path);

            Log.e("TAG", "initViews: >>>>>>" + path);
            imageFragment = new WatchImageFragment();
            imageFragment.setArguments(bundle);
            // replace drops any fragment already in fl_web, so after onNewIntent only the fragment
            // for the new URL remains.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, imageFragment).commit();
        } else {
            // Without an intent there is no URL to show, so the activity closes.
            finish();
        }
    }


    @OnClick(R.id.tv_right)
    public void save() {
        permissions();

    }

    /**
     * 引入内容布局 设置参数
     *
     * @return
     */
    @Override
    protected int createLayout() {
        return R.layout.activity_watch_iamge;
    }
}
