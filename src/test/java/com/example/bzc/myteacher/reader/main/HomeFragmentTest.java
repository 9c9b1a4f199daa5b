/*
 * Exercises HomeFragment inside MainActivity: its sections, the taps that open other screens, the
 * new-school-year grade prompt, and hiding recent passes. start runs MainActivityTest's setup on a
 * fresh folder and builds and settles MainActivity. It keeps the folder in dir so a test can
 * replace an answer later with StandInCopy.put. row, count and text read the fragment's views, and
 * ClassFragmentTest uses row too. shownDialog searches every dialog shown so far, not just the
 * latest, because another dialog may have come after the one sought.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.book.ReadTogetherListActivity;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.main.message.MessageCenterActivity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.widget.ReleaseTipDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The new-school-year check asks for a grade change, as at the start of a school year. */
    private static final String GRADE_REQUIRED = "{\"code\":0,\"message\":\"成功\",\"data\":{\"required\":true,\"taskId\":\"2024\"}}";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiStandIn standIn;
    /**
     * Kept from start, so a test can change an answer while the activity is still running.
     */
    private File dir;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    private MainActivity start(String... pathsAndAnswers) throws Exception {
        dir = data.newFolder();
        // Any answers passed here replace the data's replies before MainActivity makes its first
        // request.
        standIn = MainActivityTest.standIn(dir, pathsAndAnswers);
        return MainActivityTest.start();
    }

    private static View home(MainActivity activity) {
        // Fails with an AssertionError if MainActivity holds no HomeFragment.
        return MainActivityTest.tab(activity, HomeFragment.class);
    }

    /** The row's view at the position, after laying the list out as a screen would. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Lays the list out at its measured height, which is what creates the view holders.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the adapter's items rather than laid-out rows, so no layout is needed.
     */
    private static int count(View home, int list) {
        return ((RecyclerView) home.findViewById(list)).getAdapter().getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first dialog of the type that is still showing, or null if there is none.
     * getLatestDialog alone could return a later dialog of another type.
     */
    private static Dialog shownDialog(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void showsEverySectionAndOpensWhatItsItemsName() throws Exception {
        MainActivity activity = start();
        View home = home(activity);
        // The data has two unread messages, which fill the message line.
        assertEquals("你有2条未读消息，请查看", text(home, R.id.message_tv));
        // The data holds six function blocks.
        assertEquals(6, count(home, R.id.rv_function_block));
        for (int section : new int[]{R.id.my_class_layout, R.id.recently_pass_layout, R.id.hot_list_layout,
                R.id.read_together_layout, R.id.new_book_layout}) {
            assertEquals(View.VISIBLE, home.findViewById(section).getVisibility());
        }
        assertEquals(2, count(home, R.id.my_class_recycle));
        // Loading the classes also saves their ids, joined with commas, under class_id.
        assertEquals("301,302", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "class_id"));
        assertEquals(3, count(home, R.id.pass_recycle));
        assertTrue(count(home, R.id.hot_recycle) > 0);
        assertEquals(2, count(home, R.id.new_book_recycle));
        // Semester tiles show the grade's first character and the term's; holidays keep their name.
        assertEquals("三 (上)", text(home, R.id.recommend_read_together_tv));
        // A holiday tile keeps its name as given.
        assertEquals("寒假", text(home, R.id.left_read_together_tv));

        // The hot-class radio hides the reading ranking and shows the class ranking list instead.
        home.findViewById(R.id.hot_class_radio).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.class_recycle).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.hot_recycle).getVisibility());
        assertTrue(count(home, R.id.class_recycle) > 0);

        // The message line opens the message center. Settling lets its request finish before the
        // next tap.
        home.findViewById(R.id.message_tv).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StandIn.settle();
        // The first banner links to a web page, opened with the banner's title.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child holds the pages, and that child's first child is taken as the
        // first page.
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.readerapp.example/activity/summer", web.getStringExtra("url"));
        assertEquals("暑期共读营开营啦", web.getStringExtra("title"));
        StandIn.settle();
        // Row 1 of the new books carries bookId 1302, which is passed on to the book screen.
        row((RecyclerView) home.findViewById(R.id.new_book_recycle), 1).performClick();
        assertEquals(1302, shadowOf(activity).getNextStartedActivity().getIntExtra("bookId", 0));
        // The fourth function block is the farm, a web page that takes the saved token.
        row((RecyclerView) home.findViewById(R.id.rv_function_block), 3).performClick();
        // The url is Contance.FARMWE_BASE_URL with the token saved at login appended as it stands.
        Intent farm = shadowOf(activity).getNextStartedActivity();
        assertEquals(Contance.FARMWE_BASE_URL + "token-of-test", farm.getStringExtra("url"));
        assertEquals("阅伴农场", farm.getStringExtra("title"));
    }

    @Test
    public void aReleasedSemesterOpensItsListAndAnUnreleasedOneTellsItsDate() throws Exception {
        MainActivity activity = start();
        View home = home(activity);
        // A released semester opens ReadTogetherListActivity with that semester's id and title
        // from the data.
        home.findViewById(R.id.recommend_read_together_img).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadTogetherListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(41, list.getIntExtra("id", 0));
        assertEquals("三年级上学期共读推荐", list.getStringExtra("title"));

        // Settles so the first tap's work ends before the unreleased tile is tapped.
        StandIn.settle();
        home.findViewById(R.id.middle_read_together_img).performClick();
        // An unreleased semester starts no screen; instead it shows ReleaseTipDialog with its
        // release date.
        Dialog tip = shownDialog(ReleaseTipDialog.class);
        assertNotNull(tip);
        assertEquals("将于2025年02月20日发布，敬请期待", text(tip.getWindow().getDecorView(), R.id.release_content_tv));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTileWithoutItsCoReadingBannerIgnoresTaps() throws Exception {
        // Reads the data's own book_list reply and empties template01's bannerResponses.
        // Everything else in the reply stays as it is in the data.
        com.alibaba.fastjson.JSONObject catalogue = JSON.parseObject(new String(Files.readAllBytes(
                new File(StandIn.DATA, "GET/v1/home/book_list.json").toPath()), StandardCharsets.UTF_8));
        catalogue.getJSONObject("data").getJSONObject("template01").getJSONArray("bannerResponses").clear();
        // The edited JSON replaces the book_list answer before MainActivity starts.
        MainActivity activity = start("GET/v1/home/book_list.json", catalogue.toJSONString());
        // With no banner behind the tile, a tap neither starts a screen nor shows the release tip.
        home(activity).findViewById(R.id.left_read_together_img).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shownDialog(ReleaseTipDialog.class));
    }

    @Test
    public void aRefusedHomeReplyShowsTheServersMessage() throws Exception {
        // A non-zero code on the home reply is toasted, and the message line is left empty.
        MainActivity activity = start("GET/v1/home.json", "{\"code\":401,\"message\":\"登录已过期，请重新登录\"}");
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(home(activity), R.id.message_tv));
    }

    @Test
    public void theNewSchoolYearPromptChangesTheGrade() throws Exception {
        // The prompt appears during start, so it is the latest dialog once start returns.
        start("GET/v1/home/grade/update_required.json", GRADE_REQUIRED);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(prompt.getWindow().getDecorView(), R.id.tip_title_tv));
        // The prompt's button leads to the grade picker, which then becomes the latest dialog.
        prompt.findViewById(R.id.button).performClick();
        Dialog grades = ShadowDialog.getLatestDialog();
        grades.findViewById(R.id.tv_four_grade).performClick();
        grades.findViewById(R.id.tv_ok_btn).performClick();
        StandIn.settle();

        // Picking the fourth grade sends gradeId 4 with the prompt's taskId.
        assertEquals("{\"gradeId\":4,\"taskId\":\"2024\"}", standIn.last("POST", "v1/home/grade/update").body);
        assertEquals("年级修改成功", ShadowToast.getTextOfLatestToast());
        // Success closes the prompt as well as the picker.
        assertFalse(prompt.isShowing());
        // The saved user_info is rewritten with the new grade id and its name.
        UserInfo user = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        assertEquals(4, user.getGradeId());
        assertEquals("四年级", user.getGradeValue());
    }

    @Test
    public void aRefusedGradeChangeShowsTheMessageAndKeepsThePromptOpen() throws Exception {
        // Both the prompt trigger and a refusing update reply are replaced.
        start("GET/v1/home/grade/update_required.json", GRADE_REQUIRED,
                "POST/v1/home/grade/update.json", "{\"code\":1,\"message\":\"年级不能低于当前年级\"}");
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.button).performClick();
        Dialog grades = ShadowDialog.getLatestDialog();
        grades.findViewById(R.id.tv_two_grade).performClick();
        grades.findViewById(R.id.tv_ok_btn).performClick();
        StandIn.settle();
        assertEquals("年级不能低于当前年级", ShadowToast.getTextOfLatestToast());
        // On refusal the prompt stays open, and the saved grade is still the data's third grade.
        assertTrue(prompt.isShowing());
        assertEquals("三年级", JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class).getGradeValue());
    }

    @Test
    public void thePromptsDetailsOpenChangeClassInfoAndClosingItLogsOut() throws Exception {
        MainActivity activity = start("GET/v1/home/grade/update_required.json", GRADE_REQUIRED);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // button_two opens ChangeClassInfoActivity and passes along the prompt's taskId.
        prompt.findViewById(R.id.button_two).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeClassInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2024", details.getStringExtra("taskId"));

        // Closing the prompt logs out. LoginActivity starts at once; after settling, the logout
        // request is recorded and user_info is empty.
        prompt.findViewById(R.id.cancel_img).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StandIn.settle();
        assertNotNull(standIn.last("POST", "v1/user/logout"));
        assertEquals("", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"));
    }

    @Test
    public void aRecentPassIsHiddenAfterConfirmingAndOpensItsBookOnATap() throws Exception {
        MainActivity activity = start();
        RecyclerView passes = home(activity).findViewById(R.id.pass_recycle);
        // Tapping the first pass's cover opens its book, id 1201.
        row(passes, 0).findViewById(R.id.course_cover_img).performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1201, book.getIntExtra("bookId", 0));

        // A long press asks for confirmation; cancelling just dismisses the dialog.
        row(passes, 1).findViewById(R.id.course_cover_img).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定本书不在最近闯关中展示吗？删除后闯关数据依然保留", text(confirm.getWindow().getDecorView(), R.id.custom_content_tv));
        Taps.word(confirm, "取消");
        assertFalse(confirm.isShowing());
        row(passes, 1).findViewById(R.id.course_cover_img).performLongClick();
        // Confirming sends DELETE for the second pass's book id 1202.
        Taps.word(ShadowDialog.getLatestDialog(), "确定");
        StandIn.settle();
        assertNotNull(standIn.last("DELETE", "v2/home/recently/pass/1202"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // On success the row is removed: two passes are left, and the former third row moves up to
        // row 1.
        assertEquals(2, passes.getAdapter().getItemCount());
        assertEquals("草房子", text(row(passes, 1), R.id.book_name_tv));
    }

    @Test
    public void aPassTheServerDidNotHideStaysAndARefusalShowsItsMessage() throws Exception {
        // The delete reply has code 0 but data false, so the list keeps all three passes.
        MainActivity activity = start("DELETE/v2/home/recently/pass/_.json", "{\"code\":0,\"message\":\"成功\",\"data\":false}");
        RecyclerView passes = home(activity).findViewById(R.id.pass_recycle);
        row(passes, 0).findViewById(R.id.course_cover_img).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_positive).performClick();
        StandIn.settle();
        assertEquals(3, passes.getAdapter().getItemCount());

        // Rewriting the answer in dir while the activity runs makes the second delete get a
        // refusal.
        StandInCopy.put(dir, "DELETE/v2/home/recently/pass/_.json", "{\"code\":1,\"message\":\"删除失败，请稍后再试\"}");
        row(passes, 0).findViewById(R.id.course_cover_img).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_positive).performClick();
        StandIn.settle();
        assertEquals("删除失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        // A refused delete toasts the server's message and keeps every row.
        assertEquals(3, passes.getAdapter().getItemCount());
    }
}
