/*
 * Shows the video-course membership screen. Each time the screen resumes, it fetches member data
 * on a ThreadUtil worker. It then parses the data on the UI thread into a MemberVo, the list of
 * purchasable plans and, for members only, the member's rights list. Members see the "opened"
 * layout with a title, an expiry date and a renew button; non-members see a TabLayout of plans
 * with a buy button. Pressing renew as a member switches to the plan view and sets switchPage,
 * which the back key and back arrow use to return to the opened layout before finishing.
 */
package com.example.bzc.myteacher.reader.member.newmember;

import android.content.Intent;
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

public class VideoClassMemberActivity extends BaseActivity {
    @BindView(R.id.tv_renew)
    TextView tvRenew;
    @BindView(R.id.tv_interests)
    TextView tvInterests;
    @BindView(R.id.tv_activation_code)
    TextView tvActivationCode;
    @BindView(R.id.video_class_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_money)
    TextView tvMoney; //原价
    @BindView(R.id.tv_time_num)
    TextView tvTimeNum;//有效期
    @BindView(R.id.tv_member_time)
    TextView tvMemberTime;//会员名称
    @BindView(R.id.tv_userd)
    TextView tvUserd;//已领取
    @BindView(R.id.tv_num_sets)
    TextView tvNumSets;//权益名称

    @BindView(R.id.tv_text_message)
    TextView tvTextMessage;//会员权益内容

