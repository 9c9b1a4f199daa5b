/*
 * Shows a reading-together ranking screen in one of two modes, chosen by comparing the
 * ReadTogether intent extra with RankListActivity.YueRankingReadTogetherStudent: a per-student
 * ranking for one ranking id, or an overall/class ranking switched by a radio group. afterInitView
 * reads intent extras and the cached "user_info" JSON, then initViewData picks the mode; outside
 * "history" mode, queryOpenRanks finds the grades eligible for this ranking and then calls
 * initData and querytogetherRanks, which load the paged list, the user's own row, the ranking
 * name, the cover and a countdown. Each request runs through ThreadUtil and posts its result back
 * with runOnUiThread, and the callbacks read the shared fields pageNum, index, gradeId, gradeName
 * and currentRank when the response arrives, not when it was sent. Tapping the user's own row
 * opens a share card that can be saved to the gallery or passed to ShareDialog, which calls back
 * into onShare.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.PublicReadNoticeActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.rank.entity.YueRankingReadTogetherClassResponse;
import com.example.bzc.myteacher.reader.model.OpenRanksEntity;
import com.example.bzc.myteacher.reader.model.ToghterRanksEntity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.AppUtil;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.CountDownTimerTime;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomListShearDialog;
import com.example.bzc.myteacher.reader.widget.HomeQueryClassDialog;
import com.example.bzc.myteacher.reader.widget.SendTaskGroupDialog;
import com.example.bzc.myteacher.reader.widget.ShareDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadListTogetherActivity extends BaseActivity implements ShareDialog.OnShareListener{


    @BindView(R.id.fl_all_head)
    FrameLayout flAllHead;
    @BindView(R.id.fl_public_head)
    FrameLayout flPublicHead;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_diyi_img)
    ImageView iv_diyi_img;
    @BindView(R.id.iv_dier_img)
    ImageView iv_dier_img;
    @BindView(R.id.iv_disan_img)
    ImageView iv_disan_img;
    @BindView(R.id.iv_hbook)
    ImageView ivHbook;
    @BindView(R.id.tv_diyi_name)
    TextView tv_diyi_name;
    @BindView(R.id.tv_diyi_num)
    TextView tvDiyiNum;
    @BindView(R.id.tv_dier_name)
    TextView tv_dier_name;
    @BindView(R.id.tv_dier_num)
    TextView tvDierNum;
    @BindView(R.id.tv_disan_name)
    TextView tv_disan_name;
    @BindView(R.id.tv_disan_num)
    TextView tvDisanNum;
    @BindView(R.id.hs_book)
    HorizontalScrollView hs;
    @BindView(R.id.ll_diyi)
    LinearLayout llDiyi;
    @BindView(R.id.ll_dier)
    LinearLayout llDier;
    @BindView(R.id.ll_disan)
    LinearLayout llDisan;
    @BindView(R.id.all_radio_list)
    RadioButton allRadioList;
    @BindView(R.id.class_list)
    RadioButton classList;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_my_list)
    RecyclerView rvMyList;
    @BindView(R.id.tv_currentRankName)
    TextView tvCurrentRankName;
    @BindView(R.id.tv_dayNum)
    TextView tvDayNum;
    @BindView(R.id.tv_hourNum)
    TextView tvHourNum;
    @BindView(R.id.tv_fenNum)
    TextView tvFenNum;
    @BindView(R.id.tv_my_rank)
    TextView tvMyRank;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_selected_class)
    TextView tvSelectedClass;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.tv_ranking_context)
    TextView tvRankingContext;
    @BindView(R.id.tv_ranking_title)
    TextView tvRankingTitle;
    @BindView(R.id.ll_to_public_notice)
    LinearLayout llToPublicNotice;
    @BindView(R.id.ll_list_empty)
    LinearLayout llListEmpty;
    @BindView(R.id.ll_my_list_empty)
    LinearLayout llMyListEmpty;
    @BindView(R.id.ll_updata)
    LinearLayout llUpdata;
    @BindView(R.id.tv_filter_settings)
    TextView tvFilterSettings;
    @BindView(R.id.ll_open_view)
    LinearLayout llOpenView;
    @BindView(R.id.tv_allTitle)
    TextView tvAllTitle;
    @BindView(R.id.tv_state_list)
    TextView tv_state_list;
    @BindView(R.id.ll_top_statle)
    LinearLayout llTopStatle;
    @BindView(R.id.ll_djs)
    LinearLayout llDjs;
    @BindView(R.id.tv_three_title)
    TextView tvThreeTitle;
    @BindView(R.id.tv_timeTitle)
    TextView tvTimeTitle;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.hot_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.ll_great_god_list)
    FrameLayout ll_great_god_list;
    @BindView(R.id.ll_great_god_list_entity)
    LinearLayout ll_great_god_list_entity;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;

    private HomeQueryClassDialog queryClassDialog;
    /**
     * Set to true by queryOpenRanks once a grade qualifying for this ranking is found; while
     * false, initData and setUnlockRankingRead do not request the user's own row.
     */
    private boolean openRank = false;
    /**
     * Holds the "data" flag of the qualification response in setUnlockRankingRead, and is set to
     * true after a successful unlock in setLockRankingRead.
     */
    private boolean isOpenRank = false;
    /**
     * The -1 defaults of gradeId and studentId are replaced in afterInitView from the cached user
     * and the intent.
     */
    private int gradeId =-1;
    private int studentId = -1;
    private String gradeName = "一年纪";
    /**
     * Ranking scope sent as the request "type": 1 adds grade_id and limits the list to one grade,
     * 2 is cross-grade. The radio listener switches it, and headings and the share card title
     * follow it.
     */
    private int index = 1;
    /**
     * One-based page counter. Pull-to-refresh and grade or tab changes reset it to 1, load-more
     * increments it before the request, and a failed list request rolls it back by one.
     */
    private int pageNum = 1;
    /**
     * Sent as "limit", so each page holds up to 20 rows; loadAllRanking's 25-page cap relies on 25
     * × 20 = 500.
     */
    private int pageSize = 20;
    private int currentBookId = 0 ;
    private StudentAdapter studentAdapter;
    private StudentAdapter studentMyAdapter;
    /**
     * Shared by reference with studentAdapter, so adapter setData, addData and the radio
     * listener's clear all change this same list.
     */
    private List<YueRankingReadTogetherClassResponse> yueRankingReadTogetherClassResponseList = new ArrayList<>();
    /**
     * Backs studentMyAdapter, which shows either the single row of the current user or the class
     * top rows.
     */
    private List<YueRankingReadTogetherClassResponse> myRankList = new ArrayList<>();
    /**
     * Mode string from the intent; only equality with
     * RankListActivity.YueRankingReadTogetherStudent matters to this class.
     */
    private String ReadTogether;
    /**
     * The "from" extra; the value "history" switches the page to an ended task with no countdown,
     * no grade switching and no open-rank query.
     */
    private String fromNewOrOld;
    /**
     * Built anew by every successful queryOpenRanks response and handed to the grade dialog; it
     * stays null until that response arrives.
     */
    private ArrayList<SendTaskGroupDialog.SelectGrade> selectGrades;
    /**
     * Cleared in the dialog's dismiss listener, so showShearDagiog builds a fresh card for each
     * tap and ignores taps while one is open.
     */
    private CustomListShearDialog sendShearDialog;
    private YueRankingReadTogetherClassResponse yueRankingReadTogetherClassResponse;
    /**
     * Ranking id from the intent, -1 when absent. It is matched against the ids in the open-ranks
     * and together-ranks responses and sent as ranks_read_together_id.
     */
    private Integer rankingId;
    private SendTaskGroupDialog sendTaskDialog;
    /**
     * Filled by querytogetherRanks with the entry whose id equals rankingId. Headings and the
     * cover image read it, and they are skipped while it is null.
     */
    private ToghterRanksEntity currentRank = null;
    private ShareDialog shareDialog;
    private UserInfo user;

    /**
     * Binds the views before afterInitView touches them. The share dialog is built once with this
     * activity as its listener, so a chosen platform ends in onShare.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_read_list_together);
        ButterKnife.bind(this);
        shareDialog = new ShareDialog(this);
        shareDialog.setContentHidden();
        shareDialog.setListener(this);
    }

    @Override
    public void afterInitView() {
        // Intent extras come first, and then the cached user profile sets the default grade and
        // the student id.
        rankingId = getIntent().getIntExtra(RankListActivity.RankingId, -1);
        ReadTogether = getIntent().getStringExtra(RankListActivity.ReadTogether);
        fromNewOrOld = getIntent().getStringExtra("from");
        // The cached profile is fastjson-parsed from the "user_info" preference, and
        // upDataUserInfor writes to the same key.
        user = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        gradeName = user.getGradeValue();
        gradeId = user.getGradeId();
        // Integer.parseInt needs the stored user id to be a numeric string.
        studentId = Integer.parseInt(user.getUserId());
        // A gradeId extra overrides the user's own grade, and without one the cached value stays.
        gradeId = getIntent().getIntExtra("gradeId",gradeId);
        // A missing or empty gradeName extra keeps the grade name of the cached user.
        gradeName = TextUtils.isEmpty(getIntent().getStringExtra("gradeName"))? gradeName :getIntent().getStringExtra("gradeName");
        // Only registers the radio listener, which uses studentAdapter; initViewData creates that
        // adapter through initRVView right after.
        initRadio();
        initViewData();
    }

    /**
     * Sets up the screen for the mode and starts the first loads. In student mode from history it
     * requests everything at once, because queryOpenRanks, which would otherwise trigger initData
     * and querytogetherRanks, is skipped.
     */
    private void initViewData() {
        if (TextUtils.equals(ReadTogether,RankListActivity.YueRankingReadTogetherStudent)){   //个人排名
            radioGroup.setVisibility(View.GONE);
            tvRules.setVisibility(View.VISIBLE);
            // For an ended task the grade switch, filter link and countdown are hidden, and the
            // title shows that the task is over.
            if ("history".equals(fromNewOrOld)){
                tvFilterSettings.setVisibility(View.INVISIBLE);
                llUpdata.setVisibility(View.INVISIBLE);
                llDjs.setVisibility(View.GONE);
                tvTimeTitle.setText("共读任务已结束");
                // These requests start before initRVView creates the adapters, but their results
                // are posted to the UI thread and run only after this method has returned, by
                // which time the adapters exist.
                rankingReadTogetherStudentMy(1);
                initData(index);
                querytogetherRanks();
            }else {
                tvFilterSettings.setVisibility(View.VISIBLE);
                llUpdata.setVisibility(View.VISIBLE);
            }
            // The "public" layout type makes rows show progress, attempts and average score, while
            // "all" shows level, school and word count.
            initRVView("public");
        }else {
            radioGroup.setVisibility(View.VISIBLE);
            tvFilterSettings.setVisibility(View.INVISIBLE);
            initRVView("all");
            tvRules.setVisibility(View.GONE);
        }
        // Outside history mode the first data load waits for queryOpenRanks, which fixes gradeId
        // from the eligible grades before calling initData.
        if (!"history".equals(fromNewOrOld))
        queryOpenRanks();
    }

    /**
     * Reloads the page for the given scope. In student mode it requests the list page (plus the
     * user's row when openRank is set) and sets the heading from currentRank. In class mode it
     * resets the "class top" area to its empty state and asks for qualification, whose response
     * drives the actual loads.
     */
    private void initData(int index) {
        tvClassName.setText(gradeName);
        if (TextUtils.equals(ReadTogether,RankListActivity.YueRankingReadTogetherStudent)){   //个人排名
            rankingReadTogetherStudent(index);
            // Until queryOpenRanks has found an eligible grade, the user's own row is left in
            // whatever empty state queryOpenRanks set.
            if (openRank) {
                rankingReadTogetherStudentMy(index);
            }
            flPublicHead.setVisibility(View.VISIBLE);
            flAllHead.setVisibility(View.GONE);
            tvThreeTitle.setText("共读大神");
            tvMyRank.setText("我的排名");
            // currentRank is null until querytogetherRanks finishes, so on the first pass the
            // heading is left for that method to set.
            if(index == 1 && currentRank!=null){
                tvCurrentRankName.setText(currentRank.getName() + gradeName + "总榜");
            } else if (index == 2 && currentRank != null) {
                tvCurrentRankName.setText(currentRank.getName() + "跨年级总榜");
            }
        }else {  //班级排名
            tvThreeTitle.setText("总榜前三名");
            tvMyRank.setText("班级大神");
            flPublicHead.setVisibility(View.GONE);
            flAllHead.setVisibility(View.VISIBLE);
            // Placeholder state shown until loadClassNiuRen, started from the qualification
            // response, fills the list.
            tv_state_list.setText("0人上榜");
            llMyListEmpty.setVisibility(View.VISIBLE);
            llTopStatle.setVisibility(View.GONE);
            rvMyList.setVisibility(View.GONE);
            tvMessage.setText("暂无学生上榜");
            llToPublicNotice.setVisibility(View.GONE);
            // Always sends ranksType 1, whichever tab index is selected.
            getOpenReadLimited(1);
        }
    }

    /**
     * Sends the qualification request through BaseActivity.getHttp; the tag string is the one
     * setHttpData compares against, so both must stay identical.
     */
    private void getOpenReadLimited(int ranksType) {
        Map<String, Object> map = new HashMap<>();
        map.put("ranksType",ranksType);
        getHttp("获取阅读达人榜资格",Contance.URL_QUERY_RANKING_READ_LIMITED,map);
    }

    /**
     * Routes tagged responses. Qualification goes to setUnlockRankingRead. An unlock first saves
     * the chosen grade into the cached user and then reloads, so the reload reads the new grade.
     */
    @Override
    public void setHttpData(String tag, JSONObject object) {
        if ("获取阅读达人榜资格".equals(tag)) {
            setUnlockRankingRead(object);
        }else if ("解锁阅读班级榜".equals(tag)) {
            upDataUserInfor();
            setLockRankingRead(object);
        }
    }

    /**
     * Reads the cached profile again and overwrites only its grade id and name, so later reads of
     * "user_info" (such as the title in setUnlockRankingRead) see the grade picked in the unlock
     * dialog.
     */
    private void upDataUserInfor() {
        UserInfo user = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        user.setGradeId(gradeId);
        user.setGradeValue(gradeName);
        String userStr = new Gson().toJson(user);
        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", userStr);
    }

    /**
     * The response body is not read. queryClassDialog exists here because the unlock request is
     * sent only from that dialog's positive button. initData then asks for qualification again,
     * which should now come back open.
     */
    private void setLockRankingRead(JSONObject object) {
        queryClassDialog.dismiss();
        isOpenRank = true;
        initData(index);

    }

    /**
     * When "data" is true, the locked panel is replaced by the list and the loads for the current
     * mode start. When it is false, the unlock prompt is shown and a grade picker is built for it.
     */
    private void setUnlockRankingRead(JSONObject object) {
        isOpenRank = object.getBoolean("data");
        if (isOpenRank){
            llOpenView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            if (TextUtils.equals(ReadTogether,RankListActivity.YueRankingReadTogetherStudent)){   //个人排名
                // Student-mode body is the same as the student branch of initData, without the
                // view and heading resets.
                rankingReadTogetherStudent(index);
                if (openRank) {
                    rankingReadTogetherStudentMy(index);
                }
                if(index == 1 && currentRank!= null){
                    tvCurrentRankName.setText(currentRank.getName() + gradeName + "总榜");
                } else if (index == 2 && currentRank!= null) {
                    tvCurrentRankName.setText(currentRank.getName() + "跨年级总榜");
                }
            }else {  //班级排名
                // Class mode loads the paged top list and the class top rows together. Both use
                // index as the type.
                loadAllRanking(index);
                loadClassNiuRen(index);
                // Reloaded from preferences so that a grade saved by upDataUserInfor after an
                // unlock appears in the title.
                user = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
                String gradeValue = user.getGradeValue();
                if (index == 1) {
                    tvAllTitle.setText(gradeValue + "阅读达人榜");
                } else {
                    tvAllTitle.setText("跨年级阅读达人榜");
                }
            }
        }else {
            llOpenView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            tvRankingTitle.setText("你还未解锁达人榜单！");
            tvRankingContext.setText("选择你现在就读的年级可解锁榜单");
            // The null check covers a click before initDailog below has built the dialog; each
            // false response rebuilds the dialog and replaces the previous one.
            tvSelectedClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (queryClassDialog!=null)
                    queryClassDialog.showDialog(false);
                }
            });
            initDailog();
        }
    }

    /**
     * Builds the grade picker used to unlock the ranking. The chosen grade is stored in the
     * activity fields before the unlock request is sent, because upDataUserInfor and initData read
     * those fields once the response arrives.
     */
    private void initDailog() {
        queryClassDialog = new HomeQueryClassDialog.Builder(this)
                .setPositiveListener(new HomeQueryClassDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick(int gradeId, String tvGrade) {
                        gradeName = tvGrade;
                        ReadListTogetherActivity.this.gradeId = gradeId;
                        Map<String, Object> map = new HashMap<>();
                        map.put("gradeId",ReadListTogetherActivity.this.gradeId);
                        getHttp("解锁阅读班级榜", Contance.URL_UNLOCK_RANKING_READ_LIMITED,map);
                    }
                }).build();
        queryClassDialog.setContent("选择你现在就读的年级可解锁榜单");
        // Preselects the grade currently held by the activity.
        queryClassDialog.setCurrentGradeId(gradeId);
    }

    /**
     * Creates both adapters over the activity's lists and wires pull-to-refresh and load-more. The
     * from value decides which row layout every item uses.
     */
    private void initRVView(String from) {
        studentAdapter = new StudentAdapter(yueRankingReadTogetherClassResponseList,from,"PUBLIC");
        // Vertical scrolling of the main list is turned off, so scrolling and paging are left to
        // the surrounding SmartRefreshLayout.
        LinearLayoutManager lm = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(lm);
        rvList.setAdapter(studentAdapter);

        studentMyAdapter = new StudentAdapter(myRankList,from,"MY");
        rvMyList.setLayoutManager(new LinearLayoutManager(this));
        rvMyList.setAdapter(studentMyAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                // The header closes after one second whatever the request does, and the success
                // handler may close it earlier for page 1.
                refreshLayout.finishRefresh(1000);
                // The page is reset before initData so the response replaces the list instead of
                // appending.
                pageNum = 1;
                initData(index);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; the list handlers read pageNum when the response
                // arrives to decide between replace and append, and onFailed takes it back.
                pageNum++;
                if (TextUtils.equals(ReadTogether,RankListActivity.YueRankingReadTogetherStudent)){   //个人排名
                    // In student mode initData also requests the user's row again and resets
                    // headings; in class mode only the next page of the overall list is fetched,
                    // leaving the top area untouched.
                    initData(index);
                }else {
                    loadAllRanking(index);
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Handles the two tabs. Each clears the shared list, resets paging, swaps the text colours so
     * the checked tab is white, sets index and reloads.
     */
    private void initRadio() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()){
                    case R.id.all_radio_list: //总榜
                        studentAdapter.studentVos.clear();
                        studentAdapter.notifyDataSetChanged();
                        pageNum = 1;
                        classList.setTextColor(getResources().getColor(R.color.green_tv));
                        allRadioList.setTextColor(getResources().getColor(R.color.white));
                        // The "all" tab maps to type 2 (cross-grade) and the class tab to type 1
                        // (grade-scoped).
                        index =2;
                        initData(index);
                        break;
                    case R.id.class_list://班级榜
                        studentAdapter.studentVos.clear();
                        studentAdapter.notifyDataSetChanged();
                        pageNum = 1;
                        classList.setTextColor(getResources().getColor(R.color.white));
                        allRadioList.setTextColor(getResources().getColor(R.color.green_tv));
                        index=1;
                        initData(index);
                        break;
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks on all six listed views here, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.back_arrow,R.id.tv_filter_settings,R.id.ll_updata,R.id.ll_to_public_notice,R.id.tv_rules,R.id.iv_hbook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow: //返回
                finish();
                break;
            case R.id.iv_hbook:
                AppUtil.linkWxStore();
                break;
            case R.id.ll_to_public_notice: //公告
                // Passes the current grade, student id and ranking id to the notice screen.
                Intent intent = new Intent(this, PublicReadNoticeActivity.class);
                intent.putExtra("gradeId",gradeId);
                intent.putExtra("gradeName",gradeName);
                intent.putExtra("studentId",studentId);
                intent.putExtra("rankId",rankingId);
                startActivity(intent);
                break;
            case R.id.ll_updata: //切换年级
                showDagiog();
                break;
            case R.id.tv_filter_settings: //往期榜单
                // The previous-lists screen always opens in student ranking mode, whichever mode
                // this page is in.
                Intent intent1 = new Intent(this, PreviousListActivity.class);
                intent1.putExtra(RankListActivity.ReadTogether,RankListActivity.YueRankingReadTogetherStudent);
                startActivity(intent1);
                break;
            case R.id.tv_rules: //规则
                Intent intent2 = new Intent(this, RankRulesActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Builds and shows the share card for one ranking row. Nothing happens when a card is already
     * open or the row is null, and closing the card clears the field so the next tap builds a new
     * one.
     */
    private void showShearDagiog(YueRankingReadTogetherClassResponse yueRankingReadTogetherClassResponse) {
        if (sendShearDialog == null) {
            if (yueRankingReadTogetherClassResponse==null)return;
            CustomListShearDialog.Builder caedBuilder = new CustomListShearDialog.Builder(this);
            caedBuilder.setData(yueRankingReadTogetherClassResponse,user);
            // The title is the row's grade name for the grade-scoped tab and a fixed cross-grade
            // label for the other.
            if (index == 1){
                caedBuilder.setTitle(yueRankingReadTogetherClassResponse.getGrade_name());
            }else {
                caedBuilder.setTitle("跨年级");
            }
            caedBuilder.setPositiveListener(new CustomListShearDialog.onPositiveListener() {
                @Override
                public void onPositiveClick() {
                    // The card's positive button captures the card as a bitmap and saves it with
                    // the API that fits the running Android version: insertImage below Android 10
                    // (Q), a MediaStore insert plus stream from Q on.
                    Bitmap bitmap = sendShearDialog.createImage ();//创建截图
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                        saveImage(bitmap);
                    }else {
                        saveImage29(bitmap);
                    }
                }
            });
            caedBuilder.setNegativeListener(new CustomListShearDialog.onNegativeListener() {
                @Override
                public void onNegativeClick() {
                    // The negative button opens the share sheet; onShare only acts while this card
                    // is still showing, because it captures its image from it.
                    shareDialog.showDialog();
                }
            });
            caedBuilder.build();
            sendShearDialog = new CustomListShearDialog(this,caedBuilder);
            sendShearDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sendShearDialog = null;
                }
            });
            sendShearDialog.showDialog ();
        }
    }

    /**
     * MediaStore.Images.Media.insertImage returns the new item's URI as a string, or null when the
     * insert fails, so the success toast only shows when a value came back.
     */
    private void saveImage(Bitmap bitmap) {
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "壁纸", "搜索猫相关图片后保存的图片");
        if (!TextUtils.isEmpty(url)){
            Toast.makeText(ReadListTogetherActivity.this, "图片保存成功!"+url, Toast.LENGTH_SHORT).show();
            Log.e("打印保存路径",url+"-");
        }
    }

    /**
     * Creates an empty gallery row from an empty ContentValues and writes the bitmap into it as
     * JPEG at quality 90. compress returns false when the encode fails, which leads to the failure
     * toast, and FileNotFoundException from openOutputStream is only printed.
     */
    private void saveImage29(Bitmap bitmap) {
        Uri insert = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try {
            OutputStream os = getContentResolver().openOutputStream(insert, "rw");
            if (bitmap.compress(Bitmap.CompressFormat.JPEG,90,os)){
                Log.e("保存成功","success");
                Toast.makeText(ReadListTogetherActivity.this, "图片保存成功!", Toast.LENGTH_SHORT).show();
            }else {
                Log.e("保存失败","fail");
                Toast.makeText(ReadListTogetherActivity.this, "图片保存失败!", Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the grade switcher. The dialog is created once and kept; every call refreshes its
     * selected name from tvClassName and its items from selectGrades.
     */
    private void showDagiog() {
        if (sendTaskDialog == null) {
            sendTaskDialog = new SendTaskGroupDialog(this, new SendTaskGroupDialog.SelectCallback() {
                @Override
                public void selectCallback() {
                    // After a pick, the chosen grade becomes the current one, paging restarts and
                    // the page reloads for it.
                    gradeId = sendTaskDialog.getSelectGradeId();
                    gradeName = sendTaskDialog.getSelectGradeName();
                    pageNum =1;
                    initData(index);
                    // Marks the picked grade with status 2 and every other grade with 1, the same
                    // values queryOpenRanks uses for selected and unselected.
                    for (SendTaskGroupDialog.SelectGrade selectGrade : selectGrades) {
                        if (selectGrade.gradeId == gradeId){
                            selectGrade.setStatus(2);
                        }else {
                            selectGrade.setStatus(1);
                        }
                    }
                    // Shows the cover for the new grade, since the covers in setLongBook are
                    // looked up by gradeId.
                    setLongBook();
                }
            });
        }
        sendTaskDialog.setSelectGradeName(tvClassName.getText().toString());
        sendTaskDialog.setData(selectGrades);
        sendTaskDialog.setCancelable(false);
        sendTaskDialog.showDialog();
    }

    /**
     * Requests the current user's own entry for this ranking; grade_id is sent only for type 1.
     * Only the first returned row is shown, and its rank decides the listed or not-listed label.
     */
    private void rankingReadTogetherStudentMy(int index) {
        Map<String, Object> params = new HashMap<>();
        if (index == 1)
            params.put("grade_id", gradeId);
        params.put("type", index);
        params.put("ranks_read_together_id", rankingId);
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(Contance.URL_RANKING_READ_TOGETHER_STUDENT_MY)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("学生个人榜单--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    // A code other than 0 shows the server message. A missing data
                                    // array makes toJSONString throw, and the catch below logs it.
                                    if (jsonObject.getInteger("code") == 0) {
                                        List<YueRankingReadTogetherClassResponse> list = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), YueRankingReadTogetherClassResponse.class);
                                        if (list != null && list.size() != 0) {
                                            llMyListEmpty.setVisibility(View.GONE);
                                            rvMyList.setVisibility(View.VISIBLE);
                                            // Ranks above 500 count as not listed: a row with
                                            // ranking 501 shows the not-listed text, while 500
                                            // shows the listed text. The adapter also shows "500+"
                                            // for such ranks.
                                            if (list.get(0).getRanking()>500){
                                                tv_state_list.setText("未上榜");
                                            }else {
                                                tv_state_list.setText("已上榜");
                                            }
                                            // The adapter is given a one-row list, so extra rows
                                            // in the response are dropped.
                                            ArrayList<YueRankingReadTogetherClassResponse> yueRankingReadTogetherClassResponses = new ArrayList<>();
                                            yueRankingReadTogetherClassResponses.add(list.get(0));
                                            studentMyAdapter.setData(yueRankingReadTogetherClassResponses);
                                        } else {
                                            tv_state_list.setText("未上榜");
                                            llMyListEmpty.setVisibility(View.VISIBLE);
                                            rvMyList.setVisibility(View.GONE);
                                            tvMessage.setText("暂无打榜数据");
                                            llToPublicNotice.setVisibility(View.GONE);
                                        }
                                    } else {
                                        Toast.makeText(ReadListTogetherActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception e){
                                    Log.e(getClass().toString(), "run: 学生个人榜单--"+e.toString());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * Requests one page of the student ranking for this ranking id. The response replaces the list
     * and top three on page 1 and is appended on later pages; pageNum is read when the response
     * arrives.
     */
    private void rankingReadTogetherStudent(int index) {
        Map<String, Object> params = new HashMap<>();
        // Only the grade-scoped type sends grade_id; type 2 returns the cross-grade ranking.
        if (index == 1) { //班级排行榜
            params.put("grade_id", gradeId);
        }
        params.put("type", index);
        params.put("ranks_read_together_id", rankingId);
        params.put("limit",pageSize);
        params.put("page",pageNum);
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(Contance.URL_RANKING_READ_TOGETHER_STUDENT)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("学生达人榜单--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0) {
                                        List<YueRankingReadTogetherClassResponse> list = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), YueRankingReadTogetherClassResponse.class);
                                        if (list != null && list.size() != 0) {
                                            // Page 1 also closes the refresh header, fills the
                                            // podium from the first three rows and shows the list
                                            // in place of the empty views.
                                            if (pageNum == 1) {
                                                smartRefreshLayout.finishRefresh();
                                                ll_great_god_list_entity.setVisibility(View.GONE);
                                                ll_great_god_list.setVisibility(View.VISIBLE);
                                                llListEmpty.setVisibility(View.GONE);
                                                rvList.setVisibility(View.VISIBLE);
                                                setllGreatGodListView(list);
                                                studentAdapter.setData(list);
                                            } else {
                                                smartRefreshLayout.finishLoadMore();
                                                studentAdapter.addData(list);
                                            }
                                        } else {
                                            // An empty page after the first leaves the list as it
                                            // is; the load-more footer is closed by the timer set
                                            // in onLoadMore.
                                            if (pageNum == 1){
                                                ll_great_god_list_entity.setVisibility(View.VISIBLE);
                                                ll_great_god_list.setVisibility(View.GONE);
                                                llListEmpty.setVisibility(View.VISIBLE);
                                                rvList.setVisibility(View.GONE);
                                            }

                                        }
                                    } else {
                                        Toast.makeText(ReadListTogetherActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception e){
                                    Log.e(getClass().toString(), "run: 学生达人榜单--"+e.toString());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Taking back the increment made in onLoadMore means the next
                                // load-more asks for the same page again. Page 1 is never lowered
                                // to 0.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(ReadListTogetherActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Loads one page of the overall reading ranking for the class-mode list. Page 1 replaces the
     * list and the top three, and later pages append only rows ranked 500 or better.
     */
    private void loadAllRanking(int index) { //获取全部榜单
        // Stops paging past the 500-row window: with pageSize 20, 25 pages give exactly 500 rows,
        // so load-more on page 26 just closes the footer. pageNum keeps the value onLoadMore gave
        // it.
        if (pageNum >25 && studentAdapter.getItemCount() >=500){
            smartRefreshLayout.finishLoadMore();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", index);
        params.put("page", pageNum);
        params.put("limit", pageSize);
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(Contance.URL_HOME_RANKING)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("总榜阅读达人--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0) {
                                        List<YueRankingReadTogetherClassResponse> list = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), YueRankingReadTogetherClassResponse.class);
                                        if (list != null && list.size() != 0) {
                                            if (pageNum == 1) {
                                                smartRefreshLayout.finishRefresh();
                                                ll_great_god_list_entity.setVisibility(View.GONE);
                                                ll_great_god_list.setVisibility(View.VISIBLE);
                                                setllGreatGodListView(list);
                                                studentAdapter.setData(list);
                                            } else {
                                                smartRefreshLayout.finishLoadMore();
                                                // Only later pages are filtered: a page of ranks 481
                                                // to 500 is kept, while ranks 501 and above are
                                                // dropped before appending.
                                                ArrayList<YueRankingReadTogetherClassResponse> integers = new ArrayList<>();
                                                for (YueRankingReadTogetherClassResponse yueRankingReadTogetherClassResponse : list) {
                                                    if (yueRankingReadTogetherClassResponse.getRanking() <= 500) {
                                                        integers.add(yueRankingReadTogetherClassResponse);
                                                    }
                                                }
                                                studentAdapter.addData(integers);
                                            }
                                        } else {
                                            if (pageNum==1){
                                                ll_great_god_list_entity.setVisibility(View.VISIBLE);
                                                ll_great_god_list.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception e){
                                    Log.e(getClass().toString(), "run: 达人--"+e.toString());
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(final String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same rollback as in rankingReadTogetherStudent, so a failed page
                                // is asked for again on the next load-more.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Loads the class top rows for the "my list" area in class mode. Rows ranked above 500 are
     * dropped, and the count label shows how many remain.
     */
    private void loadClassNiuRen(int index) {  //班级大神上榜
        Map<String, Object> params = new HashMap<>();
        params.put("type", index);
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(Contance.URL_CLASS_NIUREN)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("班级大神--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0) {
                                        List<YueRankingReadTogetherClassResponse> list = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), YueRankingReadTogetherClassResponse.class);
                                        if (list != null && list.size() != 0) {
                                            llMyListEmpty.setVisibility(View.GONE);
                                            rvMyList.setVisibility(View.VISIBLE);
                                            llToPublicNotice.setVisibility(View.GONE);
                                            ArrayList<YueRankingReadTogetherClassResponse> integers = new ArrayList<>();
                                            for (YueRankingReadTogetherClassResponse yueRankingReadTogetherClassResponse : list) {
                                                if (yueRankingReadTogetherClassResponse.getRanking() <= 500) {
                                                    integers.add(yueRankingReadTogetherClassResponse);
                                                }
                                            }
                                            // The count comes from the filtered list: rows ranked
                                            // 12, 480 and 620 give two shown rows and a count of
                                            // 2.
                                            tv_state_list.setText(integers.size()+"人上榜");
                                            studentMyAdapter.setData(integers);
                                        } else {
                                            tv_state_list.setText("0人上榜");
                                            llMyListEmpty.setVisibility(View.VISIBLE);
                                            llTopStatle.setVisibility(View.GONE);
                                            rvMyList.setVisibility(View.GONE);
                                            tvMessage.setText("暂无学生上榜");
                                            llToPublicNotice.setVisibility(View.GONE);
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception e){
                                    Log.e(getClass().toString(), "run: 达人--"+e.toString());
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * Asks for the ranks with status 1, keeps the grades that belong to this ranking id and are
     * eligible for the student or class ranking, and makes the last such grade current. Whether or
     * not one matches, a successful response then triggers initData and querytogetherRanks.
     */
    private void queryOpenRanks() {  //查询已开通的榜单
        Map<String, Object> params = new HashMap<>();
        params.put("status", 1);
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(Contance.URL_QUERY_RANKS)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("查询已开通榜单--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0) {
                                        List<OpenRanksEntity> list = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), OpenRanksEntity.class);
                                        // Replaced on every successful response, so the grade
                                        // dialog always gets the latest eligible grades.
                                        selectGrades = new ArrayList<>();
                                        boolean isOpen = false;
                                        if (list != null && list.size() > 0) {
                                            for (OpenRanksEntity openRanksEntity : list) {
                                                //当前榜单且具备排名资格
                                                if (openRanksEntity.getRanksReadTogetherId() == rankingId
                                                        && (openRanksEntity.getRanksReadTogetherResponse().getB_eligibility_student() || openRanksEntity.getRanksReadTogetherResponse().getB_eligibility_class())){
                                                    // Each match is added as selected and the one added
                                                    // before it is set back to unselected, so afterwards
                                                    // only the last match has status 2. With matches for
                                                    // grades A then B, A ends with status 1, B with
                                                    // status 2, and gradeId holds B.
                                                    SendTaskGroupDialog.SelectGrade grade = new SendTaskGroupDialog.SelectGrade();
                                                    grade.setGradeText(openRanksEntity.getGradeName());
                                                    grade.setGradeId(openRanksEntity.getGradeId());
                                                    grade.setStatus(2);
                                                    // The current grade and the class label follow each
                                                    // match, so the last eligible grade wins.
                                                    gradeName = openRanksEntity.getGradeName();
                                                    gradeId = openRanksEntity.getGradeId();
                                                    tvClassName.setText(gradeName);
                                                    selectGrades.add(grade);
                                                    if (selectGrades.size() > 1) {
                                                        selectGrades.get(selectGrades.size() - 2).setStatus(1);
                                                    }
                                                    isOpen = true;
                                                }
                                            }
                                            if (isOpen) {
                                                // Requested with the gradeId just chosen. Because
                                                // openRank becomes true here, the initData call
                                                // below asks for the user's row a second time.
                                                rankingReadTogetherStudentMy(index);
                                                openRank = true;
                                            }else{
                                                // With no eligible grade, history mode shows a plain
                                                // "no data" message, while a running task says the
                                                // user is not eligible and shows the link to the
                                                // notice page.
                                                if("history".equals(fromNewOrOld)){
                                                    tv_state_list.setText("未上榜");
                                                    llMyListEmpty.setVisibility(View.VISIBLE);
                                                    rvMyList.setVisibility(View.GONE);
                                                    tvMessage.setText("暂无打榜数据");
                                                    llToPublicNotice.setVisibility(View.GONE);
                                                }else {
                                                    tv_state_list.setText("未上榜");
                                                    llMyListEmpty.setVisibility(View.VISIBLE);
                                                    rvMyList.setVisibility(View.GONE);
                                                    tvMessage.setText("您暂不具备榜单排名资格");
                                                    llToPublicNotice.setVisibility(View.VISIBLE);
                                                }

                                            }
                                        } else {
                                            if("history".equals(fromNewOrOld)){
                                                tv_state_list.setText("未上榜");
                                                llMyListEmpty.setVisibility(View.VISIBLE);
                                                rvMyList.setVisibility(View.GONE);
                                                tvMessage.setText("暂无打榜数据");
                                                llToPublicNotice.setVisibility(View.GONE);
                                            }else {
                                                tv_state_list.setText("未上榜");
                                                llMyListEmpty.setVisibility(View.VISIBLE);
                                                rvMyList.setVisibility(View.GONE);
                                                tvMessage.setText("您暂不具备榜单排名资格");
                                                llToPublicNotice.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // Runs after openRank and gradeId are settled, so the list
                                        // and the user's row load for the chosen grade.
                                        initData(index);
                                        querytogetherRanks();
                                    } else {
                                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception e){
                                    e.getMessage();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        errorMsg.length();
                    }
                });
            }
        });

    }

    //查询共读榜单信息
    private void querytogetherRanks() {
        // Loads every reading-together ranking without parameters and picks the one whose id
        // equals rankingId; with more than one match the last wins. From it the heading, the cover
        // image and the countdown are set.
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(Contance.URL_RANKS_READ_TOGETHER)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("查询共读榜单--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0) {
                                        List<ToghterRanksEntity> list = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), ToghterRanksEntity.class);
                                        if (list != null && list.size() > 0) {
                                            for (ToghterRanksEntity toghterRanksEntity : list) {
                                                if (toghterRanksEntity.getId() == rankingId) { //根据页面跳转传过来的 ID,查找对应的榜单
                                                    currentRank= toghterRanksEntity;
                                                }
                                            }
                                            // Relies on a match for rankingId in the list, since
                                            // the heading reads currentRank directly; the null
                                            // check further down only guards the countdown.
                                            if (index == 1) {
                                                tvCurrentRankName.setText(currentRank.getName() + gradeName + "总榜");
                                            } else {
                                                tvCurrentRankName.setText(currentRank.getName() + "跨年级总榜");
                                            }
                                            // Called again after currentRank is set so the cover
                                            // matches the grade that queryOpenRanks chose.
                                            setLongBook();
                                            if (currentRank!= null && currentRank.getTimeEnd() != null)
                                            setTimeToEnd(currentRank.getTimeEnd());
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception e){
                                    e.getMessage();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        errorMsg.length();
                    }
                });
            }
        });
    }

    /**
     * coverImgs is a JSON object keyed by grade id as a string: with gradeId 3 the key "3" is
     * looked up, and a URL found there is loaded into the book image, which is shown together with
     * its title. A missing key hides both, and an empty coverImgs leaves their visibility
     * unchanged.
     */
    private void setLongBook() {
        if (currentRank != null) {
            String coverImgs = currentRank.getCoverImgs();
            if (!TextUtils.isEmpty(coverImgs)) {
                String string = JSON.parseObject(coverImgs).getString("" + gradeId);
                if (!TextUtils.isEmpty(string)) {
                    hs.setVisibility(View.VISIBLE);
                    tvBookTitle.setVisibility(View.VISIBLE);
                    Glide.with(ReadListTogetherActivity.this).load(string).into(ivHbook);
                }else {
                    hs.setVisibility(View.GONE);
                    tvBookTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Counts down from the time left until timeEnd, ticking every minute. Each call starts its own
     * timer, and the callback writes the day, hour and minute strings into the countdown views.
     */
    private void setTimeToEnd(Date timeEnd) {
            long timeSub = timeEnd.getTime() - System.currentTimeMillis();
            new CountDownTimerTime(timeSub, 60 * 1000, new CountDownTimerTime.CallBack() {
                @Override
                public void mmToDHM(String day, String hour, String min) {
                    // The && is evaluated before ||, so the countdown hides when all three fields
                    // are "00" and also whenever the page came from history.
                    if ("00".equals(day) && "00".equals(hour) && "00".equals(min) || "history".equals(fromNewOrOld)) {
                        llDjs.setVisibility(View.GONE);
                    }else {
                        llDjs.setVisibility(View.VISIBLE);
                        tvDayNum.setText(day);
                        tvHourNum.setText(hour);
                        tvFenNum.setText(min);
                    }
                }
            }).start();
    }

    /**
     * Fills the podium from the first three rows. Word counts are hidden in student mode and shown
     * in class mode, with the suffix appended to getReadWords.
     */
    private void setllGreatGodListView(List<YueRankingReadTogetherClassResponse> list) {
        if (TextUtils.equals(ReadTogether,RankListActivity.YueRankingReadTogetherStudent)){
            tvDiyiNum.setVisibility(View.GONE);
            tvDierNum.setVisibility(View.GONE);
            tvDisanNum.setVisibility(View.GONE);
        }else {
            tvDiyiNum.setVisibility(View.VISIBLE);
            tvDierNum.setVisibility(View.VISIBLE);
            tvDisanNum.setVisibility(View.VISIBLE);
        }
        // A null list leaves the podium unchanged. Missing first or second places become INVISIBLE
        // and keep their space, while a missing third place becomes GONE, so a two-row list keeps
        // the first two slots where they were and drops the third.
        if (list!=null) {
            if (list.size() > 0){
                llDiyi.setVisibility(View.VISIBLE);
                tv_diyi_name.setText(list.get(0).getName());
                tvDiyiNum.setText(list.get(0).getReadWords() + "万字");
                // An empty avatar URL loads the default head image, and a failed URL load falls
                // back to the same image.
                if (!TextUtils.isEmpty(list.get(0).getAvatar())) {
                    Glide.with(ReadListTogetherActivity.this).load(list.get(0).getAvatar())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_head))
                            .into(iv_diyi_img);
                } else {
                    Glide.with(ReadListTogetherActivity.this).load(R.mipmap.icon_head)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_head))
                            .into(iv_diyi_img);
                }
            }else {
                llDiyi.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 1){
                llDier.setVisibility(View.VISIBLE);
                tv_dier_name.setText(list.get(1).getName());
                tvDierNum.setText(list.get(1).getReadWords() + "万字");
                if (!TextUtils.isEmpty(list.get(1).getAvatar())) {
                    Glide.with(ReadListTogetherActivity.this).load(list.get(1).getAvatar())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_head))
                            .into(iv_dier_img);
                } else {
                    Glide.with(ReadListTogetherActivity.this).load(R.mipmap.icon_head)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_dier_img);
                }
            }else {
                llDier.setVisibility(View.INVISIBLE);
            }
            if (list.size() >2) {
                llDisan.setVisibility(View.VISIBLE);
                tv_disan_name.setText(list.get(2).getName());
                tvDisanNum.setText(list.get(2).getReadWords() + "万字");
                if (!TextUtils.isEmpty(list.get(2).getAvatar())) {
                    Glide.with(ReadListTogetherActivity.this).load(list.get(2).getAvatar())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_head))
                            .into(iv_disan_img);
                } else {
                    Glide.with(ReadListTogetherActivity.this).load(R.mipmap.icon_head)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_disan_img);
                }
            }else {
                llDisan.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Shares the share-card image chosen in ShareDialog. It does nothing unless the card is still
     * showing, captures a fresh bitmap from it, and maps type 1 to 4 to SHARE_MEDIA.WEIXIN,
     * WEIXIN_CIRCLE, QQ and QZONE; any other type does nothing.
     */
    @Override
    public void onShare(int type) {
        if (sendShearDialog != null && sendShearDialog.isShowing ()) {
            Bitmap image1 = sendShearDialog.createImage();
            UMImage image = new UMImage(ReadListTogetherActivity.this, image1);
            switch (type){
                case 1: //微信好友
                    new ShareAction(ReadListTogetherActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener).withText("分享").withMedia(image).share();
                    break;
                case 2: //朋友圈
                    new ShareAction(ReadListTogetherActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener).withText("分享").withMedia(image).share();
                    break;
                case 3: //qq
                    new ShareAction(ReadListTogetherActivity.this).setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(umShareListener).withText("分享").withMedia(image).share();
                    break;
                case 4://qq空间
                    new ShareAction(ReadListTogetherActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(umShareListener).withText("分享").withMedia(image).share();
                    break;
            }
        }
    }

    /**
     * Every share callback closes the platform sheet, so it never stays open after a share starts,
     * succeeds, fails or is cancelled.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(), "分享开始", Toast.LENGTH_SHORT).show();
            shareDialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            shareDialog.dismiss();
            Toast.makeText(getApplicationContext(), "失败，请重新", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
            shareDialog.dismiss();
        }
    };
    /**
     * Adapter over a list it keeps by reference, so the activity's list and this one are the same
     * object. from picks the row layout and fields ("all" versus any other value), and tag "MY"
     * enables the detail icon and the tap that opens the share card.
     */
    class StudentAdapter extends RecyclerView.Adapter {
        private List<YueRankingReadTogetherClassResponse> studentVos;
        private String from;
        private String tag;

        public StudentAdapter(List<YueRankingReadTogetherClassResponse> studentVos, String from,String tag) {
            this.studentVos = studentVos;
            this.from = from;
            this.tag= tag;
        }

        /**
         * Replaces the contents in place, keeping the same list object the activity field refers
         * to, then redraws everything.
         */
        public void setData(List<YueRankingReadTogetherClassResponse> yueRankingReadTogetherClassResponses) {
            studentVos.clear();
            studentVos.addAll(yueRankingReadTogetherClassResponses);
            notifyDataSetChanged();
        }

        /**
         * Appends without removing duplicates, so a page that arrives twice shows its rows twice.
         */
        public void addData(List<YueRankingReadTogetherClassResponse> yueRankingReadTogetherClassResponses) {
            studentVos.addAll(yueRankingReadTogetherClassResponses);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // "all" rows use the overall layout with level, school and words; every other value
            // uses the reading-together layout.
            if (from.equals("all")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_all_together_read_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_together_read_item, parent, false);
            }
            return new StudentHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // In the reading-together layout only the first row shows its header block, and the
            // detail icon is visible only in the "MY" list.
            if (!from.equals("all")) {
                if (position == 0) {
                    ((StudentHolder) holder).llTopStatle.setVisibility(View.VISIBLE);
                } else {
                    ((StudentHolder) holder).llTopStatle.setVisibility(View.GONE);
                }
                if (!tag.equals("MY")){
                    ((StudentHolder) holder).ivDetail.setVisibility(View.INVISIBLE);
                }else {
                    ((StudentHolder) holder).ivDetail.setVisibility(View.VISIBLE);
                }
            }
            // Ranks 1 to 3 show a medal image instead of the number text; any other rank shows the
            // text.
            if (studentVos.get(position).getRanking() == 1) {
                ((StudentHolder) holder).ivNum.setVisibility(View.VISIBLE);
                ((StudentHolder) holder).tvList.setVisibility(View.GONE);
                ((StudentHolder) holder).ivNum.setImageResource(R.drawable.icon_first_gold);
            } else if (studentVos.get(position).getRanking() == 2) {
                ((StudentHolder) holder).ivNum.setVisibility(View.VISIBLE);
                ((StudentHolder) holder).tvList.setVisibility(View.GONE);
                ((StudentHolder) holder).ivNum.setImageResource(R.drawable.icon_second_gold);
            } else if (studentVos.get(position).getRanking() == 3) {
                ((StudentHolder) holder).ivNum.setVisibility(View.VISIBLE);
                ((StudentHolder) holder).tvList.setVisibility(View.GONE);
                ((StudentHolder) holder).ivNum.setImageResource(R.drawable.icon_three_gold);
            } else {
                ((StudentHolder) holder).ivNum.setVisibility(View.GONE);
                ((StudentHolder) holder).tvList.setVisibility(View.VISIBLE);
            }
            // A rank of 732 shows "500+", matching the 500 limit the loaders use.
            if (studentVos.get(position).getRanking() <= 500) {
                ((StudentHolder) holder).tvList.setText(studentVos.get(position).getRanking() + "");
            } else {
                ((StudentHolder) holder).tvList.setText("500+");
            }
            // A failed or missing avatar falls back to the default head image.
            Glide.with(ReadListTogetherActivity.this).load(studentVos.get(position).getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.mipmap.icon_head)
                    .into(((StudentHolder) holder).iv_head);
            ((StudentHolder) holder).tv_name.setText(studentVos.get(position).getName());
            // Fills the fields that exist in the layout chosen by from, with a "万字" suffix on
            // words and % on progress and average score.
            if (from.equals("all")) {
                ((StudentHolder) holder).tvLevelName.setText(studentVos.get(position).getRankValue());
                ((StudentHolder) holder).tvSchoolName.setText(studentVos.get(position).getSchoolName());
                ((StudentHolder) holder).tvReadNum.setText(studentVos.get(position).getReadWords() + "万字");
            } else {
                ((StudentHolder) holder).iv_jindu.setText(studentVos.get(position).getCalc_game_progress() + "%");
                ((StudentHolder) holder).iv_cishu.setText(studentVos.get(position).getCount_game() + "次");
                ((StudentHolder) holder).iv_pingjun.setText(studentVos.get(position).getCalc_score_avg() + "%");
                ((StudentHolder) holder).ll_shear_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Every reading-together row gets the listener, but only rows of the "MY"
                       // adapter open the share card, using the row at the bound position.
                       if(tag.equals("MY")){
                           showShearDagiog(studentVos.get(position));
                       }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list directly, so clearing it in the radio listener empties the
            // list at the next redraw.
            return studentVos.size();
        }
    }
    private void setProcess(int tvDayStudy, int studyWirte, String text, double pecent) {

    }
    /**
     * Looks up every row view once per holder. An id missing from the inflated layout gives null,
     * so onBindViewHolder's checks on from decide which of these fields may be used.
     */
    class StudentHolder extends RecyclerView.ViewHolder{
        LinearLayout llTopStatle;
        LinearLayout ll_shear_item;
        TextView tvList;
        ImageView iv_head;
        TextView tv_name;
        TextView iv_jindu;
        TextView iv_cishu;
        TextView iv_pingjun;
        ImageView ivNum;
        ImageView ivDetail;
        TextView tvLevelName;
        TextView tvSchoolName;
        TextView tvReadNum;
        public StudentHolder(View itemView) {
            super(itemView);
            llTopStatle = itemView.findViewById(R.id.ll_top_statle);
            ll_shear_item = itemView.findViewById(R.id.ll_shear_item);
            tvList = itemView.findViewById(R.id.tv_list);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_jindu = itemView.findViewById(R.id.iv_jindu);
            iv_cishu = itemView.findViewById(R.id.iv_cishu);
            iv_pingjun = itemView.findViewById(R.id.iv_pingjun);
            ivNum = itemView.findViewById(R.id.iv_num);
            ivDetail = itemView.findViewById(R.id.iv_detail);
            tvLevelName = itemView.findViewById(R.id.tv_level_name);
            tvSchoolName = itemView.findViewById(R.id.tv_school_name);
            tvReadNum = itemView.findViewById(R.id.tv_read_num);
        }
    }
}
