/*
 * Shows a course's video player, lesson catalog and lecturer details, and limits playback by
 * purchase or membership. Each onStart fetches the course and the user's video-membership status
 * on a ThreadUtil worker. Both results are applied on the UI thread, where they fill courseVo,
 * member, memberType, exchange and seriesPay. Those fields together decide three things: which buy
 * or exchange panels are shown, what the exchange button does when tapped, and whether
 * onTimeUpdate pauses playback once the free preview time is reached. Choosing a catalog row swaps
 * the playing video through the adapter callback, and the player's back and full-screen callbacks
 * rotate and resize the player.
 */
package com.example.bzc.myteacher.reader.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.member.newmember.VideoClassMemberActivity;
import com.example.bzc.myteacher.reader.model.CourseVideoVo;
import com.example.bzc.myteacher.reader.model.CourseVo;
import com.example.bzc.myteacher.reader.model.MemberClassifyVo;
import com.example.bzc.myteacher.reader.model.MemberRightsVo;
import com.example.bzc.myteacher.reader.model.MemberVo;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.payment.PayCourseActivity;
import com.example.bzc.myteacher.reader.player.adapter.CourseCategoryAdapter;
import com.example.bzc.myteacher.reader.player.model.VideoParam;
import com.example.bzc.myteacher.reader.player.view.BasePlayer;
import com.example.bzc.myteacher.reader.player.view.VideoPlayer;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the player's VideoListener for time, back and full-screen events, and as the catalog
 * adapter's switch listener so that a tapped row changes the video.
 */
