/*
 * Shows a centered, non-cancelable dialog with an optional background picture loaded by Glide, a
 * back image, a row of two buttons (iv_left, iv_right) or a single tv_cancle_btn, and a bottom
 * area. The nested Builder gathers the picture URL, button texts, visibility flags and up to three
 * listeners; build() runs the constructor, whose initView applies them all once. showDialog sizes
 * the window to 85% of the width from DensityUtil and can skip the window animation. onClick sends
 * each tappable area to its listener, or dismisses when that listener is null, and iv_back always
 * dismisses.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

public class CustomTegerDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView contentTv;
    private TextView iv_left;
    private TextView iv_right;
    private LinearLayout ll_bottom;
    public Builder builder;
    private onPositiveListener positiveListener;
    private onNegativeListener negativeListener;
    private onBottomNegativeListener bottomnegativeListener;
    private String title;
    private String content;
    private ImageView iv_back;
    private ImageView iv_bg;
    private TextView tvCancleBtn;
    private LinearLayout llTwoBtn;

    public CustomTegerDialog(Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_tager_layout, null);
        iv_back = view.findViewById(R.id.iv_back);
        iv_bg = view.findViewById(R.id.iv_bg);
        iv_left = view.findViewById(R.id.iv_left);
        iv_right = view.findViewById(R.id.iv_right);
        tvCancleBtn = view.findViewById(R.id.tv_cancle_btn);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        llTwoBtn = view.findViewById(R.id.ll_two_btn);
        // The background is loaded only for a non-empty URL; otherwise the layout's default for
        // iv_bg stays.
        if(!TextUtils.isEmpty(builder.bgUrl)){
            Glide.with(getContext()).load(builder.bgUrl).into(iv_bg);
        }
        // positiveStr labels both iv_left and tv_cancle_btn, since onClick routes both to the
        // positive listener.
        if(!TextUtils.isEmpty(builder.positiveStr)){
            iv_left.setText(builder.positiveStr);
            tvCancleBtn.setText(builder.positiveStr);
        }
        if(!TextUtils.isEmpty(builder.negativeStr)){
            iv_right.setText(builder.negativeStr);
        }

        if (builder.positiveListener != null) {
            positiveListener = builder.positiveListener;
        }
        if (builder.negativeListener != null) {
            negativeListener = builder.negativeListener;
        }
        if (builder.bottomnegativeListener != null) {
            bottomnegativeListener = builder.bottomnegativeListener;
        }
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ll_bottom.setOnClickListener(this);
        tvCancleBtn.setOnClickListener(this);
        // The flags default to true in the Builder, so a plain Builder shows the bottom area and
        // both side buttons.
        if (builder.isBottomVisible) {
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        if (builder.isPositivVisible) {
            iv_left.setVisibility(View.VISIBLE);
        } else {
            iv_left.setVisibility(View.GONE);
        }
        if (builder.isNegativeVisible) {
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
        // isTwoBtn picks the layout: true shows llTwoBtn and hides tv_cancle_btn, false does the
        // reverse, e.g. isTwoBtn(false) gives the single-button form.
        if(builder.isTwoBtn){
            llTwoBtn.setVisibility(View.VISIBLE);
            tvCancleBtn.setVisibility(View.GONE);
        }else{
            llTwoBtn.setVisibility(View.GONE);
            tvCancleBtn.setVisibility(View.VISIBLE);
        }
        setContentView(view);
        // Non-cancelable, so only a tap on one of the five wired views can close it.
        setCancelable(false);
    }

    /**
     * show dialog
     */
    public void showDialog() {
        showDialog(true);
    }
    /**
     * isshow only controls whether the bottomdialogstyle window animation is set; showDialog()
     * passes true. The width is 85% of the width from DensityUtil, e.g. 1080 px gives 918 px.
     */
    public void showDialog(boolean isshow) {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.85);
        window.setAttributes(lp);
        if(isshow){
            window.setWindowAnimations(R.style.bottomdialogstyle);
        }
        this.show();
    }

    @Override
    public void onClick(View v) {
        // iv_left and tv_cancle_btn share one case, so either of them triggers the positive
        // listener; any listener that is set replaces dismiss(), leaving the dialog open.
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_left:
            case R.id.tv_cancle_btn:
                if (positiveListener != null) {
                    positiveListener.onPositiveClick();
                } else {
                    dismiss();
                }
                break;
            case R.id.iv_right:
                if (negativeListener != null) {
                    negativeListener.onNegativeClick();
                } else {
                    dismiss();
                }
                break;
            case R.id.ll_bottom:
                if (bottomnegativeListener != null) {
                    bottomnegativeListener.onBottomNegativeClick();
                } else {
                    dismiss();
                }
                break;
        }
    }

    public static class Builder {
        private Context mContext;
        private String bgUrl;
        private String title;
        private String content;
        /**
         * These defaults mean every visibility flag only needs to be set to turn a part off.
         */
        private boolean isBottomVisible = true;
        private boolean isPositivVisible = true;
        private boolean isNegativeVisible = true;
        private boolean isTwoBtn = true;
        private String positiveStr;
        private String negativeStr;
        private onPositiveListener positiveListener;
        private onNegativeListener negativeListener;
        private onBottomNegativeListener bottomnegativeListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public String getTitle() {
            return title;
        }

        public Builder setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder isBottomVisible(boolean isBottomVisible) {
            this.isBottomVisible = isBottomVisible;
            return this;
        }

        public Builder isPositivVisible(boolean isPositivVisible) {
            this.isPositivVisible = isPositivVisible;
            return this;
        }

        public Builder isNegativeVisible(boolean isNegativeVisible) {
            this.isNegativeVisible = isNegativeVisible;
            return this;
        }
        public Builder isTwoBtn(boolean isTwoBtn){
            this.isTwoBtn = isTwoBtn;
            return this;
        }

        public String getPositiveStr() {
            return positiveStr;
        }

        public Builder setPositiveStr(String positiveStr) {
            this.positiveStr = positiveStr;
            return this;
        }

        public String getNegativeStr() {
            return negativeStr;
        }

        public Builder setNegativeStr(String negativeStr) {
            this.negativeStr = negativeStr;
            return this;
        }

        public onPositiveListener getPositiveListener() {
            return positiveListener;
        }

        public Builder setPositiveListener(onPositiveListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public onNegativeListener getNegativeListener() {
            return negativeListener;
        }

        public Builder setNegativeListener(onNegativeListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public onBottomNegativeListener getBottomnegativeListener(onBottomNegativeListener bottomnegativeListener) {
            return this.bottomnegativeListener;
        }

        public Builder setBottomnegativeListener(onBottomNegativeListener bottomnegativeListener) {
            this.bottomnegativeListener = bottomnegativeListener;
            return this;
        }

        public CustomTegerDialog build() {
            CustomTegerDialog dialog = new CustomTegerDialog(mContext, this);
            return dialog;
        }
    }

    public interface onBottomNegativeListener {
        void onBottomNegativeClick();
    }

    public interface onNegativeListener {
        void onNegativeClick();
    }

    public interface onPositiveListener {
        void onPositiveClick();
    }

    public void setContent(String contentStr) {
    }

    public void setTitle(String title) {
    }
}
