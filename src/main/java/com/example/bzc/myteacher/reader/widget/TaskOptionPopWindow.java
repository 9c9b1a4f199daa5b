/*
 * Shows a small popup with three actions for a student's task and forwards the tapped one to
 * OnStudnetTaskListener. The constructor inflates the layout and wires the buttons; each tap
 * closes the popup and then notifies the listener.
 */
package com.example.bzc.myteacher.reader.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;

public class TaskOptionPopWindow extends PopupWindow implements View.OnClickListener {
    private TextView praiseTv, pressTv, lookTv;
    private Context mContext;
    private OnStudnetTaskListener listener;


    public void setListener(OnStudnetTaskListener listener) {
        this.listener = listener;
    }

    public TaskOptionPopWindow(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_task_detail_student_option, null);
        praiseTv = view.findViewById(R.id.praise_tv);
        pressTv = view.findViewById(R.id.press_tv);
        lookTv = view.findViewById(R.id.look_tv);
        this.setContentView(view);
        // Focusable so the popup takes key events; width and height wrap the inflated content.
        this.setFocusable(true);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        praiseTv.setOnClickListener(this);
        pressTv.setOnClickListener(this);
        lookTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.praise_tv:
                // The popup is dismissed before the listener runs, so the listener may open other
                // UI. setListener must have been called before any tap, as the listener is used
                // without a null check.
                dismiss();
                listener.onPraise();
                break;

            case R.id.press_tv:
                dismiss();
                listener.onPress();
                break;

            case R.id.look_tv:
                dismiss();
                listener.onLook();
                break;


        }
    }

    public interface OnStudnetTaskListener{
        void onPraise();
        void onPress();
        void onLook();
    }
}
