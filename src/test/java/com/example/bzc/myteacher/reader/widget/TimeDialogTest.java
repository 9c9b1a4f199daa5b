/*
 * Checks under Robolectric that a year-month-day TimeDialog opens on the date given to show, with
 * the day wheel bounded by that month and the fourth wheel hidden, then that a picked date reaches
 * the listener and Cancel closes the dialog.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.view.pickerevw.WheelTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TimeDialogTest {

    @Test
    public void opensOnTheGivenDateWithThatMonthsDaysAndHandsOnTheChosenDate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Made and shown as FirstPerfectActivity does it for the birthday.
        TimeDialog dialog = new TimeDialog(activity, TimeDialog.Type.YEAR_MONTH_DAY);
        // A one-slot array, because the lambda cannot reassign a local variable but can write into
        // an array it holds.
        final Date[] chosen = new Date[1];
        dialog.setOnTimeSelectListener((d, date) -> chosen[0] = date);
        dialog.show(WheelTime.dateFormat.parse("2008-02-10 08:05"));

        ViewGroup wheels = dialog.findViewById(R.id.timepicker);
        NumberPicker day = (NumberPicker) wheels.getChildAt(2);
        assertEquals(10, day.getValue());
        // 2008 is a leap year, so February's day wheel ends at 29, not 28.
        assertEquals(29, day.getMaxValue());
        assertEquals(View.GONE, wheels.getChildAt(3).getVisibility());

        Taps.date(dialog, 2008, 2, 29);
        // Only the date changes: the 08:05 of the opening date is kept.
        assertEquals(WheelTime.dateFormat.parse("2008-02-29 08:05"), chosen[0]);
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
