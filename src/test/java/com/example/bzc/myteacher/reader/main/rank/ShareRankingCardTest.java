/*
 * Robolectric tests of the share card that opens from the student's own row, for the co-reading
 * student list and for the co-reading class list. open builds either screen with the list type and
 * ranking id 7 on a logged-in standIn. tapFirstRow clicks the share area of row 0 and settles.
 * Each test then drives the card's save and share buttons and reads the results from ShadowDialog
 * and ShadowToast. A share that fails must dismiss the share dialog.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.widget.CustomListShearDialog;
import com.example.bzc.myteacher.reader.widget.ShareDialog;

import org.junit.After;
import org.junit.Test;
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

/** The co-reading report card of my row, saved to the gallery or shared. */
@RunWith(RobolectricTestRunner.class)
public class ShareRankingCardTest {

    /**
     * Started inside open and stopped in tearDown, so every test must call open first.
     */
    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /**
     * Generic so one helper can open either ReadListTogetherActivity or YueRankingReadActivity.
     * startLoggedIn covers the separate start and logIn steps used in other tests.
     */
    private <T extends Activity> T open(Class<T> screen, String type) throws Exception {
        standIn = StandIn.startLoggedIn();
        Intent intent = new Intent().putExtra(RankListActivity.ReadTogether, type).putExtra(RankListActivity.RankingId, 7);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    private static void tapFirstRow(Activity activity, int list) {
        RecyclerView rows = activity.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so this relies
        // on setup() and settle() having laid out row 0.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_shear_item).performClick();
        StandIn.settle();
    }

    @Test
    public void myStudentCardIsSavedAndSharedAndOtherRowsOpenNoCard() throws Exception {
        ReadListTogetherActivity activity = open(ReadListTogetherActivity.class, RankListActivity.YueRankingReadTogetherStudent);

        // A row of the public list is someone else's: it opens nothing.
        tapFirstRow(activity, R.id.rv_list);
        // Null means the public row's click opened no dialog at all during the test.
        assertNull(ShadowDialog.getLatestDialog());

        tapFirstRow(activity, R.id.rv_my_list);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof CustomListShearDialog);
        // The card title carries the grade of the ranking in parentheses.
        assertEquals("阅伴共读成绩单（三年级）", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("12", ((TextView) card.findViewById(R.id.tv_list)).getText().toString());
        // The bottom bar holding the save and share buttons must be visible on the student's own
        // card.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_bottom_view).getVisibility());

        card.findViewById(R.id.ll_save).performClick();
        // Saving is reported only through the toast; the card itself stays open.
        assertEquals("图片保存成功!", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.ll_shear).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        // Taps the WeChat target inside the ShareDialog.
        share.findViewById(R.id.wechart_share).performClick();
        // The share stand-in reaches no WeChat app, so the share fails the way the SDK reports it.
        assertEquals("失败，请重新", ShadowToast.getTextOfLatestToast());
        // After the failure the share dialog is dismissed, not left open.
        assertFalse(share.isShowing());
    }

    @Test
    public void myClassCardSavesFromSaveAndSharesFromShare() throws Exception {
        // The class screen is opened with the same ranking id and the class co-reading type.
        YueRankingReadActivity activity = open(YueRankingReadActivity.class, RankListActivity.YueRankingReadTogetherClass);

        tapFirstRow(activity, R.id.rv_my_list);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof CustomListShearDialog);
        // The class card shows the class name in tv_name, where the student card shows its own
        // fields.
        assertEquals("三年级二班", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        card.findViewById(R.id.ll_save).performClick();
        assertEquals("图片保存成功!", ShadowToast.getTextOfLatestToast());
        // Saving opens no new dialog, so the card is still the latest one.
        assertTrue(ShadowDialog.getLatestDialog() == card);
        card.findViewById(R.id.ll_shear).performClick();
        // Share is still reachable on the same card after saving.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }
}
