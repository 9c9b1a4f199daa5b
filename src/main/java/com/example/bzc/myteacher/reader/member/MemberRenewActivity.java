/*
 * Member centre screen: it loads the user's membership record from URL_MEMBER, shows avatar, name,
 * level and expiry, and lists the plans and rights of the user's current tier in two horizontal
 * lists. The chosen plan starts at the first entry and changes through MemberTypeAdapter's select
 * callback. The pay button forwards that plan to MemberPayActivity with a tier name and product
 * id. The other two tapped views open the activation code screen or a phone dialog. The reply
 * refills the list objects that were handed to the adapters in afterInitView, instead of creating
 * new lists.
 */
package com.example.bzc.myteacher.reader.member;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.example.bzc.myteacher.reader.member.adapter.MemberRightsAdapter;
import com.example.bzc.myteacher.reader.member.adapter.MemberTypeAdapter;
import com.example.bzc.myteacher.reader.model.MemberClassifyVo;
import com.example.bzc.myteacher.reader.model.MemberRightsVo;
import com.example.bzc.myteacher.reader.model.MemberVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

public class MemberRenewActivity extends BaseActivity implements MemberTypeAdapter.OnMemberClassifySelectListener {


    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.member_name)
    TextView nameTv;
    @BindView(R.id.tuition_btn)
    Button tuitionBtn;
    @BindView(R.id.expire_date_layout)
    LinearLayout expireDateLayout;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.member_level_tv)
    TextView levelTv;
    @BindView(R.id.member_pay_btn)
    Button payBtn;
    @BindView(R.id.activation_code_tv)
    TextView activationCodeTv;
    @BindView(R.id.member_type_recycle)
    RecyclerView memberClassifyRecycle;
    @BindView(R.id.pay_member_rights_recycle)
    RecyclerView payMemberRightsRecycle;

    MemberTypeAdapter classifyAdapter;
    MemberRightsAdapter rightsAdapter;
    private LinearLayoutManager rightsManage;
    /**
     * These lists are passed to the adapters in afterInitView. The member reply clears and refills
     * these same objects rather than assigning new ones.
     */
    List<MemberClassifyVo> memberClassifyVos = new ArrayList<>();
    List<MemberRightsVo> memberRightsVos = new ArrayList<>();

    PhoneDialog dialog;

    /**
     * Plan sent to the pay screen. initPayLayout sets it to the first plan and onClassifySelect
     * changes it; it stays null until the member reply has been handled.
     */
    private MemberClassifyVo selectMemberClassify;

    /**
     * The tier whose plans are listed (1 normal, 2 super), set from the member reply; it decides
     * the memberName and productId sent to the pay screen.
     */
    private int selectMemberType = 1;

    private MemberVo memberVo;

    @Override
    public void init() {
        setContentView(R.layout.activity_member_renew);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {

        setTitle("会员中心");
        clickBack();

        tuitionBtn.setVisibility(View.GONE);
        classifyAdapter = new MemberTypeAdapter(memberClassifyVos);
        classifyAdapter.setListener(this);

        rightsAdapter = new MemberRightsAdapter(this, memberRightsVos);

        dialog = new PhoneDialog(this);

        // Everything below the header depends on this reply. Until it arrives, the plan lists have
        // no layout manager or adapter attached.
        getMemberInfo();
    }

    /**
     * Fills the header from the reply. Glide loads the avatar cropped to a circle and falls back
     * to the default head icon if loading fails.
     */
    private void initMember(MemberVo memberVo) {
        this.memberVo = memberVo;
        Glide.with(this)
                .load(memberVo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_head)
                .into(headImg);

        dateTv.setText(memberVo.getExpireTime());

        levelTv.setText(memberVo.getMemberValue());

        nameTv.setText(memberVo.getUserName());

        // The expiry row becomes visible only after a member record has been shown.
        expireDateLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 初始化支付会员界面
     */
    private void initPayLayout() {

        // Runs after the reply has refilled both lists, so attaching the adapters here shows the
        // loaded plans and rights.
        rightsManage = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        memberClassifyRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        payMemberRightsRecycle.setLayoutManager(rightsManage);

        rightsAdapter.setMember(false);
        memberClassifyRecycle.setAdapter(classifyAdapter);
        payMemberRightsRecycle.setAdapter(rightsAdapter);

        // No plan is selected when the server returns no plans.
        selectMemberClassify = memberClassifyVos.isEmpty() ? null : memberClassifyVos.get(0);
    }

    /**
     * Called by MemberTypeAdapter when a plan is tapped; position indexes memberClassifyVos, the
     * list the adapter was built with.
     */
    @Override
    public void onClassifySelect(int position) {
        selectMemberClassify = memberClassifyVos.get(position);
    }

    /**
     * MemberRenewActivity_ViewBinding wires all three ids to this one method, which dispatches on
     * the view id.
     */
    @OnClick({R.id.member_pay_btn, R.id.activation_code_tv, R.id.phone_tv})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.member_pay_btn:

                Intent intent = new Intent(this, MemberPayActivity.class);
                // If the reply has not arrived or listed no plans, this is null, and
                // MemberPayActivity then leaves the prices blank.
                intent.putExtra("memberInfo", selectMemberClassify);

                // Tier 1 sends product 2 with the normal member name; any other tier sends product
                // 3 with the super member name.
                if (selectMemberType == 1) {
                    intent.putExtra("memberName", "普通会员");
                    intent.putExtra("productId", 2);
                } else {
                    intent.putExtra("memberName", "超级会员");
                    intent.putExtra("productId", 3);
                }
                startActivity(intent);
                break;

            case R.id.activation_code_tv:

                startActivity(new Intent(this, MemeberActivationCodeActivity.class));

                break;
            case R.id.phone_tv:

                dialog.showDialog();
                break;
        }

    }

    /**
     * Sends a GET to URL_MEMBER on a ThreadUtil worker and handles the reply on the UI thread,
     * since it updates views and the lists held by the adapters.
     */
    private void getMemberInfo() {

        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_MEMBER).build();

        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {

                        System.out.println("会员中心---" + result);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                if (object.getInteger("code").intValue() == 0) {

                                    // The data object is mapped onto MemberVo for the header, and
                                    // its memberClassify child holds plan groups keyed by tier
                                    // name. For example, memberType 1 reads the classifys and
                                    // regulations arrays of the 普通会员 group.
                                    JSONObject data = JSON.parseObject(object.getJSONObject("data").toJSONString());

                                    MemberVo user = JSON.parseObject(data.toJSONString(), MemberVo.class);

                                    initMember(user);

                                    JSONObject memberClassify = data.getJSONObject("memberClassify");

                                    JSONObject superMembers = memberClassify.getJSONObject("超级会员");
                                    JSONObject normalMembers = memberClassify.getJSONObject("普通会员");

                                    // Cleared before refilling, so a repeated reply does not
                                    // append duplicate entries.
                                    memberClassifyVos.clear();
                                    memberRightsVos.clear();

                                    // A user of memberType 1 is shown normal-tier plans; any other
                                    // value, such as 2, selects the super tier and its plans.
                                    selectMemberType = user.getMemberType() == 1 ? 1 : 2;
                                    if (user.getMemberType() == 1) {

                                        memberClassifyVos.addAll(JSON.parseArray(normalMembers.getJSONArray("classifys").toJSONString(), MemberClassifyVo.class));
                                        memberRightsVos.addAll(JSON.parseArray(normalMembers.getJSONArray("regulations").toJSONString(), MemberRightsVo.class));

                                    } else {

                                        memberClassifyVos.addAll(JSON.parseArray(superMembers.getJSONArray("classifys").toJSONString(), MemberClassifyVo.class));
                                        memberRightsVos.addAll(JSON.parseArray(superMembers.getJSONArray("regulations").toJSONString(), MemberRightsVo.class));

                                    }

                                    // Called only after both lists are filled, so the first plan
                                    // can be preselected.
                                    initPayLayout();

                                } else {

                                    Toast.makeText(MemberRenewActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });

    }
}
