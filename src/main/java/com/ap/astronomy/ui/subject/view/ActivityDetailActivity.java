/*
 * Shows the details of one activity and lets a logged-in user sign up for it. initViews reads the
 * current user and the activity_id extra, and initData then asks the presenter for the details,
 * which come back through getDetailSuccess or showFails. getDetailSuccess fills the screen in
 * setData. The apply button opens an ApplyPop form, whose callback sends the entered fields to the
 * presenter's addActivity. addActivitySuccess calls initData again, so the count and the button
 * state come from a fresh load.
 */
package com.ap.astronomy.ui.subject.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.ActivityDetailEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.subject.SubjectContract;
import com.ap.astronomy.ui.subject.presenter.ActivitiyDetailPresenter;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.ApplyPop;

/**
 *  活动详情
 */
public class ActivityDetailActivity extends BaseMvpActivity<ActivitiyDetailPresenter> implements ApplyPop.ApplyListener, SubjectContract.ActivityDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;
    private UserEntity userEntity;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    /**
     * Sentinel for "no id": initData skips loading while it is -1. A bundle without the key gives
     * 0, not -1, because Bundle.getInt defaults to 0.
     */
    private int activity_id = -1;
    /**
     * Built on the first tap of the apply button and reused for later taps, so its listener is
     * registered only once.
     */
    private ApplyPop applyPop;
    @Override
    protected ActivitiyDetailPresenter createPresenter() {
        return new ActivitiyDetailPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_activity_detail;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null) {
            activity_id = bundle.getInt("activity_id");
        }
    }

    @Override
    public void initData() {
       if (activity_id==-1) {
           return;
       }
       // The presenter answers through getDetailSuccess or showFails below.
       mPresenter.getActivityDetail(userEntity.id,activity_id);
    }

    private void setData(ActivityDetailEntity activityDetailEntity) {
           // is_hold == 1 turns the button into a grey, disabled label. Any other value re-enables
           // it, so a reload after signing up can flip the button either way.
           if (activityDetailEntity.is_hold == 1) {
            tvApply.setText(getString(R.string.apply_over));
            tvApply.setBackgroundResource(R.drawable.shape_gray_btn);
            tvApply.setEnabled(false);
        }else {
            tvApply.setText(getString(R.string.activity_apply));
            tvApply.setBackgroundResource(R.drawable.shape_normal_btn);
            tvApply.setEnabled(true);
        }
        tvTitle.setText(activityDetailEntity.title);
        tvTime.setText(activityDetailEntity.hold_time);
        tvAddress.setText(activityDetailEntity.address);
        // The people_num format string is filled with user_count.
        tvNum.setText(getString(R.string.people_num,activityDetailEntity.user_count));
        if (tvContent!=null) {
            tvContent.setHorizontalScrollBarEnabled(false);
            tvContent.setVerticalScrollBarEnabled(false);
            // The HTML is loaded with an explicit UTF-8 encoding so non-ASCII text renders
            // correctly.
            tvContent.getSettings().setDefaultTextEncodingName("UTF-8");
            // The page body comes from the server's describe field as HTML, taken as it is.
            tvContent.loadDataWithBaseURL(null, activityDetailEntity.describe, "text/html", "UTF-8", null);
        }
        // Only the first image view is filled, with the src image.
        GlideUtils.getInstance().loadImage(this,imageView1,activityDetailEntity.src);

    }


    @OnClick(R.id.tv_share)
    public void share() {
          if (!isLogin()) {
              return;
          }
          // Sharing only shows a "stay tuned" toast for a logged-in user.
          showToast("敬请期待");
    }

    @OnClick(R.id.tv_apply)
    public void apply() {
        if (!isLogin()) {
            return;
        }
        if (applyPop == null) {
            applyPop = new ApplyPop(this);
            applyPop.setApplyListener(this);
        }
        // Showing a popup window on a finishing activity can raise a window-token error, so it is
        // skipped then, as is a second show while the popup is open.
        if (!applyPop.isShowing()&&!isFinishing()) {
            applyPop.showPopupWindow();
        }
    }

    /**
     * Called back by ApplyPop with the form fields. number goes through Integer.valueOf, so "3" is
     * sent as 3, and text that is not an integer throws NumberFormatException here.
     */
    @Override
    public void apply(String name, String phone, String number) {
        mPresenter.addActivity(userEntity.id,activity_id ,name,phone,Integer.valueOf(number) );
    }

    @Override
    public void getDetailSuccess(ActivityDetailEntity entity) {
        // A null entity leaves the screen as it was.
        if (entity!=null) {
            setData(entity);
        }
    }

    @Override
    public void showFails(String errors) {
        showToast(errors);
    }

    @Override
    public void addActivitySuccess() {
        showToast("报名成功");
        // Reloads the details so the people count and the apply button reflect the new sign-up.
        initData();
    }
}
