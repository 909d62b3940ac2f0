/*
 * Shown after a payment, it offers two ways onward: check opens the order list and closes this
 * screen, and home starts the main screen.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.ui.order.view.OrderActivity;

public class PaySuccessActivity extends BaseActivity {
    @Override
    protected int createLayout() {
        return R.layout.activity_pay_success;
    }

    @OnClick(R.id.tv_check)
    public void check(){
        Bundle bundle = new Bundle();
        // OrderActivity receives 2 under the "position" key; its meaning is decided by that
        // screen.
        bundle.putInt("position",2);
        startActivity(OrderActivity.class,bundle);
        finish();
    }
    @OnClick(R.id.tv_home)
    public void home(){
        Intent intent = new Intent(this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(MainActivity.class);
    }
}
