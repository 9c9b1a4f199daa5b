/*
 * First-launch consent dialog for the user agreement and privacy policy. Its layout is set and its
 * views are bound in onCreate, which the platform runs the first time the dialog is shown. Two
 * link texts open the matching pages in WebViewActivity. The confirm and cancel texts call
 * optional listeners and do not dismiss the dialog. Outside touches are ignored, but the back key
 * can still cancel it because setCancelable is never turned off.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * 首次进入确认隐私dialog
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private TextView agree;

    private Context context;

    private TextView privacy;

    private TextView confirm;
    private TextView cancel;

    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    /**
     * Uses the default dialog theme; the second constructor lets the caller pick a theme resource.
     */
    public PrivacyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PrivacyDialog(Context context, int themeResId) {

        super(context, themeResId);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privaty_layout);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {

        agree = findViewById(R.id.agree);
        privacy = findViewById(R.id.privacy);

        confirm = findViewById(R.id.privacy_confirm);
        cancel = findViewById(R.id.privacy_cancel);

        agree.setOnClickListener(this);
        privacy.setOnClickListener(this);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    /**
     * Returns this so the listener setters can be chained before showDialog.
     */
    public PrivacyDialog setConfirmListener(ConfirmListener confirmListener){
        this.confirmListener = confirmListener;
        return this;
    }

    public PrivacyDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens the user agreement page with its title; the privacy case below does the same
            // with the privacy policy page.
            case R.id.agree:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://m.reader.example/yonghuxieyi.html");
                intent.putExtra("title", "阅伴用户协议");
                context.startActivity(intent);
                break;

            case R.id.privacy:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://m.reader.example/private.html");
                intent.putExtra("title", "隐私协议");
                context.startActivity(intent);

                break;

            // With no listener set, the tap does nothing and the dialog stays open; the same
            // applies to cancel.
            case R.id.privacy_confirm:
                if (confirmListener != null) {
                    confirmListener.confirm();
                }
                break;

            case R.id.privacy_cancel:
                if (cancelListener != null) {
                    cancelListener.cancel();
                }

                break;
        }

    }


    /**
     * Sizes the window before show(), to 80% of DensityUtil's width (truncated to an int), centers
     * it, and applies the bottomdialogstyle animation; show() then triggers onCreate on first use.
     */
    public void showDialog(){
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = (int)(DensityUtil.getWidth(SoftApplication.getInstance())*0.8);
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    public interface ConfirmListener{
         void confirm();
    }

    public interface CancelListener{
        void cancel();
    }

}
