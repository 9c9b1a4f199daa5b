/*
 * Covers the help screen's links and the feedback form's checks and request. The help test needs
 * no server. The feedback tests start an ApiStandIn, on the data as it is or on a copy with the
 * feedback reply replaced, and then call openFeedback. Each submit that should reach the server is
 * followed by StandIn.settle before standIn.last reads the recorded POST.
 */
package com.example.bzc.myteacher.reader.main;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.example.bzc.myteacher.reader.util.Contance;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help pages and the feedback form, each opened as MineFragment opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    private FeedbackActivity openFeedback() throws Exception {
        StandIn.logIn();
        return Robolectric.buildActivity(FeedbackActivity.class, new Intent()).setup().get();
    }

    @Test
    public void aHelpTopicOpensItsPageAndTheButtonOpensTheFeedbackForm() {
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class, new Intent()).setup().get();

        // Each help topic opens WebViewActivity with its own Contance URL and title.
        help.findViewById(R.id.help_member_tv).performClick();
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Contance.WEB_URL_MEMBER, page.getStringExtra("url"));
        assertEquals("会员问题", page.getStringExtra("title"));

        help.findViewById(R.id.help_feedback_btn).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackNeedsATypeAndTextAndIsSentWithBoth() throws Exception {
        standIn = StandIn.start();
        FeedbackActivity activity = openFeedback();
        EditText content = activity.findViewById(R.id.feedback_content_edit);

        // Text without a type is refused first, so the type check runs before the content check.
        content.setText("闯关时页面卡住了");
        activity.findViewById(R.id.feedback_submit_btn).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.type_member_radio).performClick();
        // Once a type is chosen, text made only of spaces still counts as empty.
        content.setText("   ");
        activity.findViewById(R.id.feedback_submit_btn).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        // Neither refusal reached the server. Settling first means a late request would have been
        // recorded.
        assertNull(standIn.last("POST", "v1/feedback"));

        // The spaces around the text are trimmed before sending, and type_member_radio maps to
        // feedbackType 6.
        content.setText(" 会员到期后还能看已买的课程吗？ ");
        activity.findViewById(R.id.feedback_submit_btn).performClick();
        StandIn.settle();
        JSONObject sent = JSON.parseObject(standIn.last("POST", "v1/feedback").body);
        assertEquals(6, sent.getIntValue("feedbackType"));
        assertEquals("会员到期后还能看已买的课程吗？", sent.getString("content"));
        assertEquals("提交成功，感谢你的反馈", ShadowToast.getTextOfLatestToast());
        // A successful submit toasts thanks and closes the form.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedFeedbackShowsTheServersMessageAndKeepsTheForm() throws Exception {
        // Only the feedback reply is replaced. Its non-zero code makes the form toast the reply's
        // message.
        standIn = StandInCopy.start(folder.getRoot(), "POST/v1/feedback.json",
                "{\"code\":40013,\"message\":\"今日反馈次数已达上限\",\"data\":null}");
        FeedbackActivity activity = openFeedback();
        activity.findViewById(R.id.type_other_radio).performClick();
        ((EditText) activity.findViewById(R.id.feedback_content_edit)).setText("希望增加夜间模式");
        activity.findViewById(R.id.feedback_submit_btn).performClick();
        StandIn.settle();

        assertEquals("今日反馈次数已达上限", ShadowToast.getTextOfLatestToast());
        // After a refusal the form stays open with its type and text.
        assertFalse(activity.isFinishing());
    }
}
