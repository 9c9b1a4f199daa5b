/*
 * Checks ModifyNameActivity on its own. It prefills the field from the name extra, refuses a blank
 * name with a toast and stays open, and otherwise finishes with RESULT_OK and the trimmed name.
 */
package com.example.bzc.myteacher.reader.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyNameActivityTest {

    @Test
    public void changesTheNameAndRefusesAnEmptyOne() {
        // Started as ModifyPersonalInfoActivity starts it.
        Taps.enableClicks();
        Intent intent = new Intent().putExtra("name", "李小明");
        Activity activity = Robolectric.buildActivity(ModifyNameActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.name_edit);
        assertEquals("李小明", field.getText().toString());

        // A field holding only spaces counts as blank, so nothing is returned and the screen stays
        // open.
        field.setText("  ");
        activity.findViewById(R.id.modify_name_confirm).performClick();
        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // ButterKnife's click debounce lets the next click through once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The padding is dropped from the returned name.
        field.setText(" 王小红 ");
        activity.findViewById(R.id.modify_name_confirm).performClick();
        assertTrue(activity.isFinishing());
        // The caller reads the new name from the name extra of the result Intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("王小红", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }
}
