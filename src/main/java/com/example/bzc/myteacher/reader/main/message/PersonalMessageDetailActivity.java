/*
 * Shows one feedback thread: the user's own submitted feedback on one side and the first reply on
 * the other. init reads the message id from the Intent, afterInitView uses it to request the
 * detail and also posts a read-marking request, and setHttpData routes the detail response,
 * matched by its label string, into setYueFeedback and setFeedbackReqspons. The user's name and
 * avatar come from the stored profile in shared preferences, not from the response.
 */
package com.example.bzc.myteacher.reader.main.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.main.message.entity.YueFeedbackReplyResponse;
import com.example.bzc.myteacher.reader.main.message.entity.YueFeedbackResponse;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.Util;

import java.util.HashMap;
import java.util.List;

/**
 * Fields are filled by the generated binding class; the views ending in My show the user's own
 * feedback, and the others show the reply.
 */
public class PersonalMessageDetailActivity extends BaseActivity {

    @BindView(R.id.iv_icon_my)
    public ImageView ivIconMy;
    @BindView(R.id.iv_tile_my)
    public TextView ivTileMy;
    @BindView(R.id.tv_type_my)
    public TextView tvTypeMy;
    @BindView(R.id.tv_time_my)
    public TextView tvTimeMy;
    @BindView(R.id.tv_my_personal)
    public TextView tvMyPersonal;
    @BindView(R.id.iv_image1)
    public ImageView ivImage1;
    @BindView(R.id.iv_image2)
    public ImageView ivImage2;
    @BindView(R.id.iv_image3)
    public ImageView ivImage3;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.iv_tile)
    public TextView ivTile;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_personal)
    public TextView tvPersonal;
    @BindView(R.id.rl_images)
    public RelativeLayout rlImages;
    /**
     * Message id from the launching Intent; 0 when the extra is absent, and then used as is in the
     * detail URL.
     */
    private int id;

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, because binding looks views up in the
        // window's decor view and fails on any missing id.
        setContentView(R.layout.activity_personal_message_detail);
        setTitle("意见反馈详情");
        clickBack();
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id",0);
    }

    @Override
    public void afterInitView() {
        super.afterInitView();
        // The label string is also the key that setHttpData matches, so it must change in both
        // places together; id fills the placeholder in the URL template.
        getHttp("获取个人消息详情", String.format(Contance.URL_PERSONAL_MESSAGE_DEATIL,id),new HashMap<>());

        HashMap<String, Object> map = new HashMap<>();
        // Marks messages of category "2" as read; setHttpData has no branch for this label, so its
        // response is not used here.
        map.put("category","2");
        postHttp("标记个人消息为已读",Contance.URL_PERSONAL_READ_LIST,map);


    }

    @Override
    public void setHttpData(String api, JSONObject json) {
        super.setHttpData(api, json);
        // Expects data.feedback as an object and data.reply as an array; fastjson returns null for
        // a missing key, and the toJSONString call that follows would then throw. The feedback
        // side is filled before the reply side.
        if ("获取个人消息详情".equals(api)){
            JSONObject jsonObject = json.getJSONObject("data");
            YueFeedbackResponse response = JSON.parseObject(jsonObject.getJSONObject("feedback").toJSONString(), YueFeedbackResponse.class);
            setYueFeedback(response);
            List<YueFeedbackReplyResponse> reqspons = JSON.parseArray(jsonObject.getJSONArray("reply").toJSONString(), YueFeedbackReplyResponse.class);
            setFeedbackReqspons(reqspons);

        }
    }

    private void setFeedbackReqspons(List<YueFeedbackReplyResponse> reqspons){
        // Only the first reply is shown; an empty "reply" array leaves the reply views unset.
        if (reqspons.isEmpty()){
            return;
        }
        YueFeedbackReplyResponse response = reqspons.get(0);
        Glide.with(PersonalMessageDetailActivity.this)
                .load(response.getProcessorAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.icon_head)
                .into(ivIcon);
        ivTile.setText("阅芽妹");
        tvType.setText(response.getProcessorTitle());
        String date = Util.dateFormat(response.getCreateTime(), "yyyy年MM月dd日 HH:mm");
        tvTime.setText(date);
        tvPersonal.setText(response.getReplyText());
    }

    private void setYueFeedback(YueFeedbackResponse response){
        // The current user's profile is parsed from the "user_info" preference JSON; the avatar
        // and username on the user's side come from it rather than from the response.
        UserInfo userInfo = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        Glide.with(PersonalMessageDetailActivity.this)
                .load(userInfo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.icon_head)
                .into(ivIconMy);
        String date = Util.dateFormat(response.getCreateTime(), "yyyy年MM月dd日 HH:mm");
        tvTimeMy.setText(date);
        tvMyPersonal.setText(response.getContent());
        ivTileMy.setText(userInfo.getUsername());
        // feedbackType codes 1 to 8 map to fixed hashtag labels; any other value hides the type
        // view instead of leaving it blank.
        if (response.getFeedbackType() == 6){
            tvTypeMy.setText("#会员问题");
        }else if (response.getFeedbackType() == 1){
            tvTypeMy.setText("#闯关问题反馈(错题反馈)");
        }else if (response.getFeedbackType() == 2){
            tvTypeMy.setText("#班级问题");
        }else if (response.getFeedbackType() == 3){
            tvTypeMy.setText("#闯关问题");
        }else if (response.getFeedbackType() == 4){
            tvTypeMy.setText("#阅芽问题");
        }else if (response.getFeedbackType() == 5){
            tvTypeMy.setText("#课程问题");
        }else if (response.getFeedbackType() == 7){
            tvTypeMy.setText("#其他问题");
        }else if (response.getFeedbackType() == 8){
            tvTypeMy.setText("#认证问题");
        }else {
            tvTypeMy.setVisibility(View.GONE);
        }
        if (response == null){

        }else {
            // Attachment thumbnails get rounded corners with a 12-pixel radius.
            RequestOptions options = new RequestOptions().bitmapTransform(new RoundedCorners(12));
            // imagesUrl is a comma-separated list of URLs; an empty or null value hides the whole
            // image row.
            if (TextUtils.isEmpty(response.getImagesUrl())){
                rlImages.setVisibility(View.GONE);
            }else {
                rlImages.setVisibility(View.VISIBLE);
                // Up to three URLs are shown, one per slot, and any after the third are ignored.
                // For "a,b", ivImage1 and ivImage2 load and ivImage3 is hidden; a value made only
                // of commas, like ",,", splits to an empty array, which hides all three.
                String[] split = response.getImagesUrl().split(",");
                if (split.length>0){
                    Glide.with(PersonalMessageDetailActivity.this)
                            .load(split[0])
                            .apply(options)
                            .into(ivImage1);
                }else {
                    ivImage1.setVisibility(View.GONE);
                    ivImage2.setVisibility(View.GONE);
                    ivImage3.setVisibility(View.GONE);
                }
                if (split.length>1){
                    Glide.with(PersonalMessageDetailActivity.this)
                            .load(split[1])
                            .apply(options)
                            .into(ivImage2);
                }else {
                    ivImage2.setVisibility(View.GONE);
                    ivImage3.setVisibility(View.GONE);
                }
                if (split.length>2){
                    Glide.with(PersonalMessageDetailActivity.this)
                            .load(split[2])
                            .apply(options)
                            .into(ivImage3);
                }else {
                    ivImage3.setVisibility(View.GONE);
                }
            }
        }
    }


}
