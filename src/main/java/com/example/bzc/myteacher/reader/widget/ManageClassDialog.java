/*
 * Shows a full-width bottom sheet with a sign-out button and a cancel button. Cancel dismisses the
 * dialog. Sign-out calls the OnSignOutListener given through setListener and leaves the dialog
 * open. showDialog sets the position, width, background and animation, then shows the dialog.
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

public class ManageClassDialog extends Dialog implements View.OnClickListener {
    private TextView signOutTv;
    private TextView cancelTv;
    OnSignOutListener listener;
    private Context mContext;

    public ManageClassDialog(Context context) {
        super(context);
        initView(context);
    }

    public void setListener(OnSignOutListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_manage_class,null);
        signOutTv = view.findViewById(R.id.sign_out_tv);
        cancelTv  = view.findViewById(R.id.cancel_tv);
        signOutTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
    switch (v.getId()){
        case R.id.cancel_tv:
            dismiss();
            break;
        case R.id.sign_out_tv:
            // Works only if setListener was called first. The dialog is not dismissed here, so the
            // listener decides whether it closes.
            listener.signOut();
            break;
    }
    }
    //展示弹框
    public  void showDialog(){
        Window window = getWindow();
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        //获取并设置当前Activity窗口属性参数
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置dialog宽度为当前Activity窗口宽度
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置弹出动画
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }
    //点击退出接口
    public interface OnSignOutListener{
        public void signOut();
    }
}
