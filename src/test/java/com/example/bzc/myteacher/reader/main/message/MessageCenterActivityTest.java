/*
 * Robolectric tests for MessageCenterActivity and PersonalMessageDetailActivity. The center holds
 * two tab fragments, personal replies and system notices, and switches between them by hiding one
 * and showing the other. A reply row opens the detail screen with its message id. The detail
 * screen fetches that message's feedback and replies and marks replies read. StandInCopy tests
 * copy the default answers into a temporary folder and replace single endpoints to reach the
 * empty, refused and no-reply paths.
 */
package com.example.bzc.myteacher.reader.main.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Opened as HomeFragment's unread-message line opens it: no extras. */
    private MessageCenterActivity open() throws Exception {
        // Logging in before the activity is built matters, because it requests its lists on
        // creation with the saved token.
        StandIn.logIn();
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, new Intent()).setup().get();
        StandIn.settle();
        return activity;
    }

    private static View row(Fragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.refreshLayout_recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so only
        // rows visible after setup() and settle() can be read this way.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void repliesToMyFeedbackOpenTheirDetailAndTheOtherTabShowsSystemMessages() throws Exception {
        standIn = StandIn.start();
        MessageCenterActivity activity = open();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // The fragment manager lists fragments in the order they were added, and the test relies
        // on the personal tab being first and the system tab second.
        Fragment personal = tabs.get(0);
        Fragment system = tabs.get(1);
        assertTrue(personal instanceof PersonalMessageFragment && personal.isVisible() && system.isHidden());

        View reply = row(personal, 0);
        assertEquals("你好，错题已经修正，感谢你的反馈！", text(reply, R.id.personal_message_title));
        assertEquals("2024年05月20日", text(reply, R.id.personal_message_time));
        reply.findViewById(R.id.tv_response).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id extra comes from the tapped reply's data, and the detail screen later uses it in
        // its request path.
        assertEquals(31, detail.getIntExtra("id", 0));

        activity.findViewById(R.id.system_message_radio).performClick();
        StandIn.settle();
        // Switching radios keeps both fragments attached and only swaps which one is hidden, so
        // the fragment references taken above stay valid.
        assertTrue(system.isVisible() && personal.isHidden());
        View notice = row(system, 0);
        assertEquals("五一共读活动开始啦", text(notice, R.id.personal_message_title));
        assertEquals("2024年04月28日 09:00:00", text(notice, R.id.personal_message_time));

        // The detail, opened with that id, shows my feedback and the first reply, and marks replies read.
        PersonalMessageDetailActivity screen = Robolectric.buildActivity(PersonalMessageDetailActivity.class, detail).setup().get();
        StandIn.settle();
        assertTrue(standIn.last("GET", "v1/msg/personal/31/service_message") != null);
        assertEquals("#闯关问题", text(screen.getWindow().getDecorView(), R.id.tv_type_my));
        assertEquals("李小明", text(screen.getWindow().getDecorView(), R.id.iv_tile_my));
        // The feedback in this answer has fewer pictures than the third image slot needs, so that
        // slot is hidden.
        assertEquals(View.GONE, screen.ivImage3.getVisibility());
        assertEquals("阅伴客服", text(screen.getWindow().getDecorView(), R.id.tv_type));
        // Opening the detail posts a mark-read request whose category field is the string "2".
        assertEquals("2", JSON.parseObject(standIn.last("POST", "v1/msg/personal/mark_read").body).getString("category"));
    }

    @Test
    public void noRepliesShowTheEmptyViewAndARefusedListShowsTheMessage() throws Exception {
        // An empty summary and a 401 list answer are given together, so the empty view and the
        // server's message toast are both checked in one start.
        standIn = StandInCopy.start(folder.getRoot(),
                "GET/v1/msg/personal/summary.json", "{\"code\":0,\"message\":\"成功\",\"data\":[]}",
                "GET/v1/msg/personage/lists.json", "{\"code\":401,\"message\":\"登录已过期\",\"data\":null}");
        MessageCenterActivity activity = open();
        Fragment personal = activity.getSupportFragmentManager().getFragments().get(0);

        assertEquals(View.VISIBLE, personal.getView().findViewById(R.id.ll_empty).getVisibility());
        assertEquals("暂无个人消息", text(personal.getView(), R.id.tv_null));
        // The toast text is the message field of the refused answer, not a fixed string in the
        // app.
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithoutAReplyOpensWithTheFeedbackAlone() throws Exception {
        // Only the service-message answer is replaced; the test relies on this file answering the
        // detail opened with id 31, with an empty reply array.
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/msg/personal/_/service_message.json",
                "{\"code\":0,\"message\":\"成功\",\"data\":{\"feedback\":{\"content\":\"第3关答案不对\",\"feedbackType\":3,\"createTime\":\"2024-05-19 20:12:00\"},\"reply\":[]}}");
        StandIn.logIn();
        PersonalMessageDetailActivity screen = Robolectric.buildActivity(PersonalMessageDetailActivity.class,
                new Intent().putExtra("id", 31)).setup().get();
        StandIn.settle();
        // With no replies the screen still shows the user's own feedback text.
        assertEquals("第3关答案不对", text(screen.getWindow().getDecorView(), R.id.tv_my_personal));
    }
}
