/*
 * Walks the handbook from UseBookActivity's category rows to NewUserBookActivity's guide list and
 * then to NewUserBookInfoActivity's step pager. It follows each recorded Intent by building the
 * next activity from it. Along the way it checks the category and priority sent in the list query,
 * the unread and update markers, and the read mark posted when a guide opens. The second test
 * starts the list with no extras, then rewrites the reply file while the instance runs to cover an
 * empty array and a null data field.
 */
package com.example.bzc.myteacher.reader.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.NewUseBookGuide;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static com.example.bzc.myteacher.reader.mine.MineListsTest.row;
import static com.example.bzc.myteacher.reader.mine.MineListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beginner handbook: categories, a category's guides, a guide's steps. */
@RunWith(RobolectricTestRunner.class)
public class UseBookTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    @Test
    public void opensACategoryAndWalksThroughAGuide() {
        UseBookActivity hub = Robolectric.buildActivity(UseBookActivity.class).setup().get();
        StandIn.settle();
        // The categories sit in a plain ViewGroup, not a list, so they are reached with getChildAt
        // and need no layout pass.
        ViewGroup categories = hub.findViewById(R.id.ll_category);
        assertEquals(5, categories.getChildCount());
        View classRow = categories.getChildAt(2);
        assertEquals("班级任务", text(classRow, R.id.tv_category_name));
        // The stand-in's overview has an unread guide.
        assertEquals(View.VISIBLE, classRow.findViewById(R.id.tv_category_unread).getVisibility());

        classRow.performClick();
        Intent listIntent = shadowOf(hub).getNextStartedActivity();
        // The default of -1 makes a missing extra fail rather than read as category 0.
        assertEquals(2, listIntent.getIntExtra("from", -1));
        NewUserBookActivity list = Robolectric.buildActivity(NewUserBookActivity.class, listIntent).setup().get();
        StandIn.settle();
        String query = standIn.last("GET", "/v1/tutorialDemo").query;
        // The from value reaches the request as category=2, and the list first asks with
        // priority=1.
        assertTrue(query, query.contains("category=2") && query.contains("priority=1"));
        RecyclerView guides = list.findViewById(R.id.refreshLayout_recyclerView);
        assertEquals("如何闯关", text(row(guides, 0), R.id.tv_title));
        // The update marker is hidden on the first guide and shown on the second.
        assertEquals(View.GONE, row(guides, 0).findViewById(R.id.tv_update).getVisibility());
        assertEquals(View.VISIBLE, row(guides, 1).findViewById(R.id.tv_update).getVisibility());

        // The click goes to the inner ll_user_book_item view, not to the row itself.
        row(guides, 0).findViewById(R.id.ll_user_book_item).performClick();
        Intent infoIntent = shadowOf(list).getNextStartedActivity();
        // The whole guide is passed as a Serializable under "bookEntity", and its id is 1.
        assertEquals(1, ((NewUseBookGuide) infoIntent.getSerializableExtra("bookEntity")).getId());
        NewUserBookInfoActivity info = Robolectric.buildActivity(NewUserBookInfoActivity.class, infoIntent).setup().get();
        StandIn.settle();
        // Opening a guide posts a read mark for its id.
        assertNotNull(standIn.last("POST", "/v1/tutorialDemo/1/read"));
        ViewPager pager = info.findViewById(R.id.vp_view);
        // The pager has three steps, and the tab name shows the first one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("第一步：在图书详情页点击开始闯关", text(info, R.id.tab_name));
        info.findViewById(R.id.tv_next).performClick();
        // tv_next moves the pager from step 0 to step 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyViewAndAMissingListSaysSo() throws Exception {
        StandIn.stop(standIn);
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/tutorialDemo.json",
                "{\"code\":0,\"message\":\"成功\",\"data\":[]}");
        NewUserBookActivity list = Robolectric.buildActivity(NewUserBookActivity.class).setup().get();
        StandIn.settle();
        // Without a from extra, the list asks for category=1.
        assertTrue(standIn.last("GET", "/v1/tutorialDemo").query.contains("category=1"));
        // An empty data array shows the empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());

        // StandInCopy.put rewrites the reply file while the instance runs, so the next request
        // gets null data.
        StandInCopy.put(folder.getRoot(), "GET/v1/tutorialDemo.json", "{\"code\":0,\"message\":\"成功\",\"data\":null}");
        list.findViewById(R.id.ll_all).performClick();
        StandIn.settle();
        // ll_all reloads the list with priority=0.
        assertTrue(standIn.last("GET", "/v1/tutorialDemo").query.contains("priority=0"));
        // Null data gives a toast instead of the empty view.
        assertEquals("没有更多宝典了", ShadowToast.getTextOfLatestToast());
    }
}
