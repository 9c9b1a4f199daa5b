/*
 * Checks the student's own lists against server answers: the bookshelf, courses, level, point
 * ledger and exchange records. It covers the rows shown, the requests that searches, filters and
 * taps send, and the toasts. List rows are read through row, which advances the clock before
 * asking the RecyclerView for a view holder. Popup and dialog choices are made by their visible
 * text through tapText or Taps.row. Request bodies are parsed with fastjson and queries are
 * checked as substrings, so parameter order does not matter. setUp starts the default data logged
 * in and tearDown stops the current server; the error test swaps in a copy that answers 401.
 */
package com.example.bzc.myteacher.reader.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.view.LevelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My bookshelf, my courses, my level, the 阅芽 ledger and exchange records. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    /**
     * Holds the copy with the 401 answer; the rule deletes it after each test.
     */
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

    /** A row of a list, after a layout pass. */
    static View row(RecyclerView list, int position) {
        // The 50 ms advance gives the list a layout pass first. A position that has not been laid
        // out has no holder, and then itemView throws a NullPointerException.
        StandIn.advance(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bookshelfSearchesOpensAndRemovesABook() {
        MyBookshelfActivity shelf = Robolectric.buildActivity(MyBookshelfActivity.class).setup().get();
        StandIn.settle();
        assertEquals("已经收藏3本书", text(shelf, R.id.tv_book_num));
        RecyclerView list = shelf.findViewById(R.id.refreshLayout_recyclerView);
        assertEquals("夏洛的网", text(row(list, 0), R.id.tv_book_name));

        ((EditText) shelf.findViewById(R.id.et_id_search_key)).setText("夏洛");
        StandIn.settle();
        JSONObject query = JSON.parseObject(standIn.last("POST", "/v1/bookshelf_student/query_books").body);
        assertEquals("夏洛", query.getJSONObject("criteria").getString("bookNameOrAuthor"));
        assertEquals("timeCreate", query.getJSONArray("sortFields").getJSONObject(0).getString("field"));

        row(list, 0).performClick();
        Intent info = shadowOf(shelf).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(101, info.getIntExtra("bookId", 0));

        // A long press brings up a dialog whose button removes the book. The id goes as the
        // book_id query parameter, not in the body, and the toast confirms the removal.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        StandIn.settle();
        assertEquals("book_id=101", standIn.last("POST", "/v1/bookshelf_student/remove").query);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coursesAreFilteredByTheGradePicked() {
        MyCourseActivity courses = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        StandIn.settle();
        RecyclerView list = courses.findViewById(R.id.refreshLayout_recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        courses.findViewById(R.id.grade_tv).performClick();
        // The advance lets the grade popup show. tapText then lays out its content itself before
        // tapping 三年级.
        StandIn.advance(Duration.ofMillis(50));
        tapText(courses.popWindow.getContentView(), "三年级");
        StandIn.settle();
        assertEquals("三年级", text(courses, R.id.grade_tv));
        // The reload asks for gradeId=3. The default answer still has two courses, so the count
        // stays at two.
        assertTrue(standIn.last("GET", "/v1/book/my/courses").query.contains("gradeId=3"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void coursesAreFilteredByTheTypePicked() {
        MyCourseActivity courses = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        StandIn.settle();
        courses.findViewById(R.id.category_tv).performClick();
        StandIn.advance(Duration.ofMillis(50));
        // The category popup's 购买 entry reloads the courses with type=2.
        tapText(courses.popWindow.getContentView(), "购买");
        StandIn.settle();
        assertTrue(standIn.last("GET", "/v1/book/my/courses").query.contains("type=2"));
    }

    @Test
    public void levelShowsTheRankAndTheLadder() {
        // The level name, the next level and the remaining amount 7.5 come from the answer.
        MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        StandIn.settle();
        assertEquals("阅读新星", text(level, R.id.tv_level_name));
        assertEquals("阅读达人", text(level, R.id.tv_next_level));
        assertEquals("7.5", text(level, R.id.tv_need_read));
        LevelLayout ladder = level.findViewById(R.id.ll_level);
        // LevelLayout gets one child per level on the ladder, four here, and the last one reads
        // 阅读大师.
        assertEquals(4, ladder.getChildCount());
        assertEquals("阅读大师", text(ladder.getChildAt(3), R.id.tv_level));
    }

    @Test
    public void ledgerTabsAndExchangeRecordsByMonth() {
        PointDetailActivity points = Robolectric.buildActivity(PointDetailActivity.class).setup().get();
        StandIn.settle();
        assertEquals("90片", text(points, R.id.left_point_tv));
        RecyclerView list = points.findViewById(R.id.refreshLayout_recyclerView);
        assertEquals("2024-05-12 10:20", text(row(list, 0), R.id.date_tv));
        assertEquals("+10", text(row(list, 0), R.id.num_tv));
        assertEquals("-5", text(row(list, 2), R.id.num_tv));

        // consume_layout switches the ledger to the spending side, which reloads it with
        // pointType=2.
        points.findViewById(R.id.consume_layout).performClick();
        StandIn.settle();
        assertTrue(standIn.last("GET", "/v1/user/point").query.contains("pointType=2"));

        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        StandIn.settle();
        RecyclerView recordList = records.findViewById(R.id.refreshLayout_recyclerView);
        assertEquals("订单号：YB20240512001", text(row(recordList, 0), R.id.tv_number));
        assertEquals("共读订单", text(row(recordList, 1), R.id.tv_type));
        // Exchange records load from monthBegin=1 by default.
        assertTrue(standIn.last("GET", "/v1/user/point/record/range").query.contains("monthBegin=1"));

        records.findViewById(R.id.type_tv).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        // Picking 3月 in the month dialog reloads with begin and end both 3 and shows the month on
        // the type button.
        Taps.row(months, "3月");
        StandIn.settle();
        String query = standIn.last("GET", "/v1/user/point/record/range").query;
        assertTrue(query, query.contains("monthBegin=3") && query.contains("monthEnd=3"));
        assertEquals("3月", text(records, R.id.type_tv));
    }

    @Test
    public void aListReplyWithAnErrorCodeShowsTheServersMessage() throws Exception {
        StandIn.stop(standIn);
        // The answer has code 401 and a message but no data field.
        standIn = StandInCopy.start(folder.getRoot(),
                "GET/v1/user/point.json", "{\"code\":401,\"message\":\"登录已过期\"}");
        // The activity itself is not kept, since only the toast with the server's message is
        // checked.
        Robolectric.buildActivity(PointDetailActivity.class).setup();
        StandIn.settle();
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
    }

    /** Lays a popup's content out and taps the view that shows the text. */
    static void tapText(View root, String text) {
        // Popup content here is not laid out by a window, so it is measured at exactly 1080 wide
        // and at most 1920 tall, then laid out at the height it measured, before any view in it is
        // tapped.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        View view = find(root, text);
        // A missing text fails with that text named, rather than with a NullPointerException from
        // performClick.
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // The search is depth-first in child order, and only a TextView whose whole text equals
        // the target matches, so partial matches are skipped and the first of any duplicates wins.
        // Buttons extend TextView and match too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means that neither this view nor anything under it shows the text.
        return null;
    }
}
