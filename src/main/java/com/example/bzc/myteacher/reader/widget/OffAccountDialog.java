/*
 * Confirmation dialog for closing an account. The confirm button reports to the listener only
 * after the user has ticked a check image. A link text opens the privacy policy in
 * WebViewActivity, and the cancel button dismisses the dialog. setTips can replace the layout's
 * three tip texts at any time after construction, because the views already exist by then. The
 * dialog is not cancelable, so only the cancel button or the caller closes it.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * 注销账户
 */
public class OffAccountDialog extends Dialog implements View.OnClickListener{

    /**
     * The Activity is kept so the dialog can start WebViewActivity and show the toast.
     */
    private Activity mContext;
    private Button okBtn;
    private Button cancleBtn;
    private TextView tvTip1;
    private TextView tvTip2;
    private TextView tvTip3;

    private TextView privacyTv;

    private OnUnclockListener listener;
    private int bookId;

    private ImageView ivCheck;
    /**
     * Starts false, so confirming is blocked until the check image is tapped; each tap flips the
     * flag and swaps the icon to match.
     */
    private boolean isCheck;


    private PassVo passVo;

    public OffAccountDialog(Activity context){
        super(context);
        initView(context);
    }

    public void setListener(OnUnclockListener listener) {
        this.listener = listener;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setPassVo(PassVo passVo) {
        this.passVo = passVo;
    }

    /**
     * Confirming passes true to onUnclick, and the dialog stays open afterward.
     */
    public interface OnUnclockListener{
         void onUnclick(boolean isWatch);
    }

    /**
     * Null or empty arguments keep the layout's existing text. LinkMovementMethod is set on tip2
     * and tip3 so that clickable spans inside those CharSequences respond to taps.
     */
    public void setTips(String tip1, CharSequence tip2, CharSequence tip3) {

        if (!TextUtils.isEmpty(tip1)) {
            tvTip1.setText(tip1);
        }
        if (!TextUtils.isEmpty(tip2)) {
            tvTip2.setMovementMethod(LinkMovementMethod.getInstance());
            tvTip2.setText(tip2);
        }
        if (!TextUtils.isEmpty(tip3)) {
            tvTip3.setMovementMethod(LinkMovementMethod.getInstance());
            tvTip3.setText(tip3);
        }

    }

    private void initView(Activity context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_off_account,null);
        tvTip1 = view.findViewById(R.id.tv_tip1);
        tvTip2 = view.findViewById(R.id.tv_tip2);
        tvTip3 = view.findViewById(R.id.tv_tip3);
        privacyTv = view.findViewById(R.id.privacy_tv);
        okBtn = view.findViewById(R.id.ok_btn);
        cancleBtn = view.findViewById(R.id.cancle_btn);
        ivCheck = view.findViewById(R.id.iv_check);
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheck = !isCheck;
                ivCheck.setImageResource(isCheck ? R.drawable.icon_selected : R.drawable.icon_unselect);
            }
        });

        // Opens WebViewActivity with a title extra and a url extra that point at the privacy
        // policy page.
        privacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://m.reader.example/private.html");
                mContext.startActivity(intent);
            }
        });

        okBtn.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);
        this.setContentView(view);
        setCancelable(false);
    }

    /**
     * Centers the window, sets its background drawable, and sizes it to 80% of DensityUtil's width
     * (truncated to an int) before showing it.
     */
    public void showDialog(){
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.shape_media_dialog_bg);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = (int)(DensityUtil.getWidth(SoftApplication.getInstance())*0.8);
        window.setAttributes(wlp);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancle_btn:
                dismiss();

                break;

            case R.id.ok_btn:

                // Without the tick, a short toast is shown and the listener is not called; the
                // early return skips the break.
                if (!isCheck) {
                    Toast.makeText(mContext, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
                    return;
                }

                listener.onUnclick(true);
                break;

            default:
                break;
        }
    }
}
