/*
 * Starts EditDataActivity under Robolectric with no ApiStandIn running, then checks that the title
 * view shows the expected text and that a click on the back arrow finishes the activity.
 */
package com.example.bzc.myteacher.reader.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The edit-data screen, an empty shell with a title and a back arrow. */
@RunWith(RobolectricTestRunner.class)
public class EditDataActivityTest {

    @Test
    public void showsItsTitleAndGoesBack() {
        // No screen starts it; started by a plain Intent.
        Activity activity = Robolectric.buildActivity(EditDataActivity.class,
                new Intent(SoftApplication.getInstance(), EditDataActivity.class)).setup().get();
        // The title is read back through R.id.title_tv, so the assertion fails with a
        // ClassCastException rather than a mismatch if that view stops being a TextView.
        assertEquals("编辑资料", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        activity.findViewById(R.id.back_arrow).performClick();
        // isFinishing turns true as soon as finish() runs, so no looper step is needed between the
        // click and this check.
        assertTrue(activity.isFinishing());
    }
}
