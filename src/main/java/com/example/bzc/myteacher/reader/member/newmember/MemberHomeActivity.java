/*
 * Shows a membership-center screen: a fixed HTML notice, the user's avatar and name, and a header
 * styled by two membership flags. Each onResume fetches member data on a ThreadUtil worker and
 * posts the parsed result to the UI thread. That result fills memberVo and two plan lists in
 * place, and the header is restyled through initMember and setVipStatus. Clicks either open one of
 * two detail activities or show a reused MemberStatusDialog with whatever data was last loaded,
 * which is null and empty lists before the first successful response.
 */
package com.example.bzc.myteacher.reader.member.newmember;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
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
import com.example.bzc.myteacher.reader.model.MemberClassifyVo;
import com.example.bzc.myteacher.reader.model.MemberVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.MemberStatusDialog;

import java.util.ArrayList;
import java.util.List;

public class MemberHomeActivity extends BaseActivity {

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_pass_icon)
    ImageView ivPassIcon;

    /**
     * Stays null until a response with code 0 arrives; it is assigned both in the callback and
     * again inside initMember.
     */
    private MemberVo memberVo;
    /**
     * Set only from memberVo.getMember() and passed to setVipStatus as the pass-membership flag.
     */
    private boolean isMember;

    /**
     * Both lists are cleared and refilled in place on each successful load, never reassigned, and
     * are handed to the dialog on every open.
     */
    List<MemberClassifyVo> passClassifyVos = new ArrayList<>();
    List<MemberClassifyVo> videoClassifyVos = new ArrayList<>();
    /**
     * Created on the first dialog click and reused afterwards.
     */
    private MemberStatusDialog memberStatusDialog;
    @BindView(R.id.iv_video_icon)
    ImageView ivVideoIcon;
    @BindView(R.id.iv_vip_arrow)
    ImageView ivVipArrow;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @Override
    public void init() {
        setContentView(R.layout.activity_member_home);
        // Must run after setContentView, because binding looks the ids up in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("会员中心");
        clickBack();
        // The notice is static, so it is set once here; member data is loaded in onResume instead
        // so it refreshes whenever the screen returns.
        initText();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again after returning from either detail activity started in
        // onClick.
        getMemberInfo();
    }

    /**
     * The grey "not opened" look is used only when both flags are false; otherwise the header is
     * gold and each icon follows its own flag. For example, pass=true and video=false gives the
     * open background, the open pass icon and the grey video icon.
     */
    private void setVipStatus(boolean isPassMember,boolean isVideoMember){
        if(!isPassMember && !isVideoMember){
            rlTitleBg.setBackground(getResources().getDrawable(R.drawable.no_open_vip));
            tvVipStatus.setText("未开通会员");
            tvVipStatus.setTextColor(getResources().getColor(R.color.text_grey_color));
            ivPassIcon.setImageResource(R.drawable.no_open_zuan);
            ivVideoIcon.setImageResource(R.drawable.no_open_video);
            ivVipArrow.setImageResource(R.drawable.icon_gery_right_arrow);
        }else {
            rlTitleBg.setBackground(getResources().getDrawable(R.drawable.open_vip_bg));
            tvVipStatus.setText("已开通会员");
            tvVipStatus.setTextColor(getResources().getColor(R.color.vip_text_color));
            if(isPassMember){
                ivPassIcon.setImageResource(R.drawable.open_pass_icon);
            }else {
                ivPassIcon.setImageResource(R.drawable.no_open_zuan);
            }
            if(isVideoMember){
                ivVideoIcon.setImageResource(R.drawable.open_video_icon);
            }else {
                ivVideoIcon.setImageResource(R.drawable.no_open_video);
            }
            ivVipArrow.setImageResource(R.drawable.open_vip_arrow);
        }
    }
    private void initText(){

        String string = "1.购买前<font color='#15C5B6'>请仔细阅读购买须知</font>，您点击购买后即视为已同意下述约定；<br>2.确认购买后将向您允许的账户收款，购买后会员<font color='#15C5B6'>权益立即生效不予退款；</font><br>3.会员类型分为<font color='#15C5B6'>闯关会员和视频课会员</font>两种类型，功能权益不同，需独立购买；<br>4.APP内不支持任何图书的电子书在线阅读功能，<font color='#15C5B6'>开通会员同样不包含电子书阅读功能；</font><br>5.会员购买后当即生效<font color='#15C5B6'>到期后所有权益自动收回</font>可再次购买；<br>6.如果您还有疑问请拨打客服电话：000-00000000（工作日早9点-晚6点）；<br>7.会员活动一切解释权归示例官方所有，感谢您的支持。<br>";

        // Html.fromHtml renders the font colour spans and turns each br into a line break, giving
        // seven numbered lines.
        tvNotice.setText(Html.fromHtml(string));
    }

    @OnClick({R.id.ll_goto_pass_breaking_member, R.id.ll_vode_class_member,R.id.open_vip_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goto_pass_breaking_member:
                startActivity(new Intent(this, PassBreakingMemberActivity.class));
                break;
            case R.id.ll_vode_class_member:
                startActivity(new Intent(this, VideoClassMemberActivity.class));
                break;
            case R.id.open_vip_dialog:
                showDagiog(memberVo,passClassifyVos,videoClassifyVos);
                break;
        }
    }

    /**
     * The parameters are the same field objects. setData runs on every open, so a reused dialog
     * still shows the latest loaded data.
     */
    private  void showDagiog(final MemberVo memberVo,final List<MemberClassifyVo> passClassifyVos,final List<MemberClassifyVo> videoClassifyVos){
        if(memberStatusDialog== null){
            memberStatusDialog=new MemberStatusDialog(MemberHomeActivity.this);
        }

        memberStatusDialog.setData( memberVo,passClassifyVos,videoClassifyVos);
        memberStatusDialog.setCancelable(true);
        memberStatusDialog.showDialog();
    }

    /**
     * The request runs on a pool thread, and its success callback hops back to the UI thread
     * before touching views or fields. onFailed does nothing, so on failure the screen keeps its
     * previous data and no message is shown.
     */
    private void getMemberInfo() {
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_NEW_MEMBER).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("会员中心---"+result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response can arrive after the activity is gone, so views are
                                // not touched then.
                                if (isDestroyed()) {
                                    return;
                                }
                                JSONObject object = JSON.parseObject(result);

                                // Code 0 means success; any other code shows the server's message
                                // as a toast and leaves the earlier data in place.
                                int code = object.getInteger("code");
                                if (code == 0) {

                                    JSONObject data = object.getJSONObject("data");

                                    // The data object is re-serialized and parsed again, so
                                    // object1 holds the same content as a separate JSONObject.
                                    JSONObject object1 = JSON.parseObject(data.toJSONString());

                                    memberVo  = JSON.parseObject(object1.toJSONString(), MemberVo.class);
                                    // The header is updated before the plan lists are parsed.
                                    initMember(memberVo);
                                    JSONObject passBreaking = object1.getJSONObject("memberClassify");

                                    // Pass plans sit under data.memberClassify at the key used
                                    // here.
                                    JSONObject passBreakingJb = passBreaking.getJSONObject("普通会员");//闯关会员

                                    JSONObject videoLectures = object1.getJSONObject("videoMemberStatus");

                                    // Video plans sit one level deeper, under
                                    // data.videoMemberStatus.memberClassify.
                                    JSONObject memberClassify = videoLectures.getJSONObject("memberClassify");

                                    JSONObject videoLecturesJb = memberClassify.getJSONObject("视频课会员");//视频课会员

                                    // onResume reloads the data, so drop the previous entries first
                                    passClassifyVos.clear();
                                    videoClassifyVos.clear();

                                    // Each classifys array is mapped element by element into
                                    // MemberClassifyVo.
                                    passClassifyVos.addAll(JSON.parseArray(passBreakingJb.getJSONArray("classifys").toJSONString(), MemberClassifyVo.class));//闯关会员

                                    videoClassifyVos.addAll(JSON.parseArray(videoLecturesJb.getJSONArray("classifys").toJSONString(), MemberClassifyVo.class));//视频课会员



                                } else {
                                    Toast.makeText(MemberHomeActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * The avatar is circle-cropped, and the default head icon shows if loading fails. The video
     * flag comes from the nested videoMemberStatus object, so that object must be present in the
     * response.
     */
    private void initMember(MemberVo memberVo) {
        this.memberVo = memberVo;
        Glide.with(this)
                .load(memberVo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_head)
                .into(ivHead);

        isMember = memberVo.getMember();
        tvUserName.setText(memberVo.getUserName());
        setVipStatus(isMember,memberVo.getVideoMemberStatus().isMember());
    }
}
