/*
 * Covers the three ways into a class: searching by number and applying, applying from the
 * public-class list, and opening a joined class from ClassFragment's list. Each test reads the
 * server's request log to check the path and method the app used. The refusal test overrides the
 * join answer through Steps.start so that the server's message must be shown as it stands. setUp
 * only logs in, and each test starts its server into the field tearDown stops.
 */
package com.example.bzc.myteacher.reader.classes;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.main.ClassFragment;
import com.example.bzc.myteacher.reader.pass.Steps;
import com.example.bzc.myteacher.reader.testsupport.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static com.example.bzc.myteacher.reader.pass.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassJoinTest {
    /**
     * Assigned per test, because one test needs a custom join answer.
     */
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        StandIn.logIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    @Test
    public void findsAClassByNumberAndAsksToJoinIt() throws Exception {
        standIn = StandIn.start();
        // Started as ClassFragment's search box starts it.
        SearchClassActivity search = Robolectric.buildActivity(SearchClassActivity.class, new Intent()).setup().get();
        // An empty search box gives a toast, and the null request-log entry shows no search was
        // sent.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入班号或班级名称", ShadowToast.getTextOfLatestToast());
        assertNull(standIn.last("GET", "/v1/class/search"));

        ((EditText) search.findViewById(R.id.search_edit)).setText(" 303 ");
        // The typed text has spaces around the number. The query keyword=303 checked below shows
        // they are trimmed before sending.
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView list = search.findViewById(R.id.class_recycle);
        // One match comes back. Its action button applies to join.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("keyword=303", standIn.last("GET", "/v1/class/search").query);
        Steps.row(list, 0, R.id.class_action_tv).performClick();
        // The join is asynchronous, so the test waits for the exact success toast.
        until(() -> "申请已提交，请等待老师审核".equals(ShadowToast.getTextOfLatestToast()));
        // The class number from the result appears in the join path.
        assertEquals("POST", standIn.last("POST", "/v1/class/303/join").method);
    }

    @Test
    public void aPublicClassThatRefusesShowsTheServersMessage() throws Exception {
        standIn = Steps.start("POST/v1/class/_/join.json", "{\"code\":-30002,\"message\":\"你已经申请过该班级了\",\"data\":null}");
        PublicClassesActivity classes = Robolectric.buildActivity(PublicClassesActivity.class, new Intent()).setup().get();
        RecyclerView list = classes.findViewById(R.id.class_recycle);
        // The public list holds two classes. Row 1 is the one whose join path carries 306.
        until(() -> list.getAdapter().getItemCount() == 2);
        Steps.row(list, 1, R.id.class_action_tv).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal message from the overridden answer is toasted unchanged.
        assertEquals("你已经申请过该班级了", ShadowToast.getTextOfLatestToast());
        assertEquals("POST", standIn.last("POST", "/v1/class/306/join").method);
    }

    @Test
    public void aJoinedClassOpensItsDetails() throws Exception {
        standIn = StandIn.start();
        // A bare FragmentActivity hosts ClassFragment alone, without MainActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its class_recycle view exists when
        // findViewById runs on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClassFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.class_recycle);
        until(() -> list.getAdapter().getItemCount() == 2);
        // For a joined class, the action button opens details instead of applying.
        Steps.row(list, 0, R.id.class_action_tv).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // classId is passed as an int, 301, the value ClassDetailTest opens its screen with.
        assertEquals(301, detail.getIntExtra("classId", 0));
    }
}
