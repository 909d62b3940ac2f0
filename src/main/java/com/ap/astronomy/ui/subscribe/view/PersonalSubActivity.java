/*
 * Screen for building a personal observation subscription from an observatory, a telescope, a
 * target body and a time slot, then submitting it. Each picker is opened with
 * startActivityForResult, and onActivityResult writes the choice into fields that the later steps
 * read. Choosing an observatory clears the telescope and its price. Choosing a telescope or a
 * target clears the time slot, and a new telescope triggers a price request. The time step asks
 * the server for free slots for the current telescope and target. subNow checks the labels and
 * slot id, then confirmForPersonal posts the order and opens the confirmation screen with the
 * returned order id.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.AsterEntity;
import com.ap.astronomy.entity.ObservatoryEntity;
import com.ap.astronomy.entity.SubConfirmEntity;
import com.ap.astronomy.entity.SubEntity;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.entity.TotalPriceEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.aster.view.AsterActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ldf.calendar.model.NormalTimeEntity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 创建订阅
 */
public class PersonalSubActivity extends BaseActivity {
    /**
     * Labels start as the placeholder string; subNow treats a label that still equals it as an
     * unmade choice.
     */
    @BindView(R.id.tv_obj)
    TextView tvObj;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private ObservatoryEntity observatoryEntity = null;
    private TelescopeEntity.ListBean telescopeEntity = null;
    private AsterEntity asterEntity;
    /**
     * -1 means no observatory yet: telescope() refuses to open, and obj() leaves the id out of its
     * bundle.
     */
    private int observatory_id = -1;
    /**
     * -1 means no target yet; getSubNormalTime stops with a toast while it holds.
     */
    private int aster_id = -1;
    private String asterName = "";
    private String ObrName = "";
    /**
     * Request codes for the four pickers, matched in onActivityResult; SELECT_NAME is the
     * observatory picker.
     */
    public static final int SELECT_OBJ = 100;
    public static final int SELECT_TIME = 101;
    public static final int SELECT_NAME = 102;
    public static final int SELECT_TELESCOPE = 103;
    /**
     * Slot id from the time selector: -1 until picked, set back to -1 when the target or telescope
     * changes, and subNow only proceeds when it is above zero.
     */
    private int sdId = -1;
    private int orderId = -1;
    private int year = -1;
    private int month = -1;
    private int day = -1;
    /**
     * Text shown in tvTime and copied into SubConfirmEntity.time, which parseServerDate later
     * reads.
     */
    private String view_time;
    private String sdData = null;
    /**
     * Set only by the observatory result (0 when its value is blank) and passed to the time
     * selector; stays 0 if the observatory came from the launching intent.
     */
    double time_zone; // 时区


    @OnClick(R.id.img_right)
    public void imageRight() {
    }


