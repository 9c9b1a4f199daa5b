/*
 * Builds five NumberPicker wheels side by side, one per date or time field, and keeps them
 * consistent as the user turns them. The constructor always adds all five in a fixed order and
 * only hides the unused ones, so every field has a wheel. setPicker then gives each wheel its
 * range, labels and value; until it runs, the wheels hold NumberPicker's defaults. Year and month
 * changes re-run updateDayRange, and setRange is the single place that installs ranges, labels and
 * wrapping.
 */
package com.example.bzc.myteacher.reader.view.pickerevw;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.example.bzc.myteacher.reader.widget.TimeDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date/time wheels built inside the given container: year, month, day, hour and minute, of which
 * the type shows a subset. getTime() always gives all five fields in dateFormat, the hidden ones
 * keeping the values passed to setPicker.
 */
public class WheelTime {
    /**
     * The pattern matches getTime's output, so callers can parse that string back into a Date.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    /**
     * The default year range. The fields are static, so setSTART_YEAR and setEND_YEAR affect every
     * later setPicker call on any instance. setPicker only widens the range to include the given
     * year.
     */
    private static int START_YEAR = 1900;
    private static int END_YEAR = 2100;

    /**
     * Screen height in pixels, set by the dialog; the wheel text is sized from it.
     */
    public int screenheight;

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;
    private boolean cyclic = true;

    public WheelTime(View view, TimeDialog.Type type) {
        ViewGroup container = (ViewGroup) view;
        // The horizontal orientation lets the weight-1 layout params split the width between the
        // wheels.
        if (container instanceof LinearLayout) {
            ((LinearLayout) container).setOrientation(LinearLayout.HORIZONTAL);
        }
        // Which wheels show depends on the type. ALL shows all five, YEAR_MONTH_DAY hides hour and
        // minute, and HOURS_MINS hides year, month and day. Any other Type value shows month, day,
        // hour and minute without the year.
        yearWheel = addWheel(container, type == TimeDialog.Type.ALL || type == TimeDialog.Type.YEAR_MONTH_DAY);
        monthWheel = addWheel(container, type != TimeDialog.Type.HOURS_MINS);
        dayWheel = addWheel(container, type != TimeDialog.Type.HOURS_MINS);
        hourWheel = addWheel(container, type != TimeDialog.Type.YEAR_MONTH_DAY);
        minuteWheel = addWheel(container, type != TimeDialog.Type.YEAR_MONTH_DAY);

        // Only the year and month decide a month's length, so the day wheel is re-ranged when
        // either changes. For example, a selected 31 becomes 28 when the month turns to February
        // 2021.
        NumberPicker.OnValueChangeListener dayRangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearWheel.setOnValueChangedListener(dayRangeListener);
        monthWheel.setOnValueChangedListener(dayRangeListener);
    }

    public static void setSTART_YEAR(int startYear) {
        START_YEAR = startYear;
    }

    public static void setEND_YEAR(int endYear) {
        END_YEAR = endYear;
    }

    private NumberPicker addWheel(ViewGroup container, boolean shown) {
        NumberPicker wheel = new NumberPicker(container.getContext());
        // Blocks the picker's inner edit field from taking focus, so a tap doesn't open the
        // keyboard and the wheels can only be scrolled.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        // A zero width with weight 1 gives each visible wheel an equal share; GONE wheels take
        // none.
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * month is zero-based, as Calendar.MONTH gives it. A year outside START_YEAR..END_YEAR widens
     * the year wheel to include it.
     */
    public void setPicker(int year, int month, int day, int h, int m) {
        // For example, with the default 1900..2100, setPicker(1880, ...) gives a year wheel of
        // 1880 to 2100.
        setRange(yearWheel, Math.min(START_YEAR, year), Math.max(END_YEAR, year), "年");
        yearWheel.setValue(year);
        setRange(monthWheel, 1, 12, "月");
        // A zero-based month of 2 shows on the wheel as 3, labelled "3月".
        monthWheel.setValue(month + 1);
        // The day range must follow the year and month just set, before the day itself is set.
        // Otherwise setValue would clamp the day into whatever range the wheel had before.
        updateDayRange();
        dayWheel.setValue(day);
        setRange(hourWheel, 0, 23, "时");
        hourWheel.setValue(h);
        setRange(minuteWheel, 0, 59, "分");
        minuteWheel.setValue(m);
        // Text size is only set from API 29, where NumberPicker.setTextSize exists. For example, a
        // height of 2400 px gives a size of 60.
        if (screenheight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            float textSize = screenheight / 40f;
            yearWheel.setTextSize(textSize);
            monthWheel.setTextSize(textSize);
            dayWheel.setTextSize(textSize);
            hourWheel.setTextSize(textSize);
            minuteWheel.setTextSize(textSize);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        yearWheel.setWrapSelectorWheel(cyclic);
        monthWheel.setWrapSelectorWheel(cyclic);
        dayWheel.setWrapSelectorWheel(cyclic);
        hourWheel.setWrapSelectorWheel(cyclic);
        minuteWheel.setWrapSelectorWheel(cyclic);
    }

    /**
     * "yyyy-MM-dd HH:mm", for example "2020-03-09 08:05".
     */
    public String getTime() {
        // Reads the wheel values, not the labels, so the unit suffixes never appear. Hidden wheels
        // still report their values.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", yearWheel.getValue(),
                monthWheel.getValue(), dayWheel.getValue(), hourWheel.getValue(), minuteWheel.getValue());
    }

    /**
     * Keeps the day wheel to the length of the chosen month (28 to 31 days).
     */
    private void updateDayRange() {
        // Day 1 keeps the date valid for any month. getActualMaximum then gives February 28 or 29
        // by the year, for example 29 for 2020.
        Calendar calendar = new GregorianCalendar(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        int day = dayWheel.getValue();
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayWheel, 1, maxDay, "日");
        // Keeps the previous day if it fits, otherwise the last day of the month. For example, 31
        // in a 30-day month becomes 30, and a 0 from a wheel never set becomes 1.
        dayWheel.setValue(Math.max(1, Math.min(day, maxDay)));
    }

    /**
     * The displayed values are dropped before the range changes, as NumberPicker requires them to
     * cover the whole range.
     */
    private void setRange(NumberPicker wheel, int min, int max, String unit) {
        // Skips the rebuild when the bounds are unchanged and labels are already installed, so the
        // first call on a wheel always builds them.
        if (wheel.getMinValue() == min && wheel.getMaxValue() == max && wheel.getDisplayedValues() != null) {
            return;
        }
        // Label i is min + i followed by the unit; for example, min 1 with "月" gives "1月" to
        // "12月". The array length must equal max - min + 1 for setDisplayedValues.
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (min + i) + unit;
        }
        wheel.setDisplayedValues(null);
        // The bounds are moved in the order that never leaves the minimum above the maximum.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setDisplayedValues(labels);
        // NumberPicker recomputes wrapping when its bounds change, so the stored cyclic choice is
        // applied again after every range change.
        wheel.setWrapSelectorWheel(cyclic);
    }
}
