package com.ap.astronomy.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;

/**
 * 网页: the page at extra "url" (the splash switch's remote page; ComWebActivity and WebViewActivity
 * show theirs here too). Extra "showTitle" false hides the title bar.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    View topBar;
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int createLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        // The title bar shows unless the caller passes showTitle as false.
        topBar.setVisibility(getIntent().getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
        // Pages that use scripts or localStorage need both of these settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView; the page's title goes to the title bar.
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
