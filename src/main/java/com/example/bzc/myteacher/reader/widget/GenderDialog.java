/*
 * Shows a sheet at the bottom of the screen with male, female and cancel rows, and reports the
 * pick through the listener. The constructor inflates the layout and wires all three rows to
 * onClick. showDialog sets the window's placement, width and animation before showing, which
 * calling show() directly would skip. Any tap closes the sheet first; male and female then call
 * the listener with a code and a label.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * Bottom sheet to pick the gender. The listener gets the code the profile sends to the server
 * (1 male, 2 female) and the text to show.
 */
public class GenderDialog extends Dialog implements View.OnClickListener {
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 2;

    private OnGenderSelectListener listener;

    public GenderDialog(Context context) {
        super(context, R.style.Theme_dialog);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_gender, null);
        view.findViewById(R.id.gender_male_tv).setOnClickListener(this);
        view.findViewById(R.id.gender_female_tv).setOnClickListener(this);
        view.findViewById(R.id.gender_cancel_tv).setOnClickListener(this);
        setContentView(view);
    }

    public void setListener(OnGenderSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        // The window attributes are read, changed and written back; setAttributes is what applies
        // the new width.
        window.setAttributes(lp);
        // Set before show() so the entering animation already uses this style.
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, so anything the listener opens isn't covered by this
        // sheet. Cancel falls to the default branch and only closes.
        dismiss();
        switch (v.getId()) {
            case R.id.gender_male_tv:
                if (listener != null) {
                    // The number is what the caller stores or sends, and the text is for display;
                    // the two are passed together.
                    listener.onGenderSelect(GENDER_MALE, "男");
                }
                break;
            case R.id.gender_female_tv:
                if (listener != null) {
                    listener.onGenderSelect(GENDER_FEMALE, "女");
                }
                break;
            default:
                break;
        }
    }

    public interface OnGenderSelectListener {
        void onGenderSelect(int gender, String data);
    }
}
