/*
 * Holds a book id and a PassVo set by the caller, shows a centred prompt, and on confirm gives
 * both back to the listener unchanged. The text starts as the retry prompt, and setTips can
 * replace it for other passes. bookId and passVo should be set before the user confirms; otherwise
 * the listener gets the field defaults, 0 and null.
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
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * Asks whether to spend 阅芽 on a pass (by default: another try when the free tries are used up).
 * Confirming closes the dialog, then hands the stored book id and PassVo to the listener, which
 * decides what to charge; the close image only dismisses it.
 */
public class RepeatPassDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView contentTv;

    private OnUnclockListener listener;
    private int bookId;
    private PassVo passVo;

    public RepeatPassDialog(Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_repeat_pass, null);
        titleTv = view.findViewById(R.id.repeat_title_tv);
        contentTv = view.findViewById(R.id.repeat_content_tv);
        view.findViewById(R.id.repeat_cancel_img).setOnClickListener(this);
        view.findViewById(R.id.repeat_unlock_btn).setOnClickListener(this);
        // Set in the constructor so the default wording shows even if setTips is never called. A
        // later setTips overwrites both views.
        setTips("再次闯关", "本关闯关次数已用完，消耗阅芽可再闯一次");
        setContentView(view);
    }

    public void setTips(String title, String content) {
        titleTv.setText(title);
        contentTv.setText(content);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repeat_cancel_img:
                dismiss();
                break;
            case R.id.repeat_unlock_btn:
                // Closed before the listener runs, so whatever the listener starts isn't behind
                // this dialog. The values are read from the fields at tap time, so the latest
                // setBookId and setPassVo calls win.
                dismiss();
                if (listener != null) {
                    listener.onUnclick(bookId, passVo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called only from the unlock button, never from the close image.
     */
    public interface OnUnclockListener {
        void onUnclick(int bookId, PassVo passVo);
    }
}
