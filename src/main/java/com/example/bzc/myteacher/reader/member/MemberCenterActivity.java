/*
 * Loads the member profile from Contance.URL_MEMBER each time the screen starts. It then shows
 * either a rights view for members or a purchase view for non-members. The request runs on a
 * ThreadUtil worker, and the response is parsed on the UI thread into cached plan and rights lists
 * for the ordinary and super tiers. The two adapters hold memberClassifyVos and memberRightsVos,
 * which are refilled in place from those caches whenever the layout is built or the tier radio
 * changes. selectMemberType and selectMemberClassify are updated by the radio listener and by plan
 * taps, and the pay button packs them into the intent for MemberPayActivity.
 */
package com.example.bzc.myteacher.reader.member;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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

/**
 * Implements the adapter's select listener so that MemberTypeAdapter reports plan taps back
 * through onClassifySelect.
 */
public class MemberCenterActivity extends BaseActivity implements MemberTypeAdapter.OnMemberClassifySelectListener{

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
    @BindView(R.id.member_type_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.member_pay_btn)
    Button payBtn;
    @BindView(R.id.activation_code_tv)
    TextView activationCodeTv;

    @BindView(R.id.member_rights_recycle)
    RecyclerView memberRightsRecycle;
    @BindView(R.id.member_type_recycle)
    RecyclerView memberClassifyRecycle;
    @BindView(R.id.pay_member_rights_recycle)
    RecyclerView payMemberRightsRecycle;

    @BindView(R.id.pay_member_layout)
    LinearLayout payMemberLayout;
    @BindView(R.id.member_rights_layout)
    LinearLayout memberRightLayout;
    MemberTypeAdapter classifyAdapter;
    MemberRightsAdapter rightsAdapter;
    PhoneDialog dialog;

    /**
     * A new instance is created on every initPayLayout call, because getMemberInfo may rebuild the
     * layout on each onStart.
     */
    private LinearLayoutManager rightsManage;
    /**
     * Plan passed to MemberPayActivity. It stays null until initPayLayout, a radio switch or a
     * plan tap sets it.
     */
    private MemberClassifyVo selectMemberClassify;
    private MemberVo memberVo;


    /**
     * The same list instance is handed to classifyAdapter in afterInitView, so it is only cleared
     * and refilled, never reassigned, or the adapter would keep showing the old list.
     */
    List<MemberClassifyVo> memberClassifyVos = new ArrayList<>();
    /**
     * Per-tier plan caches, refilled from every successful response and copied into
     * memberClassifyVos for the tier shown.
     */
    List<MemberClassifyVo> customClassifyVos = new ArrayList<>();
    List<MemberClassifyVo> vipClassifyVos = new ArrayList<>();
    /**
     * Backs rightsAdapter, which both memberRightsRecycle and payMemberRightsRecycle use, so
     * whichever layout was built last decides its contents.
     */
    List<MemberRightsVo> memberRightsVos = new ArrayList<>();
    List<MemberRightsVo> customRightsVos = new ArrayList<>();
    List<MemberRightsVo> vipRightsVos = new ArrayList<>();


    /**
     * Copied from MemberVo in initMember, and read after parsing to choose between the rights
     * layout and the pay layout.
     */
    private boolean isMember = false; //判断是否是会员

    /**
     * 1 selects the ordinary tier and 2 the super tier. It starts at 1, so the first pay layout
     * shows ordinary plans, and onClick maps it to productId 2 or 3.
     */
    private int selectMemberType = 1;
    /**
     * radioListener in afterInitView uses radioGroup, which is only assigned once ButterKnife.bind
     * has run here.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_member_center);
        ButterKnife.bind(this);
    }

    /**
     * Adapters are built once around the shared lists; later loads only mutate those lists and
     * call notifyDataSetChanged.
     */
    @Override
    public void afterInitView() {
        setTitle("会员中心");
        clickBack();

        classifyAdapter = new MemberTypeAdapter(memberClassifyVos);
        classifyAdapter.setListener(this);
        rightsAdapter = new MemberRightsAdapter(this,memberRightsVos);
        dialog = new PhoneDialog(this);
        radioListener();
    }

    /**
     * Fetching in onStart rather than once means that returning from the pay, renew or activation
     * screens reloads the member status.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getMemberInfo();
    }


    private void initMember(MemberVo memberVo){
        this.memberVo = memberVo;
        // Glide shows R.mipmap.icon_head when the avatar fails to load.
        Glide.with(MemberCenterActivity.this).load(memberVo.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_head).into(headImg);
        isMember = memberVo.getMember();
        dateTv.setText(memberVo.getExpireTime());
        levelTv.setText(memberVo.getMemberValue());
        nameTv.setText(memberVo.getUserName());
        if (isMember){
            expireDateLayout.setVisibility(View.VISIBLE);
            tuitionBtn.setVisibility(View.VISIBLE);
            payBtn.setVisibility(View.GONE);
        }else {
            expireDateLayout.setVisibility(View.GONE);
            tuitionBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.VISIBLE);
            // Replaces the level text that was set just above, since non-members have no level to
            // show.
            levelTv.setText("尚未开通会员");
        }
    }

    /**
     * Shows the purchase view for the currently selected tier and preselects that tier's first
     * plan. The ordinary tier falls back to the first super plan when it has no plans; with no
     * super plans either, none is selected.
     */
    private void initPayLayout(){
        memberRightLayout.setVisibility(View.GONE);
        payMemberLayout.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.VISIBLE);
        // A LayoutManager can belong to only one RecyclerView, so each recycler gets its own.
        rightsManage = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        memberClassifyRecycle.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        payMemberRightsRecycle.setLayoutManager(rightsManage);

