package com.bradenia.killdebug.boss.setting;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.boss.R;

/**
 * 介绍: shows the page whose address comes in the extra "needUrl".
 */
public class IntroduceActivity extends BaseActivity {

    WebView webView;
    String needUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void handleIntent(Intent intent) {
        needUrl = intent.getStringExtra("needUrl");
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("介绍");
        webView = findViewById(R.id.web_view);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(needUrl);
    }
}
