/*
 * Loads the page named in the launching intent into a WebView with JavaScript and DOM storage on.
 * For lesson pages it also shows a sign-up button that passes the lesson's liveId on to the
 * registration screen.
 */
package com.example.bzc.myteacher.reader;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.VideoCourseRegistrationActivity;

/**
 * Shows the page given in the "url" extra under the "title" extra; links open in the same view.
 * A live/video lesson page ("isVideoLesson") also offers the sign-up for its "liveId".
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
        // A plain WebViewClient keeps tapped links inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        // A missing extra counts as false, so the sign-up button stays hidden unless the caller
        // asks for it.
        if (getIntent().getBooleanExtra("isVideoLesson", false)) {
            View signUp = findViewById(R.id.sign_up_tv);
            signUp.setVisibility(View.VISIBLE);
            signUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WebViewActivity.this, VideoCourseRegistrationActivity.class);
                    // liveId is read from this screen's intent when the button is tapped; if that
                    // extra is absent, null is passed on.
                    intent.putExtra("liveId", getIntent().getStringExtra("liveId"));
                    startActivity(intent);
                }
            });
        }
    }
}