public class PlayerActivity extends BaseActivity implements BasePlayer.VideoListener,
        CourseCategoryAdapter.OnSwitchVideoListener {

    @BindView(R.id.point_tv)
    TextView pointTv;
    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;
    @BindView(R.id.real_price_tv)
    TextView realPriceTv;
    @BindView(R.id.remain_course_tv)
    TextView remainCourseTv;
    @BindView(R.id.message_layout)
    FrameLayout messageLayout;
    @BindView(R.id.teacher_head_img)
    ImageView headImg;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.pass_tv)
    TextView passTv;
    @BindView(R.id.teacher_content_tv)
    TextView teacherContentTv;
    @BindView(R.id.course_category_radio)
    RadioButton categoryRadio;
    @BindView(R.id.teacher_info_radio)
    RadioButton infoRadio;
    @BindView(R.id.teacher_info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.catalog_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.course_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.exchange_tv)
    TextView exchangeTv;
    @BindView(R.id.course_name_tv)
    TextView courseNameTv;
    @BindView(R.id.content_tv)
    TextView courseContentTv;


    @BindView(R.id.exchange_layout)
    LinearLayout exchangeLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.point_layout)
    LinearLayout pointLayout;
    @BindView(R.id.sale_layout)
    LinearLayout saleLayout;

    /**
     * Built once in initRecycle over courseVideoVos; parseCourse refills that list and notifies
     * this adapter.
     */
    CourseCategoryAdapter adapter;

    /**
     * Catalog rows for the current course; index 0 is the video started when the course loads.
     */
    List<CourseVideoVo> courseVideoVos = new ArrayList<>();


    List<MemberClassifyVo> passClassifyVos = new ArrayList<>();
    /**
     * Appended to by getMemberInfo with the classify entries of the video membership on each
     * successful member fetch.
     */
    List<MemberClassifyVo> videoClassifyVos = new ArrayList<>();
    List<MemberRightsVo> passRightsVos = new ArrayList<>();
    List<MemberRightsVo> videoClassVos = new ArrayList<>();

    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;

    private int courseId;//课程id
    private VideoParam currentVideo;//当前视频
    private boolean isMember;
    private MemberVo memberVo;
    /**
     * Book linked to the course; 0 hides the pass link in parseCourse, and the value is passed to
     * BookInfoActivity.
     */
    private int bookId;
    /**
     * Video-membership flag from the member fetch; it stays false until that reply arrives.
     */
    private boolean member = false;
    /**
     * Video-membership type from the member fetch, or -1 when the server sends it empty; only 3
     * can take the exchange path.
     */
    private int memberType = 0;
    /**
     * True when the course has been exchanged, either from the course data or after a successful
     * exchange(); together with member it lifts the free-time pause.
     */
    private boolean exchange = false;

    private CustomDialog exchangeDialog;
    /**
     * Comes from the course data; when true, the upsell panel is hidden and the free-time pause
     * never applies.
     */
    private boolean seriesPay = false;

    /**
     * Null until loadCourseCategory succeeds; parseCourse, exchange() and the exchange button all
     * read it.
     */
    CourseVo courseVo;


    @Override
    public void init() {
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // A missing extra yields 0, which still builds the course URL ending in /0.
        courseId = getIntent().getIntExtra("courseId",0);
        String userInfoStr = SharePreferenceUtil.getStringValue(this, "user_info");
        UserInfo userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
        // parseCourse needs the adapter and the exchange button needs the dialog, so these three
        // must run before either is used.
        radioListener();
        initRecycle();
        initDialog();
    }

    private void initPayOrExchangeCousre() {
        // This condition must stay identical to the one in onClick for exchange_tv. Otherwise the
        // button label and the action taken on tap disagree. Only memberType 3 with a positive
        // remaining count may exchange. The course and member answers both call this, in either
        // order; it waits for the course.
        if (courseVo == null) return;
        if (member && memberType == 3 && courseVo.getCount() > 0) {
            line.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            exchangeTv.setText("立即兑换");
            pointLayout.setVisibility(View.VISIBLE);
            saleLayout.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.GONE);
            // A paid series hides the membership upsell panel even on the buy branch.
            if (seriesPay){
                messageLayout.setVisibility(View.GONE);
            }else {
                messageLayout.setVisibility(View.VISIBLE);
            }
            exchangeTv.setText("立即购买");
            saleLayout.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadCourseCategory();
        getMemberInfo();
    }

    private void initDialog() {
        // Built once and reused. Cancel dismisses it, but confirm only starts exchange(), which
        // dismisses it on success; a rejected exchange leaves it open.
        exchangeDialog = new CustomDialog.Builder(this).setContent("确认使用视频课会员权益兑换此课程").setTitle("课程兑换")
                .setNegativeStr("取消").setPositiveStr("确认兑换")
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        exchangeDialog.dismiss();
                    }
                }).setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        exchange();
                    }
                }).build();
    }

    /**
     * Loads the video into the player and registers this activity for its callbacks, so
     * onTimeUpdate and the back and full-screen events arrive here.
     */
    public void playVideo(CourseVideoVo videoVo){
        this.currentVideo = transVideoParamByCourseVideoVo(videoVo);
        videoPlayer.setParams(currentVideo);
        videoPlayer.setVideoListener(this);
    }

    /**
     * Using LinearLayout.LayoutParams requires the player to sit in a LinearLayout. The surface is
     * given the same size so the video fills the new bounds.
     */
    private void setVideoPlayerLayoutParam(int width,int height){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
        videoPlayer.setLayoutParams(layoutParams);
        videoPlayer.setSurfaceViewSize(width,height);
    }


    /**
     * Maps a catalog entry to the player's model: courseImg becomes the cover and courseUrl the
     * video URL, and the name and intro are copied as well.
     */
    private VideoParam transVideoParamByCourseVideoVo(CourseVideoVo videoVo){
        VideoParam videoParam = new VideoParam();
        videoParam.setCoverUrl(videoVo.getCourseImg());
        videoParam.setVideoName(videoVo.getVideoName());
        videoParam.setVideoIntro(videoVo.getVideoIntro());
        videoParam.setVideoUrl(videoVo.getCourseUrl());
        return videoParam;
    }

    /**
     * Returns an ActivityInfo orientation constant worked out from the display rotation and the
     * current pixel size, which together reveal the device's natural orientation.
     */
    public int getScreenOrientation()
    {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            // Example: a 1080x2340 phone at ROTATION_0 has height > width and lands here as
            // PORTRAIT. Turned to ROTATION_90 it measures 2340x1080, so width > height keeps it in
            // this branch, giving LANDSCAPE.
            switch(rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            // Example: a 2560x1600 tablet at ROTATION_0 fails both tests above and gets LANDSCAPE
            // here.
            switch(rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }



    private void radioListener() {
        // Switches the lower area between the catalog list and the lecturer panel, coloring the
        // checked tab green and the other black.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.course_category_radio:
                        infoLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        categoryRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        infoRadio.setTextColor(getResources().getColor(R.color.black_tv));
                        break;
                    case R.id.teacher_info_radio:
                        infoLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        categoryRadio.setTextColor(getResources().getColor(R.color.black_tv));
                        infoRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        break;
                }
            }
        });
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseCategoryAdapter(this,courseVideoVos);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.message_layout, R.id.exchange_tv, R.id.pass_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_layout:
                // Playback is stopped before leaving so the video does not keep running behind the
                // membership screen.
                videoPlayer.stop();
                startActivity(new Intent(this, VideoClassMemberActivity.class));
                break;
            case R.id.exchange_tv:
                if (member && memberType == 3 && courseVo.getCount() > 0) {
                    exchangeDialog.showDialog();
                } else {
                    // Every other case goes to payment, passing the whole CourseVo as the
                    // course_info extra.
                    Intent intent = new Intent(this, PayCourseActivity.class);
                    intent.putExtra("course_info",courseVo);
                    startActivity(intent);
                }
                break;
            case R.id.pass_tv:
                videoPlayer.stop();
                Intent intent = new Intent(this,BookInfoActivity.class);
                intent.putExtra("bookId",bookId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Copies the loaded course into the views and state fields, then starts the first video; it
     * runs only after courseVo has been set.
     */
    private void parseCourse(){
        bookId = courseVo.getBookId();
        teacherNameTv.setText(courseVo.getLecturer());
        courseNameTv.setText(courseVo.getSeriesName());
        courseContentTv.setText(courseVo.getSeriesIntro());
        teacherContentTv.setText(courseVo.getLecturerIntro());
        pointTv.setText("VIP权益");
        realPriceTv.setText("促销 ¥ " + courseVo.getSalePrice());
        remainCourseTv.setText("（还可兑换" + courseVo.getCount() + "套课程）");
        exchange = courseVo.isSeriesExchange();
        seriesPay = courseVo.isSeriesPay();
        // Runs before the block below, so when that block applies, its GONE on messageLayout wins
        // over the visibility chosen here.
        initPayOrExchangeCousre();
        Glide.with(this).load(courseVo.getLecturerAvatar()).error(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
        // Example: exchange true with member true, or seriesPay true, hides both panels; exchange
        // true with member false keeps the exchange panel shown.
        if ((exchange && member) || seriesPay){
            exchangeLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
        }else {
            exchangeLayout.setVisibility(View.VISIBLE);
        }
        // INVISIBLE hides the link but keeps its space in the layout.
        if (bookId == 0) {
            passTv.setVisibility(View.INVISIBLE);
        }
        // Only a non-empty list starts playback; otherwise the series name and intro set above
        // stay on screen.
        if (courseVo.getVideos() != null && courseVo.getVideos().size() > 0){
            // Refilled in place rather than reassigned, because initRecycle passed this same list
            // object to the adapter.
            courseVideoVos.clear();
            courseVideoVos.addAll(courseVo.getVideos());
            adapter.notifyDataSetChanged();
            //开始播放
            playVideo(courseVideoVos.get(0));

            // The first video's name and intro replace the series text set above.
            courseNameTv.setText(courseVideoVos.get(0).getVideoName());
            courseContentTv.setText(courseVideoVos.get(0).getVideoIntro());
            setWatchCounts(courseVideoVos.get(0).getId());
        }
    }

    /**
     * Sends a GET to the video count endpoint with videoId as a query parameter, on a ThreadUtil
     * worker; the reply is logged and then parsed on the UI thread.
     */
    public void setWatchCounts(long videoId){
        String url = Contance.VIDEO_COUNTS + "?videoId=" + videoId;
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("视频点击统计--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject job = JSON.parseObject(result);
                                int code = job.getInteger("code");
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
     * courseId 为产品id  得到视频列表
     */
    private void loadCourseCategory(){
        // Fetches the course by id. The reply is parsed on the UI thread because success updates
        // views through parseCourse.
        String url = Contance.URL_COURSE + "/" + courseId;
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("课程详情--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject job = JSON.parseObject(result);
                                int code = job.getInteger("code");
                                // Code 0 means success, and the data object becomes courseVo; any
                                // other code shows the server's message and keeps the previous
                                // courseVo.
                                if (code == 0) {
                                    courseVo = JSON.parseObject(job.getJSONObject("data").toJSONString(),CourseVo.class);
                                    parseCourse();
                                }else {
                                    Toast.makeText(PlayerActivity.this, job.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Fetches the user's membership status and records the video-membership fields that the
     * exchange decision uses.
     */
    private void getMemberInfo() {
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_NEW_MEMBER)
                .build();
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
                                JSONObject job = JSON.parseObject(result);
                                int code = job.getInteger("code");

                                if (code == 0) {
                                    // member, memberType and the classify map are all read from
                                    // the videoMemberStatus object inside data.
                                    JSONObject data = JSON.parseObject(job.getJSONObject("data").toJSONString());
                                    JSONObject memberClassify = data.getJSONObject("videoMemberStatus").getJSONObject("memberClassify");
                                    String typeStr = data.getJSONObject("videoMemberStatus").getString("memberType");
                                    // An empty or missing type becomes -1, which never matches the
                                    // exchange type 3.
                                    if (TextUtils.isEmpty(typeStr)) {
                                        memberType = -1;
                                    } else {
                                        memberType = Integer.parseInt(typeStr);
                                    }
                                    member = data.getJSONObject("videoMemberStatus").getBoolean("member");

                                    JSONObject video = memberClassify.getJSONObject("视频课会员");
                                    videoClassifyVos.addAll(JSON.parseArray(video.getJSONArray("classifys").toJSONString(), MemberClassifyVo.class));
                                    // Re-evaluates the buy or exchange panels with the new
                                    // membership values.
                                    initPayOrExchangeCousre();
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
     * Asks the server to exchange this course with the video membership, by a POST to the course's
     * exchange path; it is reached only from the dialog's confirm button.
     */
    private void exchange() {
        String url = Contance.BASE_URL + "v1/book/course/" + courseVo.getId() + "/exchange";
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("兑换课程--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject job = JSON.parseObject(result);
                                int code = job.getInteger("code");
                                if (code == 0){
                                    // The dialog opens only when member is true, so setting
                                    // exchange here lifts the free-time pause in onTimeUpdate. A
                                    // player paused by that pause is resumed.
                                    exchange = true;
                                    if (videoPlayer.isPause()){
                                        videoPlayer.play();
                                    }
                                    Toast.makeText(PlayerActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                                    if (exchangeDialog != null && exchangeDialog.isShowing()) {
                                        exchangeDialog.dismiss();
                                    }
                                    exchangeLayout.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(PlayerActivity.this, job.getString("message"), Toast.LENGTH_SHORT).show();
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
     * True while the landscape layout is shown; set by toggleFullScreen and read by
     * onBackBtnClick.
     */
    private boolean fullScreen = false;
    /**
     * 5 * 60 * 1000 gives 300000, in the unit of the time passed to onTimeUpdate; playing past it
     * needs a purchase or an exchange.
     */
    private int freeTime = 5 * 60 * 1000;

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTimeUpdate(int time) {
        // Example: at 300000 with exchange true but member false, !member is true, so playback
        // stops; with seriesPay true it never stops.
        if (time >= freeTime && (!exchange || !member) && !seriesPay){
            videoPlayer.setPlayBtnCanShow(false);
            videoPlayer.showTimeTip();
            videoPlayer.setDuration(freeTime);
            videoPlayer.pause();
        }
    }

    @Override
    public void onPlay(int time) {

    }

    @Override
    public void onPause(int time) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onBackBtnClick() {
        if (fullScreen){
            toggleFullScreen();
        }else {
            finish();
            videoPlayer.stop();
        }
    }

    @Override
    public void toggleFullScreen() {
        int videoViewHeight = DensityUtil.dip2px(this,200);
        int videoViewWidth = DensityUtil.getWidth(this);
        int orientation = getScreenOrientation();
        int width;
        // ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE is 0, so this branch runs when the screen is
        // currently landscape and returns it to portrait.
        if (orientation == 0){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            width = DensityUtil.getHeight(this);
            fullScreen = false;
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The landscape height is DensityUtil.getWidth minus the status bar height.
            // setRequestedOrientation takes effect after this method returns, so these readings
            // reflect the orientation being left, and getHeight is used as the width in either
            // branch.
            videoViewHeight = DensityUtil.getWidth(this) - DensityUtil.getStatusBarHeight();
            width = DensityUtil.getHeight(this);
            fullScreen = true;
        }
        setVideoPlayerLayoutParam(width,videoViewHeight);
    }

    @Override
    public void onSwitchVideo(CourseVideoVo videoVo) {
        currentVideo = transVideoParamByCourseVideoVo(videoVo);
        videoPlayer.swichVideo(currentVideo);
        courseNameTv.setText(currentVideo.getVideoName());
        courseContentTv.setText(currentVideo.getVideoIntro());
    }
}