    /**
     * Type 2 restores a complete form returned from the confirm step; any other type presets at
     * most the observatory id and the target id.
     */
    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        int type = extras.getInt("type", 0);
        if (type == 2) {
            //确定订阅返回
            telescopeEntity = (TelescopeEntity.ListBean) extras.getSerializable("telescopeEntity");
            SubConfirmEntity subConfirmEntity = (SubConfirmEntity) extras.getSerializable("subConfirmEntity");
            asterName = subConfirmEntity.asterName;
            aster_id = subConfirmEntity.celestial_body_id;
            // Round-trips the time through both helpers: "2012-06-05 11:07" becomes 2012年06月05日.
            // Text in another pattern makes Date2ms return 0, giving the epoch-0 date in the
            // device zone.
            view_time = ms2Date(Date2ms(subConfirmEntity.time));
            observatory_id = subConfirmEntity.observatory_id;
            ObrName = subConfirmEntity.observatoryName;
            tvObj.setText(asterName);
            tvTime.setText(view_time);
            tvTelescope.setText(telescopeEntity.name);
            tvName.setText(ObrName);
            llMoney.setVisibility(View.VISIBLE);
            // The caller passes the price as a string, which is shown after the currency sign.
            tvMoney.setText("￥" + extras.getString("total_price"));
        } else {
            //普通订阅，默认限制选项
            if (extras != null) {
                observatory_id = extras.getInt("observatoryId", -1);
                aster_id = extras.getInt("celestial_bodyId", -1);
            }
            // Both presets read the same "name" extra, so if both ids arrive the one name fills
            // both labels.
            if (observatory_id != -1) {
                tvName.setText(extras.getString("name", ""));
                ObrName = extras.getString("name", "");
            }
            if (aster_id != -1) {
                tvObj.setText(extras.getString("name", ""));
                asterName = extras.getString("name", "");
            }
        }
    }

    /**
     * Sends the current target id, -1 if none; the chosen observatory returns under SELECT_NAME.
     */
    @OnClick(R.id.ll_observatory)
    public void observatory() {
        Bundle bundle = new Bundle();
        //普通用户默认选
        bundle.putInt("type", 1);
        bundle.putInt("aster_id", aster_id);

        startActivityForResult(ChooseObservatoryActivity.class, bundle, SELECT_NAME);
    }

    /**
     * The telescope picker is keyed by observatory id, so an observatory must be chosen first.
     */
    @OnClick(R.id.ll_telescope)
    public void telescope() {
        if (observatory_id == -1) {
            showToast(getString(R.string.please_choose_observatory));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("observatory_id", observatory_id);
        bundle.putInt("typeSub", 1);
        startActivityForResult(ChooseTelescopeActivity.class, bundle, SELECT_TELESCOPE);
    }

    @OnClick(R.id.ll_obj)
    public void obj() {
        Bundle bundle = new Bundle();
        bundle.putInt("activityType", 1);
        if (observatory_id != -1) {
            bundle.putInt("observatory_id", observatory_id);
        }
        bundle.putInt("check", 1);
        startActivityForResult(AsterActivity.class, bundle, SELECT_OBJ);
    }

    @OnClick(R.id.ll_time)
    public void time() {
        getSubNormalTime();
    }

    /**
     * Checks the telescope before the target, so with neither chosen only the telescope toast
     * shows. The request map passes through createAesBody before it is sent.
     */
    private void getSubNormalTime() {
        if (telescopeEntity == null) {
            showToast("请先选择望远镜");
            return;
        }
        if (aster_id == -1) {
            showToast("请先选择拍摄目标");
            return;
        }
        UserEntity userEntity = UserHelper.getUserInfo(this);

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userEntity.id);
        map.put("telescope_id", telescopeEntity.id);
        map.put("celestial_body_id", aster_id);
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(SubApi.class).getNormalTime(createAesBody(map)),
                new BaseSubscriber<HttpResult<NormalTimeEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<NormalTimeEntity> result, int code) {
                        hideBaseLoading();
                        // A null or empty list shows a toast and opens no selector.
                        if (result.data.list != null && result.data.list.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("userType", 1);
                            bundle.putDouble("time_zone", time_zone);
                            // The cast lets the list go into the Bundle; its runtime type must be
                            // Serializable or putting it fails.
                            bundle.putSerializable("data", (Serializable) result.data.list);
                            startActivityForResult(TimeSelectorActivity.class, bundle, SELECT_TIME);
                        } else {
                            showToast("暂无时间可以预约");
                        }

                    }

                    @Override
                    protected void onFail(String errorMsg, int code, Object data) {
                        hideBaseLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Pads to two digits: 3 gives "03", 12 gives "12".
     */
    private String getStringMonth(int i) {
        String tempStr = "";
        if (i < 10) {
            tempStr = "0" + i;
        } else {
            tempStr = String.valueOf(i);
        }
        return tempStr;
    }

    private String getStringDay(int i) {
        String tempStr = "";
        if (i < 10) {
            tempStr = "0" + i;
        } else {
            tempStr = String.valueOf(i);
        }
        return tempStr;
    }

    /**
     * Returns seconds since the epoch, parsed with the device's default zone and locale; any parse
     * error gives 0.
     */
    public static long date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(date_str);
            return date.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @OnClick(R.id.tv_sub)
    public void subNow() {
        // The first three labels are trimmed before comparing; the time label is compared as is.
        if (tvName.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (tvTelescope.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (tvObj.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (tvTime.getText().toString().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        // After a type 2 restore this is still -1, so a slot must be picked again before
        // submitting.
        if (sdId <= 0) {
            showToast("请选择观测时间");
            return;
        }
        Log.e("TAG", "subNow: ><<<点击");
        SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
        subConfirmEntity.asterName = asterName;
        subConfirmEntity.celestial_body_id = aster_id;
        subConfirmEntity.time = view_time;
        subConfirmEntity.observatory_id = observatory_id;
        subConfirmEntity.telescope_id = telescopeEntity.id;
        subConfirmEntity.observatoryName = ObrName;
        subConfirmEntity.telescope = telescopeEntity.name;
        confirmForPersonal(subConfirmEntity);
    }

    /**
     * Reads the 年月日 pattern as midnight in GMT+8. For example, "2012年06月05日" gives 2012-06-04
     * 16:00 UTC. Returns null when the text does not parse.
     */
    public static Date parseServerDate(String serverTimeStr) {
        SimpleDateFormat serverSdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
        serverSdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date serverTime = null;
        try {
            serverTime = serverSdf.parse(serverTimeStr);
        } catch (Exception e) {

        }
        return serverTime;
    }

    /**
     * 年月日时分转为毫秒数
     *
     * @param timedate 2012-06-05 11:07
     * @return 毫秒数 如果转化错误则返回0
     */
    public static long Date2ms(String timedate) {
        // Parses in the device's default zone, so the same text gives different millisecond values
        // on devices set to different zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long midTime = 0;

        try {
            Date date = format.parse(timedate);
            midTime = date.getTime();
        } catch (Exception e) {
            return 0;
        }
        return midTime;
    }

    /**
     * 将毫秒数转为年月日
     *
     * @param millis 毫秒数
     * @return 时间
     */
    public static String ms2Date(long millis) {
        // Formats in the device zone and locale, so a millisecond value near midnight can show a
        // different day on another device.
        Date date = new Date(millis);
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);
    }

    /**
     * confirm执行
     */
    private void confirmForPersonal(SubConfirmEntity subConfirmEntity) {
        // The sdId check repeats the guard in subNow for any other caller.
        if (subConfirmEntity == null || sdId == -1) {
            return;
        }
        showBaseLoading();
        UserEntity userEntity = UserHelper.getUserInfo(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userEntity.id);
        map.put("celestial_body_id", subConfirmEntity.celestial_body_id);//天体id
        // The value sent is the Date from parseServerDate, or null when view_time is not in the
        // 年月日 pattern.
        map.put("view_time", parseServerDate(subConfirmEntity.time));
        map.put("observatory_id", subConfirmEntity.observatory_id);
        map.put("telescope_id", subConfirmEntity.telescope_id);
        map.put("view_id", sdId);
        Log.e("TAG", "userEntity.id: >>>>" + userEntity.id);
        Log.e("TAG", "subConfirmEntity.celestial_body_id: >>>>" + subConfirmEntity.celestial_body_id);
        Log.e("TAG", "telescope_id: >>>>" + parseServerDate(subConfirmEntity.time));
        Log.e("TAG", "telescope_id: >>>>" + subConfirmEntity.observatory_id);
        addSubscriber(RetrofitHelper.createApi(SubApi.class).subPersonal(createAesBody(map)),
                new BaseSubscriber<HttpResult<SubEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<SubEntity> result, int code) {
                        hideBaseLoading();
                        Bundle bundle = new Bundle();

                        // The server's order_id goes through Integer.valueOf before it reaches the
                        // confirm screen.
                        bundle.putInt("orderId", Integer.valueOf(result.data.order_id));

                        bundle.putInt("userType", 1);

                        // Passes the launching intent's "id" and "name" on to the confirm screen,
                        // but only when "id" is present.
                        if (getIntent().getExtras().getString("id") != null) {
                            bundle.putString("id", getIntent().getExtras().getString("id"));
                            bundle.putString("name", getIntent().getExtras().getString("name"));
                        }
                        startActivity(ConfirmSubActivity.class, bundle);

                    }

                    @Override
                    protected void onFail(String errorMsg, int code, Object data) {
                        hideBaseLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * resultCode is not checked: any non-null data is applied, and a null data (for example, a
     * cancelled picker) leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECT_TIME) {
            if (data != null) {

                view_time = data.getStringExtra("view_time");
                sdId = data.getIntExtra("sdId", -1);
                year = data.getIntExtra("year", -1);
                month = data.getIntExtra("month", -1);
                day = data.getIntExtra("day", -1);
                sdData = data.getStringExtra("date");
                tvTime.setText(view_time);
            }
        } else if (requestCode == SELECT_OBJ) {
            if (data != null) {
                asterEntity = (AsterEntity) data.getSerializableExtra("aster");
                aster_id = asterEntity.id;
                asterName = asterEntity.name;
                tvObj.setText(asterEntity.name);
                // Free slots belong to a target, so a slot picked before is chosen again.
                sdId = -1;
                tvTime.setText(getString(R.string.please_choose));
            }
        } else if (requestCode == SELECT_NAME) {
            if (data != null) {
                observatoryEntity = (ObservatoryEntity) data.getSerializableExtra("target_name");
                observatory_id = observatoryEntity.id;
                ObrName = observatoryEntity.name;
                tvName.setText(observatoryEntity.name);
                if (observatoryEntity.time_zone != null && !observatoryEntity.time_zone.equals("")) {
                    // Hours, whole or not, e.g. "8", "-5", "+8" or "5.5".
                    time_zone = Double.parseDouble(observatoryEntity.time_zone);
                } else {
                    time_zone = 0;
                }
                Log.e("TAG", "onActivityResult: >>>>>" + observatoryEntity.time_zone);
                // The old telescope belonged to the previous observatory, so it is dropped and its
                // price hidden until a new one is chosen.
                telescopeEntity = null;
                tvTelescope.setText(getString(R.string.please_choose));
                llMoney.setVisibility(View.GONE);
                tvMoney.setText("");
            }
        } else if (requestCode == SELECT_TELESCOPE) {
            if (data != null) {
                telescopeEntity = (TelescopeEntity.ListBean) data.getSerializableExtra("telescope");
                tvTelescope.setText(telescopeEntity.name);
                // Free slots belong to a telescope, so a slot picked before is chosen again.
                sdId = -1;
                tvTime.setText(getString(R.string.please_choose));
                // The price follows the newly chosen telescope; the answer arrives asynchronously.
                getPrice(telescopeEntity.id);
            }
        }
    }

    /**
     * Shows no loading indicator. On success the money row is made visible; a failure shows the
     * server message in a dialog.
     */
    private void getPrice(int telescope_id) {
        UserEntity userEntity = UserHelper.getUserInfo(PersonalSubActivity.this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userEntity.id);
        map.put("telescope_id", telescope_id);

        addSubscriber(RetrofitHelper.createApi(SubApi.class).normalComputePrice(createAesBody(map)),
                new BaseSubscriber<HttpResult<TotalPriceEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<TotalPriceEntity> result, int code) {
                        llMoney.setVisibility(View.VISIBLE);
                        tvMoney.setText("￥" + result.data.total_price);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, Object data) {
                        showBaseDialog(null, errorMsg);
                    }
                });
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_personal_sub;
    }
}
