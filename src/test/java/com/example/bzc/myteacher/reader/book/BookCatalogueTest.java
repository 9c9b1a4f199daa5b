package com.example.bzc.myteacher.reader.book;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.Rows;
import com.example.bzc.myteacher.reader.testsupport.Taps;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookCatalogueTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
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

    /**
     * Returns the URL-decoded query of the latest GET to the path, so assertions can match plain
     * text such as gradeId=3 without percent escapes.
     */
    private String query(String path) throws Exception {
        return URLDecoder.decode(standIn.last("GET", path).query, "UTF-8");
    }

    @Test
    public void browsesTheCatalogueByGradeAndTypeAndOpensTheHappyReadingBooks() throws Exception {
        // Started as HomeFragment starts it; the user is in grade 3.
        TotalBookListActivity total = Robolectric.buildActivity(TotalBookListActivity.class).setup().get();
        StandIn.settle();
        // contains() keeps these query checks independent of the order of the parameters.
        assertTrue(query("/v1/home/book_list").contains("gradeId=3"));
        assertEquals("三 (上)", ((TextView) total.findViewById(R.id.recommend_read_together_tv)).getText().toString());
        assertEquals(4, ((RecyclerView) total.findViewById(R.id.book_recycle)).getAdapter().getItemCount());

        // Tapping the second entry of the type list must send a new /v1/book query with type=2.
        Rows.row(total.findViewById(R.id.total_book_list_more_recycler), 1).performClick();
        StandIn.settle();
        assertTrue(query("/v1/book").contains("type=2"));

        Rows.row(total.findViewById(R.id.happy_book_bar_recycle), 0).performClick();
        // The happy-reading bar starts BookListActivity with the column name as an extra, and the
        // list is then built from that same intent.
        Intent toList = shadowOf(total).getNextStartedActivity();
        assertEquals("快乐读书吧", toList.getStringExtra("columnName"));

        BookListActivity list = Robolectric.buildActivity(BookListActivity.class, toList).setup().get();
        StandIn.settle();
        assertEquals("快乐读书吧", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        String asked = query("/v1/book");
        // The message argument prints the whole query whenever any of the three parts is missing.
        assertTrue(asked, asked.contains("categoryId=3") && asked.contains("gradeId=1") && asked.contains("page=1"));
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.book_recycle)).getAdapter().getItemCount());

        // Choosing "全部" grades and the type 科普 drops the grade and keeps the column.
        Rows.row(list.findViewById(R.id.grade_tag_recycle), 0).findViewById(R.id.grade_tag).performClick();
        StandIn.settle();
        // Each tap is settled before the next one, so the type choice is applied on top of the
        // grade choice already made.
        Rows.row(list.findViewById(R.id.type_tag_recycle), 2).performClick();
        StandIn.settle();
        asked = query("/v1/book");
        // 全部 must leave gradeId out of the query altogether, while the column's categoryId stays.
        assertTrue(asked, asked.contains("type=2") && asked.contains("categoryId=3") && !asked.contains("gradeId"));
    }

    @Test
    public void aReleasedCoReadingListOpensAndAnUnreleasedOneTellsItsDate() {
        TotalBookListActivity total = Robolectric.buildActivity(TotalBookListActivity.class).setup().get();
        StandIn.settle();

        // The first co-reading image opens list 41 from the catalogue data.
        total.findViewById(R.id.recommend_read_together_img).performClick();
        Intent toTogether = shadowOf(total).getNextStartedActivity();
        assertEquals(41, toTogether.getIntExtra("id", 0));
        ReadTogetherListActivity together = Robolectric.buildActivity(ReadTogetherListActivity.class, toTogether).setup().get();
        StandIn.settle();
        assertEquals("三年级上学期共读推荐", ((TextView) together.findViewById(R.id.title_tv)).getText().toString());
        View first = Rows.row(together.findViewById(R.id.book_recycle), 0);
        assertEquals("1", ((TextView) first.findViewById(R.id.sort_num)).getText().toString());
        assertEquals("夏洛的网", ((TextView) first.findViewById(R.id.book_name)).getText().toString());
        // The empty-list notice stays gone because the list has books.
        assertEquals(View.GONE, together.findViewById(R.id.tv_no_data).getVisibility());

        // 下学期 is not out yet: the tip tells the day instead.
        StandIn.settle();
        // An unreleased list starts nothing and shows instead a dialog whose text carries the
        // release day from the data.
        total.findViewById(R.id.middle_read_together_img).performClick();
        assertNull(shadowOf(total).getNextStartedActivity());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("将于2025年02月20日发布，敬请期待", ((TextView) tip.findViewById(R.id.release_content_tv)).getText().toString());
    }

    @Test
    public void oneCoReadingBannerFillsTheFirstTileAndTheEmptyTilesIgnoreTaps() throws Exception {
        JSONObject catalogue = JSON.parseObject(new String(Files.readAllBytes(
                new File(StandIn.DATA, "GET/v1/home/book_list.json").toPath()), StandardCharsets.UTF_8));
        JSONArray banners = catalogue.getJSONObject("data").getJSONObject("template01").getJSONArray("bannerResponses");
        banners.subList(1, banners.size()).clear();
        StandIn.stop(standIn);
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/home/book_list.json", catalogue.toJSONString());
        StandIn.logIn();
        TotalBookListActivity total = Robolectric.buildActivity(TotalBookListActivity.class).setup().get();
        StandIn.settle();
        // The book list still has four items, so only the banners differ from the default data.
        assertEquals(4, ((RecyclerView) total.findViewById(R.id.book_recycle)).getAdapter().getItemCount());
        // No banner remains behind this tile, so tapping it must start no activity.
        total.findViewById(R.id.left_read_together_img).performClick();
        assertNull(shadowOf(total).getNextStartedActivity());
    }
}
