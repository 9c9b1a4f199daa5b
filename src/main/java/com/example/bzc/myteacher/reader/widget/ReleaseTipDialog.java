/*
 * Builds a centred notice from one layout and keeps its title and text views, so the setters can
 * fill them before or after showing. The confirm button only dismisses. showDialog centres the
 * window at 80% of the width the app reports, then shows it.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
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
 * Centred notice with a title, a text and one "got it" button. setReleaseTitle/setReleaseTime
 * fill it for a reading list that is not released yet; setTitle/setContent set any other notice.
 */
public class ReleaseTipDialog extends Dialog {
    private TextView titleTv;
    private TextView contentTv;

    public ReleaseTipDialog(Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_release_tip, null);
        titleTv = view.findViewById(R.id.release_title_tv);
        contentTv = view.findViewById(R.id.release_content_tv);
        view.findViewById(R.id.release_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public void setReleaseTitle(String title) {
        // Appends a fixed suffix; for example, a title "三年级" shows as "三年级共读推荐".
        titleTv.setText(title + "共读推荐");
    }

    public void setReleaseTime(String time) {
        // Wraps the time in a fixed sentence, so "3月1日" becomes "将于3月1日发布，敬请期待". The time is shown
        // as given, without formatting.
        contentTv.setText("将于" + time + "发布，敬请期待");
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument picks this method, which writes
     * the layout's title view rather than the window title.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the width; for example, 1080 px gives 864, and the cast drops any fraction.
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }
}