    @BindView(R.id.ll_video_class_member_view)
    LinearLayout llVideoClassMemberView;
    @BindView(R.id.rl_member_tab)
    RelativeLayout rlMemberTab;
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.tv_tab_time)
    TextView tvTabTime;
    @BindView(R.id.iv_quanyi)
    ImageView ivQuanyi;
    @BindView(R.id.view_lean)
    View viewLean;
    /**
     * Scale factors for unselected and selected tab cards; both are 1.0, so updataView's
     * setScaleX/Y leaves tab size unchanged and only the backgrounds tell the tabs apart.
     */
    private float minFlage = 1.0f;
    private float maxFlage = 1.0f;
    private MemberVo memberVo;
    /**
     * The right shown in the plan view: the first regulation of the first plan after loading, or
     * of the selected tab's plan; setQuanyi reads it while switchPage is true.
     */
    private MemberRightsVo currentRegulationsDTO;
    /**
     * Plans read from videoMemberStatus.memberClassify."视频课会员".classifys; initTab adds one tab per
     * entry in order, so a tab position is also an index here.
     */
    private List<MemberClassifyVo> videoClassifyVos = new ArrayList<>();
    /**
     * The current member's rights; filled only when the response says the user is a member,
     * otherwise left empty after clearing.
     */
    private List<MemberRightsVo> videoClassVos = new ArrayList<>();
    /**
     * Position of the selected plan tab, used to pick the plan sent to the pay screen; it starts
     * at 0 and a reload does not reset it.
     */
    private int selectTypeIndex = 0;
    /**
     * True while a member who pressed renew is looking at the plan view; goBack then returns to
     * the opened layout instead of closing.
     */
    private boolean switchPage;

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, or the @BindView fields would find no
        // views.
        setContentView(R.layout.activity_video_class_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the pay or activation-code screen refreshes
        // the status; the request is asynchronous and only starts here.
        initData();
        // Resets to the top-level page, so a back press after resuming closes the screen unless
        // renew is pressed again.
        switchPage = false;
    }

    @Override
    public void afterInitView() {
        setTitle("视频课会员");
        initExplain();
    }

    /**
     * The back arrow, the renew/buy button and the activation-code link share this handler, which
     * chooses by view id.
     */
    @OnClick({R.id.back_arrow, R.id.tv_renew, R.id.tv_activation_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                goBack();
                break;
            case R.id.tv_renew:
                // The button text decides the action. "续费" (renew) is shown only in the opened
                // layout and switches to the plan view; initUnOpenedVideoMemberView then relabels
                // it "立即购买", so the next tap opens the pay screen.
                if ("续费".equals(tvRenew.getText())) {
                    switchPage = true;
                    initUnOpenedVideoMemberView();
                    setQuanyi();
                } else {
                    Intent intent = new Intent(this, MemberPayActivity.class);
                    // Sends the plan under the selected tab; this needs videoClassifyVos to be
                    // loaded and non-empty, as get throws otherwise.
                    intent.putExtra("memberInfo", videoClassifyVos.get(selectTypeIndex));
                    intent.putExtra("memberName", "视频课会员");
                    intent.putExtra("productId", 5);
                    startActivity(intent);
                }
                break;
            case R.id.tv_activation_code:
                startActivity(new Intent(this, MemeberActivationCodeActivity.class));
                break;
        }
    }

    /**
     * A two-level back: from the plan view it restores the opened layout and the member's own
     * right, and from the top level it finishes the activity.
     */
    private void goBack() {
        if (switchPage) {
            switchPage = false;
            initOpenedVideoMemberView();
            setQuanyi();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same two-level logic as the on-screen back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return true;
    }

    private void initData() {
        // The request is built on the calling thread, while the blocking get runs on the
        // ThreadUtil pool.
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_NEW_MEMBER).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("会员中心---" + result);
                        // Parsing and all view updates are posted to the UI thread, because views
                        // may only be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // Code 0 marks success; any other code shows the server's message
                                // and leaves the views as they were.
                                if (jsonObject.getInteger("code") == 0) {
                                    // Both lists are cleared first, so reloading on every resume
                                    // does not add duplicate plans or rights.
                                    videoClassifyVos.clear();
                                    videoClassVos.clear();
                                    JSONObject object = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString());
                                    // The whole data object is mapped to MemberVo, whose
                                    // videoMemberStatus holds the membership flag, the expiry date
                                    // and the purchase records.
                                    memberVo = JSON.parseObject(object.toJSONString(), MemberVo.class);
                                    //视频课会员
                                    JSONObject videoClassifyVo = object.getJSONObject("videoMemberStatus").getJSONObject("memberClassify").getJSONObject("视频课会员");
                                    videoClassifyVos.addAll(JSON.parseArray(videoClassifyVo.getJSONArray("classifys").toJSONString(), MemberClassifyVo.class));
                                    // Rights are read only for members; for non-members
                                    // videoClassVos stays empty and the first plan's rights are
                                    // shown instead.
                                    if (memberVo.getVideoMemberStatus().isMember()) {
                                        videoClassVos.addAll(JSON.parseArray(object.getJSONObject("videoMemberStatus").getJSONArray("regulations").toJSONString(), MemberRightsVo.class));
                                    }
                                    initVodeoView();
                                } else {
                                    Toast.makeText(VideoClassMemberActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        });
    }

    /**
     * Picks the layout from the membership flag, fills the header, then fills the price block from
     * the plan that matches the last purchase record. For example, if the last record has
     * classifyId 3, the plan with classifyId 3 supplies its original price, name and, for
     * daysCount 30, "30天".
     */
    private void initVodeoView() {
        boolean member = memberVo != null && memberVo.getVideoMemberStatus() != null && memberVo.getVideoMemberStatus().isMember();
        if (member) {
            initOpenedVideoMemberView();
        } else {
            initUnOpenedVideoMemberView();
        }
        // Appending "" turns the member value into a String for setText.
        tvTabTitle.setText(memberVo.getVideoMemberStatus().getMemberValue() + "");
        tvTabTime.setText("有效期至" + memberVo.getVideoMemberStatus().getExpireTime());

        if (videoClassifyVos != null) {
            for (MemberClassifyVo memberClassifyVo : videoClassifyVos) {
                if (memberVo != null && memberVo.getVideoMemberStatus() != null
                        && memberVo.getVideoMemberStatus().getRecords() != null && memberVo.getVideoMemberStatus().getRecords().size() > 0) {
                    // The loop has no break, so if several plans share the record's classifyId,
                    // the last one's values remain.
                    if (memberClassifyVo.getClassifyId() == memberVo.getVideoMemberStatus().getRecords().get(memberVo.getVideoMemberStatus().getRecords().size() - 1).getClassifyId()) {
                        tvMoney.setText(memberClassifyVo.getOriginalPrice());//原价
                        tvMemberTime.setText(memberClassifyVo.getMemberName());//会员名称
                        tvTimeNum.setText(memberClassifyVo.getDaysCount() + "天");//有效期
                    }
                }
            }
        }

        // Sets a default current right from the first plan's first regulation, so setQuanyi has
        // something to show after renew even if no tab is tapped.
        if (videoClassifyVos.get(0).getRegulations() != null && videoClassifyVos.get(0).getRegulations().size() > 0) {
            currentRegulationsDTO = videoClassifyVos.get(0).getRegulations().get(0);
        }
        // Non-members see the first plan's first right, which matches tab 0 being selected;
        // members see the first of their own rights.
        if (!memberVo.getVideoMemberStatus().isMember()) {
            if (videoClassifyVos.get(0).getRegulations() != null && videoClassifyVos.get(0).getRegulations().size() > 0) {
                MemberRightsVo videoClassVo = videoClassifyVos.get(0).getRegulations().get(0);
                currentRegulationsDTO = videoClassVo;
                tvTextMessage.setText(videoClassVo.getIntro());//内容
                tvNumSets.setText(currentRegulationsDTO.getName());
                if (member) {
                    tvUserd.setText("已兑" + currentRegulationsDTO.getUseCount() + "套");//已领
                }
                Glide.with(this)
                        .load(currentRegulationsDTO.getIcon())//URL为字符串，也可以是图片File
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())) // 设置圆形显示
                        .error(R.mipmap.icon_head) // 加载失败显示的图片
                        .into(ivQuanyi);
            }
        } else {

            if (videoClassVos != null && videoClassVos.size() > 0) {
                MemberRightsVo videoClassVo = videoClassVos.get(0);
                tvTextMessage.setText(videoClassVo.getIntro());//内容
                tvNumSets.setText(videoClassVo.getName());
                if (member) {
                    tvUserd.setText("已兑" + videoClassVo.getUseCount() + "套");//已领
                }
                Glide.with(this)
                        .load(videoClassVo.getIcon())//URL为字符串，也可以是图片File
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())) // 设置圆形显示
                        .error(R.mipmap.icon_head) // 加载失败显示的图片
                        .into(ivQuanyi);
            }
        }
    }

    /**
     * Fills the rights panel from the source that matches the page. In the plan view it uses
     * currentRegulationsDTO, the selected plan's right; otherwise it uses the member's first
     * right. It runs right after a layout switch in onClick or goBack.
     */
    private void setQuanyi() {
        if (switchPage) {
            if (currentRegulationsDTO != null) {
                tvTextMessage.setText(currentRegulationsDTO.getIntro());//内容
                tvNumSets.setText(currentRegulationsDTO.getName());
                tvUserd.setText("已兑" + currentRegulationsDTO.getUseCount() + "套");//已领
                Glide.with(this)
                        .load(currentRegulationsDTO.getIcon())//URL为字符串，也可以是图片File
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())) // 设置圆形显示
                        .error(R.mipmap.icon_head) // 加载失败显示的图片
                        .into(ivQuanyi);
            }
        } else {
            if (videoClassVos != null && videoClassVos.size() > 0) {
                MemberRightsVo videoClassVo = videoClassVos.get(0);
                tvTextMessage.setText(videoClassVo.getIntro());//内容
                tvNumSets.setText(videoClassVo.getName());
                tvUserd.setText("已兑" + videoClassVo.getUseCount() + "套");//已领
                Glide.with(this)
                        .load(videoClassVo.getIcon())//URL为字符串，也可以是图片File
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())) // 设置圆形显示
                        .error(R.mipmap.icon_head) // 加载失败显示的图片
                        .into(ivQuanyi);
            }
        }
    }

    /**
     * Shows the plan picker and hides the membership title and expiry; the tabs are rebuilt on
     * each call from the current plan list.
     */
    private void initUnOpenedVideoMemberView() {
        llVideoClassMemberView.setVisibility(View.VISIBLE);//选择购买tab显示
        rlMemberTab.setVisibility(View.GONE);//会员购买标题时间tab隐藏
        initTab(videoClassifyVos);//初始化选择购买tablayout
        viewLean.setVisibility(View.GONE);//选择购买底部间距
        tvUserd.setVisibility(View.GONE);//已领
        tvRenew.setText("立即购买");//购买按钮
    }

    /**
     * Reverses initUnOpenedVideoMemberView: hides the picker, shows the title and expiry row and
     * the redeemed count, and sets the button to renew.
     */
    private void initOpenedVideoMemberView() {
        llVideoClassMemberView.setVisibility(View.GONE);//选择购买tab隐藏
        rlMemberTab.setVisibility(View.VISIBLE);//会员购买标题时间tab显示
        viewLean.setVisibility(View.VISIBLE);//选择购买底部间距
        tvUserd.setVisibility(View.VISIBLE);//已领
        tvRenew.setText("续费");//购买按钮
    }
    /**
     * 初始化TabLayout
     */
    private void initTab(List<MemberClassifyVo> memberClassifyVos) {
        // With no plans, the existing tabs and listeners are left as they are.
        if (memberClassifyVos == null || memberClassifyVos.size() == 0) return;
        // Old tabs are removed before adding, so repeated loads do not stack tabs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < memberClassifyVos.size(); i++) {
            View tabView = initTabView(i, memberClassifyVos);
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // The listener is attached after the tabs are added. TabLayout selects the first added tab
        // without this callback running, which is why initTabView styles tab 0 as selected itself.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected index feeds the plan passed to MemberPayActivity.
                selectTypeIndex = tabLayout.getSelectedTabPosition();
                LinearLayout llPassBreakingMeber = tab.getCustomView().findViewById(R.id.ll_pass_breaking_meber);
                //立省文案
                TextView tvMessage = tab.getCustomView().findViewById(R.id.tv_message);
                updataView(llPassBreakingMeber, maxFlage, tvMessage, true);
                // Switches the rights panel to the newly selected plan's first regulation; the
                // redeemed count is not changed here.
                if (videoClassifyVos.get(selectTypeIndex).getRegulations() != null && videoClassifyVos.get(selectTypeIndex).getRegulations().size() > 0) {
                    currentRegulationsDTO = videoClassifyVos.get(selectTypeIndex).getRegulations().get(0);
                    tvTextMessage.setText(currentRegulationsDTO.getIntro());//内容
                    tvNumSets.setText(currentRegulationsDTO.getName());
                    Glide.with(VideoClassMemberActivity.this)
                            .load(currentRegulationsDTO.getIcon())//URL为字符串，也可以是图片File
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())) // 设置圆形显示
                            .error(R.mipmap.icon_head) // 加载失败显示的图片
                            .into(ivQuanyi);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout llPassBreakingMeber = tab.getCustomView().findViewById(R.id.ll_pass_breaking_meber);
                //立省文案
                TextView tvMessage = tab.getCustomView().findViewById(R.id.tv_message);
                // Restores the unselected backgrounds on the tab that lost the selection.
                updataView(llPassBreakingMeber, minFlage, tvMessage, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private View initTabView(int i, List<MemberClassifyVo> memberClassifyVos) {
        // Inflates each tab card with no parent, then fills it from the plan at index i.
        View view = LayoutInflater.from(this).inflate(R.layout.item_video_class_member_tablayout, null);
        LinearLayout llPassBreakingMeber = view.findViewById(R.id.ll_pass_breaking_meber);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvNewNum = view.findViewById(R.id.tv_new_num);
        TextView tvOldNum = view.findViewById(R.id.tv_old_num);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        MemberClassifyVo memberClassifyVo = memberClassifyVos.get(i);
        tvTitle.setText(memberClassifyVo.getMemberName());
        tvTime.setText(memberClassifyVo.getDaysCount() + "天");//时间
        tvNewNum.setText(memberClassifyVo.getSalePrice());//优惠价
        // With an original price of "199", this shows "¥ 199", struck through by the paint flags
        // set below.
        tvOldNum.setText("¥ " + memberClassifyVo.getOriginalPrice());//原价
        //设置删除线

        tvOldNum.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOldNum.getPaint().setAntiAlias(true);

        tvMessage.setText("立省" + memberClassifyVo.getDiscountsPrice());//立省文案
        // Only tab 0 starts in the selected style, matching the tab TabLayout selects first.
        if (i == 0) {
            updataView(llPassBreakingMeber, minFlage, tvMessage, true);
        } else {
            updataView(llPassBreakingMeber, minFlage, tvMessage, false);
        }

        return view;
    }

    /**
     * Maps a period name to a month count by substring, checked in order. A name containing "月"
     * gives "1个月" before any other test, "季" gives "3个月", "半年" gives "6个月", and "年" without "半年"
     * gives "12个月". For example, "季度会员" gives "3个月"; a name with none of these gives "".
     */
    private String getTeyName(String teyName) {
        String terName = "";
        if (teyName.contains("月")) {
            terName = "1个月";
        } else if (teyName.contains("季")) {
            terName = "3个月";
        } else if (teyName.contains("半年") && teyName.contains("半年")) {
            terName = "6个月";
        } else if (!teyName.contains("半年") && teyName.contains("年")) {
            terName = "12个月";
        }
        return terName;
    }

    /**
     * Styles one tab card: it applies the scale factor, then swaps the card and discount-label
     * backgrounds between the selected and unselected drawables.
     */
    private void updataView(LinearLayout ll, float flage, TextView textView, boolean isSelect) {
        ll.setScaleX(flage);
        ll.setScaleY(flage);
        if (isSelect) {
            ll.setBackground(getResources().getDrawable(R.drawable.bg_shape_479dff_reading_bg));
            textView.setBackground(getResources().getDrawable(R.drawable.bg_shape_green_6dacf4_to_6dcef4_6));
        } else {
            ll.setBackground(getResources().getDrawable(R.drawable.bg_shape_479dff_reading_bg_1));
            textView.setBackground(getResources().getDrawable(R.drawable.bg_shape_green_b6d5f9_to_b6e6fa_6));
        }
    }

    private void initExplain() {
        // Html.fromHtml renders the font tags as colored highlights and the br tags as line breaks
        // in the rules text.
        tvInterests.setText(Html.fromHtml("1.视频课会员可以在APP内<font color='#6DACF4'>免费兑换</font>对应数量的图书配套视频课程的权益；<br>" +
                "2.课程会员购买后可以根据权益兑换站内视频课程，<font color='#6DACF4'>站内仅部分图书配备课程</font>自行按需兑换；<br>" +
                "3.在<font color='#6DACF4'>会员周期内可自由选择规定套数</font>的图书配套课程进行兑换；<br>" +
                "4.兑换后的课程<font color='#6DACF4'>会员周期内不限次数、不限时长免费观看</font>，到期后观看权益收回；<br>" +
                "5.图书配套课程根据不同图书内容由播放时长不等的课时（每课时10-15分钟）组成，<font color='#6DACF4'>一本书均为一套课，课程兑换均按套兑换</font>；<br>" +
                "6.兑换后的课程可在<font color='#6DACF4'>APP-我的-我的课程</font>的页面查看和作为再次观看入口；<br>" +
                "7.更多视频会员权益持续更新中，敬请关注；"));
    }
}
