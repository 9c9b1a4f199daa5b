/*
 * Shows the guide explaining how to find an order number for the exchange, with key phrases in two
 * text views tinted orange, and closes when the back button is pressed.
 */
package com.example.bzc.myteacher.reader.mine;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;

/**
 * @Description 阅芽兑换功能说明
 */
public class ExchangeGuideActivity extends BaseActivity {

    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_five)
    TextView tvFive;

    @Override
    public void init() {
        setContentView(R.layout.activity_exchange_guide);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {

        // Span offsets are counted from each string's end. The first string has 13 characters, so
        // 13-6=7 tints its closing bracketed term, and the second has 15, so 15-4=11 tints its
        // final four-character bracketed word; editing the wording shifts these ranges.
        SpannableString textOne=new SpannableString("微信搜索小程序【阅伴书店】");
        SpannableString textTvo=new SpannableString("或打开阅伴学生端，点击【商城】");
        textOne.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")),textOne.length()-6,textOne.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textTvo.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")),textTvo.length()-4,textTvo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOne.setText(TextUtils.concat(textOne,textTvo));

        SpannableString fiveOne = new SpannableString("将页面划到底部，即可看到【订单编号】，点击");
        SpannableString fiveTwo = new SpannableString("【复制】购买的书目便可获取订单号");
        // The 21-character first part is tinted from 12 to 18, the bracketed six characters,
        // leaving its last three characters plain. The 16-character second part is tinted from 0
        // to 4, its leading bracketed word.
        fiveOne.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")),fiveOne.length()-9,fiveOne.length() - 3,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        fiveTwo.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")),0,fiveTwo.length() -12,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFive.setText(TextUtils.concat(fiveOne,fiveTwo));

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
