/*
 * Robolectric tests for ReviseGradeActivity, which reads the saved user's grade, offers a
 * grade-picking dialog, and posts the choice to the grade-update endpoint. setUp starts a
 * logged-in ApiStandIn whose saved user is in grade three, and pick() drives the dialog. One test
 * checks that an accepted change is written back into the stored user record and closes the
 * screen. The other checks that confirming with no grade sends nothing.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReviseGradeActivityTest {

    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // Every test begins with a saved login; withoutAGradeNothingIsSent rewrites that record
        // before start() so the activity reads the changed grade when it is created.
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Opened as the read-together popup's bottom bar in HomeFragment opens it. */
    private static ReviseGradeActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviseGradeActivity.class);
        // setup() runs create, start and resume, so the current-grade label is already filled when
        // the activity is returned.
        return Robolectric.buildActivity(ReviseGradeActivity.class, intent).setup().get();
    }

    private static void pick(ReviseGradeActivity activity, int grade) {
        activity.findViewById(R.id.revise_grade_btn).performClick();
        Dialog grades = ShadowDialog.getLatestDialog();
        // A grade of 0 means no grade view is tapped and OK is pressed with nothing chosen, which
        // is how the empty-choice path is reached.
        if (grade != 0) {
            grades.findViewById(grade).performClick();
        }
        grades.findViewById(R.id.tv_ok_btn).performClick();
        StandIn.settle();
    }

    @Test
    public void savesTheGradeTheServerAccepted() {
        ReviseGradeActivity activity = start();
        assertEquals("当前年级：三年级", ((TextView) activity.findViewById(R.id.current_grade_tv)).getText().toString());
        pick(activity, R.id.tv_six_grade);
        // The request body is compared as an exact string, so it must hold only gradeId with the
        // picked number.
        assertEquals("{\"gradeId\":6}", standIn.last("POST", "v1/home/grade/update").body);
        assertEquals("年级修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject user = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"));
        assertEquals(6, user.getIntValue("gradeId"));
        assertEquals("六年级", user.getString("gradeValue"));
        // The username is checked so the update is shown to merge into the stored record rather
        // than replace it with the grade alone.
        assertEquals("李小明", user.getString("username"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAGradeNothingIsSent() {
        JSONObject user = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"));
        // gradeId -1 and a null grade value make the label fall back to "--", and with no pick
        // there is still no grade to send.
        user.put("gradeId", -1);
        user.put("gradeValue", null);
        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", user.toJSONString());
        ReviseGradeActivity activity = start();
        assertEquals("当前年级：--", ((TextView) activity.findViewById(R.id.current_grade_tv)).getText().toString());
        pick(activity, 0);
        assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());
        assertNull(standIn.last("POST", "v1/home/grade/update"));
        // The screen stays open so the user can still pick a grade after the toast.
        assertFalse(activity.isFinishing());
    }
}
