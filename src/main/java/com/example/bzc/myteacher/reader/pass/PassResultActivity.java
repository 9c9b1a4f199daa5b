/*
 * Shows the outcome of one quiz pass through a book and routes the student onward from it.
 * afterInitView reads the intent extras and the JSON result string, fills the score, time and
 * reward views, and hands off to initState. initState finds this pass's index in passVos and picks
 * the success or failure styling. Taps then use that index and the status: the repeat button asks
 * checkPass whether a pass may start, which either opens PassDetailActivity or shows an unlock or
 * key dialog whose callbacks lead to deduction or PaymentActivity. Every network call runs on
 * ThreadUtil's executor and goes back through runOnUiThread before it touches views or starts
 * activities.
 */
package com.example.bzc.myteacher.reader.pass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.BookCommentActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.ErrorQuestion;
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.payment.PaymentActivity;
import com.example.bzc.myteacher.reader.share.ShareView;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.KeyDialog;
import com.example.bzc.myteacher.reader.widget.RepeatPassDialog;
import com.example.bzc.myteacher.reader.widget.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the share, repeat-unlock and key dialog listener interfaces, so those three dialogs
 * call back into this activity; errorTipDialog is a fourth dialog that gets its own anonymous
 * listener in onClick instead.
 */
public class PassResultActivity extends BaseActivity implements ShareDialog.OnShareListener
        , RepeatPassDialog.OnUnclockListener, KeyDialog.OnKeySelectListener{

    @BindView(R.id.result_title_tv)
    TextView resultTitleTv;
    @BindView(R.id.pass_name_tv)
    TextView passNameTv;
    @BindView(R.id.right_num)
    TextView rightNumTv;
    @BindView(R.id.right_rate)
    TextView rightRateTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.acquire_point_tv)
    TextView pointTv;
    @BindView(R.id.acquire_seed_tv)
    TextView seedTv;
    @BindView(R.id.acquire_seed_layout)
    LinearLayout acquireSeedLayout;
    @BindView(R.id.acquire_point_layout)
    LinearLayout acquirePointLayout;
    @BindView(R.id.repeat_tip_tv)
    TextView repeatTipTv;
    @BindView(R.id.pass_tip_tv)
    TextView passTipTv;
    @BindView(R.id.look_wrong)
    TextView lookWrongTv;
    @BindView(R.id.share_btn)
    Button shareBtn;
    @BindView(R.id.repeat_btn)
    Button repeatBtn;
    @BindView(R.id.iv_result_tree)
    ImageView ivTree;
    @BindView(R.id.pass_state_tv)
    TextView passStateTv;
    @BindView(R.id.factory_tip_tv)
    TextView tvFactoryTip;

    private String passName;
    private String result;
    /**
     * Ordered list of the book's passes, taken from the intent. position indexes into it, and
     * whether position is the last index decides between the next-pass behaviour and the review
     * behaviour.
     */
    private List<PassVo> passVos;
    private String token;
    /**
     * Id of the pass just finished, read from the result JSON. It is used to find position and to
     * build the error-questions URL.
     */
    private long passId;
    private int bookId;
    /**
     * Index of passId within passVos, set by initState. It stays 0 when no entry matches.
     */
    private int position;
    private BookVo bookVo;
    private ShareDialog shareDialog;
    /**
     * Reused for every pass that needs unlocking. Its listener is this activity, so confirming it
     * lands in onUnclick.
     */
    RepeatPassDialog repeatPassDialog;
    RepeatPassDialog errorTipDialog;
    KeyDialog keyDialog;
    /**
     * Result status from the JSON. 1 takes the success branch, 2 shows the failure text, and any
     * other value shows the timeout text.
     */
    private int status;
    /**
     * Becomes true only after an error-question load returns code 0. From then on, look_wrong
     * skips the cost dialog, and the flag is sent to the server as post_back.
     */
    private boolean postBack = false;

    @Override
    public void init() {
        setContentView(R.layout.activity_pass_result);
        ButterKnife.bind(this);
    }

    /**
     * Extras are read first because initState, which runs near the end, searches passVos for
     * passId and needs both of them already set.
     */
    @Override
    public void afterInitView() {
        passName = getIntent().getStringExtra("passName");
        result = getIntent().getStringExtra("result");
        passVos = (List<PassVo>) getIntent().getSerializableExtra("passVos");
        token = getIntent().getStringExtra("token");
        bookVo = (BookVo) getIntent().getSerializableExtra("bookVo");
        passPage = getIntent().getStringExtra("passPage");
        // The result extra must parse to a JSON object. passId, bookId, passTime, awardSeed and
        // status are unboxed into primitives, so each of these keys has to be present.
        JSONObject object = JSON.parseObject(result);
        passId = object.getLong("passId");
        bookId = object.getInteger("bookId");
        passNameTv.setText(passName);
        resultTitleTv.setText("（共"+object.getInteger("ansSubjectCount")+"道题）");
        rightNumTv.setText(object.getInteger("ansSubjectRight")+"道");
        // A missing accuracy shows "--". Otherwise the raw double is shown with a percent sign
        // appended, so 86.5 becomes "86.5%".
        rightRateTv.setText(object.getDouble("accuracy") == null ? "--" : object.getDouble("accuracy")+"%");
        int time = object.getInteger("passTime");
        // passTime is split into minutes and seconds. For example, 125 gives 125/60 = 2 and 125%60
        // = 5, which displays as 2分5秒.
        timeTv.setText(time/60+"分"+time%60+"秒");
        pointTv.setText(object.getInteger("awardPoint")+"个阅芽");
        int awardSeed = object.getInteger("awardSeed");
        String gameSeedName = object.getString("awardSeedName");
        // With no seed awarded, the farm tip is hidden with INVISIBLE, so it keeps its layout
        // space, and the generic seed word is shown. Otherwise the server-supplied seed name
        // follows the count.
        if(awardSeed == 0){
            tvFactoryTip.setVisibility(View.INVISIBLE);
            seedTv.setText(awardSeed+"个种子");
        }else {
            tvFactoryTip.setVisibility(View.VISIBLE);
            seedTv.setText(awardSeed+"个"+gameSeedName);
        }

        repeatPassDialog = new RepeatPassDialog(this);
        repeatPassDialog.setListener(this);
        keyDialog = new KeyDialog(this);
        keyDialog.setListener(this);
        // Only the dialog text is set up here. Its listener is attached each time look_wrong is
        // tapped.
        initErrorDialog();
        initState(object);

        initShareDialog();
        // Refreshes the cached user info in shared preferences. Nothing on this screen reads the
        // result.
        getUserInfo();
    }

    /**
     * Reuses the RepeatPassDialog class as a cost confirmation for viewing wrong answers. Its tip
     * says this costs 2 units and that members get 2 free views a day.
     */
    private void initErrorDialog() {
        errorTipDialog = new RepeatPassDialog(this);
        errorTipDialog.setTips("查看错题","查看错题需消耗2片阅芽\n会员每日有2次免费机会");
    }

    private void initShareDialog() {
        shareDialog = new ShareDialog(this);
        shareDialog.setListener(this);
    }

    private void initState(JSONObject object) {
        position = 0;
        // This is a linear search by id, and break keeps the first match.
        for (int i = 0; i < passVos.size(); i++) {
            if(passVos.get(i).getId() == passId){
                position = i;
                break;
            }
        }
        status = object.getInteger("status");
        if(status == 1){
            ivTree.setImageResource(R.mipmap.bg_pass_result_success_tree);
            // The wrong-answer link is hidden only when exactly 15 answers are right. Any other
            // count shows it.
            if(object.getInteger("ansSubjectRight") == 15){
                lookWrongTv.setVisibility(View.GONE);
            }else{
                lookWrongTv.setVisibility(View.VISIBLE);
            }
            if(passVos != null){
                // On the last pass the button offers the review screen; otherwise it offers the
                // next pass. onClick repeats this same position test to decide what a tap does.
                if(position == passVos.size() - 1){
                    repeatBtn.setText("写读后感");
                }else{
                    repeatBtn.setText("下一关");
                }
            }else {
                repeatBtn.setVisibility(View.GONE);
            }
            shareBtn.setText("分享得阅芽");
            passTipTv.setTextColor(getResources().getColor(R.color.green_tv));
            passStateTv.setTextColor(getResources().getColor(R.color.green_tv));
            passStateTv.setText("恭喜你过关了");
            // The last-pass text is set, but the tip view is hidden on the next line, so it is not
            // visible on success.
            passTipTv.setText("此关为最后一关!");
            passTipTv.setVisibility(View.GONE);
            repeatTipTv.setVisibility(View.VISIBLE);
            acquirePointLayout.setVisibility(View.VISIBLE);
            acquireSeedLayout.setVisibility(View.VISIBLE);
        }else{
            ivTree.setImageResource(R.mipmap.bg_pass_result_failed_tree);
            lookWrongTv.setVisibility(View.GONE);
            repeatBtn.setVisibility(View.VISIBLE);
            passTipTv.setVisibility(View.VISIBLE);
            acquirePointLayout.setVisibility(View.GONE);
            acquireSeedLayout.setVisibility(View.GONE);
            repeatTipTv.setVisibility(View.VISIBLE);
            shareBtn.setText("求鼓励得阅芽");
            // Status 2 gets the red failure wording. Every other non-1 status gets the yellow
            // timeout wording, with the same tip text.
            if(status == 2){
                passTipTv.setTextColor(Color.parseColor("#D0021B"));
                passStateTv.setTextColor(Color.parseColor("#D0021B"));
                passStateTv.setText("闯关失败");
                passTipTv.setText("请认真完成阅读再来闯关哦");
            }else{
                passTipTv.setTextColor(getResources().getColor(R.color.yellow_text));
                passStateTv.setTextColor(getResources().getColor(R.color.yellow_text));
                passStateTv.setText("闯关超时");
                passTipTv.setText("请认真完成阅读再来闯关哦");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK can deliver its outcome to
        // umShareListener after the external app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.back_arrow, R.id.look_wrong, R.id.repeat_btn, R.id.share_btn,R.id.factory_tip_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.look_wrong:
                // The first view goes through the cost dialog. Once a load has succeeded, postBack
                // is true and later taps request directly.
                if (postBack){
                    loadErrorQuestions();
                }else {
                    // Each tap sets the current pass and a fresh listener, replacing the earlier
                    // ones; confirming dismisses the dialog and then loads.
                    errorTipDialog.setPassVo(passVos.get(position));
                    errorTipDialog.setListener(new RepeatPassDialog.OnUnclockListener() {
                        @Override
                        public void onUnclick(int bookId, PassVo passVo) {
                            errorTipDialog.dismiss();
                            loadErrorQuestions();
                        }
                    });
                    errorTipDialog.showDialog();
                }
                break;
            case R.id.repeat_btn:
                // Last pass and passed opens the review screen; last pass and failed rechecks the
                // same pass. Otherwise, passed checks position+1 and failed checks position. For
                // example, with 5 passes and position 2 passed, passVos.get(3) is checked.
                if(position == passVos.size()-1){
                    if(status == 1){
                        Intent intent = new Intent(this, BookCommentActivity.class);
                        intent.putExtra("bookInfo",bookVo);
                        startActivity(intent);
                    }else{
                        checkPass(passVos.get(position));
                    }
                }else{
                    if(status == 1){
                        checkPass(passVos.get(position+1));
                    }else{
                        checkPass(passVos.get(position));
                    }
                }
                break;
            case R.id.share_btn:
                shareDialog.showDialog();
                break;
            case R.id.factory_tip_tv:
                // The farm page URL is the base URL with the stored access token appended
                // directly. No separator or encoding is added here.
                String base_url = Contance.FARMWE_BASE_URL;
                String token = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(),"access_token");
                String url;
                url = base_url+ token;
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title","阅伴农场");
                intent.putExtra("url",url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches this pass's wrong answers on a worker thread and parses the reply on the UI thread.
     * On code 0 it sets postBack, toasts any server message and opens ErrorActivity with the
     * parsed list; any other code toasts the server message.
     */
    private void loadErrorQuestions() {
        String url = Contance.BASE_URL+"v1/book/"+passId+"/questions/errors";
        Map<String,Object> params = new HashMap<>();
        params.put("token",token);
        // Sends the current postBack value: false on the first request, and true after one has
        // succeeded.
        params.put("post_back",postBack);

        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();

        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                     @Override
                     public void onSuccess(final String result) {
                         System.out.println("错题--" + result);
                         runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 JSONObject object = JSON.parseObject(result);
                                 if(object.getInteger("code") == 0){
                                     postBack = true;
                                     JSONObject jsonObject = object.getJSONObject("data");
                                     String message = jsonObject.getString("message");
                                     if (!TextUtils.isEmpty(message)){
                                         Toast.makeText(PassResultActivity.this,message,Toast.LENGTH_SHORT).show();
                                     }
                                     JSONArray jsonArray = jsonObject.getJSONArray("questionErrors");
                                     // A missing questionErrors array ends here, after postBack
                                     // and the message toast have already taken effect.
                                     if (jsonArray == null){
                                         return;
                                     }
                                     List<ErrorQuestion> errorList = JSON.parseArray(jsonArray.toJSONString(),ErrorQuestion.class);
                                     Intent intent = new Intent(PassResultActivity.this,ErrorActivity.class);
                                     // The list goes out as a Serializable extra, so the list
                                     // returned by parseArray has to be serializable at runtime.
                                     intent.putExtra("errorList", (Serializable)errorList);
                                     startActivity(intent);
                                 }else {
                                     Toast.makeText(PassResultActivity.this,object.getString("message"), Toast.LENGTH_SHORT).show();
                                 }
                             }
                         });
                     }

                     // Network failures are dropped: there is no toast, and postBack is left
                     // unchanged.
                     @Override
                     public void onFailed(String message) {
                     }
                 }
                );
            }
        });
    }

    /**
     * Asks the server whether passVo may be started and branches on the returned code. 0 opens it,
     * the two codes with inline notes open the unlock or key dialog, and anything else toasts the
     * server message.
     */
    private void checkPass(final PassVo passVo) {
        Map<String,Object> params = new HashMap<>();
        params.put("passId",passVo.getId());
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_CHECK_PASS).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("闯关资格--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                int code = object.getInteger("code");
                                if(code == 0){
                                    // Passes the chosen pass together with the full pass list,
                                    // bookId and bookVo, then finishes so this result screen
                                    // leaves the back stack.
                                    Intent intent = new Intent(PassResultActivity.this,PassDetailActivity.class);
                                    intent.putExtra("passId",passVo.getId());
                                    intent.putExtra("passName",passVo.getPassName());
                                    intent.putExtra("bookId", bookId);
                                    intent.putExtra("passVos",(Serializable)passVos);
                                    intent.putExtra("bookVo", bookVo);
                                    startActivity(intent);
                                    finish();
                                }else if(code == -41024){ //闯关次数不足，需解锁
                                    // bookId and the pass are set before showDialog each time,
                                    // replacing those from any earlier pass.
                                    repeatPassDialog.setBookId(bookId);
                                    repeatPassDialog.setPassVo(passVo);
                                    repeatPassDialog.showDialog();
                                }else if(code == -41025){ //次数用完，需购买秘钥
                                    keyDialog.setBookId(bookId);
                                    keyDialog.setPassVo(passVo);
                                    keyDialog.showDialog();
                                }else{
                                    Toast.makeText(PassResultActivity.this, object.getString("message"),
                                            Toast.LENGTH_SHORT).show();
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
     * Sends a PUT to spend the student's units on unlocking passVo, with type as the only
     * parameter; every caller in this class passes 1. On code 0 it opens the pass the same way
     * checkPass does. -42001 toasts a shortage and falls back to the key dialog, and -41025 toasts
     * that more than three repeats need a key.
     */
    private void deduction(final int bookId, final PassVo passVo,final int type){
        String url = Contance.BASE_URL+"v1/book/"+passVo.getId()+"/deduction";
        Map<String,Object> params = new HashMap<>();
        params.put("type",type);
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.put(new RequestCallback() {
                                @Override
                                public void onSuccess(final String result) {
                                    System.out.println("扣除阅芽--" + result);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JSONObject object = JSON.parseObject(result);
                                            int code = object.getInteger("code");
                                            if(code == 0){
                                                Intent intent = new Intent(PassResultActivity.this,PassDetailActivity.class);
                                                intent.putExtra("passId",passVo.getId());
                                                intent.putExtra("passName",passVo.getPassName());
                                                intent.putExtra("bookId", bookId);
                                                intent.putExtra("passVos",(Serializable)passVos);
                                                intent.putExtra("bookVo", bookVo);
                                                startActivity(intent);
                                                finish();
                                            }else if(code == -42001){
                                                Toast.makeText(PassResultActivity.this,"阅芽不足",Toast.LENGTH_SHORT).show();
                                                keyDialog.setBookId(bookId);
                                                keyDialog.setPassVo(passVo);
                                                keyDialog.showDialog();
                                            }else if(code == -41025){
                                                Toast.makeText(PassResultActivity.this,"累计重复闯关超过三次则需要购买金钥匙",Toast.LENGTH_SHORT).show();
                                            }else{
                                                Toast.makeText(PassResultActivity.this, object.getString("message"),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(String message) {

                                }
                            }
                );
            }
        });
    }

    /**
     * Callback from repeatPassDialog. It closes the dialog before deduction runs, so a failure
     * reply has nothing left open to update.
     */
    @Override
    public void onUnclick(int bookId, PassVo vo) {
        repeatPassDialog.dismiss();
        deduction(bookId, vo,1);

    }

    /**
     * Callback from keyDialog for paying with points. The point argument is not sent; deduction is
     * called with type 1, as in onUnclick.
     */
    @Override
    public void onUsePoint(int bookId, PassVo passVo, int point) {
        keyDialog.dismiss();
        deduction(bookId, passVo,1);
    }

    /**
     * Opens PaymentActivity with a fixed goodsType plus the pass and book ids, and finishes this
     * screen. num is not forwarded.
     */
    @Override
    public void onBuyKey(int bookId, PassVo passVo,int num) {
        keyDialog.dismiss();
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("goodsType", -9999);
        intent.putExtra("passId",passVo.getId());
        intent.putExtra("bookId", bookId);
        startActivity(intent);
        finish();
    }

    /**
     * Renders the share image with ShareView and sends it to the target the share dialog picked.
     * Values 1 to 4 map to four SHARE_MEDIA targets, and any other value does nothing.
     */
    @Override
    public void onShare(int platform) {
        ShareView shareView = new ShareView(this);
        // On the last pass, the image shows the book's pass count and words instead of passPage.
        if(position == passVos.size()-1){
            shareView.setContent(bookVo.getBookName(),null);
            shareView.setBookInfo(passVos.size(),bookVo.getWords());
        }else{
            shareView.setContent(bookVo.getBookName(),passPage);
        }

        Bitmap bitmap = shareView.createImage();
        UMImage umImage = new UMImage(this, bitmap);

        switch (platform){
            case 1:
                new ShareAction(PassResultActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("闯关分享")
                        .withMedia(umImage)
                        .share();
                break;
            case 2:
                new ShareAction(PassResultActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText("闯关分享")
                        .withMedia(umImage)
                        .share();
                break;
            case 3:
                new ShareAction(PassResultActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText("闯关分享")
                        .withMedia(umImage)
                        .share();
                break;
            case 4:
                new ShareAction(PassResultActivity.this)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText("闯关分享")
                        .withMedia(umImage)
                        .share();
                break;
            default:
                break;
        }

    }

    /**
     * Page text read from the intent in afterInitView. It is used only for share images that are
     * not on the last pass.
     */
    private String passPage;

    /**
     * One listener shared by all four targets. Only onResult reports the share to the server
     * through sharePass, and every callback except onStart closes the share dialog.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(PassResultActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
            shareDialog.dismiss();
            sharePass();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            shareDialog.dismiss();
            Toast.makeText(PassResultActivity.this,"失败，请重新",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(PassResultActivity.this,"分享取消",Toast.LENGTH_SHORT).show();
            shareDialog.dismiss();
        }
    };

    private void sharePass() {
        // Posts a share event with no parameters. The response and any failure are both ignored.
        String url = Contance.BASE_URL + "v1/book/student/share";

        final HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }

    /**
     * On code 0, stores the data object as a JSON string under user_info, overwriting the previous
     * cache. Other codes and failures leave the cache as it was.
     */
    private void getUserInfo(){
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_MODIFY_USER_INFO).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("用户信息--"+result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                int code = object.getInteger("code");
                                if(code == 0){
                                    String userInfo = object.getJSONObject("data").toJSONString();
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(),"user_info",userInfo);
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
