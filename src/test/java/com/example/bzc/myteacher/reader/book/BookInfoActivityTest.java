package com.example.bzc.myteacher.reader.book;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.member.MemberCenterActivity;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.pass.PassActivity;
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
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookInfoActivityTest {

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

    /** Started as the book lists (BookAdapter) start it. */
    private BookInfoActivity open() {
        // Only bookId is passed; everything else on the screen is loaded for that id.
        Intent intent = new Intent(SoftApplication.getInstance(), BookInfoActivity.class).putExtra("bookId", 1201);
        BookInfoActivity info = Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
        StandIn.settle();
        return info;
    }

    /** The note at the position as the whole screen lays it out on a phone; it must show there. */
    private static View row(BookInfoActivity info, int position) {
        // Lays the whole window out at exactly 1080 by 1920, because the RecyclerView creates row
        // views only for positions that fit into its laid-out height.
        View screen = info.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // findViewByPosition gives null for a row that is not attached, and the assertion below
        // turns that into a clear failure.
        View row = ((RecyclerView) info.findViewById(R.id.reading_recycle)).getLayoutManager().findViewByPosition(position);
        // A row with height 0 exists but takes up no space, so it also counts as not shown.
        assertTrue("note " + position + " shows on the screen", row != null && row.getHeight() > 0);
        return row;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBookAndItsNotesAndPutsItOnAndOffTheShelf() {
        BookInfoActivity info = open();
        assertEquals("夏洛的网", text(info.getWindow().getDecorView(), R.id.book_name_tv));
        assertEquals("[美]E.B.怀特", text(info.getWindow().getDecorView(), R.id.course_author));
        RecyclerView notes = info.findViewById(R.id.reading_recycle);
        assertEquals(2, notes.getAdapter().getItemCount());
        View first = row(info, 0);
        assertEquals("王小红", text(first, R.id.name_tv));
        // The first child of reply_layout holds the teacher's reply.
        assertEquals("教师点评：写得很真诚，说出了友谊的意义，继续加油！", ((TextView) ((android.view.ViewGroup) first.findViewById(R.id.reply_layout)).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_my_comment).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_visite_comment).getVisibility());

        // The first tap puts the book on the shelf and the second takes it off; both calls carry
        // book_id=1201 in the query, not in the body.
        info.findViewById(R.id.ll_add_book).performClick();
        StandIn.settle();
        assertEquals("book_id=1201", standIn.last("POST", "/v1/bookshelf_student/add").query);
        assertEquals("已加入书架", text(info.getWindow().getDecorView(), R.id.tv_add_book));
        info.findViewById(R.id.ll_add_book).performClick();
        StandIn.settle();
        assertEquals("book_id=1201", standIn.last("POST", "/v1/bookshelf_student/remove").query);
        assertEquals("加入书架", text(info.getWindow().getDecorView(), R.id.tv_add_book));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        // The second note is already praised by the user: a tap takes the praise back.
        CheckBox praise = row(info, 1).findViewById(R.id.praise_cb);
        // The note was already praised, so the tap must send a PUT to that note's praise path,
        // carrying the book id in its body, and no POST.
        praise.performClick();
        StandIn.settle();
        assertNull(standIn.last("POST", "/praise"));
        assertTrue(standIn.last("PUT", "/v1/book/7003/praise").body.contains("\"bookId\":1201"));
        // The row is fetched again, so the checks read it as it stands after the answer has been
        // applied.
        praise = row(info, 1).findViewById(R.id.praise_cb);
        assertFalse(praise.isChecked());
        // The checkbox text holds the note's praise count.
        assertEquals("4", praise.getText().toString());
    }

    @Test
    public void invitesTheOfficialReviewOfMyNoteAndSendsToMembershipWhenYueyaRunsShort() throws Exception {
        BookInfoActivity info = open();
        // Inviting asks for confirmation first; the request goes out only after the dialog's
        // button is tapped.
        info.findViewById(R.id.tv_visite_comment).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button).performClick();
        StandIn.settle();
        // 7001 is the id of the user's own note, whose official review is being invited.
        assertTrue(standIn.last("POST", "/v1/book/comment/7001/official/reply/invite") != null);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_commented).getVisibility());
        // After success the invite entry is replaced by the already-invited label.
        assertEquals(View.GONE, info.findViewById(R.id.tv_visite_comment).getVisibility());

        StandIn.stop(standIn);
        // Only the invite answer is replaced, here with a failing code and a message; every other
        // answer stays as before.
        standIn = StandInCopy.start(folder.getRoot(),
                "POST/v1/book/comment/_/official/reply/invite.json", "{\"code\":-42001,\"message\":\"阅芽不足\"}");
        // Opened again so that the whole flow runs against the replaced answer.
        info = open();
        info.findViewById(R.id.tv_visite_comment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        StandIn.settle();
        // The failure shows a second dialog, which getLatestDialog now returns instead of the
        // confirmation.
        Dialog shortOfYueya = ShadowDialog.getLatestDialog();
        assertEquals("当前阅芽不足", text(shortOfYueya.getWindow().getDecorView(), R.id.tip_content_tv));
        // button_two opens the membership centre, and the invite entry stays visible because
        // nothing was invited.
        shortOfYueya.findViewById(R.id.button_two).performClick();
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_visite_comment).getVisibility());
    }

    @Test
    public void writesAReadingNoteOnceAllPassesAreDone() {
        BookInfoActivity info = open();
        // With every pass done, the write tap opens BookCommentActivity and passes the book as a
        // serialized BookVo.
        info.findViewById(R.id.write_tv).performClick();
        StandIn.settle();
        Intent toWrite = shadowOf(info).getNextStartedActivity();
        assertEquals(BookCommentActivity.class.getName(), toWrite.getComponent().getClassName());
        assertEquals(1201, ((BookVo) toWrite.getSerializableExtra("bookInfo")).getBookId());

        BookCommentActivity write = Robolectric.buildActivity(BookCommentActivity.class, toWrite).setup().get();
        assertEquals("夏洛的网", text(write.getWindow().getDecorView(), R.id.book_name_tv));
        // An empty submit is refused with a toast; settling before the request check ensures no
        // request went out late either.
        write.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入读后感内容", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        assertNull(standIn.last("POST", "/comment"));

        ((EditText) write.findViewById(R.id.comment_edit)).setText("夏洛教会了我什么是真正的朋友。");
        write.findViewById(R.id.submit_tv).performClick();
        StandIn.settle();
        // The body must be exactly the comment wrapped as JSON, with no other fields.
        assertEquals("{\"comment\":\"夏洛教会了我什么是真正的朋友。\"}", standIn.last("POST", "/v1/book/1201/comment").body);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // A successful post finishes the writing screen.
        assertTrue(write.isFinishing());
    }

    @Test
    public void aBookWithPassesLeftSendsToThePassesInsteadOfWriting() throws Exception {
        StandIn.stop(standIn);
        // A qualification answer of false makes the write tap divert to the passes.
        standIn = StandInCopy.start(folder.getRoot(),
                "GET/v1/book/_/comment/qualification.json", "{\"code\":0,\"message\":\"成功\",\"data\":false}");
        BookInfoActivity info = open();
        info.findViewById(R.id.write_tv).performClick();
        StandIn.settle();
        // Instead of starting the writer, the screen shows a tip whose button opens PassActivity
        // for this same book.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.button).performClick();
        Intent toPass = shadowOf(info).getNextStartedActivity();
        assertEquals(PassActivity.class.getName(), toPass.getComponent().getClassName());
        assertEquals(1201, toPass.getIntExtra("bookId", 0));
    }

    @Test
    public void myShortNoteShowsInFull() throws Exception {
        StandIn.stop(standIn);
        // Serves a one-note list with a short comment, so the check is only that my_feel shows the
        // comment whole.
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/book/comments/current.json",
                "{\"code\":0,\"message\":\"成功\",\"data\":[{\"commendId\":7001,\"comment\":\"好书\",\"bookId\":1201,\"officialReplyStatus\":1,\"inviteOfficialReply\":1}]}");
        StandIn.logIn();
        BookInfoActivity info = open();
        assertEquals("好书", text(info.getWindow().getDecorView(), R.id.my_feel));
    }
}
