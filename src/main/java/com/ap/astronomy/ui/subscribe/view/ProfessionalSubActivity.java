/*
 * Collects an observatory, telescope, observation time and shooting-target list for a professional
 * booking, then submits it as an order. Each choice comes from a child screen started for result,
 * and onActivityResult stores what comes back in shared fields and chains requests. A new
 * telescope fetches its target list, which triggers getPrice, whose success triggers getPro to
 * fill the detail list through the adapter made in listRy. A new time or target list reprices only
 * once a telescope is set. sub checks the labels and the list, then confirmForProfessional posts
 * the order and opens the confirmation screen with the returned order id.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.TelescopeDetailAdapter;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ObservatoryEntity;
import com.ap.astronomy.entity.SubConfirmEntity;
import com.ap.astronomy.entity.SubEntity;
import com.ap.astronomy.entity.TargetEntity;
import com.ap.astronomy.entity.TargetResult;
import com.ap.astronomy.entity.TelescopeDataEntity;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.entity.TotalPriceEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ProfessionalSubActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.recycle_telescope_detail)
    CommRecyclerView recyclerView;

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_observation_time)
    TextView tvTime;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_targets)
    TextView tvTargets;

    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * tell which chooser answered.
     */
    public static final int SELECT_TIME = 101;
    public static final int SELECT_NAME = 102;
    public static final int SELECT_TELESCOPE = 103;
    public static final int SELECT_OBJ = 104;


    /**
     * 1 while rb_yes is checked and 0 for rb_no; it is sent as is_auto with the order.
     */
    private int isAuto = 1;

    /**
     * -1 means no observatory is chosen, and while it holds, telescope() and time() refuse to open
     * their choosers.
     */
    private int observatory_id = -1;

    private ObservatoryEntity observatoryEntity = null;
    private TelescopeEntity.ListBean telescopeEntity = null;
    private List<TargetEntity> targetList;
    /**
     * Set only from the launching bundle; when it is not -1, getTargetListService sends it as
     * celestial_body_id.
     */
    private int celestial_bodyId = -1;

    @BindView(R.id.ll_time_sum)
    LinearLayout llTimeSum;
    @BindView(R.id.tv_observation_time_sum)
    TextView tvObservationTimeSum;


    private TelescopeDetailAdapter adapter;


    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        targetList = new ArrayList();
        rg.setOnCheckedChangeListener(this);
        // The listener is attached before check(), so isAuto is set through onCheckedChanged.
        rg.check(R.id.rb_yes);
        // Type 2 restores a booking that is already built, so the price and total-duration panels
        // are filled at once from the bundle instead of from a request.
        if (bundle != null && bundle.getInt("type", 0) == 2) {
            observatoryEntity = ( ObservatoryEntity )bundle.getSerializable("observatoryEntity");
            telescopeEntity = ( TelescopeEntity.ListBean )bundle.getSerializable("telescopeEntity");
            SubConfirmEntity subConfirmEntity = ( SubConfirmEntity )bundle.getSerializable("subConfirmEntity");
            // Date2ms reads the stored "yyyy-MM-dd HH:mm" text and ms2Date rewrites it in the
            // display pattern; an unparsable time gives 0, so the label then shows the epoch start
            // in the device time zone.
            view_time = ms2Date(Date2ms(subConfirmEntity.time));
            targetList = subConfirmEntity.target;
            observatory_id = subConfirmEntity.observatory_id;
            tvTime.setText(view_time);
            tvTelescope.setText(telescopeEntity.name);
            tvName.setText(subConfirmEntity.observatoryName);

            llMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("￥" + bundle.getString("total_price"));
            llTimeSum.setVisibility(View.VISIBLE);
            // The cast binds before the division, so the integer is divided by 60 with truncation:
            // 150 gives 2 and 5400 gives 90.
            tvObservationTimeSum.setText((( int )subConfirmEntity.view_duration_time / 60) + "分钟");
        } else {
            if (null != bundle) {
                observatory_id = bundle.getInt("observatoryId", -1);
                celestial_bodyId = bundle.getInt("celestial_bodyId", -1);
                if (observatory_id != -1) {
                    tvName.setText(bundle.getString("name"));
                }
            }
        }
        // Outside the type-2 path observatoryEntity is still null here, so any observatoryId and
        // name read from the bundle are dropped, and the user must pick an observatory, which also
        // supplies the time zone that time() reads.
        if (observatoryEntity == null) {
            observatory_id = -1;
            tvName.setText("请选择");
        }

        // Must run before any getPro response arrives, because that response writes into adapter.
        listRy();

    }

    /**
     * Parses in the default time zone; any failure, including null input, yields 0 instead of an
     * exception.
     */
    public static long Date2ms(String s) {//将时间转为ms
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = 0;
        try {
            time = format.parse(s).getTime();
        } catch (Exception e) {
            time = 0;
        }
        return time;
    }

    /**
     * Display pattern with a space before the hour, formatted in the default time zone.
     */
    public static String ms2Date(long _ms) {
        Date date = new Date(_ms);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Same pattern that Date2ms reads; getPro uses it to send the window bounds to the server.
     */
    public static String ms3Date(long _ms) {
        Date date = new Date(_ms);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Reads the display pattern without a space before the hour and returns 0 when parsing fails.
     */
    public static long Date3ms(String s) {//将时间转为ms
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
        long time = 0;
        try {
            time = format.parse(s).getTime();
        } catch (Exception e) {
            time = 0;
        }
        return time;
    }


    @Override
    protected int createLayout() {
        return R.layout.activity_professional_sub;
    }


    @OnClick(R.id.img_right)
    public void imageRight() {

    }

    int Hours;
    private String view_time;
    int Minutes;

    @OnClick(R.id.ll_observatory)
    public void observatory() {//selected observatory
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // The chooser's answer comes back under SELECT_NAME as the "target_name" extra.
        startActivityForResult(ChooseObservatoryActivity.class, bundle, SELECT_NAME);

    }

    /*选择望远镜*/
    @OnClick(R.id.ll_telescope)
    public void telescope() {
        // The chooser is given observatory_id, so an observatory must be chosen first.
        if (observatory_id == -1) {
            showToast(getString(R.string.please_choose_observatory));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("observatory_id", observatory_id);
        bundle.putInt("typeSub", 2);
        startActivityForResult(ChooseTelescopeActivity.class, bundle, SELECT_TELESCOPE);

    }

    /**
     * 选择时间
     */
    @OnClick(R.id.ll_time)
    public void time() {
        if (observatory_id == -1) {
            showToast(getString(R.string.please_choose_observatory));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("userType", 2);
        // Hours and Minutes are the last values TimeSelectorActivity returned, and 0 before the
        // first pick.
        bundle.putInt("Hours", Hours);
        bundle.putInt("Minutes", Minutes);

        // Needs observatoryEntity. The -1 check above only guards it because initViews clears
        // observatory_id whenever that entity is null. time_zone is a number of hours, e.g. "8" or
        // "5.5".
        bundle.putDouble("time_zone", Double.parseDouble(observatoryEntity.time_zone));

        startActivityForResult(TimeSelectorActivity.class, bundle, SELECT_TIME);
    }


    /**
     * 设置 目标 及 参数
     */
    @OnClick(R.id.ll_targets)
    public void targets() {
        // The chooser receives the telescope id and the current list, and it returns the edited
        // list under SELECT_OBJ.
        if (telescopeEntity == null) {
            showToast(getString(R.string.please_choose_Telescope));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("telescope_id", telescopeEntity.id);
            bundle.putSerializable("target",( Serializable )targetList);
            startActivityForResult(ObjDetailActivity.class, bundle, SELECT_OBJ);

        }


    }

    /**
     * Returns whole seconds, the parsed milliseconds divided by 1000, so 90,500 ms becomes 90; a
     * parse failure is printed and returns 0.
     */
    public static long date2TimeStamp(String date_str, String format) {
        long seconds = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            seconds = sdf.parse(date_str).getTime() / 1000;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }


    /**
     * 提交专业用户订单
     */
    @OnClick(R.id.tv_sub)
    public void sub() {
        // A label that still shows the please_choose text marks a missing step; the checks run in
        // the order observatory, telescope, time, targets, and stop at the first gap with a toast.
        if (tvName.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        } else if (tvTelescope.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        } else if (tvTime.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        } else if (targetList==null||targetList.size()==0) {
            showToast("请设置拍摄目标及参数");
            return;
        }


        // time carries the display string view_time, which confirmForProfessional converts for the
        // request.
        SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
        subConfirmEntity.observatory_id = observatory_id;
        subConfirmEntity.telescope_id = telescopeEntity.id;
        subConfirmEntity.target = targetList;
        subConfirmEntity.isAuto = isAuto;
        subConfirmEntity.observatoryName = tvName.getText().toString().trim();
        subConfirmEntity.telescope = telescopeEntity.name;
        subConfirmEntity.time = view_time;

        confirmForProfessional(subConfirmEntity);


    }


    private void confirmForProfessional(SubConfirmEntity data) {//确认专业用户提交订单
        if (null == data) {
            return;
        }
        UserEntity userInfo = UserHelper.getUserInfo(this);

        showBaseLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", Integer.valueOf(userInfo.id));
        params.put("observatory_id", data.observatory_id);
        params.put("telescope_id", data.telescope_id);
        params.put("is_auto", data.isAuto);
        // The target list is sent as one JSON string rather than as nested fields.
        params.put("target", new Gson().toJson(data.target));
        // Parsed in the fixed GMT+8 zone with the no-space display pattern; a string that does not
        // match gives null here.
        params.put("view_time", parseServerTime(data.time));

        // The body is built by createAesBody from these params, and both outcomes hide the loading
        // indicator shown above.
        addSubscriber(RetrofitHelper.createApi(SubApi.class).subProfessional(createAesBody(params)), new BaseSubscriber<HttpResult<SubEntity>>() {
            @Override
            protected void onSuccess(HttpResult<SubEntity> result, int code) {
                hideBaseLoading();
                Bundle bundle = new Bundle();
                // order_id is converted with Integer.valueOf and passed to the confirmation screen
                // together with userType 2.
                bundle.putInt("orderId", Integer.valueOf(result.data.order_id));
                bundle.putInt("userType", 2);
                startActivity(ConfirmSubActivity.class, bundle);

            }

            @Override
            protected void onFail(String message, int code, Object result) {
                hideBaseLoading();
                showToast(message);
            }
        });


    }

    /**
     * Unlike Date3ms, this fixes the zone to GMT+8 and the locale to Chinese, and it reports
     * failure with null rather than 0.
     */
    public static Date parseServerTime(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CHINESE);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date result = null;
        try {
            result = format.parse(text);
        } catch (Exception e) {
        }
        return result;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two buttons leave isAuto unchanged.
        switch (checkedId) {
            case R.id.rb_no:
                isAuto = 0;
                break;
            case R.id.rb_yes:
                isAuto = 1;
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a result is applied whenever an Intent came back.
        if (requestCode == SELECT_TIME) {
            if (data != null) {
                view_time = data.getStringExtra("view_time");
                Hours = data.getIntExtra("Hours", 0);
                Minutes = data.getIntExtra("Minutes", 0);
                tvTime.setText(view_time);
                if (telescopeEntity != null) {
                    // Repricing also calls getPro, which needs view_time to build the observation
                    // window.
                    getPrice(telescopeEntity.id);
                }
            }
        } else if (requestCode == SELECT_NAME) {
            if (data != null) {

                observatoryEntity = ( ObservatoryEntity )data.getSerializableExtra("target_name");
                observatory_id = observatoryEntity.id;
                tvName.setText(observatoryEntity.name);
                Log.e("TAG", "选择天文台: >>>>>" + observatoryEntity.time_zone);


                // Changing the observatory clears the price and the telescope, so a telescope must
                // be chosen again; targetList and the duration panel are kept.
                llMoney.setVisibility(View.GONE);
                tvMoney.setText("");

                telescopeEntity = null;
                tvTelescope.setText(getString(R.string.please_choose));

            }
        } else if (requestCode == SELECT_TELESCOPE) {
            if (data != null) {
                telescopeEntity = ( TelescopeEntity.ListBean )data.getSerializableExtra("telescope");
                tvTelescope.setText(telescopeEntity.name);
                if (telescopeEntity != null) {
                    // A new telescope reloads its targets, and that request then reprices whether
                    // it succeeds or fails.
                    getTargetListService(telescopeEntity.id);
                }
            }
        } else if (requestCode == SELECT_OBJ) {
            if (data != null) {
                // Replaces the list with the edited one from ObjDetailActivity, then reprices it.
                targetList = ( List<TargetEntity> )data.getSerializableExtra("target");
                new Gson().toJson(targetList);
                tvTargets.setText("设置");
                if (telescopeEntity != null) {
                    getPrice(telescopeEntity.id);
                }
            }
        }
    }

    private void getTargetListService(int telescope_id) {
        showBaseLoading();
        UserEntity userInfo = UserHelper.getUserInfo(this);
        HashMap<String, Object> params = new HashMap<>();
        if (celestial_bodyId != -1) {
            params.put("celestial_body_id", celestial_bodyId);
        }
        params.put("telescope_id", telescope_id);
        params.put("user_id", Integer.valueOf(userInfo.id));
        addSubscriber(RetrofitHelper.createApi(SubApi.class).getTarget(createAesBody(params)), new BaseSubscriber<HttpResult<TargetResult>>() {
            @Override
            protected void onSuccess(HttpResult<TargetResult> result, int code) {
                hideBaseLoading();
                // A null targets field keeps the current list, so getPrice then works on the
                // previous targets.
                if (null != result.data.targets) {
                    targetList = result.data.targets;
                }
                // Uses the field telescopeEntity rather than the telescope_id argument, so it
                // prices whatever telescope is selected when the response arrives.
                getPrice(telescopeEntity.id);
            }

            @Override
            protected void onFail(String message, int code, Object result) {
                hideBaseLoading();
                getPrice(telescopeEntity.id);
            }
        });
    }


    private void getPrice(int telescope_id) {
        // With no targets nothing is priced, so the price and duration panels keep their earlier
        // content and getPro is not called.
        if (targetList==null||targetList.size()==0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        UserEntity userInfo = UserHelper.getUserInfo(this);
        params.put("user_id", Integer.valueOf(userInfo.id));
        params.put("telescope_id", telescope_id);
        params.put("target", new Gson().toJson(targetList));

        addSubscriber(RetrofitHelper.createApi(SubApi.class).majorComputePrice(createAesBody(params)), new BaseSubscriber<HttpResult<TotalPriceEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TotalPriceEntity> result, int code) {

                llMoney.setVisibility(View.VISIBLE);
                tvMoney.setText("￥" + result.data.total_price);
                llTimeSum.setVisibility(View.VISIBLE);
                // duration is treated as seconds: 1800 shows as 30 minutes and is passed on as
                // 1,800,000 ms, and the 1000L makes the product a long.
                tvObservationTimeSum.setText((( int )result.data.duration / 60) + "分钟");
                getPro(telescope_id, result.data.duration * 1000L);
            }

            @Override
            protected void onFail(String message, int code, Object result) {
                showBaseDialog(null, message);

            }
        });

    }


    private void getPro(int telescope_id, long millis) {
        Log.e("TAG", "view_time: >>>" + view_time);
        HashMap<String, Object> params = new HashMap<>();
        UserHelper.getUserInfo(this);
        params.put("telescope_id", telescope_id);
        // The window runs from view_time to view_time plus the priced duration, both rewritten
        // into the hyphen pattern; if view_time does not parse, Date3ms gives 0 and the window
        // starts at the epoch.
        params.put("view_time", ms3Date(Date3ms(view_time)));
        params.put("view_end_time", ms3Date(Date3ms(view_time) + millis));
        addSubscriber(RetrofitHelper.createApi(SubApi.class).majortelescopeTime(createAesBody(params)), new BaseSubscriber<HttpResult<TelescopeDataEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TelescopeDataEntity> result, int code) {
                // A null or empty list leaves the adapter's earlier rows on screen.
                if (null == result.data.list || result.data.list.size() == 0) {

                } else {
                    // Replaces the rows, refreshes the adapter, and tells CommRecyclerView that
                    // the load succeeded with this list.
                    adapter.replaceAll(result.data.list);
                    adapter.notifyDataSetChanged();
                    recyclerView.loadSuccess(result.data.list);
                }
            }

            @Override
            protected void onFail(String message, int code, Object result) {
                showBaseDialog(null, message);

            }
        });
    }

    /*预约详情列表*/
    public void listRy() {
        adapter = new TelescopeDetailAdapter(this);
        recyclerView.setAdapter(adapter);
    }


}
