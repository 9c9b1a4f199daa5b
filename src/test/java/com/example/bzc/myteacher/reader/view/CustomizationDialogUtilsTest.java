/*
 * Checks that the server's popup for the personal page is shown once, without a cancel button, and
 * that its link opens WebViewActivity. A second fetch, after the launch count is reached, shows
 * nothing new. A fresh ApiStandIn serves the test's own popup-api folder, and the static
 * Contance.isShowI flag is reset between the fetches and in tearDown so later tests start clear.
 */
package com.example.bzc.myteacher.reader.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.widget.CustomTegerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomizationDialogUtilsTest {

    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
        Contance.isShowI = false;
    }

    @Test
    public void showsTheServersPopupUpToItsLaunchCountAndOpensItsLink() throws Exception {
        // The shared data answers "no popup"; this folder's answer has one, shown at most once.
        standIn = new ApiStandIn(new File("src/test/resources/popup-api"), 0);
        // The app reads this base URL, so its requests reach this instance.
        System.setProperty("reader.api.base", standIn.baseUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new CustomizationDialogUtils(activity).loadPopupsreadtogether(CustomizationDialogUtils.p_my);
        StandIn.settle();
        // p_my is sent as page=p.student.i in the query.
        assertEquals("page=p.student.i", standIn.last("GET", "v1/commonpopup").query);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomTegerDialog && dialog.isShowing());
        // With cancel hidden, iv_left is what closes the popup.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancle_btn).getVisibility());
        TextView link = dialog.findViewById(R.id.iv_right);
        assertEquals("去看看", link.getText().toString());
        link.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/activity/summer-reading", web.getStringExtra("url"));
        dialog.findViewById(R.id.iv_left).performClick();
        assertFalse(dialog.isShowing());

        // A new run of the app asks again, but the stored count has reached launchCount.
        Contance.isShowI = false;
        new CustomizationDialogUtils(activity).loadPopupsreadtogether(CustomizationDialogUtils.p_my);
        StandIn.settle();
        // Two received requests prove the second fetch reached the server, and the same latest
        // dialog proves no new popup was shown.
        assertEquals(2, standIn.received.size());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
