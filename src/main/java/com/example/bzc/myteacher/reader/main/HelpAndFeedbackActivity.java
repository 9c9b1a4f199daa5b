/*
 * Pairs two fixed arrays by index to give each topic view its own click listener, then adds a
 * separate listener for the feedback button; the screen keeps no state of its own.
 */
package com.example.bzc.myteacher.reader.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.util.Contance;

/**
 * Help and feedback, opened from the Mine tab. Each help topic opens its help page
 * (Contance.WEB_URL_*) in WebViewActivity with the topic as the title; the feedback button opens
 * FeedbackActivity.
 */
public class HelpAndFeedbackActivity extends BaseActivity {

    /**
     * Parallel to TOPIC_URLS by index: help_auth_tv opens WEB_URL_AUTH and help_other_tv opens
     * WEB_URL_OTHER, so reordering one array means reordering the other.
     */
    private static final int[] TOPIC_IDS = {R.id.help_class_tv, R.id.help_pass_tv, R.id.help_book_tv,
            R.id.help_course_tv, R.id.help_member_tv, R.id.help_auth_tv, R.id.help_other_tv};
    private static final String[] TOPIC_URLS = {Contance.WEB_URL_CLASS, Contance.WEB_URL_PASS, Contance.WEB_URL_BOOK,
            Contance.WEB_URL_COURSE, Contance.WEB_URL_MEMBER, Contance.WEB_URL_AUTH, Contance.WEB_URL_OTHER};

    @Override
    public void init() {
        setContentView(R.layout.activity_help_and_feedback);
    }

    @Override
    public void afterInitView() {
        setTitle("帮助与反馈");
        clickBack();
        for (int i = 0; i < TOPIC_IDS.length; i++) {
            // Copied into finals on each pass so each listener keeps its own URL and view rather
            // than the loop index.
            final String url = TOPIC_URLS[i];
            final TextView topic = findViewById(TOPIC_IDS[i]);
            topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HelpAndFeedbackActivity.this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    // The title is read from the view's text at click time, so it follows whatever
                    // label the layout shows.
                    intent.putExtra("title", topic.getText().toString());
                    startActivity(intent);
                }
            });
        }
        findViewById(R.id.help_feedback_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HelpAndFeedbackActivity.this, FeedbackActivity.class));
            }
        });
    }
}