        rightsAdapter.setMember(isMember);
        memberClassifyRecycle.setAdapter(classifyAdapter);
        payMemberRightsRecycle.setAdapter(rightsAdapter);

        // Clear-then-addAll keeps the adapters' list references valid while swapping the content
        // to the current tier.
        memberClassifyVos.clear();
        memberRightsVos.clear();

        classifyAdapter.setMemberType(selectMemberType);
        rightsAdapter.setMemberType(selectMemberType);
        // Any value other than 1 shows super content. For example, after the user picks the super
        // radio and a later onStart reloads, selectMemberType is still 2, so the vip lists are
        // shown again.
        if (selectMemberType==1){
            memberClassifyVos.addAll(customClassifyVos);
            memberRightsVos.addAll(customRightsVos);
        }else {
            memberClassifyVos.addAll(vipClassifyVos);
            memberRightsVos.addAll(vipRightsVos);
        }

        classifyAdapter.notifyDataSetChanged();
        rightsAdapter.notifyDataSetChanged();


        if (customClassifyVos!=null&&customClassifyVos.size()>0&&selectMemberType==1)
            selectMemberClassify = customClassifyVos.get(0);
        else
            selectMemberClassify = vipClassifyVos.isEmpty() ? null : vipClassifyVos.get(0);
    }

    /**
     * Used for members. The tier comes from memberVo.getMemberType(), not the radio, and the radio
     * is hidden. memberVo must already be set by initMember, which getMemberInfo calls first.
     */
    private void initRightsLayout(){
        memberRightLayout.setVisibility(View.VISIBLE);
        payMemberLayout.setVisibility(View.GONE);
        radioGroup.setVisibility(View.GONE);
        memberRightsRecycle.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rightsAdapter.setMember(isMember);
        rightsAdapter.setMemberType(memberVo.getMemberType());
        memberRightsRecycle.setAdapter(rightsAdapter);

        memberRightsVos.clear();
        // Type 1 shows the ordinary tier's rights; every other type shows the super tier's rights.
        if (memberVo.getMemberType() == 1){
            memberRightsVos.addAll(customRightsVos);
        }else {
            memberRightsVos.addAll(vipRightsVos);
        }

        rightsAdapter.notifyDataSetChanged();
    }

    /**
     * Switching tiers resets the selected plan to the first one of that tier, swaps both adapter
     * lists, and restyles the pay button and activation text.
     */
    private void radioListener(){
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two tier buttons are handled; any other checked id leaves the state
                // unchanged.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.odinary_radio:
                        selectMemberType = 1;
                        selectMemberClassify = customClassifyVos.isEmpty() ? null : customClassifyVos.get(0);
                        classifyAdapter.setMemberType(1);
                        rightsAdapter.setMemberType(1);
                        memberClassifyVos.clear();
                        memberClassifyVos.addAll(customClassifyVos);
                        classifyAdapter.notifyDataSetChanged();
                        memberRightsVos.clear();
                        memberRightsVos.addAll(customRightsVos);
                        rightsAdapter.notifyDataSetChanged();
                        payBtn.setBackgroundResource(R.drawable.shape_btn_green_gradient);
                        activationCodeTv.setTextColor(getResources().getColor(R.color.green_tv));
                        break;
                    case R.id.vip_radio:
                        selectMemberType = 2;
                        selectMemberClassify = vipClassifyVos.isEmpty() ? null : vipClassifyVos.get(0);
                        classifyAdapter.setMemberType(2);
                        rightsAdapter.setMemberType(2);
                        memberClassifyVos.clear();
                        memberClassifyVos.addAll(vipClassifyVos);
                        classifyAdapter.notifyDataSetChanged();
                        memberRightsVos.clear();
                        memberRightsVos.addAll(vipRightsVos);
                        rightsAdapter.notifyDataSetChanged();
                        payBtn.setBackgroundResource(R.drawable.shape_vip_pay_btn_bg);
                        activationCodeTv.setTextColor(Color.parseColor("#DF980C"));
                        break;
                }
            }
        });
    }
    /**
     * ButterKnife wires these five ids to this method through MemberCenterActivity_ViewBinding.
     */
    @OnClick({R.id.tuition_btn,R.id.member_pay_btn,R.id.activation_code_tv,R.id.member_activation_code_tv,R.id.phone_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tuition_btn:
                startActivity(new Intent(MemberCenterActivity.this,MemberRenewActivity.class));
                break;
            case R.id.member_pay_btn:
                Intent intent = new Intent(this,MemberPayActivity.class);
                // selectMemberClassify is passed as an extra, so MemberClassifyVo must be
                // Serializable or Parcelable. It is null if no layout has been initialised yet or
                // the chosen tier has no plans.
                intent.putExtra("memberInfo",selectMemberClassify);
                // The tier names sent here match the JSON keys read in getMemberInfo.
                if (selectMemberType == 1){
                    intent.putExtra("memberName","普通会员");
                    intent.putExtra("productId",2);
                }else {
                    intent.putExtra("memberName","超级会员");
                    intent.putExtra("productId",3);
                }
                 startActivity(intent);
                break;
            // Both activation-code views fall through to the same screen.
            case R.id.member_activation_code_tv:
            case R.id.activation_code_tv:
                startActivity(new Intent(MemberCenterActivity.this, MemeberActivationCodeActivity.class));
                break;
            case R.id.phone_tv:
                dialog.showDialog();
                break;
        }
    }


    private void getMemberInfo(){
        // Built before the worker starts and declared final so that the anonymous Runnable can
        // capture it.
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_MEMBER).build();
        // The GET runs off the main thread; the callback then hops back with runOnUiThread before
        // it touches any views.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("会员中心---"+result);
                        MemberCenterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may be destroyed before the response arrives, so
                                // the handler stops before it touches views or adapters.
                                if (isDestroyed()) {
                                    return;
                                }
                                JSONObject resultObject = JSON.parseObject(result);
                                int code = resultObject.getInteger("code");
                                // Only code 0 is treated as success; any other code shows the
                                // server's message field.
                                if (code == 0){
                                    // The same data object yields both the MemberVo fields and the
                                    // nested memberClassify map, which is keyed by tier name.
                                    JSONObject object = JSON.parseObject(resultObject.getJSONObject("data").toJSONString());
                                    MemberVo memberVo = JSON.parseObject(object.toJSONString(),MemberVo.class);
                                    initMember(memberVo);
                                    JSONObject memberClassify = object.getJSONObject("memberClassify");
                                    JSONObject vipObject = memberClassify.getJSONObject("超级会员");
                                    JSONObject customObject = memberClassify.getJSONObject("普通会员");

                                    vipClassifyVos.clear();
                                    vipRightsVos.clear();
                                    vipClassifyVos.addAll(JSON.parseArray(vipObject.getJSONArray("classifys").toJSONString(),MemberClassifyVo.class));
                                    // Members get the top-level regulations, holding their own
                                    // usage, for both tiers. Non-members get each tier's own
                                    // regulations list.
                                    if (memberVo.getMember()){
                                        vipRightsVos.addAll(JSON.parseArray(object.getJSONArray("regulations").toJSONString(),MemberRightsVo.class));
                                    }else {
                                        vipRightsVos.addAll(JSON.parseArray(vipObject.getJSONArray("regulations").toJSONString(),MemberRightsVo.class));
                                    }
                                    // Labels depend on position: index 0 becomes "已兑N套", index 3
                                    // "已得N片", and the rest "已用N次". For example, a useCount of 2 at
                                    // index 0 gives "已兑2套".
                                    for (int i =0;i<vipRightsVos.size();i++){
                                        if (i == 0)
                                            vipRightsVos.get(i).setComment("已兑"+vipRightsVos.get(i).getUseCount()+"套");
                                        else if (i == 3)
                                            vipRightsVos.get(i).setComment("已得"+vipRightsVos.get(i).getUseCount()+"片");
                                        else vipRightsVos.get(i).setComment("已用"+vipRightsVos.get(i).getUseCount()+"次");
                                    }

                                    customClassifyVos.clear();
                                    customRightsVos.clear();
                                    customClassifyVos.addAll(JSON.parseArray(customObject.getJSONArray("classifys").toJSONString(),MemberClassifyVo.class));

                                    if (memberVo.getMember()){
                                        customRightsVos.addAll(JSON.parseArray(object.getJSONArray("regulations").toJSONString(),MemberRightsVo.class));
                                    }else {
                                        customRightsVos.addAll(JSON.parseArray(customObject.getJSONArray("regulations").toJSONString(),MemberRightsVo.class));
                                    }
                                    // Same idea for the ordinary tier, but the "已得N片" label sits
                                    // at index 2.
                                    for (int i =0;i<customRightsVos.size();i++){
                                        if (i == 2)
                                            customRightsVos.get(i).setComment("已得"+customRightsVos.get(i).getUseCount()+"片");
                                        else customRightsVos.get(i).setComment("已用"+customRightsVos.get(i).getUseCount()+"次");
                                    }

                                    // initMember has already run above, so isMember and memberVo
                                    // reflect this response.
                                    if (isMember)
                                        initRightsLayout();
                                    else initPayLayout();


                                }else {
                                    Toast.makeText(MemberCenterActivity.this,resultObject.getString("message"),Toast.LENGTH_SHORT).show();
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
     * Records the tapped plan of the tier shown; memberClassifyVos is the list the adapter holds.
     */
    @Override
    public void onClassifySelect(int position) {
        // The position indexes memberClassifyVos, the list classifyAdapter is currently showing,
        // so it follows the tier on screen.
        selectMemberClassify = memberClassifyVos.get(position);
    }
}
