/*
 * Shows the pass-breaking membership page. On every resume it fetches membership data from
 * Contance.URL_NEW_MEMBER on a ThreadUtil worker and parses it on the UI thread into a MemberVo, a
 * list of purchasable plans and the rights entries. initMember then fills the rights icons and
 * counters and shows either the plan picker or the current-membership card. initTab builds one
 * custom tab per plan and keeps selectMemberClassify on the selected plan, which the buy button
 * passes to MemberPayActivity. For a member the button first reads "续费": tapping it sets
 * switchPage and swaps to the plan picker, and the back arrow or Back key undo that swap before
 * the activity can finish.
 */
package com.example.bzc.myteacher.reader.member.newmember;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.member.MemberPayActivity;
import com.example.bzc.myteacher.reader.member.MemeberActivationCodeActivity;
import com.example.bzc.myteacher.reader.model.MemberClassifyVo;
import com.example.bzc.myteacher.reader.model.MemberRightsVo;
import com.example.bzc.myteacher.reader.model.MemberVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PassBreakingMemberActivity extends BaseActivity {


    private float minFlage = 0.9f;
    private float maxFlage = 1f;
    @BindView(R.id.tv_interests)
    TextView tvInterests;
    @BindView(R.id.ll_rights_member_view)
    LinearLayout llRightsMemberView;
    @BindView(R.id.pass_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rl_member_tab)
    RelativeLayout rlMember;

    @BindView(R.id.tv_pass_tag)
    TextView tvPassTag;
    @BindView(R.id.tv_pass_deadline)
    TextView tvPassDeadline;
    @BindView(R.id.tv_pass_price)
    TextView tvPassPrice;
    @BindView(R.id.tv_pass_type_name)
    TextView tvPassTypeName;
    @BindView(R.id.tv_pass_time)
    TextView tvPassTime;
    @BindView(R.id.tv_repet_number)
    TextView tvRepetNumber;
    @BindView(R.id.tv_error_number)
    TextView tvErrorNumber;
    @BindView(R.id.tv_login_number)
    TextView tvLoginNumber;
    @BindView(R.id.tv_userd)
    TextView tvUserd;
    @BindView(R.id.tv_consume_num)
    TextView tvConsumeNum;
    @BindView(R.id.tv_reading_num)
    TextView tvReadingNum;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Plans from the "普通会员" group of the response, cleared and refilled on each successful fetch;
     * tab positions index into this list.
     */
    List<MemberClassifyVo> passClassifyVos = new ArrayList<>();
    /**
     * Rights shown in the three icon slots; initMember reads entries 0, 1 and 2, so the response
     * must supply at least three.
     */
    List<MemberRightsVo> passRightsVos = new ArrayList<>();
    private MemberVo memberVo;
    /**
     * Plan handed to the payment screen; initTab resets it to the first plan, and tab selection
     * moves it.
     */
    private MemberClassifyVo selectMemberClassify;
    /**
     * True only while a member is on the plan picker reached through "续费"; it makes back
     * navigation return to the membership card instead of finishing.
     */
    private boolean switchPage;

    @Override
    public void init() {
        // ButterKnife.bind must come after setContentView, since it looks up the bound views in
        // the content layout just set.
        setContentView(R.layout.activity_pass_breaking_member);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // A transparent ripple removes the press highlight, so only the custom backgrounds set in
        // initTab and updataView mark the selected tab.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        setTitle("闯关会员");
        // Html.fromHtml turns each <br> into a line break and each font tag into a colored span,
        // so the numbered rules render as separate lines with highlighted phrases.
        tvInterests.setText(Html.fromHtml("1.闯关功能为APP核心功能，需完成每本图书对应关卡的答题闯关；<br>" +
                "2.阅芽积分为APP的积分功能，在闯关环节中可累积可消耗；<br>" +
                "3.每日有<font color='#15C5B6'>4次重复闯关</font>免阅芽积分解锁权限，立省20片；<br>" +
                "4.每日有<font color='#15C5B6'>2次查看错题</font>免阅芽积分解锁权限，立省4片；<br>" +
                "5.每日有<font color='#15C5B6'>1次登录APP即送</font>10片阅芽机会，立得10片；<br>" +
                "6.答题完成后点击提交后，闯关<font color='#15C5B6'>未过关不能查看错题</font>,当前关卡未过关一律不支持查看；<br>" +
                "7.<font color='#15C5B6'>闯关成功但未获得满分时可查看错题</font>，通关后再答题结果页面出现查看错题按钮点击可查看；<br>" +
                "8.查看错题只展示当前闯关错误题目，不保留历史闯关错题，<font color='#15C5B6'>关闭错题页面后不可再次查看；</font><br>" +
                "9.更多闯关会员权益持续更新中，敬请关注。"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is asynchronous, so returning from the payment or activation-code screen
        // refreshes membership state once the response arrives.
        getMemberInfo();
        // Resuming always starts outside the plan-picker mode; initMember later sets the panels to
        // match the fresh membership state.
        switchPage = false;
    }

    @OnClick({R.id.tv_buy, R.id.tv_activation_code, R.id.back_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activation_code:
                startActivity(new Intent(PassBreakingMemberActivity.this, MemeberActivationCodeActivity.class));
                break;
            case R.id.tv_buy:
                // The button label doubles as the mode. "续费" means a member is viewing their card,
                // so the first tap swaps to the plan picker and relabels the button; any other
                // label means a plan can be bought, so the tap opens payment for
                // selectMemberClassify with product id 2.
                if (tvBuy.getText().toString().contains("续费")) {
                    switchPage = true;
                    llRightsMemberView.setVisibility(View.VISIBLE);
                    rlMember.setVisibility(View.GONE);
                    tvBuy.setText("立即购买");
                    setQuanyi();
                } else {
                    Intent intent = new Intent(PassBreakingMemberActivity.this, MemberPayActivity.class);
                    intent.putExtra("memberInfo", selectMemberClassify);
                    intent.putExtra("memberName", "闯关会员");
                    intent.putExtra("productId", 2);
                    startActivity(intent);
                }
                break;
            case R.id.back_arrow:
                // While the plan picker was opened from the renew button, back restores the
                // membership card, the "续费" label and the usage counters instead of leaving the
                // screen.
                if (switchPage) {
                    switchPage = false;
                    llRightsMemberView.setVisibility(View.GONE);
                    rlMember.setVisibility(View.VISIBLE);
                    tvBuy.setText("续费");
                    setQuanyi();
                } else {
                    finish();
                }
                break;
        }
    }

    // 初始化tablayout
    private void initTab(List<MemberClassifyVo> classifyVos) {
        // With no plans the existing tabs and selection stay untouched.
        if (classifyVos == null || classifyVos.size() == 0) {
            return;
        }

        // Clearing first keeps repeated fetches from appending a second set of tabs.
        tabLayout.removeAllTabs();
        // The first added tab becomes the selected one, and the listener is attached only after
        // the loop, so no selection callback fires for it. The default plan and the selected
        // styling for index 0 are therefore set by hand.
        selectMemberClassify = classifyVos.get(0);
        for (int i = 0; i < classifyVos.size(); i++) {
            // Each tab gets its own inflated view so updataView can restyle it later through
            // tab.getCustomView().
            View view = LayoutInflater.from(this).inflate(R.layout.item_pass_breaking_member_tablayout, null);
            LinearLayout llPassBreakingMember = view.findViewById(R.id.ll_pass_breaking_meber);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvNewNum = view.findViewById(R.id.tv_new_num);
            TextView tvOldNum = view.findViewById(R.id.tv_old_num);
            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvTitle.setText(classifyVos.get(i).getMemberName());
            tvTime.setText(classifyVos.get(i).getDaysCount() + "天");
            tvNewNum.setText(classifyVos.get(i).getSalePrice());
            tvOldNum.setText("¥" + classifyVos.get(i).getOriginalPrice());
            // Sets strike-through on the original-price text so it reads as the crossed-out price
            // beside the sale price.
            tvOldNum.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvMessage.setText("立省" + classifyVos.get(i).getDiscountsPrice() + "元");
            if (i != 0) {//未选中背景
                llPassBreakingMember.setBackgroundResource(R.drawable.bg_shape_uncheck_bg);
                tvMessage.setBackgroundResource(R.drawable.bg_shape_green_uncheck);
            } else {//选中背景
                llPassBreakingMember.setBackgroundResource(R.drawable.bg_shape_f1fff9_reading_bg);
                tvMessage.setBackgroundResource(R.drawable.bg_shape_green_15c5b6_to_40e2a0_6);
            }

            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updataView(tab, true);
                // Tabs were added in list order, so the tab position is also the index of its plan
                // in classifyVos.
                selectMemberClassify = classifyVos.get(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updataView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Toggles a tab's custom view between the selected and unselected backgrounds, using the same
     * drawables initTab applies when it builds the tabs.
     */
    private void updataView(TabLayout.Tab tab, boolean click) {
        if (click) {
            ((TextView) tab.getCustomView().findViewById(R.id.tv_message)).setBackgroundResource(R.drawable.bg_shape_green_15c5b6_to_40e2a0_6);
            tab.getCustomView().findViewById(R.id.ll_pass_breaking_meber).setBackgroundResource(R.drawable.bg_shape_f1fff9_reading_bg);
        } else {
            ((TextView) tab.getCustomView().findViewById(R.id.tv_message)).setBackgroundResource(R.drawable.bg_shape_green_uncheck);
            tab.getCustomView().findViewById(R.id.ll_pass_breaking_meber).setBackgroundResource(R.drawable.bg_shape_uncheck_bg);
        }
    }

    // 获取闯关会员信息
    private void getMemberInfo() {
        // The request is built on the calling thread, but the blocking get runs on a ThreadUtil
        // worker.
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_NEW_MEMBER).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String json) {
                        System.out.println("会员中心---" + json);
                        // Parsing and all view updates are moved back to the UI thread, because
                        // views may only be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response can arrive after the activity has closed; updating
                                // its views then is skipped.
                                if (isDestroyed()) {
                                    return;
                                }
                                JSONObject jb = JSON.parseObject(json);
                                if (jb.getInteger("code") == 0) {
                                    passClassifyVos.clear();
                                    passRightsVos.clear();
                                    JSONObject jsonObject = JSON.parseObject(jb.getJSONObject("data").toJSONString());
                                    memberVo = JSON.parseObject(jsonObject.toJSONString(), MemberVo.class);
                                    // Plans are read from the "普通会员" entry of memberClassify; its
                                    // classifys array becomes passClassifyVos.
                                    JSONObject passObj = jsonObject.getJSONObject("memberClassify").getJSONObject("普通会员");
                                    passClassifyVos.addAll(JSON.parseArray(passObj.getJSONArray("classifys").toJSONString(), MemberClassifyVo.class));
                                    // Members get their own regulations, which carry usage counts.
                                    // Non-members see the first plan's regulations, which needs at
                                    // least one plan in the response.
                                    if (memberVo.getMember()) {
                                        passRightsVos.addAll(JSON.parseArray(jsonObject.getJSONArray("regulations").toJSONString(), MemberRightsVo.class));
                                    } else {
                                        passRightsVos.addAll(passClassifyVos.get(0).getRegulations());
                                    }
                                    initMember();
                                } else {
                                    Toast.makeText(PassBreakingMemberActivity.this, jb.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
            }
        });
    }

    /**
     * Shows the usage counters only for members, then rebuilds the tabs and fills the three rights
     * slots from passRightsVos entries 0, 1 and 2. For a member it shows the membership card, and
     * for anyone else the plan picker.
     */
    private void initMember() {
        if (memberVo.getMember()) {
            tvUserd.setVisibility(View.VISIBLE);
            tvConsumeNum.setVisibility(View.VISIBLE);
            tvReadingNum.setVisibility(View.VISIBLE);
        } else {
            tvUserd.setVisibility(View.GONE);
            tvConsumeNum.setVisibility(View.GONE);
            tvReadingNum.setVisibility(View.GONE);
        }
        initTab(passClassifyVos);
        Glide.with(PassBreakingMemberActivity.this).load(passRightsVos.get(0).getIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.icon_head)
                .into(ivOne);
        Glide.with(PassBreakingMemberActivity.this).load(passRightsVos.get(1).getIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.icon_head)
                .into(ivTwo);
        Glide.with(PassBreakingMemberActivity.this).load(passRightsVos.get(2).getIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.icon_head)
                .into(ivThree);
        tvRepetNumber.setText(passRightsVos.get(0).getName());
        tvErrorNumber.setText(passRightsVos.get(1).getName());
        tvLoginNumber.setText(passRightsVos.get(2).getName());
        tvUserd.setText("已用" + passRightsVos.get(0).getUseCount());
        tvConsumeNum.setText("已用" + passRightsVos.get(1).getUseCount());
        tvReadingNum.setText("已得" + passRightsVos.get(2).getUseCount());
        // Puts the first four characters of each intro on one line and the rest on the next. For
        // example, an intro of "ABCDEFGH" shows as "ABCD" over "EFGH". Each intro must be at least
        // four characters long, or substring throws.
        tvOne.setText(passRightsVos.get(0).getIntro().substring(0, 4)
                + "\n" + passRightsVos.get(0).getIntro().substring(4));
        tvTwo.setText(passRightsVos.get(1).getIntro().substring(0, 4)
                + "\n" + passRightsVos.get(1).getIntro().substring(4));
        tvThree.setText(passRightsVos.get(2).getIntro().substring(0, 4)
                + "\n" + passRightsVos.get(2).getIntro().substring(4));
        if (memberVo.getMember()) {
            llRightsMemberView.setVisibility(View.GONE);
            rlMember.setVisibility(View.VISIBLE);
            tvBuy.setText("续费");
            tvPassTag.setText("已开通");
            tvPassDeadline.setText("有效期至" + memberVo.getExpireTime());
            // The card shows the plan whose classifyId matches the last entry in memberVo's
            // records. A member's records must therefore be non-empty, and if several plans match,
            // the last one in the loop wins.
            if (passClassifyVos != null) {
                for (MemberClassifyVo m : passClassifyVos) {
                    if (m.getClassifyId() == memberVo.getRecords().get(memberVo.getRecords().size() - 1).getClassifyId()) {
                        tvPassPrice.setText(m.getOriginalPrice());
                        tvPassTypeName.setText(m.getMemberName());
                        tvPassTime.setText(m.getDaysCount() + "天");
                    }

                }
            }
        } else {
            // Non-members see the plan picker at once, with the button labelled for purchase.
            llRightsMemberView.setVisibility(View.VISIBLE);
            rlMember.setVisibility(View.GONE);
            tvBuy.setText("立即购买");
        }
    }

    /**
     * Hides the usage counters while switchPage is on, since the plan picker shows plans rather
     * than usage, and shows them again on the membership card.
     */
    private void setQuanyi(){
        if(switchPage){
            tvUserd.setVisibility(View.GONE);
            tvConsumeNum.setVisibility(View.GONE);
            tvReadingNum.setVisibility(View.GONE);
        }else {
            tvUserd.setVisibility(View.VISIBLE);
            tvConsumeNum.setVisibility(View.VISIBLE);
            tvReadingNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Back key follows the same two-step rule as the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (switchPage) {
                switchPage = false;
                llRightsMemberView.setVisibility(View.GONE);
                rlMember.setVisibility(View.VISIBLE);
                tvBuy.setText("续费");
                setQuanyi();
            } else {
                finish();
            }
        }
        // Returning true consumes every key event, including keys other than Back.
        return true;
    }
}
