/*
 * Shows one news item. initData requests it by the intent's "inForId" (-1 when absent). On success
 * it fills the title and time, loads the picture through GlideUtils, and renders the HTML body in
 * a WebView. A null result leaves the views blank, and a failure only shows a toast, with no
 * loading indicator either way.
 */
package com.ap.astronomy.ui.subject.view;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.InformationEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 资讯详情 (extra "inForId")
 */
public class InForDetailActivity extends BaseActivity {
    @BindView(R.id.include_tv)
    TextView tvBarTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Despite its name, tv_content is a WebView, because the content is HTML.
     */
    @BindView(R.id.tv_content)
    WebView tvContent;

    @Override
    protected int createLayout() {
        return R.layout.activity_infor_detail;
    }

    @Override
    public void initViews() {
        tvBarTitle.setText("资讯详情");
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // The server key is information_id, while callers must supply the id under the intent
        // extra "inForId".
        map.put("information_id", getIntent().getIntExtra("inForId", -1));
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getInformationDetail(createAesBody(map)), new BaseSubscriber<HttpResult<InformationEntity>>() {
            @Override
            protected void onSuccess(HttpResult<InformationEntity> result, int code) {
                // A null body is ignored instead of being treated as a failure.
                if (result.data == null)
                    return;
                tvTitle.setText(result.data.title);
                tvTime.setText(result.data.time);
                GlideUtils.getInstance().loadImage(InForDetailActivity.this, image, result.data.src);
                // With a null base URL the string is rendered as HTML in UTF-8 with no base, so
                // relative links or image paths inside the content cannot resolve.
                tvContent.loadDataWithBaseURL(null, result.data.content, "text/html", "UTF-8", null);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                showToast(msg);
            }
        });
    }
}
