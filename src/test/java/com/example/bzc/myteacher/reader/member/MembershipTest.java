/*
 * Walks the membership screens against server answers. It checks the status they show, which plan
 * a pay tap sends, and how activation codes are sent. Most buy flows end in payIntent, which taps
 * a button, requires that MemberPayActivity is what started, and returns that intent so classifyId
 * can read the chosen plan from its serialized MemberClassifyVo. setUp starts the default data
 * logged in. A test that needs a changed member answer stops that server, reads the default
 * GET/v1/user/member.json from StandIn.DATA, edits it with fastjson and starts a copy with the
 * edited answer. tearDown stops whichever server is current.
 */
package com.example.bzc.myteacher.reader.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.member.newmember.MemberHomeActivity;
import com.example.bzc.myteacher.reader.member.newmember.PassBreakingMemberActivity;
import com.example.bzc.myteacher.reader.member.newmember.VideoClassMemberActivity;
import com.example.bzc.myteacher.reader.model.MemberClassifyVo;
import com.example.bzc.myteacher.reader.testsupport.Rows;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.google.android.material.tabs.TabLayout;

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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.File;
import java.util.Arrays;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Membership status, buying or renewing the pass and video memberships, activation codes. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    /**
     * Holds the copies with an edited member answer; the rule deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Tests that restart the server with an edited answer reassign this, so tearDown always stops
     * the last one started.
     */
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /**
     * There are two overloads so texts inside a dialog's decor view and texts in an activity read
     * the same way.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The pay screen's intent that a tap on the view opens. */
    static Intent payIntent(android.app.Activity activity, int id) {
        // Robolectric records the start during performClick, so the next started intent is the one
        // from this tap. If nothing started, pay is null and getComponent throws; if another
        // screen started, the class check fails.
        activity.findViewById(id).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberPayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    static int classifyId(Intent pay) {
        // The chosen plan travels as the Serializable memberInfo extra, and its classify id tells
        // which plan was picked.
        return ((MemberClassifyVo) pay.getSerializableExtra("memberInfo")).getClassifyId();
    }

    @Test
    public void statusShowsBothMembershipsUnopened() {
        // The default member answer has no membership, so both the pass and video memberships show
        // as unopened.
        MemberHomeActivity home = Robolectric.buildActivity(MemberHomeActivity.class).setup().get();
        StandIn.settle();
        assertEquals("李小明", text(home, R.id.tv_user_name));
        assertEquals("未开通会员", text(home, R.id.tv_vip_status));
        home.findViewById(R.id.open_vip_dialog).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        assertEquals("未开通", text(status.getWindow().getDecorView(), R.id.tv_pass_tag));
        assertEquals("未开通", text(status.getWindow().getDecorView(), R.id.tv_video_tag));
        // With no video membership the dialog hides the deadline row entirely (GONE).
        assertEquals(View.GONE, status.findViewById(R.id.tv_video_deadline).getVisibility());

        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        StandIn.settle();
        assertEquals("尚未开通会员", text(centre, R.id.member_level_tv));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.member_pay_btn).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.tuition_btn).getVisibility());
        // An unopened member gets a pay button but no renew button, and the centre lists three
        // plans.
        assertEquals(3, ((RecyclerView) centre.findViewById(R.id.member_type_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void buysThePassMembershipWithThePlanChosen() {
        MemberHomeActivity home = Robolectric.buildActivity(MemberHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_goto_pass_breaking_member).performClick();
        Intent passIntent = shadowOf(home).getNextStartedActivity();
        // The home tile's intent is passed to buildActivity, so the pass screen gets the same
        // extras the home screen gave it.
        PassBreakingMemberActivity pass = Robolectric.buildActivity(PassBreakingMemberActivity.class, passIntent).setup().get();
        StandIn.settle();
        TabLayout tabs = pass.findViewById(R.id.pass_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("立即购买", text(pass, R.id.tv_buy));
        assertEquals("重复闯关", text(pass, R.id.tv_repet_number));
        // Selecting the second of the three plan tabs makes the buy button pay for plan 12 with
        // product 2.
        tabs.getTabAt(1).select();
        Intent pay = payIntent(pass, R.id.tv_buy);
        assertEquals(12, classifyId(pay));
        assertEquals(2, pay.getIntExtra("productId", 0));
        assertEquals("闯关会员", pay.getStringExtra("memberName"));

        // The older centre: the super tier's plan goes with product 3.
        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        StandIn.settle();
        // vip_radio switches the centre to the super tier. With no row tapped, the first super
        // plan, 21, is chosen, and it goes with product 3.
        centre.findViewById(R.id.vip_radio).performClick();
        Intent superPay = payIntent(centre, R.id.member_pay_btn);
        assertEquals(21, classifyId(superPay));
        assertEquals(3, superPay.getIntExtra("productId", 0));
        // The pay screen is built from the centre's intent, and its name, price and duration are
        // checked.
        MemberPayActivity confirm = Robolectric.buildActivity(MemberPayActivity.class, superPay).setup().get();
        assertEquals("超级会员", text(confirm, R.id.member_name_tv));
        assertEquals("¥ 39.9", text(confirm, R.id.sale_price_tv));
        assertEquals("1个月", text(confirm, R.id.time_tv));
    }

    @Test
    public void aSuperPlanTappedInTheCentreIsTheOnePaidFor() {
        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        StandIn.settle();
        centre.findViewById(R.id.vip_radio).performClick();
        // Row 1 is the second super plan, and tapping it moves the paid plan from 21 to 22.
        Rows.row(centre.findViewById(R.id.member_type_recycle), 1).performClick();
        assertEquals(22, classifyId(payIntent(centre, R.id.member_pay_btn)));
    }

    @Test
    public void memberAnswersThatArriveAfterTheScreenIsLeftAreDropped() {
        for (Class<? extends Activity> screen : Arrays.asList(MemberHomeActivity.class, MemberCenterActivity.class, PassBreakingMemberActivity.class)) {
            // Each screen is created, started and resumed but not settled before being handed to
            // leaveBeforeTheAnswers. There is no assert, so the test passes as long as nothing
            // throws.
            StandIn.leaveBeforeTheAnswers(Robolectric.buildActivity(screen).create().start().resume());
        }
    }

    @Test
    public void aSuperMemberRenewsThePlansOfTheSuperTier() throws Exception {
        // The default server is stopped first, so the copy with the edited member answer is the
        // one the screen talks to.
        StandIn.stop(standIn);
        String data = new String(Files.readAllBytes(new File(StandIn.DATA, "GET/v1/user/member.json").toPath()), StandardCharsets.UTF_8);
        com.alibaba.fastjson.JSONObject reply = JSON.parseObject(data);
        com.alibaba.fastjson.JSONObject member = reply.getJSONObject("data");
        // The edits make the user a super member (type 2) with an expiry date, and copy the super
        // tier's regulations in as the member's own, which is what the rights layout shows.
        member.put("member", true);
        member.put("memberType", 2);
        member.put("memberValue", "超级会员");
        member.put("expireTime", "2025-05-12");
        member.put("regulations", member.getJSONObject("memberClassify").getJSONObject("超级会员").getJSONArray("regulations"));
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/user/member.json", reply.toJSONString());

        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        StandIn.settle();
        assertEquals("2025-05-12", text(centre, R.id.date_tv));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.member_rights_layout).getVisibility());
        // tuition_btn is the renew button. Its intent opens MemberRenewActivity, which lists the
        // super tier's two plans and by default pays for plan 21 with product 3.
        centre.findViewById(R.id.tuition_btn).performClick();
        Intent renewIntent = shadowOf(centre).getNextStartedActivity();
        MemberRenewActivity renew = Robolectric.buildActivity(MemberRenewActivity.class, renewIntent).setup().get();
        StandIn.settle();
        assertEquals(2, ((RecyclerView) renew.findViewById(R.id.member_type_recycle)).getAdapter().getItemCount());
        Intent pay = payIntent(renew, R.id.member_pay_btn);
        assertEquals(21, classifyId(pay));
        assertEquals(3, pay.getIntExtra("productId", 0));
        assertEquals("超级会员", pay.getStringExtra("memberName"));
    }

    @Test
    public void buysTheVideoMembershipWithThePlanChosen() {
        VideoClassMemberActivity video = Robolectric.buildActivity(VideoClassMemberActivity.class).setup().get();
        StandIn.settle();
        TabLayout tabs = video.findViewById(R.id.video_class_tablayout);
        // The video screen has two plan tabs, and selecting the second makes tv_renew pay for plan
        // 32 with product 5.
        assertEquals(2, tabs.getTabCount());
        assertEquals("立即购买", text(video, R.id.tv_renew));
        assertEquals("兑换课程", text(video, R.id.tv_num_sets));
        tabs.getTabAt(1).select();
        Intent pay = payIntent(video, R.id.tv_renew);
        assertEquals(32, classifyId(pay));
        assertEquals(5, pay.getIntExtra("productId", 0));
        assertEquals("视频课会员", pay.getStringExtra("memberName"));
    }

    @Test
    public void anActivationCodeIsSentAndABlankOneIsRefused() {
        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        centre.findViewById(R.id.activation_code_tv).performClick();
        Intent codeIntent = shadowOf(centre).getNextStartedActivity();
        MemeberActivationCodeActivity code = Robolectric.buildActivity(MemeberActivationCodeActivity.class, codeIntent).setup().get();
        EditText edit = code.findViewById(R.id.code_edit);

        // Input of only spaces counts as blank, so it is refused with a toast and no request is
        // sent.
        edit.setText("  ");
        code.findViewById(R.id.activation_btn).performClick();
        StandIn.settle();
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        // last returns null when no matching request was received, which proves nothing was
        // posted.
        assertNull(standIn.last("POST", "/v1/user/member/activate"));

        // Padded input is trimmed before sending, so the POST body's key holds the code without
        // its spaces.
        edit.setText(" VIP-2024-ABCD ");
        code.findViewById(R.id.activation_btn).performClick();
        StandIn.settle();
        assertEquals("VIP-2024-ABCD", JSON.parseObject(standIn.last("POST", "/v1/user/member/activate").body).getString("key"));
        // The stand-in knows no codes, so the server's refusal shows and the screen stays.
        assertEquals("激活码无效或已被使用", ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays open for another try.
        assertFalse(code.isFinishing());
    }

    @Test
    public void aTierWithoutPlansOpensTheRenewScreenWithNone() throws Exception {
        StandIn.stop(standIn);
        String data = new String(Files.readAllBytes(new File(StandIn.DATA, "GET/v1/user/member.json").toPath()), StandardCharsets.UTF_8);
        com.alibaba.fastjson.JSONObject reply = JSON.parseObject(data);
        // Clearing the super tier's classifys array leaves that tier with no plans.
        reply.getJSONObject("data").getJSONObject("memberClassify").getJSONObject("超级会员").getJSONArray("classifys").clear();
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/user/member.json", reply.toJSONString());
        StandIn.logIn();
        // Opened as MemberCenterActivity's renew button opens it.
        MemberRenewActivity renew = Robolectric.buildActivity(MemberRenewActivity.class).setup().get();
        StandIn.settle();
        assertEquals(0, ((RecyclerView) renew.findViewById(R.id.member_type_recycle)).getAdapter().getItemCount());
    }
}
