/*
 * Holds one switch that starts checked and a confirm row that only closes the sheet. Nothing is
 * reported on confirm. The caller reads getOpen() after the sheet goes away, for example from an
 * OnDismissListener, and gets whatever the switch shows at that moment.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * Bottom sheet with the filter switch of the reading-review list. It starts on; the caller reads
 * getOpen() when the sheet is dismissed.
 */
public class SendTaskDialog extends Dialog {
    private CompoundButton filterSwitch;

    public SendTaskDialog(Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_task, null);
        filterSwitch = view.findViewById(R.id.filter_switch);
        // Checked only in the constructor, so reusing one instance keeps the user's last choice
        // instead of resetting it to on.
        filterSwitch.setChecked(true);
        view.findViewById(R.id.filter_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public boolean getOpen() {
        // Reads the switch's current state each call; no value is stored separately.
        return filterSwitch.isChecked();
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }
}
