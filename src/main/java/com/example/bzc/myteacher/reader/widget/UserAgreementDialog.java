/*
 * Shows a centered, non-cancelable agreement prompt with two tip texts and accept and decline
 * buttons. After construction, setTips fills the texts, and showDialog sizes the window to 80% of
 * the screen width and shows it. Accepting dismisses the dialog and calls the listener with true.
 * Declining ends the whole process with System.exit(0).
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.util.DensityUtil;

public class UserAgreementDialog  extends Dialog implements View.OnClickListener {
    private TextView tvTip1, tvTip2;
    private int bookId;
    private PassVo passVo;

    private Button okBtn, cancleBtn;
    /**
     * Called only from the OK button, always with true. It must be set before the user taps OK,
     * since onClick calls it directly.
     */
    private OnUnclockListener listener;

    public interface OnUnclockListener{
        void onUnclick(boolean isLock);
    }

    public void setListener(OnUnclockListener listener){
        this.listener = listener;
    }

    public void setBookId(int id){
        bookId = id;
    }

    public void setPassVo(PassVo passVo) {
        this.passVo = passVo;
    }

    /**
     * Empty or null arguments keep the layout's text. tip2 is a CharSequence so its spans are
     * kept, and LinkMovementMethod is installed so clickable spans respond to taps.
     */
    public void setTips(String tip1, CharSequence tip2) {
        if(!TextUtils.isEmpty(tip1))
            tvTip1.setText(tip1);
        if(!TextUtils.isEmpty(tip2)){
            tvTip2.setMovementMethod(LinkMovementMethod.getInstance());
            tvTip2.setText(tip2);
        }
    }

    public UserAgreementDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null);
        tvTip1 = view.findViewById(R.id.tv_tip1);
        tvTip2 = view.findViewById(R.id.tv_tip2);
        okBtn = view.findViewById(R.id.ok_btn);
        cancleBtn = view.findViewById(R.id.cancle_btn);
        okBtn.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);
        setContentView(view);
        // Back presses and outside touches do nothing, so the user has to choose one of the two
        // buttons.
        setCancelable(false);
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The window background is replaced by this drawable before sizing. The width is 80% of
        // the DensityUtil width; for example, 1080 pixels gives 864.
        window.setBackgroundDrawableResource(R.drawable.shape_media_dialog_bg);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        window.setAttributes(lp);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancle_btn:
                // Declining terminates the process instead of only closing the dialog.
                System.exit(0);
                break;
            case R.id.ok_btn:
                // The dialog is dismissed before the listener is notified, so the listener runs
                // while the dialog is already closing.
                dismiss();
                listener.onUnclick(true);
                break;
        }

    }
}
