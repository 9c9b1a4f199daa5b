/*
 * Drives ChangeClassInfoActivity under Robolectric against an ApiStandIn, opening it with a taskId
 * extra the way the grade prompt does. Each test calls start first, which serves a fresh copy of
 * the data with any chosen answers replaced and then logs in. pickGrade walks the grade picker
 * dialog and calls StandIn.settle, so the update POST is recorded before the assertions read it.
 * start sets the shared standIn field and tearDown stops it.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Dialog;
import android.content.Intent;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeClassInfoActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Opened as the grade prompt's "了解详情" opens it. */
    private ChangeClassInfoActivity start(String... pathsAndAnswers) throws Exception {
        // The varargs come in pairs: a request path under the data, then the JSON to answer it
        // with. With no arguments, the copied data answers unchanged.
        standIn = StandInCopy.start(data.newFolder(), pathsAndAnswers);
        // Logs in before the activity is built, so the logout test has a session and a saved
        // access_token to end.
        StandIn.logIn();
        // The taskId given here is the value the grade update body is expected to echo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeClassInfoActivity.class).putExtra("taskId", "2024");
        // setup runs the lifecycle up to resume, so the views are ready for findViewById when this
        // returns.
        return Robolectric.buildActivity(ChangeClassInfoActivity.class, intent).setup().get();
    }

    /**
     * Opens the picker with tv_change_btn and takes the dialog it shows as the latest one. It taps
     * the grade and then OK, and settles so the update request and its reply are handled. The
     * dialog is returned so callers can check isShowing.
     */
    private static Dialog pickGrade(ChangeClassInfoActivity activity, int grade) {
        activity.findViewById(R.id.tv_change_btn).performClick();
        Dialog grades = ShadowDialog.getLatestDialog();
        grades.findViewById(grade).performClick();
        grades.findViewById(R.id.tv_ok_btn).performClick();
        StandIn.settle();
        return grades;
    }

    @Test
    public void changesTheGradeForTheTaskThenLogsOut() throws Exception {
        ChangeClassInfoActivity activity = start();
        Dialog grades = pickGrade(activity, R.id.tv_five_grade);
        // Picking tv_five_grade should send gradeId 5 along with the intent's taskId.
        assertEquals("{\"gradeId\":5,\"taskId\":\"2024\"}", standIn.last("POST", "v1/home/grade/update").body);
        assertEquals("年级修改成功", ShadowToast.getTextOfLatestToast());
        // A successful change closes the picker.
        assertFalse(grades.isShowing());

        // Exit finishes the screen and starts LoginActivity straight away; the logout request is
        // only checked after settling.
        activity.findViewById(R.id.tv_exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StandIn.settle();
        assertTrue(standIn.last("POST", "v1/user/logout") != null);
        // After logout, the saved access_token is expected to be empty.
        assertEquals("", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token"));
    }

    @Test
    public void aRefusedChangeShowsTheServersMessageAndTheBackArrowCloses() throws Exception {
        // Only the grade update reply is replaced. Its non-zero code makes the activity toast the
        // reply's message.
        ChangeClassInfoActivity activity = start("POST/v1/home/grade/update.json", "{\"code\":1,\"message\":\"修改年级的时间已过\"}");
        pickGrade(activity, R.id.tv_four_grade);
        assertEquals("修改年级的时间已过", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the screen open; the back arrow is what closes it.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
