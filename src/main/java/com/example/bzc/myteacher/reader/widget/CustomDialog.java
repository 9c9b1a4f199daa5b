/*
 * Centered confirm dialog with a title, a message and positive and negative buttons. Builder
 * gathers the texts and listeners, and build hands it to the constructor. The constructor copies
 * only non-empty texts onto the views; otherwise the layout's own text stays. The dialog handles
 * both button clicks itself: when a listener is set for a button, it is called and the dialog
 * stays open, so that listener must dismiss it. When none is set, the click just dismisses. Back
 * and outside touches cannot cancel it, so a button is the only way out.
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
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * 自定义的普通弹出框
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView contentTv;
    private TextView positiveTv;
    private TextView negativeTv;
    /**
     * Kept after construction; initView reads every text and listener from it.
     */
    private Builder builder;

    //标题，内容
    private String title, content;
    //正反按钮的标题
    private String positiveStr, negativeStr;
    //正反按钮的监听事件
    private onPositiveListener positiveListener;
    private onNegativeListener negativeListener;

    public CustomDialog(Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null);
        titleTv = view.findViewById(R.id.custom_title_tv);
        contentTv = view.findViewById(R.id.custom_content_tv);
        positiveTv = view.findViewById(R.id.custom_positive);
        negativeTv = view.findViewById(R.id.custom_negative);
        // TextUtils.isEmpty treats null and empty alike, so an unset or empty value keeps the text
        // declared in the layout; the same holds for the three checks below.
        if (!TextUtils.isEmpty(builder.title)) {
            titleTv.setText(builder.title);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            contentTv.setText(builder.content);
        }
        if (!TextUtils.isEmpty(builder.positiveStr)) {
            positiveTv.setText(builder.positiveStr);
        }
        if (!TextUtils.isEmpty(builder.negativeStr)) {
            negativeTv.setText(builder.negativeStr);
        }
        // Null listeners are skipped, which leaves the field null so that onClick falls back to
        // dismiss.
        if (builder.positiveListener!=null){
            this.positiveListener = builder.positiveListener;
        }
        if (builder.negativeListener!=null){
            this.negativeListener = builder.negativeListener;
        }

        // Both buttons share this dialog as their click listener; onClick tells them apart by view
        // id.
        positiveTv.setOnClickListener(this);
        negativeTv.setOnClickListener(this);

        setContentView(view);
        setCancelable(false);
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the width from DensityUtil.getWidth, truncated to int; for example, 1080 gives
        // 864.
        int width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        lp.width = width;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle); // 添加动画
        this.show();
    }

    @Override
    public void onClick(View v) {
        // A set listener replaces the default dismiss rather than running in addition to it.
        switch (v.getId()) {
            case R.id.custom_positive:
                if (positiveListener != null) {
                    positiveListener.onPositiveClick();
                }else {
                    dismiss();
                }
                break;
            case R.id.custom_negative:
                if (negativeListener!=null){
                    negativeListener.onNegativeClick();
                }else {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    //正面按钮的点击事件回调
    public interface onPositiveListener {
        void onPositiveClick();
    }

    //反面按钮的点击事件回调
    public interface onNegativeListener {
        void onNegativeClick();
    }

    /**
     * Changes only the message view of a built dialog; the builder's content is left as it was.
     */
    public void setContent(String content){
        contentTv.setText(content);
    }

    /**
     * The setters return the same builder so calls can be chained; each getter returns what was
     * set, or null if nothing was.
     */
    public static class Builder {
        //标题，内容
        private String title, content;
        //正反按钮的标题
        private String positiveStr, negativeStr;
        //正反按钮的监听事件
        private onPositiveListener positiveListener;
        private onNegativeListener negativeListener;

        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title1) {
            this.title = title1;
            return Builder.this;
        }

        public String getContent() {
            return content;
        }

        public Builder setContent(String content1) {
            this.content = content1;
            return Builder.this;
        }

        public String getPositiveStr() {
            return positiveStr;
        }

        public Builder setPositiveStr(String positiveStr1) {
            this.positiveStr = positiveStr1;
            return Builder.this;
        }

        public String getNegativeStr() {
            return negativeStr;
        }

        public Builder setNegativeStr(String negativeStr1) {
            this.negativeStr = negativeStr1;
            return Builder.this;
        }

        public onPositiveListener getPositiveListener() {
            return positiveListener;
        }

        public Builder setPositiveListener(onPositiveListener positiveListener1) {
            this.positiveListener = positiveListener1;
            return Builder.this;
        }

        public onNegativeListener getNegativeListener() {
            return negativeListener;
        }

        public Builder setNegativeListener(onNegativeListener negativeListener1) {
            this.negativeListener = negativeListener1;
            return Builder.this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public CustomDialog build() {
            return new CustomDialog(mContext, Builder.this);
        }
    }

}
