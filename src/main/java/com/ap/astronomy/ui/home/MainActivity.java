/*
 * Hosts the app's four main tabs as fragments in one container and switches among them from a
 * radio group, setting the status bar color for each tab. initViews builds the fragment list and
 * shows the first tab. For a logged-in user it also sends the push registration id, then requests
 * camera and storage permissions, which are asked for again on every onRestart. The tab index is
 * written to the saved state, and on restore the leftover tab fragments are removed before new
 * ones are made. A back press exits the whole app only if it comes within two seconds of the
 * previous one.
 */
package com.ap.astronomy.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ap.astronomy.App;
import com.ap.astronomy.R;
import com.ap.astronomy.api.SDKApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.permission.PermissionsChecker;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppManager;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.home.view.FoundFragment;
import com.ap.astronomy.ui.home.view.HomeFragment;
import com.ap.astronomy.ui.home.view.MeFragment;
import com.ap.astronomy.ui.home.view.SubjectFragment;
import com.ap.astronomy.utils.UserHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用首页
 *
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.main_rg)
    RadioGroup rg;

    @BindView(R.id.rb_subject)
    RadioButton rbSubject;

    /**
     * Starts as a placeholder Fragment so that the first showFragment call has something to pass
     * to hide before the real tab is added.
     */
    private Fragment currentFragment = new Fragment();
    private FoundFragment foundFragment;
    private MeFragment meFragment;
    private SubjectFragment subjectFragment;
    private HomeFragment homeFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It is zero at first,
     * so the first press always shows the hint.
     */
    private long mExitTime;

    /**
     * List order fixes the tab indices: 0 home, 1 found, 2 subject, 3 me. These match the
     * positions set in onCheckedChanged.
     */
    private List<Fragment> fragmentList;
    private int position = 0;

    private UserEntity userEntity;
    private ImmersionBar mImmersionBar;
    private Disposable disposable;
    private RxPermissions rxPermissions;
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    public void initViews() {
        // Registers this activity with Bugly Beta's list of activities on which upgrade prompts
        // may be shown.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        rxPermissions = new RxPermissions(this);
        setTopColor(true);
        initFragment();
        rg.setOnCheckedChangeListener(this);

        position = 0;
        this.showFragment(position);

        if (isLogin()) {
            String regId = JPushInterface.getRegistrationID(this);
            //绑定极光设备
            bindJpush(regId);
            Log.d("regId", "initOther: push regId = " + regId);
        }
        permissions();


    }

    private void bindJpush(String regId) {
        UserEntity userEntity = UserHelper.getUserInfo(MainActivity.this);
        // Nothing is sent for a missing user or the id "0". Otherwise the id goes out as an
        // integer, so Integer.valueOf throws if the stored id is not numeric.
        if (userEntity == null || userEntity.id.equals("0")) return;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("user_id", Integer.valueOf(userEntity.id));
        objectMap.put("jpush_id", regId);
        // The request body is built from the map by createAesBody. Both result callbacks are
        // empty, so a failed binding passes silently.
        addSubscriber(RetrofitHelper.createApi(SDKApi.class).jpush(createAesBody(objectMap)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onFail(String message, int code, Object info) {

            }

            @Override
            protected void onSuccess(HttpResult result, int code) {
            }
        });
    }

    public void goToAllInformation() {
        // Checking the subject button fires onCheckedChanged, which switches to tab 2.
        rbSubject.setChecked(true);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current tab index under CURRENT_FRAGMENT so initFragmentBundle can read it
        // back after the activity is recreated.
        outState.putInt(CURRENT_FRAGMENT, position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initFragmentBundle(Bundle savedInstanceState) {
        super.initFragmentBundle(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(CURRENT_FRAGMENT);
            // After recreation the container is cleared of views left over from before the
            // restart, and of the tab fragments the manager restored; initFragment makes new ones.
            flMain.removeAllViews();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment old : getSupportFragmentManager().getFragments()) {
                if (old.getId() == R.id.fl_main) transaction.remove(old);
            }
            transaction.commit();
        }
    }

    /**
     * 展示Fragment
     *
     * @param position
     */
    private void showFragment(final int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // Each tab fragment is added once, tagged with its index, and afterwards only shown or
        // hidden. This way a tab keeps its state while other tabs are active.
        if (fragmentList.get(position).isAdded()) {
            fragmentTransaction
                    .hide(currentFragment)
                    .show(fragmentList.get(position));
        } else {
            fragmentTransaction
                    .hide(currentFragment)
                    .add(R.id.fl_main, fragmentList.get(position), position + "");
        }
        // Records the shown tab so that the next switch hides it.
        currentFragment = fragmentList.get(position);
        fragmentTransaction.commit();
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        homeFragment = new HomeFragment();
        foundFragment = new FoundFragment();
        subjectFragment = new SubjectFragment();
        meFragment = new MeFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(foundFragment);
        fragmentList.add(subjectFragment);
        fragmentList.add(meFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_found:
                // Example: tapping rb_me sets position 3 and the top_color status bar, while the
                // other three tabs use c_ff. An id not listed here leaves position unchanged and
                // just shows the current tab again.
                position = 1;
                setTopColor(true);
                break;
            case R.id.rb_home:
                position = 0;
                setTopColor(true);
                break;
            case R.id.rb_me:
                position = 3;
                setTopColor(false);
                break;
            case R.id.rb_subject:
                position = 2;
                setTopColor(true);
                break;
        }
        showFragment(position);

    }

    private void setTopColor(boolean isCommon) {
        if (isCommon) {
            // The two branches differ only in status bar color. The new bar is kept in
            // mImmersionBar so that onDestroy can destroy the last one.
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.c_ff)
                    .statusBarDarkFont(true, 0.2f);
        } else {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.top_color)
                    .statusBarDarkFont(true, 0.2f);
        }

        mImmersionBar.init();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
        ) {
            // Example: presses at 2,000 ms and 3,500 ms are 1,500 ms apart, so the second one
            // finishes every activity tracked by AppManager and ends the process. A press more
            // than 2,000 ms after the last hint only shows the hint again and resets the
            // timestamp.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast(getString(R.string.exit_app_tips));
                mExitTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().finishAllActivity();
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling that would finish this
            // activity does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

    }


    @OnClick(R.id.rb_subject)
    public void sub() {
        // Without a login this click handler does nothing. The tab switch itself comes from the
        // radio group's listener.
        if (!isLogin()) {
            return;
        }
        startActivity(ChooseIdentityActivity.class);
    }


    @Override
    protected int createLayout() {
        return R.layout.activity_main;
    }

    /*
     * 权限判断
     * */
    private void permissions() {
        // The result is acted on only when a permission is refused, by showing a
        // missing-permission dialog; granting does nothing further.
        disposable = rxPermissions.request(NEEDED_PERMISSIONS)
                .subscribe(granted -> {
                    if (granted) {// All requested permissions are granted
                    } else {// At least one permission is denied
                        new PermissionsChecker(MainActivity.this, App.getInstance().getPackage())
                                .showMissingPermissionDialog(this);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: >>");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("TAG", "onStop: >>>");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("TAG", "onRestart: >>");
        // Permissions are requested again each time the activity returns from being stopped, so a
        // refused permission is asked for on every return.
        permissions();
    }
}
