/*
 * Checks the contact screen that PublicReadNoticeActivity opens: showing the QR image, copying the
 * WeChat id through a confirm dialog, and dialing the number a dialog shows. No request is
 * answered here, so no ApiStandIn is started. Each test builds activities directly with
 * Robolectric and feeds the intent one activity started into the next. setUp calls
 * Taps.enableClicks before any click is made.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.book.PublicReadNoticeActivity;
import com.example.bzc.myteacher.reader.testsupport.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactNumberActivityTest {

    @Before
    public void setUp() throws Exception {
        Taps.enableClicks();
    }

    @Test
    public void showsTheQrCodeAndCopiesTheWechatId() {
        PublicReadNoticeActivity notice = Robolectric.buildActivity(PublicReadNoticeActivity.class).setup().get();
        notice.findViewById(R.id.iv_tel).performClick();
        // The contact screen is built from the intent the notice screen's phone icon started, the
        // way a user would reach it.
        ContactNumberActivity contact = Robolectric.buildActivity(ContactNumberActivity.class,
                shadowOf(notice).getNextStartedActivity()).setup().get();

        contact.findViewById(R.id.btn_ybj_ql).performClick();
        Intent toImage = shadowOf(contact).getNextStartedActivity();
        // The intent from the QR button is turned into a real ImageViewActivity, so its image and
        // its tap can be checked.
        ImageViewActivity image = Robolectric.buildActivity(ImageViewActivity.class, toImage).setup().get();
        ImageView qrCode = image.findViewById(R.id.image_view);
        // getCreatedFromResId shows which drawable resource the image view was given.
        assertEquals(R.drawable.qrcode_two, shadowOf(qrCode.getDrawable()).getCreatedFromResId());
        // Tapping the image closes the image screen.
        qrCode.performClick();
        assertTrue(image.isFinishing());

        // Runs the main looper's pending tasks before the copy step begins.
        shadowOf(Looper.getMainLooper()).idle();
        contact.findViewById(R.id.iv_wechart).performClick();
        Dialog copy = ShadowDialog.getLatestDialog();
        // Confirming copies the WeChat id to the clipboard and shows a success toast.
        copy.findViewById(R.id.custom_positive).performClick();
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("demo_wechat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("文本已经复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageScreenGivenNoPictureClosesAtOnce() {
        Intent intent = new Intent(SoftApplication.getInstance(), ImageViewActivity.class);
        // With no IMAGE_URL extra, the image screen finishes during setup.
        assertTrue(Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get().isFinishing());
        // new Intent(intent) copies the first intent, so the second case differs only by the
        // resource id extra.
        Intent qr = new Intent(intent).putExtra("IMAGE_URL", R.mipmap.icon_ercode_yb_dl);
        assertFalse(Robolectric.buildActivity(ImageViewActivity.class, qr).setup().get().isFinishing());
    }

    @Test
    public void theCallButtonDialsTheNumberTheDialogShows() {
        ContactNumberActivity contact = Robolectric.buildActivity(ContactNumberActivity.class).setup().get();
        contact.findViewById(R.id.iv_tel).performClick();
        // The dial intent is read from the application's shadow, not the activity's, because that
        // is where it is recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.take_phone).performClick();
        Intent dial = shadowOf(SoftApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer; the tel: data carries the number the dialog
        // showed.
        assertEquals("tel:000-00000000", dial.getDataString());
    }
}
