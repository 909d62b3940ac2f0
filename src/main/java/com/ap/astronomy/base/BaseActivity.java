/*
 * Shared lifecycle and helpers for screens. Each instance joins the AppManager stack when created
 * and leaves it when destroyed, and its network calls are kept in one CompositeDisposable. A
 * loading dialog is built lazily, and a double-tap guard, a login check and start helpers are
 * offered to subclasses. onDestroy undoes onCreate's steps: it dismisses the dialog, disposes the
 * calls, unregisters from EventBus only if registration happened, and unbinds the views.
 */
package com.ap.astronomy.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppManager;
import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.LoadDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every screen: onCreate sets the layout, binds the views, then calls initFragmentBundle,
 * initViews and initData in that order. Screens with @Subscribe methods are registered with EventBus.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built by the first showBaseLoading and reused after that; it stays null if loading was never
     * shown.
     */
    private LoadDialog loadDialog;
    /**
     * Time in ms of the last tap counted by isClickTwo. It is reset to 0 after a detected double
     * tap, so a third quick tap starts a new pair.
     */
    private long lastClickTime;
    /**
     * Records whether onCreate registered with EventBus, so onDestroy unregisters only in that
     * case.
     */
    private boolean eventBus;

    protected abstract int createLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(createLayout());
        // Binding must follow setContentView because the views are looked up in the layout just
        // set; the hooks called below can then use the bound fields.
        unbinder = ButterKnife.bind(this);
        eventBus = hasSubscribers();
        if (eventBus) {
            EventBus.getDefault().register(this);
        }
        initFragmentBundle(savedInstanceState);
        initViews();
        initData();
    }

    public void initFragmentBundle(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * EventBus throws for classes without @Subscribe methods, so only those with one are registered.
     */
    private boolean hasSubscribers() {
        // Walks from the runtime class up to BaseActivity, excluding it, so @Subscribe methods
        // declared on any intermediate subclass count too. getDeclaredMethods also sees private
        // methods.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away; this does nothing when the dialog was never
        // created.
        hideBaseLoading();
        super.onDestroy();
        // clear disposes every call added through addSubscriber, so no subscriber callback runs on
        // this destroyed screen.
        disposables.clear();
        if (eventBus) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * Runs the call on io and delivers on the main thread; disposed in onDestroy.
     */
    protected <T> void addSubscriber(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        disposables.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    protected String createAesBody(Map<String, ?> params) {
        return RetrofitHelper.createAesBody(params);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showBaseLoading() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
    }

    protected void hideBaseLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    protected void showBaseDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * True when a user is stored; otherwise opens the login screen and returns false.
     */
    protected boolean isLogin() {
        if (UserHelper.getUserInfo(this) != null) {
            return true;
        }
        // Launches the login screen with no extras through the startActivity(Class) overload
        // below.
        startActivity(LoginActivity.class);
        return false;
    }

    /**
     * True on the second tap within 500 ms.
     */
    protected boolean isClickTwo() {
        long now = System.currentTimeMillis();
        // Example: taps at 1000 ms and 1300 ms differ by 300, which is under 500, so the result is
        // true. Taps at 1000 and 1600 differ by 600, so the result is false and timing restarts at
        // 1600. The very first tap compares against 0 and always returns false.
        if (now - lastClickTime < 500) {
            lastClickTime = 0;
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // With a null bundle the screen starts without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // requestCode comes back in this screen's onActivityResult.
        startActivityForResult(intent, requestCode);
    }
}
