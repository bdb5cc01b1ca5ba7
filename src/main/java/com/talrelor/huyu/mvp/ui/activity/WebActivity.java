/*
 * Both extras are read from the starting Intent, so callers must set "title" and "url" before
 * launch. The page loads once in initView with JavaScript on.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talrelor.huyu.R;

/**
 * Shows the "url" extra's page under the "title" extra.
 */
public class WebActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.textView3)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // The title is set before loading starts, so the header shows while the page is still
        // loading.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
