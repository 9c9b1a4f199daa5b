package com.example.bzc.myteacher.reader;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.bzc.myteacher.reader.base.BaseActivity;

/**
 * Shows the page given in the "url" extra under the "title" extra; links open in the same view.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void afterInitView() {
        setTitle(getIntent().getStringExtra("title"));
        clickBack();
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
