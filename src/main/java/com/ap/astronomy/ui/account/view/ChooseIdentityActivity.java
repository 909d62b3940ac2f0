/*
 * Lets a logged-in user choose normal or professional observing mode for an observatory or
 * celestial body passed in the intent, then opens the matching subscription screen. On each resume
 * the selection is cleared, and getModeText asks the server for both mode descriptions and their
 * enable flags. Tapping a mode selects it only when its flag is 1. getUserInfo refreshes the saved
 * user on creation, and confirm reads that saved user to require a bound phone or email before
 * forwarding the extras.
 */
package com.ap.astronomy.ui.account.view;

import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.SoftHideKeyBoardUtil;
import com.ap.astronomy.entity.ModeDesEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.subscribe.view.PersonalSubActivity;
import com.ap.astronomy.ui.subscribe.view.ProfessionalSubActivity;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;

public class ChooseIdentityActivity extends BaseActivity {

    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_identity)
    LinearLayout llProfessional;

    @BindView(R.id.tv_normal)
    CheckedTextView tvNormal;
    @BindView(R.id.tv_identity)
    CheckedTextView tvProfessional;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * -1 means the id was not passed; it is then left out of the mode request.
     */
    private int observatoryId = -1;
    private int celestial_bodyId = -1;

    /**
     * -1 means no mode is chosen, and onResume resets it to that.
     */
    private int type = -1;  //类型：1、普通 2、专业

    /**
     * These stay -1 until the mode response arrives, so taps before then are ignored; only the
     * value 1 allows selection.
     */
    private int major_enable = -1;
    private int normal_enable = -1;

    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            observatoryId = bundle.getInt("observatoryId", -1);
            celestial_bodyId = bundle.getInt("celestial_bodyId", -1);
        }

        getUserInfo();

    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {

        // Posts the saved user's id; on success the saved user is overwritten with the returned
        // entity, so confirm later sees the current phone and email.
        UserEntity user = UserHelper.getUserInfo(this);

        HashMap map = new HashMap();
        map.put("user_id", user.id);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getUser(createAesBody(map)), new BaseSubscriber<HttpResult<UserEntity>>() {
            @Override
            protected void onSuccess(HttpResult<UserEntity> result, int code) {
                if (result.data != null) {
                    UserHelper.updateUserInfo(ChooseIdentityActivity.this, result.data);
                }
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        llNormal.setBackgroundResource(R.drawable.shape_stroke_normal);
        llProfessional.setBackgroundResource(R.drawable.shape_stroke_normal);
        tvNormal.setChecked(false);
        tvProfessional.setChecked(false);
        // Clearing on every resume means that after coming back from a subscription screen the
        // user must choose again, against freshly fetched flags.
        type = -1;

        getModeText(observatoryId, celestial_bodyId);

    }

    @OnClick(R.id.ll_normal)
    public void normal() {

        // The dialog explaining that normal mode is unavailable appears only when a celestial body
        // was given; otherwise the tap is ignored without feedback.
        if (normal_enable != 1) {
            if (celestial_bodyId != -1) {
                showBaseDialog(null, "该天体最近一个月高度过低，无法使用普通模式观测");
            }
            return;
        }

        llNormal.setBackgroundResource(R.drawable.shape_stroke_pressed);
        llProfessional.setBackgroundResource(R.drawable.shape_stroke_normal);
        tvNormal.setChecked(true);
        tvProfessional.setChecked(false);
        type = 1;
    }

    @OnClick(R.id.ll_identity)
    public void professional() {

        if (major_enable != 1) {
            return;
        }

        llProfessional.setBackgroundResource(R.drawable.shape_stroke_pressed);
        llNormal.setBackgroundResource(R.drawable.shape_stroke_normal);
        tvNormal.setChecked(false);
        tvProfessional.setChecked(true);
        type = 2;
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {

        UserEntity user = UserHelper.getUserInfo(this);

        if (user.phone.isEmpty() && user.email.isEmpty()){
            showToast("请您到“我的”界面绑定手机号或邮箱后再操作哦");
            return;
        }

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            bundle = new Bundle();
        }
        if (type == 2) {
            // Both modes put type 0; what differs is which subscription activity opens.
            bundle.putInt("type", 0);
            if (getIntent().getExtras() != null) {
                bundle.putString("id", getIntent().getExtras().getString("id"));
                bundle.putString("name", getIntent().getExtras().getString("name"));
            }
            startActivity(ProfessionalSubActivity.class, bundle);
        } else if (type == 1) {
            bundle.putInt("type", 0);
            if (getIntent().getExtras() != null) {
                bundle.putString("id", getIntent().getExtras().getString("id"));
                bundle.putString("name", getIntent().getExtras().getString("name"));
            }

            startActivity(PersonalSubActivity.class, bundle);
        } else if (type == -1) {
            showToast("请选择拍摄模式");
        }


    }

    private void getModeText(int observatoryId, int celestial_bodyId) {

        showBaseLoading();

        HashMap map = new HashMap();

        // Only the ids that were passed are sent, e.g. observatoryId 7 with no celestial body
        // sends just observatory_id=7.
        if (observatoryId != -1) {
            map.put("observatory_id", observatoryId);
        }

        if (celestial_bodyId != -1) {
            map.put("celestial_body_id", celestial_bodyId);
        }
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getModeDes(createAesBody(map)), new BaseSubscriber<HttpResult<ModeDesEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ModeDesEntity> result, int code) {
                hideBaseLoading();

                tv1.setText(result.data.normal);
                tv2.setText(result.data.major);

                major_enable = result.data.major_enable;
                normal_enable = result.data.normal_enable;
            }

            @Override
            protected void onFail(String msg, int code, Object data) {

                hideBaseLoading();

                showToast(msg);
            }
        });

    }

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_identity;
    }
}
