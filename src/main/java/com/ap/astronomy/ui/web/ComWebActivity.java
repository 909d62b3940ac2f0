package com.ap.astronomy.ui.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;

/**
 * 通用网页 (the bundled user agreement, banner links)
 */
public class ComWebActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    View topBar;
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * @param showTitle whether the title bar (back and the page's title) is shown
     */
    public static void start(Context context, String url, boolean showTitle) {
        Intent starter = new Intent(context, ComWebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("showTitle", showTitle);
        context.startActivity(starter);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_com_web;
    }

    @Override
    public void initViews() {
        topBar.setVisibility(getIntent().getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
