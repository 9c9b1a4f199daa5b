/*
 * A URLSpan that keeps the normal link click behaviour but draws the text in #15C5B6 with no
 * underline.
 */
package com.example.bzc.myteacher.reader.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 *  点击事件设置没有下划线url
 */
public class URLSpanNoLine extends URLSpan {
    public URLSpanNoLine(String url) {
        super(url);
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first, so the colour and underline it sets are overridden by the two lines
        // below.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#15C5B6"));
        ds.setUnderlineText(false);
    }
}
