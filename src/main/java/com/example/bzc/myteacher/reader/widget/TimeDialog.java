/*
 * Shows a date/time wheel picker in a dialog that slides up from the bottom of the screen and
 * reports the chosen moment as a Date. The constructor inflates the layout, builds a WheelTime
 * over the picker view and seeds it with the current time. setTime or show(Date) later move the
 * wheels to a given moment, and a null argument means now. On submit, the wheel's text is parsed
 * back with WheelTime.dateFormat and handed to the listener, while cancel just dismisses.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.view.pickerevw.ScreenInfo;
import com.example.bzc.myteacher.reader.view.pickerevw.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimeDialog extends Dialog implements View.OnClickListener {

    private View rootView;
    /**
     * Holds the wheels. Every positioning call and the final read in onClick go through it, so it
     * must exist before any other method runs; the constructor creates it.
     */
    WheelTime wheelTime;
    /**
     * Passed straight to WheelTime to choose which wheels appear.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN
    }

    /**
     * The years are stored through static WheelTime setters, so the range is shared by every
     * WheelTime, not only this dialog's. The constructor sets 1900 to 2100 itself, so a custom
     * range has to be set after construction.
     */
    public void setRange(int start, int end) {
        WheelTime.setSTART_YEAR(start);
        WheelTime.setEND_YEAR(end);
    }

    /**
     * Null means the current time. Calendar.MONTH is zero-based, so a March date reaches setPicker
     * as month 2; the value is passed to WheelTime unchanged.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date == null) calendar.setTimeInMillis(System.currentTimeMillis());
        else calendar.setTime(date);

        int year, month, day, hours, minute;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        wheelTime.setPicker(year, month, day, hours, minute);
    }

    /**
     * The context is cast to Activity for ScreenInfo, so it must be an Activity or construction
     * throws ClassCastException.
     */
    public TimeDialog(Context context, Type type) {
        super(context, R.style.Theme_dialog);
        rootView = View.inflate(context, R.layout.dialog_time, null);
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);

        View timepickerview = rootView.findViewById(R.id.timepicker);
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);
        wheelTime = new WheelTime(timepickerview, type);
        // The screen height is stored on WheelTime as a field before the picker is populated.
        wheelTime.screenheight = screenInfo.getHeight();
        //时间默认值
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year, month, day, hours, minute;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        wheelTime.setPicker(year, month, day, hours, minute);
        setContentView(rootView);
        // This runs on every construction, so it overwrites any range that was set earlier for any
        // WheelTime.
        setRange(1900, 2100);
    }

    /**
     * Repositions the wheels the same way setTime does. It then docks the window at the bottom,
     * sets it to the full width DensityUtil.getWidth reports for the application, applies the
     * bottomdialogstyle animation and shows it.
     */
    public void show(Date createdtime) {
        Calendar calendar = Calendar.getInstance();
        if (createdtime == null) calendar.setTimeInMillis(System.currentTimeMillis());
        else calendar.setTime(createdtime);

        int year, month, day, hours, minute;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        wheelTime.setPicker(year, month, day, hours, minute);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Submit does not dismiss the dialog; the listener receives the dialog so it can
            // dismiss it. With no listener set, submit does nothing.
            case R.id.btnSubmit:
                if (timeSelectListener != null) {
                    try {
                        Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
                        timeSelectListener.onTimeSelect(this, date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private OnTimeSelectListener timeSelectListener;

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimeDialog dialog, Date date);
    }
}
