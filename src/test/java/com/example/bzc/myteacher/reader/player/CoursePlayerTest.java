package com.example.bzc.myteacher.reader.player;

import android.app.Dialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.CourseActivity;
import com.example.bzc.myteacher.reader.model.CourseVo;
import com.example.bzc.myteacher.reader.payment.PayCourseActivity;
import com.example.bzc.myteacher.reader.payment.PaymentActivity;
import com.example.bzc.myteacher.reader.player.view.VideoPlayer;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoursePlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        Taps.enableClicks();
        standIn = StandIn.startLoggedIn();
        // Twenty-minute videos, ready at once.
        for (String id : new String[]{"3011", "3012"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.readerapp.example/" + id + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(20 * 60 * 1000, 0));
        }
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Opens the first course of the course list, as a tap on it does. */
    private PlayerActivity openFirstCourse() {
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
        StandIn.settle();
        RecyclerView list = courses.findViewById(R.id.refreshLayout_recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("三年级", ((TextView) courses.findViewById(R.id.grade_tv)).getText().toString());
        Rows.row(list, 0).performClick();
        Intent toPlayer = shadowOf(courses).getNextStartedActivity();
        assertEquals(301, toPlayer.getIntExtra("courseId", 0));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, toPlayer).setup().get();
        StandIn.settle();
        // The surface comes up and the first video starts.
        SurfaceView surface = player.findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        StandIn.advance(Duration.ofSeconds(2));
        return player;
    }

    @Test
    public void choosingTheSameGradeAgainKeepsTheNextPage() {
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
        StandIn.settle();
        courses.findViewById(R.id.grade_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_tv).performClick();
        StandIn.settle();
        View refresh = courses.findViewById(R.id.refreshLayout);
        Taps.drag(refresh, 300, 100);
        StandIn.settle();
        StandIn.advance(Duration.ofSeconds(2));
        assertEquals(4, ((RecyclerView) courses.findViewById(R.id.refreshLayout_recyclerView)).getAdapter().getItemCount());
        // "全部年级" again: nothing reloads, so the next page is page 3.
        courses.findViewById(R.id.grade_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_tv).performClick();
        Taps.drag(refresh, 300, 100);
        StandIn.settle();
        assertTrue(standIn.last("GET", "/v1/book/course").query.contains("offset=3"));
    }

    private static String text(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void watchesACourseWithTheFiveMinutePreviewAndBuysIt() {
        PlayerActivity player = openFirstCourse();
        VideoPlayer video = player.findViewById(R.id.video_player);
        assertEquals("第1课 小猪威尔伯的诞生", text(player, R.id.course_name_tv));
        assertEquals("videoId=3011", standIn.last("GET", "/v1/book/course/watch").query);
        assertEquals(View.VISIBLE, player.findViewById(R.id.message_layout).getVisibility());
        assertEquals("立即购买", text(player, R.id.exchange_tv));
        assertFalse(video.isPause());

        // Someone who has neither bought nor exchanged the course is stopped after five minutes.
        StandIn.advance(Duration.ofMinutes(5));
        assertTrue(video.isPause());
        assertEquals(View.VISIBLE, player.findViewById(R.id.time_tip_tv).getVisibility());

        Rows.row(player.findViewById(R.id.catalog_recycle), 1).performClick();
        assertEquals("第2课 夏洛的第一张网", text(player, R.id.course_name_tv));
        assertEquals("夏洛为什么要在网上织字？", text(player, R.id.content_tv));

        player.findViewById(R.id.exchange_tv).performClick();
        Intent toPay = shadowOf(player).getNextStartedActivity();
        assertEquals(PayCourseActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(301, ((CourseVo) toPay.getSerializableExtra("course_info")).getId());

        PayCourseActivity pay = Robolectric.buildActivity(PayCourseActivity.class, toPay).setup().get();
        assertEquals("需支付 ¥ 29.9", ((TextView) pay.findViewById(R.id.bottom_point_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) pay.findViewById(R.id.video_recycle)).getAdapter().getItemCount());
        pay.findViewById(R.id.exchang_tv).performClick();
        Intent toPayment = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        assertEquals(4, toPayment.getIntExtra("goodsType", 0));
        assertEquals(301, toPayment.getIntExtra("courseId", 0));
        assertEquals(29.9, toPayment.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void aVideoMemberExchangesTheCourseAndWatchesPastThePreview() throws Exception {
        JSONObject member = JSON.parseObject(new String(Files.readAllBytes(
                new File(StandIn.DATA, "GET/v2/user/member.json").toPath()), StandardCharsets.UTF_8));
        JSONObject video = member.getJSONObject("data").getJSONObject("videoMemberStatus");
        video.put("member", true);
        video.put("memberType", "3");
        StandIn.stop(standIn);
        standIn = StandInCopy.start(folder.getRoot(), "GET/v2/user/member.json", member.toJSONString());

        PlayerActivity player = openFirstCourse();
        assertEquals("立即兑换", text(player, R.id.exchange_tv));
        assertEquals("（还可兑换2套课程）", text(player, R.id.remain_course_tv));
        player.findViewById(R.id.exchange_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_positive).performClick();
        StandIn.settle();
        assertTrue(standIn.last("POST", "/v1/book/course/301/exchange") != null);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.findViewById(R.id.exchange_layout).getVisibility());

        StandIn.advance(Duration.ofMinutes(6));
        assertFalse(((VideoPlayer) player.findViewById(R.id.video_player)).isPause());
    }
}
