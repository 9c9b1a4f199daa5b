/*
 * Drives the two profile screens under Robolectric against an ApiStandIn server, starting with a
 * saved login. The first screen takes a name, gender and birth date. The second takes a school and
 * a grade, posts everything to the server, and opens MainActivity. Each screen checks its own
 * fields first, so a missing gender or school only raises a toast and starts nothing.
 * StandIn.settle runs between steps so that background requests, and the UI work they post, finish
 * before the next tap or assertion.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing the profile after the first login, FirstPerfectActivity then SecondPerfectActivity. */
@RunWith(RobolectricTestRunner.class)
public class PerfectProfileTest {
    /**
     * Started before each test and stopped after it; its last() lookup returns the request the app
     * sent, so the POST body can be checked field by field.
     */
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // startLoggedIn also saves a token and user_info, so both screens run as they would for a
        // signed-in user.
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    @Test
    public void completesTheProfileAndOpensTheMainScreen() {
        // Started as LoginActivity starts it when "perfection" is 0.
        FirstPerfectActivity first = Robolectric.buildActivity(FirstPerfectActivity.class,
                new Intent(SoftApplication.getInstance(), FirstPerfectActivity.class)).setup().get();
        ((EditText) first.findViewById(R.id.name_edit)).setText("张小雨");
        // A name alone is not enough: with no gender chosen, the click only raises a toast and no
        // activity is started.
        first.findViewById(R.id.next_btn).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());

        StandIn.settle();
        ((RadioButton) first.findViewById(R.id.woman_radio)).setChecked(true);
        first.findViewById(R.id.age_layout).performClick();
        // Picks a date in the dialog that the age row just opened; month 9 arrives as 09 in the
        // request body, as the birhday assertion below shows.
        Taps.date(ShadowDialog.getLatestDialog(), 2015, 9, 1);
        StandIn.settle();
        first.findViewById(R.id.next_btn).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SecondPerfectActivity.class.getName(), next.getComponent().getClassName());

        // The second screen is built from the exact Intent the first screen started, so the values
        // the first screen put in it reach the final request.
        SecondPerfectActivity second = Robolectric.buildActivity(SecondPerfectActivity.class, next).setup().get();
        StandIn.settle();
        // Submitting before any school is picked is refused locally with a toast.
        second.findViewById(R.id.submit).performClick();
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());

        StandIn.settle();
        second.findViewById(R.id.school_layout).performClick();
        StandIn.settle();
        // The school picker is a chain of dialogs. Each tap picks a row in the latest dialog and
        // may load the next level from the server, so the test settles after every row.
        for (String row : new String[]{"北京市", "市辖区", "东城区", "实验小学"}) {
            Taps.row(ShadowDialog.getLatestDialog(), row);
            StandIn.settle();
        }
        second.findViewById(R.id.grade_layout).performClick();
        Taps.row(ShadowDialog.getLatestDialog(), "二年级");
        assertEquals("实验小学", ((TextView) second.findViewById(R.id.school_tv)).getText().toString());
        assertEquals("二年级", ((TextView) second.findViewById(R.id.grade_tv)).getText().toString());
        StandIn.settle();
        second.findViewById(R.id.submit).performClick();
        StandIn.settle();

        // Reads back what the app posted. Gender 0 follows the woman radio, and areaId, schoolId
        // and gradeId are the ids the server data gives for the rows that were tapped.
        JSONObject sent = JSON.parseObject(standIn.last("POST", "/v1/user/perfection").body);
        assertEquals("张小雨", sent.getString("name"));
        assertEquals(0, sent.getIntValue("gender"));
        assertEquals("2015-09-01", sent.getString("birhday"));
        assertEquals(110101, sent.getIntValue("areaId"));
        assertEquals(501, sent.getIntValue("schoolId"));
        assertEquals(2, sent.getIntValue("gradeId"));
        Intent main = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK puts the main screen in place of the profile screens, so back cannot return
        // to them.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The saved user_info is updated with the chosen gradeId as well.
        assertEquals(2, JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(),
                "user_info")).getIntValue("gradeId"));
    }
}
