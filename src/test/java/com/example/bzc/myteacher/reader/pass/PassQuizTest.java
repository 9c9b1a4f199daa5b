package com.example.bzc.myteacher.reader.pass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassQuizTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        StandIn.logIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** A view of row {@code position} of the list, after a layout pass. */
    static View row(RecyclerView list, int position, int id) {
        StandIn.advance(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void takesAQuizAndShowsTheServersResult() {
        // Started as BookInfoActivity starts it.
        Intent start = new Intent().putExtra("bookId", 1201).putExtra("wordsNum", 5.6);
        PassActivity pass = Robolectric.buildActivity(PassActivity.class, start).setup().get();
        StandIn.settle();
        assertEquals("夏洛的网", ((TextView) pass.findViewById(R.id.book_name_tv)).getText().toString());
        assertEquals("33.3%", ((TextView) pass.findViewById(R.id.progress_tv)).getText().toString());

        row((RecyclerView) pass.findViewById(R.id.recycleview), 1, R.id.pass_btn).performClick();
        StandIn.settle();
        Intent detailIntent = shadowOf(pass).getNextStartedActivity();
        assertEquals(PassDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(2002L, detailIntent.getLongExtra("passId", 0));

        PassDetailActivity detail = Robolectric.buildActivity(PassDetailActivity.class, detailIntent).setup().get();
        StandIn.settle();
        ViewPager pager = detail.findViewById(R.id.question_pager);
        assertEquals("第 1/3 题", ((TextView) detail.findViewById(R.id.question_index_tv)).getText().toString());
        // B, A, then A on the last page; submitting sends the token and the three answers.
        String[] keys = {"B", "A", "A"};
        for (int i = 0; i < keys.length; i++) {
            StandIn.advance(Duration.ofMillis(50));
            RadioGroup options = pager.getChildAt(pagerChild(pager, i)).findViewById(R.id.option_group);
            options.getChildAt(keys[i].charAt(0) - 'A').performClick();
        }
        StandIn.advance(Duration.ofSeconds(95));
        detail.findViewById(R.id.submit_btn).performClick();
        StandIn.settle();

        JSONObject sent = JSON.parseObject(standIn.last("POST", "/v1/book/2002/questions").body);
        assertEquals("f3a9c2e1-2002-4c1d", sent.getString("token"));
        assertEquals(3, sent.getJSONArray("answers").size());
        assertEquals("B", sent.getJSONArray("answers").getJSONObject(0).getString("answer"));
        assertTrue(sent.getIntValue("passTime") >= 95);
        assertTrue(detail.isFinishing());

        Intent resultIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PassResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(PassResultActivity.class, resultIntent).setup().get();
        StandIn.settle();
        assertEquals("2道", ((TextView) result.findViewById(R.id.right_num)).getText().toString());
        assertEquals("恭喜你过关了", ((TextView) result.findViewById(R.id.pass_state_tv)).getText().toString());
        assertEquals("下一关", ((TextView) result.findViewById(R.id.repeat_btn)).getText().toString());
    }

    private static int pagerChild(ViewPager pager, int page) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                return i;
            }
        }
        throw new AssertionError("page " + page + " not laid out");
    }
}
