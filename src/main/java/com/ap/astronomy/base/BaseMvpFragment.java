/*
 * Lifecycle base for presenter-backed fragments. The presenter lives from onCreate to onDestroy
 * and the views from onCreateView to onDestroyView, so the presenter outlasts its views when the
 * fragment's view is recreated. It also adds toast, login-check, double-tap and start helpers
 * matching those of BaseActivity.
 */
package com.ap.astronomy.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.utils.UserHelper;

/**
 * Fragment with a presenter: the presenter is created and attached in onCreate; onCreateView
 * inflates createLayout() and binds the views; initViews() runs in onViewCreated.
 * Does not register with EventBus (fragments do it themselves).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    // Set in onCreate and detached in onDestroy; it is null before onCreate.
    protected P mPresenter;
    // Bound anew in each onCreateView and released in onDestroyView.
    private Unbinder unbinder;
    private long lastClickTime;

    protected abstract P createPresenter();

    protected abstract int createLayout();

    public void initViews() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // The fragment itself is passed as the view; because P is raw, this assignment is
        // unchecked.
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(createLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding in onCreateView, so bound fields are usable in initViews.
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the fragment's view goes away; the presenter stays
        // attached until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when a user is stored; otherwise opens the login screen and returns false.
     */
    protected boolean isLogin() {
        if (UserHelper.getUserInfo(getContext()) != null) {
            return true;
        }
        startActivity(LoginActivity.class);
        return false;
    }

    /**
     * True on the second tap within 500 ms.
     */
    protected boolean isClickTwo() {
        long now = System.currentTimeMillis();
        // Same rule as BaseActivity.isClickTwo: a tap less than 500 ms after the last counted tap
        // returns true and resets the timer.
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
        // The intent is built from the host context, and extras are added only for a non-null
        // bundle.
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
