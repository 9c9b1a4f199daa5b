/*
 * Shows a centered, non-cancelable dialog with a title, a message and a single button, configured
 * through the nested Builder. The Builder collects texts and a click listener, build() runs the
 * constructor, and initView inflates the layout and copies the values over once. showDialog sizes
 * the window to 80% of the width from DensityUtil and shows it; onClick sends button taps to the
 * listener or dismisses.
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

public class CustomOneDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView contentTv;
    private TextView positiveTv;
    private Builder builder;
    private onPositiveListener positiveListener;
    private String title;
    private String content;
    private String positiveStr;

    public CustomOneDialog(Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_one_layout, null);
        titleTv = view.findViewById(R.id.custom_title_tv);
        contentTv = view.findViewById(R.id.custom_content_tv);
        positiveTv = view.findViewById(R.id.custom_positive);
        // Each text overrides the layout's default only when non-empty, so a null or "" value
        // keeps what the layout defines.
        if (!TextUtils.isEmpty(builder.title)) {
            titleTv.setText(builder.title);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            contentTv.setText(builder.content);
        }
        if (!TextUtils.isEmpty(builder.positiveStr)) {
            positiveTv.setText(builder.positiveStr);
        }
        if (builder.positiveListener != null) {
            positiveListener = builder.positiveListener;
        }
        positiveTv.setOnClickListener(this);
        setContentView(view);
        // With the back key and outside taps disabled, the button is the only way out; a listener
        // that does not call dismiss() leaves the dialog open.
        setCancelable(false);
    }

    /**
     * show dialog
     */
    public void showDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example a width of 1080 px gives a 864 px dialog.
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        this.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_positive:
                // The listener takes over the click entirely; the dialog stays open unless the
                // listener dismisses it.
                if (positiveListener != null) {
                    positiveListener.onPositiveClick();
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Writes straight into the inflated view, so unlike Builder.setContent it takes effect after
     * construction, even while the dialog is showing.
     */
    public void setContent(String content) {
        contentTv.setText(content);
    }

    public static class Builder {
        private Context mContext;
        private String title;
        private String content;
        private String positiveStr;
        private onPositiveListener positiveListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public String getTitle() {
            return title;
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

        public String getPositiveStr() {
            return positiveStr;
        }

        public Builder setPositiveStr(String positiveStr) {
            this.positiveStr = positiveStr;
            return this;
        }

        public onPositiveListener getPositiveListener() {
            return positiveListener;
        }

        public Builder setPositiveListener(onPositiveListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public CustomOneDialog build() {
            CustomOneDialog dialog = new CustomOneDialog(mContext, this);
            return dialog;
        }
    }

    public interface onPositiveListener {
        void onPositiveClick();
    }
}
