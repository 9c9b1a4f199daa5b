package com.example.bzc.myteacher.reader.subject;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.TotalBookListActivity;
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
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubjectActivitiesTest {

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

    @Test
    public void opensATopicFromTheListAndShowsItsBooks() {
        TotalBookListActivity total = Robolectric.buildActivity(TotalBookListActivity.class).setup().get();
        StandIn.settle();
        total.findViewById(R.id.subject_more_tv).performClick();
        Intent toList = shadowOf(total).getNextStartedActivity();

        SubjectListActivity list = Robolectric.buildActivity(SubjectListActivity.class, toList).setup().get();
        StandIn.settle();
        RecyclerView topics = list.findViewById(R.id.refreshLayout_recyclerView);
        assertEquals(2, topics.getAdapter().getItemCount());
        Rows.row(topics, 0).findViewById(R.id.subject_corver_img).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(61, toDetail.getIntExtra("subjectId", 0));

        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class, toDetail).setup().get();
        StandIn.settle();
        assertEquals("/v1/home/activity/61", standIn.last("GET", "/v1/home/activity/61").path);
        assertEquals("中华传统节日", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.book_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyPageEndsTheListAndAWithdrawnTopicShowsTheServersWord() throws Exception {
        StandIn.stop(standIn);
        standIn = StandInCopy.start(folder.getRoot(),
                "GET/v1/home/activity_list.json", "{\"code\":0,\"message\":\"成功\",\"data\":[]}",
                "GET/v1/home/activity/_.json", "{\"code\":-1,\"message\":\"专题已下线\"}");
        SubjectListActivity list = Robolectric.buildActivity(SubjectListActivity.class).setup().get();
        StandIn.settle();
        RecyclerView topics = list.findViewById(R.id.refreshLayout_recyclerView);
        View end = Rows.row(topics, 0);
        assertEquals(View.GONE, end.findViewById(R.id.cardview).getVisibility());
        end.findViewById(R.id.subject_corver_img).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());

        Intent intent = new Intent(list, SubjectDetailActivity.class).putExtra("subjectId", 62);
        Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup();
        StandIn.settle();
        assertEquals("专题已下线", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopicThatArrivesAfterBackIsDropped() {
        Intent intent = new Intent().putExtra("subjectId", 61);
        StandIn.leaveBeforeTheAnswers(Robolectric.buildActivity(SubjectDetailActivity.class, intent).create().start().resume());
        assertEquals("/v1/home/activity/61", standIn.last("GET", "/v1/home/activity/61").path);
    }
}
