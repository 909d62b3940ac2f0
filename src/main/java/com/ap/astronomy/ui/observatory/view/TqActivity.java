/*
 * Fetches the weather for one observatory and lists it as plain text rows, one per day. initData
 * sends the intent's "observatory_id" (-1 when absent) through createAesBody and shows the base
 * loading indicator, which the subscriber hides on both success and failure. On success, earlier
 * rows are cleared and every day in the list becomes one inflated item_tq row added to ll_weather.
 * A missing body or list leaves the screen as it was.
 */
package com.ap.astronomy.ui.observatory.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.WeatherEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 天气 (extra "observatory_id"): one row per day.
 */
public class TqActivity extends BaseActivity {
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;

    @Override
    protected int createLayout() {
        return R.layout.activity_tq;
    }

    @Override
    public void initViews() {
        tvTitle.setText("天气");
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("observatory_id", getIntent().getIntExtra("observatory_id", -1));
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getWeather(createAesBody(map)), new BaseSubscriber<HttpResult<WeatherEntity>>() {
            @Override
            protected void onSuccess(HttpResult<WeatherEntity> result, int code) {
                hideBaseLoading();
                // A null body or list returns early, after the loading indicator is already
                // hidden, so old rows stay and nothing is shown as an error.
                if (result.data == null || result.data.list == null)
                    return;
                // Clearing first means a repeated load replaces the rows instead of appending a
                // second copy.
                llWeather.removeAllViews();
                for (WeatherEntity.Day day : result.data.list) {
                    // Inflated with llWeather as parent but not attached, so the row gets that
                    // container's layout params and is attached by addView below. The cast
                    // requires item_tq's root view to be a TextView.
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_tq, llWeather, false);
                    // For weather X, min 12, max 20, cloud 30 and humidity 60 the row reads
                    // "<date>  X  12~20℃  云量30%  湿度60%".
                    row.setText(day.date + "  " + day.weather + "  " + day.temp_min + "~" + day.temp_max + "℃  云量"
                            + day.cloud + "%  湿度" + day.humidity + "%");
                    llWeather.addView(row);
                }
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                hideBaseLoading();
                showToast(msg);
            }
        });
    }
}
