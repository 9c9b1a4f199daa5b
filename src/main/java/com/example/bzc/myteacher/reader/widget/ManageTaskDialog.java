/*
 * Bottom action sheet with modify, delete, finish and cancel entries for a task. Each action entry
 * sends a fixed int code to OnTaskManageListener, and cancel only dismisses the dialog. The action
 * clicks leave the dialog open, so the listener decides when to close it.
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

public class ManageTaskDialog extends Dialog implements View.OnClickListener {
    /**
     * These ints are all that clickItem receives: 1 means modify, 2 delete and 3 finish. Changing
     * the values changes what the listener is told.
     */
    private static final int CLICK_MOD_TYPE = 1;
    private static final int CLICK_DELETE_TYPE = 2;
    private static final int CLICK_FINISH_TYPE = 3;

    private TextView modTv, deleteTv, finishTv, cancelTv;

    private OnTaskManageListener listener;

    public ManageTaskDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_manage_task, null);
        modTv = view.findViewById(R.id.mod_tv);
        deleteTv = view.findViewById(R.id.delete_tv);
        finishTv = view.findViewById(R.id.finish_tv);
        cancelTv = view.findViewById(R.id.cancel_tv);

        modTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        finishTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        setContentView(view);
    }

    public void setListener(OnTaskManageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every entry except cancel calls listener directly, so setListener must be called before
        // any action entry is tapped.
        switch (v.getId()) {
            case R.id.cancel_tv:
                this.dismiss();
                break;
            case R.id.delete_tv:
                listener.clickItem(CLICK_DELETE_TYPE);
                break;
            case R.id.finish_tv:
                listener.clickItem(CLICK_FINISH_TYPE);
                break;
            case R.id.mod_tv:
                listener.clickItem(CLICK_MOD_TYPE);
                break;
        }
    }

    /**
     * Docks the sheet at the bottom at full screen width. Only the width is set, so the height
     * comes from the window's existing attributes.
     */
    public void showDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        this.show();
    }

    public interface OnTaskManageListener {
        void clickItem(int type);
    }
}
