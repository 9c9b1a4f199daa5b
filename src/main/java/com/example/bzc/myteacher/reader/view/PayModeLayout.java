/*
 * A two-option payment selector inflated from layout_pay_mode. Tapping a row swaps the select and
 * unselect circle icons and stores the chosen mode, which getPayMode returns. The initial icon
 * state comes from the layout, and payMode starts at 2.
 */
package com.example.bzc.myteacher.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.bzc.myteacher.reader.R;

public class PayModeLayout extends LinearLayout implements View.OnClickListener {

    private FrameLayout wechatPayLayout;
    private FrameLayout aliPayLayout;
    private ImageView wechatPayCycle;
    private ImageView aliPayCycle;
    private int payMode = 2; //1支付宝 2微信

    /**
     * This constructor does all the setup; the other two constructors chain into it.
     */
    public PayModeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_pay_mode, this, true);
        wechatPayLayout = findViewById(R.id.wechat_pay_layout);
        aliPayLayout = findViewById(R.id.alibaba_pay_layout);
        wechatPayCycle = findViewById(R.id.wechat_pay_cycle);
        aliPayCycle = findViewById(R.id.alibaba_pay_cycle);
        wechatPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        // A View holds one click listener, so this anonymous listener replaces the one set on
        // aliPayLayout just above. Taps on that row run this code instead of onClick.
        aliPayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("阿里---");
                wechatPayCycle.setImageResource(R.mipmap.icon_cycle_unselect);
                aliPayCycle.setImageResource(R.mipmap.icon_cycle_select);
                payMode = 1;
            }
        });
    }

    public PayModeLayout(Context context) {
        this(context, null);
    }

    public PayModeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onClick(View v) {
        System.out.println("点击---");
        // Cases are matched by the id of the clicked row. With the listener replacement above,
        // only the wechat row reaches this method.
        switch (v.getId()) {
            case R.id.alibaba_pay_layout: {
                wechatPayCycle.setImageResource(R.mipmap.icon_cycle_unselect);
                aliPayCycle.setImageResource(R.mipmap.icon_cycle_select);
                payMode = 1;
                break;
            }
            case R.id.wechat_pay_layout: {
                wechatPayCycle.setImageResource(R.mipmap.icon_cycle_select);
                aliPayCycle.setImageResource(R.mipmap.icon_cycle_unselect);
                payMode = 2;
                break;
            }
        }
    }

    public int getPayMode() {
        return payMode;
    }
}
