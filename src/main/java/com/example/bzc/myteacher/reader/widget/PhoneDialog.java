/*
 * A full-width bottom dialog that offers to call a phone number. The call option dismisses the
 * dialog and then hands the stored number to Util.takePhone; the cancel option only dismisses.
 * showDialog(String) replaces the number and its label before showing.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.Util;

public class PhoneDialog extends Dialog implements View.OnClickListener{
    private  View view ;

    private TextView takePhone;
    private TextView cancleTv;

    /**
     * The default number dialed when the no-argument showDialog is used; in that case the call
     * label keeps the layout's own text.
     */
    private String phone="4000000000";

    private Context mContext;

    public PhoneDialog(Context context) {
        super(context);
        mContext = context;
        initView(context);

    }

    private void initView(Context context){

        // The views are created in the constructor, so showDialog(String) can set the label before
        // the dialog is first shown.
        view = View.inflate(context, R.layout.dialog_phone,null);
        takePhone = view.findViewById(R.id.take_phone);
        cancleTv = view.findViewById(R.id.cancel_tv);
        takePhone.setOnClickListener(this);
        cancleTv.setOnClickListener(this);

        this.setContentView(view);
    }

    /**
     * The passed number replaces the default; it is shown as text and is the number dialed.
     */
    public void showDialog(String phone){
        this.phone=phone;
        takePhone.setText("呼叫  "+ this.phone);
        showDialog();
    }

    /**
     * Anchors the window to the bottom at the full width reported by DensityUtil. The transparent
     * window background lets the layout's own background show, and bottomdialogstyle supplies the
     * show and hide animation.
     */
    public void showDialog(){

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomdialogstyle);

        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.take_phone:
                // Dismisses first, then passes whatever number is currently stored, which is
                // either the default or the one given to showDialog(String).
                dismiss();
                Util.takePhone(phone);
                break;

            case R.id.cancel_tv:
                dismiss();

                break;
        }
    }
}
