/*
 * Drives the live-lesson sign-up the way a user reaches it: a tap on the first CourseActivity
 * banner slide opens WebViewActivity, whose sign-up button opens VideoCourseRegistrationActivity
 * with liveId "3". setUp starts a logged-in ApiStandIn, and the tests read its request log to see
 * what was sent. One test checks that an empty et_wechat field gives a toast and sends nothing,
 * then that a filled-in field is posted and the done dialog closes the screen. The other test
 * stops the server and points reader.api.base at a loopback address, so the tap ends in the
 * connection-failure toast.
 */
package com.example.bzc.myteacher.reader.book;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.youth.banner.Banner;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseRegistrationActivityTest {

    /**
     * Set in setUp and stopped in tearDown. The offline test stops it itself and sets it to null
     * before tearDown runs.
     */
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        Taps.enableClicks();
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** From the live-lesson banner of the course list to the sign-up its page offers. */
    private VideoCourseRegistrationActivity openSignUp() {
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
        StandIn.settle();
        Banner banner = courses.findViewById(R.id.banner);
        // The activity is never laid out, so the banner is given a fixed 1080 by 480 size before
        // the test reaches in for its first child, a ViewPager, and clicks that pager's first
        // slide.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        // The shadow records intents instead of launching them. The recorded intent is checked and
        // then used to build the next screen by hand.
        Intent toPage = shadowOf(courses).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), toPage.getComponent().getClassName());

        // Built from the captured intent so the page gets the extras the banner put on it.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, toPage).setup().get();
        page.findViewById(R.id.sign_up_tv).performClick();
        Intent toSignUp = shadowOf(page).getNextStartedActivity();
        // liveId travels as a String extra. The 3 shows up again in the POST path the first test
        // expects.
        assertEquals("3", toSignUp.getStringExtra("liveId"));
        return Robolectric.buildActivity(VideoCourseRegistrationActivity.class, toSignUp).setup().get();
    }

    @Test
    public void signsUpForALiveLessonWithAWechatId() {
        VideoCourseRegistrationActivity signUp = openSignUp();
        signUp.findViewById(R.id.tv_enter_btn).performClick();
        // An empty field is refused locally with a toast.
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        // Read after settle, so a request sent by the empty-field tap would already be logged.
        // Null means none went out.
        assertNull(standIn.last("POST", "/signup"));

        ((EditText) signUp.findViewById(R.id.et_wechat)).setText("xiaoming_2014");
        signUp.findViewById(R.id.tv_enter_btn).performClick();
        StandIn.settle();
        // The path carries the liveId from the intent, and the typed id goes in the query as
        // wechat.
        assertEquals("wechat=xiaoming_2014", standIn.last("POST", "/v1/book/live/3/signup").query);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // The success dialog's only button finishes the sign-up screen.
        done.findViewById(R.id.button).performClick();
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void aLostConnectionIsToldOnTheScreen() {
        VideoCourseRegistrationActivity signUp = openSignUp();
        // Stopped here and nulled so tearDown does not stop it a second time.
        StandIn.stop(standIn);
        standIn = null;
        // With the base URL moved off the stopped server, the request cannot connect.
        System.setProperty("reader.api.base", "http://127.0.0.1:9/");
        // This test uses tv_normal_apply, not tv_enter_btn, and types nothing before tapping.
        signUp.findViewById(R.id.tv_normal_apply).performClick();
        StandIn.settle();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // A failed request leaves the screen open.
        assertFalse(signUp.isFinishing());
    }
}
