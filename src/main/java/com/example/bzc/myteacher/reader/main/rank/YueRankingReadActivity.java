/*
 * Shows a class reading leaderboard in one of two modes, picked by the ReadTogether extra: a
 * shared-reading board (ClassesAdapter rows from YueRankingReadTogetherClassResponse) or a general
 * reading board (AllClassesAdapter rows from HotClassVo). afterInitView reads the intent extras
 * and the stored user and builds the lists. Unless the screen was opened with from "history", it
 * then calls queryOpenRanks, whose reply fixes the working grade and starts initData and
 * querytogetherRanks. initData is the one reload entry used by refresh, load-more, the radio tabs
 * and the grade dialog, and it reads the shared index, pageNum, gradeId and openRank fields. Each
 * request runs on a ThreadUtil worker and applies its JSON reply on the UI thread. A user's own
 * class row can open a picture card that is saved to the gallery or passed to a Umeng ShareAction.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.PublicReadNoticeActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.rank.entity.YueRankingReadTogetherClassResponse;
import com.example.bzc.myteacher.reader.model.HotClassVo;
import com.example.bzc.myteacher.reader.model.OpenRanksEntity;
import com.example.bzc.myteacher.reader.model.ToghterRanksEntity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.AppUtil;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.CountDownTimerTime;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomListShearDialog;
import com.example.bzc.myteacher.reader.widget.SendTaskGroupDialog;
import com.example.bzc.myteacher.reader.widget.ShareDialog;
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

/**
 * Implements ShareDialog.OnShareListener so that the share panel created in init reports the
 * target the user chose through onShare.
 */
public class YueRankingReadActivity extends BaseActivity implements ShareDialog.OnShareListener {

    @BindView(R.id.tv_currentRankName)
    TextView tvCurrentRankName;

    /**
     * tvBookTitle and the hs scroll view are shown or hidden together by setLongBook, depending on
     * whether a cover exists for the current gradeId.
     */
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    /**
     * In history mode this title text is replaced and the countdown container llDjs is hidden.
     */
    @BindView(R.id.tv_timeTitle)
    TextView tvTimeTitle;

    /**
     * The day, hour and minute cells that setTimeToEnd rewrites on each tick. llDjs is their
     * container and is hidden once all three read "00", and on every tick in history mode.
     */
    @BindView(R.id.tv_dayNum)
    TextView tvDayNum;
    @BindView(R.id.tv_hourNum)
    TextView tvHourNum;
    @BindView(R.id.tv_fenNum)
    TextView tvFenNum;
    @BindView(R.id.ll_djs)
    LinearLayout llDjs;

    /**
     * llUpdata opens the grade dialog through showDagiog, and tvFilterSettings opens
     * PreviousListActivity. Both are hidden in history mode, and tvFilterSettings is also hidden
     * on the general board.
     */
    @BindView(R.id.ll_updata)
    LinearLayout llUpdata;
    @BindView(R.id.tv_filter_settings)
    TextView tvFilterSettings;
    /**
     * tvClassName shows the working grade name. initData writes it and queryOpenRanks writes it,
     * and showDagiog reads it back as the dialog's preselected grade.
     */
    @BindView(R.id.tv_class_name)
    TextView tvClassName;

    /**
     * Shows the listed-class count in shared-reading mode. loadMyClass hides it after every
     * successful reply on the general board.
     */
    @BindView(R.id.tv_online_class)
    TextView tvOnlineClass;
    /**
     * rvMyList is the "my class" list. llMyListEmpty with tvMessage replaces it whenever no class
     * can be shown.
     */
    @BindView(R.id.rv_my_list)
    RecyclerView rvMyList;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ll_my_list_empty)
    LinearLayout llMyListEmpty;

    /**
     * The two tabs that set index: allRadioList sets 2 (across grades) and classList sets 1 (one
     * grade). The group is hidden in shared-reading mode, so there index keeps its start value 1.
     */
    @BindView(R.id.all_radio_list)
    RadioButton allRadioList;
    @BindView(R.id.class_list)
    RadioButton classList;
    @BindView(R.id.hot_radio_group)
    RadioGroup radioGroup;

    /**
     * rvList is the paged ranking list. When page 1 comes back empty, llListEmpty replaces it and
     * llThreeEmpty replaces the podium flThreeView.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_list_empty)
    LinearLayout llListEmpty;
    @BindView(R.id.fl_three_view)
    FrameLayout flThreeView;
    @BindView(R.id.tv_three_title)
    TextView tvThreeTitle;
    /**
     * Drives pull-to-refresh and load-more. The listeners are attached in initRVView, and the
     * request handlers close its indicators.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Opens RankRulesActivity. initRVView shows it only in shared-reading mode.
     */
    @BindView(R.id.ll_rules)
    LinearLayout llRules;
    /**
     * The three podium containers. setPublicGoldListView or setGoldListView makes each visible or
     * INVISIBLE according to how many rows page 1 returned.
     */
    @BindView(R.id.ll_diyi)
    LinearLayout llDiyi;
    @BindView(R.id.ll_dier)
    LinearLayout llDier;
    @BindView(R.id.ll_disan)
    LinearLayout llDisan;

    /**
     * Podium name, icon and word-count views. The three *_num texts are hidden in shared-reading
     * mode, so there only the name and icon appear.
     */
    @BindView(R.id.iv_diyi_img)
    ImageView iv_diyi_img;
    @BindView(R.id.tv_diyi_name)
    TextView tv_diyi_name;
    @BindView(R.id.tv_diyi_num)
    TextView tv_diyi_num;

    @BindView(R.id.iv_dier_img)
    ImageView iv_dier_img;
    @BindView(R.id.tv_dier_name)
    TextView tv_dier_name;
    @BindView(R.id.tv_dier_num)
    TextView tv_dier_num;

    @BindView(R.id.iv_disan_img)
    ImageView iv_disan_img;
    @BindView(R.id.tv_disan_name)
    TextView tv_disan_name;
    @BindView(R.id.tv_disan_num)
    TextView tv_disan_num;
    /**
     * initData shows flPublicHead for shared reading and flAllHead for the general board, never
     * both at once.
     */
    @BindView(R.id.fl_public_head)
    FrameLayout flPublicHead;
    @BindView(R.id.fl_all_head)
    FrameLayout flAllHead;
    /**
     * tvAllTitle holds the general-board title. tv_type_name gets its fixed text only on the
     * general board.
     */
    @BindView(R.id.tv_allTitle)
    TextView tvAllTitle;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;

    /**
     * llToPublicNotice links to PublicReadNoticeActivity. queryOpenRanks shows it when the user's
     * grade has no eligible rank outside history mode, and every other empty case hides it.
     */
    @BindView(R.id.ll_top_statle)
    LinearLayout llTopStatle;
    @BindView(R.id.ll_three_empty)
    LinearLayout llThreeEmpty;
    @BindView(R.id.ll_to_public_notice)
    LinearLayout llToPublicNotice;

    /**
     * ivHbook shows the cover that setLongBook loads for gradeId. Tapping it calls
     * AppUtil.linkWxStore.
     */
    @BindView(R.id.iv_hbook)
    ImageView ivHbook;
    @BindView(R.id.hs_book)
    HorizontalScrollView hs;

    /**
     * Compared with RankListActivity.YueRankingReadTogetherClass to pick the mode. It is never
     * changed after afterInitView, so the adapters that initRVView builds keep matching it.
     */
    private String ReadTogether;//标记是否为共读班级榜
    /**
     * Only the value "history" is tested. It hides the grade button, the past-board link and the
     * countdown, and it skips queryOpenRanks.
     */
    private String fromNewOrOld;//是否显示数据上报和倒计时
    /**
     * Starts from the stored user and may be replaced by the gradeId extra, by the last eligible
     * rank in queryOpenRanks and by the grade dialog. It is sent as grade_id only for index 1 and
     * is the key into the cover map.
     */
    private int gradeId = -1;//当前选中的年级ID
    /**
     * Parsed from the stored user id and only forwarded to PublicReadNoticeActivity.
     */
    private int studentId = -1;

    /**
     * Created on first use in showDagiog and then reused, so its callback always refers to this
     * same instance.
     */
    private SendTaskGroupDialog sendTaskDialog;
    /**
     * Non-null only while the picture card is open, because its dismiss listener sets it back to
     * null. That lets showShearDagiog build a new card for another row, and makes onShare ignore
     * calls when no card is open.
     */
    private CustomListShearDialog sendShearDialog;//生成截图
    private ShareDialog shareDialog;//分享面板

    /**
     * The literal is always overwritten in afterInitView by the stored user's grade text. After
     * that it follows the same sources as gradeId.
     */
    private String gradeName = "一年纪";
    /**
     * The grades offered by the grade dialog. queryOpenRanks rebuilds the list from scratch.
     * Status 2 marks the selected grade and 1 marks the rest, and showDagiog's callback keeps that
     * rule.
     */
    private ArrayList<SendTaskGroupDialog.SelectGrade> selectGrades;

    /**
     * The board type sent as the type parameter: 1 for one grade and 2 across grades.
     */
    private int index = 1;
    /**
     * Boxed so it can be compared with equals against rank ids in the server replies. It is -1
     * when the RankingId extra is missing.
     */
    private Integer rankingId;
    /**
     * The page the next request asks for, with pageSize rows per page. Refresh, tab changes and
     * grade changes reset it to 1, load-more adds 1, and a failed paged request steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Each adapter holds a reference to one of the list fields below and clears or appends to it
     * in place, so those fields always hold what is on screen. Only the pair that matches the mode
     * is created.
     */
    private ClassesAdapter classesAdapter;//共读班级列表适配器
    private ClassesAdapter MyClassesAdapter;//我的班级列表适配器

    private AllClassesAdapter classesAdapterAll;//阅读班级列表适配器
    private AllClassesAdapter classesMyAdapterAll;//我的班级列表适配器
    private List<YueRankingReadTogetherClassResponse> clasesList = new ArrayList<>();//共读班级榜单集合
    private List<YueRankingReadTogetherClassResponse> myClasesList = new ArrayList<>();//共读我的班级集合
    private List<HotClassVo> allClasesList = new ArrayList<>();//阅读班级榜单集合
    private List<HotClassVo> allMyClasesList = new ArrayList<>();//阅读我的班级集合
    /**
     * Set by queryOpenRanks when an eligible matching rank exists. While it is false, initData
     * does not reload the shared-reading "my class" list.
     */
    private boolean openRank = false;//是否开通了排行榜单
    /**
     * The entry of the shared-reading rank list whose id equals rankingId. It supplies the title
     * name, the cover map and the end time.
     */
    private ToghterRanksEntity currentRank = null;//当前上榜的排行榜信息
    /**
     * Parsed from the user_info preference. initData parses it again on each general-board reload.
     */
    private UserInfo user;
    /**
     * Taken from the classId extra, or -1 when absent. A value above 0 makes
     * rankingReadTogetherClassMy judge only that class.
     */
    private int currentClassId;

    /**
     * Binding has to happen before any bound field is used, so it comes straight after
     * setContentView. The share panel is created once here and reused by every picture card.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_yue_ranking_read);
        ButterKnife.bind(this);
        shareDialog = new ShareDialog(this);
        shareDialog.setContentHidden();
        // The listener is this activity, so the target picked in the panel arrives in onShare.
        shareDialog.setListener(this);
    }

    @Override
    public void afterInitView() {
        // Each extra has its own fallback: -1 for the ids and null for the strings. A null
        // ReadTogether fails the equals test below and selects the general board.
        rankingId = getIntent().getIntExtra(RankListActivity.RankingId, -1);
        currentClassId = getIntent().getIntExtra("classId", -1);
        ReadTogether = getIntent().getStringExtra(RankListActivity.ReadTogether);
        fromNewOrOld = getIntent().getStringExtra("from");

        // Precondition: the user_info preference must hold a UserInfo JSON whose user id is a
        // decimal integer, because parseInt throws NumberFormatException otherwise.
        String student_info = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
        user = JSON.parseObject(student_info, UserInfo.class);
        gradeName = user.getGradeValue();//获取年纪
        gradeId = user.getGradeId();
        // Intent values take priority over the stored user. gradeId takes the extra when it is
        // present, but gradeName takes the extra only when it is non-empty. Example: a grade-2
        // user opened with gradeId 4 and no gradeName gets gradeId 4 while keeping the user's own
        // grade text.
        gradeId = getIntent().getIntExtra("gradeId",gradeId);
        gradeName = TextUtils.isEmpty(getIntent().getStringExtra("gradeName"))?gradeName:getIntent().getStringExtra("gradeName");
        studentId = Integer.parseInt(user.getUserId());

        // The tab listener is attached in both modes, although the group is hidden in
        // shared-reading mode.
        initRadio();

        if (TextUtils.equals(ReadTogether, RankListActivity.YueRankingReadTogetherClass)) {
            radioGroup.setVisibility(View.GONE);
            // History mode never calls queryOpenRanks, so the three requests it would start are
            // issued here instead. Their replies are posted with runOnUiThread, so they are
            // applied after this method returns, by which time initRVView below has created the
            // adapters.
            if ("history".equals(fromNewOrOld)) {
                tvFilterSettings.setVisibility(View.INVISIBLE);
                llUpdata.setVisibility(View.INVISIBLE);
                llDjs.setVisibility(View.GONE);
                tvTimeTitle.setText("共读任务已结束");

                // openRank is still false at this point, so initData would not fetch the "my
                // class" list. It is therefore requested directly.
                rankingReadTogetherClassMy(index);//查询班级榜单排名信息,传递1显示班级总榜,2显示跨年级总榜
                initData(index);
                querytogetherRanks();//查询共读好书排行榜
            } else {
                tvFilterSettings.setVisibility(View.VISIBLE);
                llUpdata.setVisibility(View.VISIBLE);
            }
            // The shared-reading adapters always receive "public", so their rows use
            // layout_public_classes_item.
            initRVView("public");//初始化榜单列表
            // The podium word counts are hidden in this mode, even though setPublicGoldListView
            // still fills them.
            tv_diyi_num.setVisibility(View.GONE);
            tv_dier_num.setVisibility(View.GONE);
            tv_disan_num.setVisibility(View.GONE);
        } else {
            // General board. The "my class" area shows the empty message until loadMyClass
            // answers, and the first list load comes from queryOpenRanks's reply or from a tab
            // tap.
            initRVView("all");//初始化榜单列表
            tv_type_name.setText("班级榜");
            tvFilterSettings.setVisibility(View.INVISIBLE);
            llMyListEmpty.setVisibility(View.VISIBLE);
            llTopStatle.setVisibility(View.GONE);
            rvMyList.setVisibility(View.GONE);
            tvMessage.setText("暂无班级上榜");
            llToPublicNotice.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }

        // Once it succeeds, queryOpenRanks starts initData and querytogetherRanks in both modes.
        if (!"history".equals(fromNewOrOld)) {
            queryOpenRanks();//查询已开通的排行榜信息
        }
    }

    /**
     * 初始化榜单列表
     */
    private void initRVView(String from) {
        // Branches on ReadTogether, not on from. The from value only picks the row layout and
        // which row fields are bound.
        if (TextUtils.equals(ReadTogether, RankListActivity.YueRankingReadTogetherClass)) {//共读班级页面
            classesAdapter = new ClassesAdapter(clasesList, from, "PUBLIC");
            // canScrollVertically returning false stops the ranking list from scrolling by itself,
            // so rows beyond its shown height can only be reached through whatever scrolls around
            // it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(classesAdapter);
            MyClassesAdapter = new ClassesAdapter(myClasesList, from, "MY");
            // The "my class" list keeps an ordinary layout manager that can scroll.
            rvMyList.setLayoutManager(new LinearLayoutManager(this));
            rvMyList.setAdapter(MyClassesAdapter);
            llRules.setVisibility(View.VISIBLE);
        } else {
            classesAdapterAll = new AllClassesAdapter(allClasesList, from);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(classesAdapterAll);
            classesMyAdapterAll = new AllClassesAdapter(allMyClasesList, from);
            rvMyList.setLayoutManager(new LinearLayoutManager(this));
            rvMyList.setAdapter(classesMyAdapterAll);
            llRules.setVisibility(View.GONE);
        }
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed after at most 1.5 s even if the request never
                // returns, because onFailed does not close it. A successful page 1 closes it
                // earlier through finishRefresh.
                refreshLayout.finishRefresh(1500);
                // pageNum must be reset before initData, because each request reads the field at
                // the moment it is built.
                pageNum = 1;
                initData(index);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the call so initData asks for the next page. The paged requests'
                // failure handlers step it back, and loadClassRanking skips the request once its
                // 500-row cap is reached. finishLoadMore(1500) closes the indicator after a delay,
                // because the failure handlers do not close it.
                pageNum++;
                initData(index);
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * type is normally the index field. The requests fire asynchronously, while the titles set
     * here use currentRank, gradeName and the stored user as they are at call time.
     */
    private void initData(int type) {
        // Written first so the dialog in showDagiog sees the grade whose data is being loaded.
        tvClassName.setText(gradeName);

        if (TextUtils.equals(ReadTogether, RankListActivity.YueRankingReadTogetherClass)) {
            flPublicHead.setVisibility(View.VISIBLE);
            flAllHead.setVisibility(View.GONE);
            tvThreeTitle.setText("最强班级");
            rankingReadTogetherClass(type);//查询班级榜单信息  传递1显示班级总榜,2显示跨年级总榜

            // openRank is set only by queryOpenRanks, so before its reply the "my class"
            // shared-reading list is not reloaded here.
            if (openRank) {
                rankingReadTogetherClassMy(type);//查询班级榜单排名信息,传递1显示班级总榜,2显示跨年级总榜
            }

            // Example: a currentRank named N with gradeName G gives N, then G, then the board
            // suffix for type 1, while type 2 drops G and uses the cross-grade suffix. With
            // currentRank still null the title is left alone, and querytogetherRanks sets it
            // later.
            if (type == 1 && currentRank != null) {
                tvCurrentRankName.setText(currentRank.getName() + gradeName + "总榜");
            } else if (type == 2 && currentRank != null) {
                tvCurrentRankName.setText(currentRank.getName() + "跨年级总榜");
            }
        } else {
            tvThreeTitle.setText("总榜前三名");
            flPublicHead.setVisibility(View.GONE);
            flAllHead.setVisibility(View.VISIBLE);
            // On the general board, both lists reload on every call, including each load-more
            // page.
            loadClassRanking(type);//获取阅读班级榜
            loadMyClass();//我的班级

            // The general-board title uses the grade from the stored user, not gradeName, so a
            // grade passed by intent or picked in the dialog does not change it.
            String student_info = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
            user = JSON.parseObject(student_info, UserInfo.class);
            String gradeNameAll = user.getGradeValue();

            if (type == 1) {
                tvAllTitle.setText(gradeNameAll + "阅读班级榜");
            } else {
                tvAllTitle.setText("跨年级阅读班级榜");
            }
        }
    }

    private void initRadio() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group, which matches checkedId for a normal tap.
                // If the check is cleared, the id matches no case and nothing reloads.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.all_radio_list:
                        pageNum = 1;
                        // The selected tab gets white text and the other gets green_tv. index
                        // changes before initData, so the list request and the title both use the
                        // new board type.
                        classList.setTextColor(getResources().getColor(R.color.green_tv));
                        allRadioList.setTextColor(getResources().getColor(R.color.white));

                        index =2;
                        initData(index);
                        break;
                    case R.id.class_list:
                        pageNum = 1;

                        classList.setTextColor(getResources().getColor(R.color.white));
                        allRadioList.setTextColor(getResources().getColor(R.color.green_tv));
                        index =1;
                        initData(index);
                        break;
                }
            }
        });
    }

    /**
     * ButterKnife routes these six view ids here. Each case starts a screen, opens a dialog or
     * finishes the activity.
     */
    @OnClick({R.id.back_arrow,R.id.ll_to_public_notice, R.id.ll_updata, R.id.tv_filter_settings, R.id.ll_rules,R.id.iv_hbook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.ll_to_public_notice:
                // Passes the working grade, the student id and rankingId to the notice screen.
                // rankId is -1 when no RankingId extra was given.
                Intent intent = new Intent(this, PublicReadNoticeActivity.class);
                intent.putExtra("gradeId",gradeId);
                intent.putExtra("gradeName",gradeName);
                intent.putExtra("studentId",studentId);
                intent.putExtra("rankId",rankingId);
                startActivity(intent);
                break;
            case R.id.ll_updata:
                showDagiog();
                break;
            case R.id.tv_filter_settings://历史榜单
                // Only the mode flag is forwarded, so the past-board screen knows which kind of
                // board to list.
                Intent intent1 = new Intent(this, PreviousListActivity.class);
                intent1.putExtra(RankListActivity.ReadTogether, ReadTogether);
                startActivity(intent1);
                break;
            case R.id.ll_rules:
                Intent intent2 = new Intent(this, RankRulesActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_hbook:
                AppUtil.linkWxStore();
                break;
        }
    }

    /**
     * Builds the grade dialog on first use and reuses it afterwards. Every opening passes the
     * current tvClassName text and the selectGrades list built by queryOpenRanks.
     */
    private void showDagiog() {
        if (sendTaskDialog == null) {
            sendTaskDialog = new SendTaskGroupDialog(this, new SendTaskGroupDialog.SelectCallback() {
                @Override
                public void selectCallback() {
                    // The chosen grade replaces the working grade, the page resets to 1 and the
                    // lists reload for it. Then every status is rewritten so only the chosen grade
                    // carries 2 next time, and setLongBook switches the cover to the new gradeId.
                    // Example: grades 3 and 5 with 5 chosen become 3:1 and 5:2.
                    gradeId = sendTaskDialog.getSelectGradeId();
                    gradeName = sendTaskDialog.getSelectGradeName();
                    pageNum = 1;
                    initData(index);//刷新榜单数据

                    for (SendTaskGroupDialog.SelectGrade grade : selectGrades) {
                        if (grade.gradeId==gradeId){
                            grade.setStatus(2);
                        }else {
                            grade.setStatus(1);
                        }
                    }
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
     * Opens a picture card for one "my class" row. If a card is already open, or the row is null,
     * the call does nothing.
     */
    private void showShearDagiog(YueRankingReadTogetherClassResponse response) {
        if (sendShearDialog == null) {
            if (response != null) {
                CustomListShearDialog.Builder builder = new CustomListShearDialog.Builder(this);
                builder.setData(response, user);
                // With index 1 the card title is the row's grade name; across grades it uses the
                // cross-grade text.
                if (index == 1) {
                    builder.setTitle(response.getGrade_name());
                } else {
                    builder.setTitle("跨年级");
                }

                builder.setPositiveListener(new CustomListShearDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // createImage renders the open card to a Bitmap. Below API 29 the older
                        // insertImage call saves it; from API 29 a MediaStore row is inserted and
                        // written through a stream.
                        Bitmap bitmap = sendShearDialog.createImage();
                        if (Build.VERSION.SDK_INT < 29) {
                            saveImage(bitmap);
                        } else {
                            saveImage29(bitmap);
                        }
                    }
                });
                builder.setNegativeListener(new CustomListShearDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // Opens the share panel while the card stays open, because onShare needs
                        // the card showing in order to render the image.
                        shareDialog.showDialog();
                    }
                });

                builder.build();

                sendShearDialog = new CustomListShearDialog(this, builder);
                sendShearDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Clearing the field on dismiss lets the next row click build a new card
                        // with that row's data.
                        sendShearDialog = null;
                    }
                });
                sendShearDialog.showDialog();
            }
        }
    }

    //保存到相册
    private void saveImage(Bitmap bitmap) {
        // insertImage returns the new item's URI string, or null when the insert fails, so the
        // toast and log appear only on success. The two text arguments become the item's title and
        // description.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "壁纸", "搜索猫相关图片后保存的图片");
        if (!TextUtils.isEmpty(uri)) {
            Toast.makeText(this, "图片保存成功!" + uri, Toast.LENGTH_SHORT).show();
            Log.e("打印保存路径", uri + "-");
        }
    }

    //保存到相册
    private void saveImage29(Bitmap bitmap) {
        // Inserts a row with empty ContentValues into external images and writes a JPEG at quality
        // 90 into it. compress returns whether the write worked, which picks the toast. A
        // FileNotFoundException from opening the stream is only printed.
        Uri galleryUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try {
            OutputStream outputStream = getContentResolver().openOutputStream(galleryUri, "rw");
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                Log.e("保存成功", "success");
                Toast.makeText(this, "图片保存成功!", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("保存失败", "fail");
                Toast.makeText(this, "图片保存失败!", Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShare(int type) {
        if (sendShearDialog != null) {
            if (sendShearDialog.isShowing()) {
                Bitmap bitmap = sendShearDialog.createImage();
                UMImage image = new UMImage(this, bitmap);//bitmap文件
                switch (type) {
                    case 1:
                        new ShareAction(YueRankingReadActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener).withText("分享").withMedia(image).share();
                        break;
                    case 2:
                        new ShareAction(YueRankingReadActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener).withText("分享").withMedia(image).share();
                        break;
                    case 3:
                        new ShareAction(YueRankingReadActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(umShareListener).withText("分享").withMedia(image).share();
                        break;
                    case 4:
                        new ShareAction(YueRankingReadActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener).withText("分享").withMedia(image).share();
                        break;
                }
            }
        }
    }

    //分享回调
    UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Every callback closes the share panel and shows a toast. Because onStart already
            // closes it, the later callbacks mostly only add their toast.
            Toast.makeText(getApplicationContext(),"分享开始",Toast.LENGTH_SHORT).show();
            shareDialog.dismiss();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(),"分享成功",Toast.LENGTH_SHORT).show();
            shareDialog.dismiss();
        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            shareDialog.dismiss();
            Toast.makeText(getApplicationContext(),"失败，请重新",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(),"分享取消",Toast.LENGTH_SHORT).show();
            shareDialog.dismiss();
        }
    };

    /**
     * One holder type serves both row layouts. An id missing from the inflated layout leaves its
     * field null, since findViewById returns null, so onBindViewHolder touches only the fields
     * that match the adapter's from value.
     */
    class ClassesHolder extends RecyclerView.ViewHolder {

        LinearLayout llTopStatle;
        LinearLayout ll_shear_item;
        TextView tvList;
        ImageView iv_head;
        TextView tv_name;
        TextView iv_jindu;
        TextView iv_cishu;
        TextView iv_pingjun;
        ImageView ivNum;
        ImageView ivRightArrow;
        TextView tvLevelName;
        TextView tvSchoolName;
        TextView tvWordsNum;


        public ClassesHolder(View view) {
            super(view);
            llTopStatle = view.findViewById(R.id.ll_top_statle);
            ll_shear_item = view.findViewById(R.id.ll_shear_item);
            tvList = view.findViewById(R.id.tv_list);
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            iv_jindu = view.findViewById(R.id.iv_jindu);
            iv_cishu = view.findViewById(R.id.iv_cishu);
            iv_pingjun = view.findViewById(R.id.iv_pingjun);
            ivNum = view.findViewById(R.id.iv_num);
            ivRightArrow = view.findViewById(R.id.iv_right_arrow);
            tvLevelName = view.findViewById(R.id.tv_level_name);
            tvSchoolName = view.findViewById(R.id.tv_school_name);
            tvWordsNum = view.findViewById(R.id.tv_words_num);
        }
    }

    /**
     * Rows of the shared-reading board. In this activity it is built only with from "public": tag
     * "PUBLIC" for the ranking list and "MY" for the user's classes.
     */
    class ClassesAdapter extends RecyclerView.Adapter {
        private List<YueRankingReadTogetherClassResponse> classesList;
        private String from;
        private String tag;

        /**
         * classesList is the activity's own list object, so setData and addData also change
         * clasesList or myClasesList.
         */
        public ClassesAdapter(List<YueRankingReadTogetherClassResponse> classesList, String from, String tag) {
            this.classesList = classesList;
            this.from = from;
            this.tag = tag;
        }

        /**
         * Replaces the whole content and is used for page 1 and for the "my class" list.
         */
        public void setData(List<YueRankingReadTogetherClassResponse> data) {
            classesList.clear();
            classesList.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Appends a later page. notifyDataSetChanged rebinds every visible row, not only the new
         * ones.
         */
        public void addData(List<YueRankingReadTogetherClassResponse> data) {
            classesList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (from.equals("all")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_all_classes_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_public_classes_item, parent, false);
            }
            return new ClassesHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // In the public layout, the header llTopStatle shows only above row 0. The arrow marks
            // MY rows, which are the only rows that respond to clicks.
            if (!from.equals("all")) {
                if (position == 0) {
                    ((ClassesHolder) holder).llTopStatle.setVisibility(View.VISIBLE);
                } else {
                    ((ClassesHolder) holder).llTopStatle.setVisibility(View.GONE);
                }
                if (!tag.equals("MY")) {
                    ((ClassesHolder) holder).ivRightArrow.setVisibility(View.INVISIBLE);
                } else {
                    ((ClassesHolder) holder).ivRightArrow.setVisibility(View.VISIBLE);
                }
            }
            // Rankings 1 to 3 show a medal image instead of the number. Example: ranking 2 shows
            // icon_second_gold and hides tvList, and ranking 4 shows the number text. Visibility
            // is set on every bind because holders are recycled between rows.
            if (classesList.get(position).getRanking() == 1) {
                ((ClassesHolder) holder).ivNum.setVisibility(View.VISIBLE);
                ((ClassesHolder) holder).tvList.setVisibility(View.GONE);
                ((ClassesHolder) holder).ivNum.setImageResource(R.drawable.icon_first_gold);
            } else if (classesList.get(position).getRanking() == 2) {
                ((ClassesHolder) holder).ivNum.setVisibility(View.VISIBLE);
                ((ClassesHolder) holder).tvList.setVisibility(View.GONE);
                ((ClassesHolder) holder).ivNum.setImageResource(R.drawable.icon_second_gold);
            } else if (classesList.get(position).getRanking() == 3) {
                ((ClassesHolder) holder).ivNum.setVisibility(View.VISIBLE);
                ((ClassesHolder) holder).tvList.setVisibility(View.GONE);
                ((ClassesHolder) holder).ivNum.setImageResource(R.drawable.icon_three_gold);
            } else {
                ((ClassesHolder) holder).ivNum.setVisibility(View.GONE);
                ((ClassesHolder) holder).tvList.setVisibility(View.VISIBLE);
            }

            // Ranks above 500 are displayed as "500+". Example: 731 reads "500+" and 500 reads
            // "500". Medal rows also get this text, but it stays hidden.
            if (classesList.get(position).getRanking() <= 500) {
                ((ClassesHolder) holder).tvList.setText(classesList.get(position).getRanking() + "");
            } else {
                ((ClassesHolder) holder).tvList.setText("500+");
            }

            // Icons get 12-pixel rounded corners. An empty icon URL falls back to the icon_head
            // background resource instead of a Glide load.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12));
            if (TextUtils.isEmpty(classesList.get(position).getClass_icon())) {
                ((ClassesHolder) holder).iv_head.setBackgroundResource(R.mipmap.icon_head);
            } else {
                Glide.with(YueRankingReadActivity.this).load(classesList.get(position).getClass_icon()).apply(options).into(((ClassesHolder) holder).iv_head);
            }

            ((ClassesHolder) holder).tv_name.setText(classesList.get(position).getClass_name());

            // The "all" layout shows the school and the words per person. The public layout shows
            // the progress percentage, the game count and the average score.
            if (from.equals("all")) {
                ((ClassesHolder) holder).tvSchoolName.setText(classesList.get(position).getSchool_name());
                ((ClassesHolder) holder).tvWordsNum.setText(classesList.get(position).getReadWords() + "万字/人");
            } else {
                ((ClassesHolder) holder).iv_jindu.setText(classesList.get(position).getCalc_game_progress() + "%");
                ((ClassesHolder) holder).iv_cishu.setText(classesList.get(position).getCount_game() + "次");
                ((ClassesHolder) holder).iv_pingjun.setText(classesList.get(position).getCalc_score_avg() + "%");
                ((ClassesHolder) holder).ll_shear_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A PUBLIC row ignores the click, while a MY row opens the picture card
                        // for that row's data. The listener captures the bound position and is
                        // replaced each time the row is rebound.
                        if (tag.equals("MY")) {
                            showShearDagiog(classesList.get(position));
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return classesList.size();
        }
    }

    /**
     * The same view lookups as ClassesHolder, without the arrow. It is used only by
     * AllClassesAdapter.
     */
    class MyClassesHolder extends RecyclerView.ViewHolder {

        LinearLayout llTopStatle;
        LinearLayout ll_shear_item;
        TextView tvList;
        ImageView iv_head;
        TextView tv_name;
        TextView iv_jindu;
        TextView iv_cishu;
        TextView iv_pingjun;
        ImageView ivNum;
        TextView tvLevelName;
        TextView tvSchoolName;
        TextView tvWordsNum;

        public MyClassesHolder(View view) {
            super(view);
            llTopStatle = view.findViewById(R.id.ll_top_statle);
            ll_shear_item = view.findViewById(R.id.ll_shear_item);
            tvList = view.findViewById(R.id.tv_list);
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            iv_jindu = view.findViewById(R.id.iv_jindu);
            iv_cishu = view.findViewById(R.id.iv_cishu);
            iv_pingjun = view.findViewById(R.id.iv_pingjun);
            ivNum = view.findViewById(R.id.iv_num);
            tvLevelName = view.findViewById(R.id.tv_level_name);
            tvSchoolName = view.findViewById(R.id.tv_school_name);
            tvWordsNum = view.findViewById(R.id.tv_words_num);
        }
    }

    /**
     * Rows of the general board built from HotClassVo. In this activity it is created only with
     * from "all", so the header and the public-only fields are never bound and rows have no click
     * action.
     */
    class AllClassesAdapter extends RecyclerView.Adapter {
        private List<HotClassVo> myClassesList;
        private String from;

        /**
         * myClassesList is the activity's allClasesList or allMyClasesList itself, so setData and
         * addData change that field as well.
         */
        public AllClassesAdapter(List<HotClassVo> myClassesList, String from) {
            this.myClassesList = myClassesList;
            this.from = from;
        }

        public void setData(List<HotClassVo> data) {
            myClassesList.clear();
            myClassesList.addAll(data);
            notifyDataSetChanged();
        }

        public void addData(List<HotClassVo> data) {
            myClassesList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (from.equals("all")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_all_classes_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_public_classes_item, parent, false);
            }
            return new MyClassesHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!from.equals("all")) {
                if (position == 0) {
                    ((MyClassesHolder) holder).llTopStatle.setVisibility(View.VISIBLE);
                } else {
                    ((MyClassesHolder) holder).llTopStatle.setVisibility(View.GONE);
                }
            }
            // The same medal and "500+" rules as ClassesAdapter, read from HotClassVo.getRanking.
            if (myClassesList.get(position).getRanking() == 1) {
                ((MyClassesHolder) holder).ivNum.setVisibility(View.VISIBLE);
                ((MyClassesHolder) holder).tvList.setVisibility(View.GONE);
                ((MyClassesHolder) holder).ivNum.setImageResource(R.drawable.icon_first_gold);
            } else if (myClassesList.get(position).getRanking() == 2) {
                ((MyClassesHolder) holder).ivNum.setVisibility(View.VISIBLE);
                ((MyClassesHolder) holder).tvList.setVisibility(View.GONE);
                ((MyClassesHolder) holder).ivNum.setImageResource(R.drawable.icon_second_gold);
            } else if (myClassesList.get(position).getRanking() == 3) {
                ((MyClassesHolder) holder).ivNum.setVisibility(View.VISIBLE);
                ((MyClassesHolder) holder).tvList.setVisibility(View.GONE);
                ((MyClassesHolder) holder).ivNum.setImageResource(R.drawable.icon_three_gold);
            } else {
                ((MyClassesHolder) holder).ivNum.setVisibility(View.GONE);
                ((MyClassesHolder) holder).tvList.setVisibility(View.VISIBLE);
            }

            if (myClassesList.get(position).getRanking() <= 500) {
                ((MyClassesHolder) holder).tvList.setText(myClassesList.get(position).getRanking() + "");
            } else {
                ((MyClassesHolder) holder).tvList.setText("500+");
            }

            // The same 12-pixel rounding and icon_head fallback as the shared-reading rows.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12));
            if (TextUtils.isEmpty(myClassesList.get(position).getClassIcon())) {
                ((MyClassesHolder) holder).iv_head.setBackgroundResource(R.mipmap.icon_head);
            } else {
                Glide.with(YueRankingReadActivity.this).load(myClassesList.get(position).getClassIcon()).apply(options).into(((MyClassesHolder) holder).iv_head);
            }

            ((MyClassesHolder) holder).tv_name.setText(myClassesList.get(position).getClassName());
            // On the "all" layout the words per person come from getClassReadWord and the school
            // from getShoolName.
            if (from.equals("all")) {
                ((MyClassesHolder) holder).tvSchoolName.setText(myClassesList.get(position).getShoolName());
                ((MyClassesHolder) holder).tvWordsNum.setText(myClassesList.get(position).getClassReadWord() + "万字/人");
            }
        }

        @Override
        public int getItemCount() {
            return myClassesList.size();
        }
    }

    /**
     * 查询已开通的排行榜
     */
    private void queryOpenRanks() {
        // Runs request.get on a ThreadUtil worker and handles the reply on the UI thread, because
        // the reply changes views and fields that the other UI code reads.
        Map<String, Object> params = new HashMap<>();
        params.put("status", 1);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_QUERY_RANKS)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("查询已开通榜单--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception while parsing or applying the reply is caught and
                                // dropped, leaving the screen as it was.
                                try {
                                    JSONObject object = JSON.parseObject(result);
                                    if (object.getInteger("code") == 0) {
                                        List<OpenRanksEntity> ranks = JSON.parseArray(object.getJSONArray("data").toJSONString(), OpenRanksEntity.class);
                                        // Replaced rather than appended, so each reply rebuilds
                                        // the dialog's grade list from scratch.
                                        selectGrades = new ArrayList<>();
                                        if (ranks != null && ranks.size() > 0) {
                                            boolean hasRank = false;
                                            for (OpenRanksEntity rank : ranks) {
                                                // A rank counts only when its shared-reading id
                                                // equals rankingId and its class-eligibility flag is
                                                // true.
                                                if (rankingId.equals(rank.getRanksReadTogetherId()) && rank.getRanksReadTogetherResponse().getB_eligibility_class()) {
                                                    SendTaskGroupDialog.SelectGrade grade = new SendTaskGroupDialog.SelectGrade();
                                                    grade.setGradeText(rank.getGradeName());
                                                    grade.setGradeId(rank.getGradeId());
                                                    // Each new match gets status 2 and becomes the
                                                    // working grade, and the previous match drops to 1,
                                                    // so the last match wins. Example: eligible grades 3
                                                    // then 5 leave 3:1, 5:2 and gradeId 5.
                                                    grade.setStatus(2);
                                                    gradeName = rank.getGradeName();
                                                    gradeId = rank.getGradeId();
                                                    tvClassName.setText(gradeName);
                                                    selectGrades.add(grade);
                                                    if (selectGrades.size() > 1) {
                                                        selectGrades.get(selectGrades.size() - 2).setStatus(1);
                                                    }
                                                    hasRank = true;
                                                }
                                            }
                                            // The "my class" list and openRank apply only to
                                            // shared-reading mode. The general board ignores
                                            // hasRank.
                                            if (TextUtils.equals(ReadTogether, RankListActivity.YueRankingReadTogetherClass)) {
                                                if (hasRank) {
                                                    rankingReadTogetherClassMy(index);//查询班级榜单排名信息,传递1显示班级总榜,2显示跨年级总榜
                                                    openRank = true;
                                                } else {
                                                    if ("history".equals(fromNewOrOld)) {
                                                        tvOnlineClass.setText("0班级上榜");
                                                        llMyListEmpty.setVisibility(View.VISIBLE);
                                                        rvMyList.setVisibility(View.GONE);
                                                        tvMessage.setText("暂无班级数据");
                                                        llToPublicNotice.setVisibility(View.GONE);
                                                    } else {
                                                        tvOnlineClass.setText("0班级上榜");
                                                        llMyListEmpty.setVisibility(View.VISIBLE);
                                                        rvMyList.setVisibility(View.GONE);
                                                        tvMessage.setText("您的班级还不具备榜单排名资格");
                                                        llToPublicNotice.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        } else {
                                            if (TextUtils.equals(ReadTogether, RankListActivity.YueRankingReadTogetherClass)) {
                                                if ("history".equals(fromNewOrOld)) {
                                                    tvOnlineClass.setText("0班级上榜");
                                                    llMyListEmpty.setVisibility(View.VISIBLE);
                                                    rvMyList.setVisibility(View.GONE);
                                                    tvMessage.setText("暂无班级数据");
                                                    llToPublicNotice.setVisibility(View.GONE);
                                                } else {
                                                    tvOnlineClass.setText("0班级上榜");
                                                    llMyListEmpty.setVisibility(View.VISIBLE);
                                                    rvMyList.setVisibility(View.GONE);
                                                    tvMessage.setText("您的班级还不具备榜单排名资格");
                                                    llToPublicNotice.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                        // Runs after the loop, so the first list request uses the
                                        // grade chosen from the open ranks. querytogetherRanks
                                        // follows in both modes and sets the title, cover and
                                        // countdown.
                                        initData(index);
                                        querytogetherRanks();//查询共读好书排行榜
                                    } else {
                                        Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ignore) {
                                    String msg = ignore.getMessage();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        int leng = error.length();
                    }
                });
            }
        });
    }

    /**
     * 查询榜单列表
     */
    private void querytogetherRanks() {
        // Fetches every shared-reading rank without parameters and keeps the one that matches
        // rankingId.
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_RANKS_READ_TOGETHER)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("查询共读榜单--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = JSON.parseObject(result);
                                    if (object.getInteger("code") == 0) {
                                        List<ToghterRanksEntity> toghterRanks = JSON.parseArray(object.getJSONArray("data").toJSONString(), ToghterRanksEntity.class);
                                        if (toghterRanks != null && toghterRanks.size() > 0) {
                                            // The loop keeps the last entry whose id equals
                                            // rankingId. If none matches, the earlier currentRank
                                            // is left as it was.
                                            for (ToghterRanksEntity toghterRank : toghterRanks) {
                                                if (rankingId.equals(toghterRank.getId())) {
                                                    currentRank = toghterRank;
                                                }
                                            }

                                            // Uses index and gradeName as they are when the reply
                                            // arrives, following the same title rule as initData.
                                            if (index == 1) {
                                                tvCurrentRankName.setText(currentRank.getName() + gradeName + "总榜");
                                            } else {
                                                tvCurrentRankName.setText(currentRank.getName() + "跨年级总榜");
                                            }
                                            // setLongBook reads currentRank, so it has to run
                                            // after the loop has set it.
                                            setLongBook();
                                            /***********************生成倒计时**********/
                                            if (currentRank != null && currentRank.getTimeEnd() != null) {
                                                // Starts a countdown only when the rank has an end
                                                // time.
                                                setTimeToEnd(currentRank.getTimeEnd());
                                            }
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ignore) {
                                    String msg = ignore.getMessage();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        int leng = error.length();
                    }
                });
            }
        });
    }

    /**
     * 设置擂丁书
     */
    private void setLongBook() {
        // coverImgs is a JSON object keyed by grade id as text. Example: gradeId 4 reads key "4".
        // A found URL shows hs and the title and loads the image, and a missing URL hides both. An
        // empty coverImgs leaves them as they were.
        if (currentRank != null) {
            String coverImgs = currentRank.getCoverImgs();
            if (!TextUtils.isEmpty(coverImgs)) {
                JSONObject images = JSON.parseObject(coverImgs);
                String img = images.getString(""+gradeId);
                if (!TextUtils.isEmpty(img)) {
                    hs.setVisibility(View.VISIBLE);
                    tvBookTitle.setVisibility(View.VISIBLE);
                    Glide.with(this).load(img).into(ivHbook);
                }else {
                    hs.setVisibility(View.GONE);
                    tvBookTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置分钟到倒计时的时分秒格式
     */
    private void setTimeToEnd(Date time) {
        // Remaining time in milliseconds. The timer ticks every 60,000 ms, so the display changes
        // once a minute.
        long endTime = time.getTime() - System.currentTimeMillis();
        new CountDownTimerTime(endTime, 1000 * 60, new CountDownTimerTime.CallBack() {
            @Override
            public void mmToDHM(String day, String hours, String minutes) {
                // When day, hours and minutes all equal "00", the countdown is hidden. In history
                // mode it stays hidden on every tick.
                if ("00".equals(day) && "00".equals(hours) && "00".equals(minutes)) {
                    llDjs.setVisibility(View.GONE);
                } else {
                    if ("history".equals(fromNewOrOld)){
                        llDjs.setVisibility(View.GONE);
                    }else {
                        llDjs.setVisibility(View.VISIBLE);
                        tvDayNum.setText(day);
                        tvHourNum.setText(hours);
                        tvFenNum.setText(minutes);
                    }
                }
            }
        }).start();
    }

    /**
     * 阅读班级排行榜
     */
    private void loadClassRanking(int type) {
        // Caps the general board at 500 rows. With pageSize 20, 25 pages fill it, so a pull for
        // page 26 or later with 500 rows loaded only closes the indicator. pageNum is not stepped
        // back here, so later pulls stay capped until a refresh.
        if (pageNum > 25 && classesAdapterAll.getItemCount() >= 500) {
            smartRefreshLayout.finishLoadMore();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);//type:传递1看班级总榜,2跨年级总榜
        params.put("limit", pageSize);
        params.put("page", pageNum);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_HOME_HOT_CLASS)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("阅读班级榜--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = JSON.parseObject(result);
                                    if (object.getInteger("code") == 0) {
                                        List<HotClassVo> classRanking = JSON.parseArray(object.getJSONArray("data").toJSONString(), HotClassVo.class);
                                        if (classRanking != null && classRanking.size() > 0) {
                                            rvList.setVisibility(View.VISIBLE);
                                            llListEmpty.setVisibility(View.GONE);
                                            flThreeView.setVisibility(View.VISIBLE);
                                            llThreeEmpty.setVisibility(View.GONE);
                                            // Page 1 closes the refresh indicator, fills the
                                            // podium and replaces the list. Later pages close the
                                            // load-more indicator and append.
                                            if (pageNum == 1) {
                                                smartRefreshLayout.finishRefresh();
                                                setGoldListView(classRanking);
                                                classesAdapterAll.setData(classRanking);
                                            } else {
                                                smartRefreshLayout.finishLoadMore();
                                                List<HotClassVo> list = new ArrayList<>();
                                                for (HotClassVo hotClassVo : classRanking) {
                                                    // Only appended pages are filtered to ranking 500 or
                                                    // better; page 1 goes in as received.
                                                    if (hotClassVo.getRanking() <= 500) {
                                                        list.add(hotClassVo);
                                                    }
                                                }
                                                classesAdapterAll.addData(list);
                                            }
                                        } else {
                                            // An empty later page changes nothing and keeps the
                                            // rows already loaded.
                                            if (pageNum == 1) {
                                                rvList.setVisibility(View.GONE);
                                                llListEmpty.setVisibility(View.VISIBLE);
                                                flThreeView.setVisibility(View.GONE);
                                                llThreeEmpty.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.e(this.getClass().toString(), "run: 班级热榜" + e.toString());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failure rolls back a load-more so the next pull asks for the
                                // same page again, and page 1 is never lowered. Example: a failed
                                // request for page 3 sets pageNum to 2, and the next pull asks for
                                // 3 again.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * 我的班级
     */
    private void loadMyClass() {
        // Not paged, and the board type comes from the index field rather than a parameter. The
        // reply replaces the general-board "my class" rows.
        System.out.println("我的班级--开始——" + System.currentTimeMillis());
        Map<String, Object> params = new HashMap<>();
        params.put("type", index);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_MY_CLASS)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("我的班级--结束——" + System.currentTimeMillis() + "-----" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = JSON.parseObject(result);
                                    if (object.getInteger("code") == 0) {
                                        List<HotClassVo> classes = JSON.parseArray(object.getString("data"), HotClassVo.class);
                                        // tvOnlineClass belongs to shared-reading mode and is
                                        // hidden after every successful reply.
                                        tvOnlineClass.setVisibility(View.GONE);
                                        if (classes != null && classes.size() > 0) {
                                            llMyListEmpty.setVisibility(View.GONE);
                                            rvMyList.setVisibility(View.VISIBLE);
                                            classesMyAdapterAll.setData(classes);
                                        } else {
                                            llMyListEmpty.setVisibility(View.VISIBLE);
                                            llTopStatle.setVisibility(View.GONE);
                                            rvMyList.setVisibility(View.GONE);
                                            tvMessage.setText("暂无班级上榜");
                                            llToPublicNotice.setVisibility(View.GONE);
                                        }
                                    } else {
                                        Toast.makeText(YueRankingReadActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.e(this.getClass().toString(), "run: 班级热榜" + e.toString());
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
     * 共读班级排行榜
     */
    private void rankingReadTogetherClass(int type) {
        Map<String, Object> params = new HashMap<>();
        // grade_id is sent only for type 1, so the cross-grade board (type 2) is not filtered by
        // grade.
        if (type == 1) {
            params.put("grade_id", gradeId);
        }
        params.put("type", type);//type:传递1看班级总榜,2跨年级总榜
        params.put("ranks_read_together_id", rankingId);
        params.put("limit", pageSize);
        params.put("page", pageNum);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_RANKING_READ_TOGETHER_CLASS)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("共读班级榜--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // As in the reading-class calls, a parse error is caught and logged.
                                try {
                                    JSONObject object = JSON.parseObject(result);
                                    if (object.getInteger("code") == 0) {
                                        List<YueRankingReadTogetherClassResponse> classResponseList = JSON.parseArray(object.getString("data"), YueRankingReadTogetherClassResponse.class);
                                        if (classResponseList != null && classResponseList.size() > 0) {
                                            rvList.setVisibility(View.VISIBLE);
                                            llListEmpty.setVisibility(View.GONE);
                                            flThreeView.setVisibility(View.VISIBLE);
                                            llThreeEmpty.setVisibility(View.GONE);
                                            // Unlike loadClassRanking there is no 500-row cap or
                                            // ranking filter here, so later pages are appended as
                                            // received.
                                            if (pageNum == 1) {
                                                smartRefreshLayout.finishRefresh();
                                                setPublicGoldListView(classResponseList);
                                                classesAdapter.setData(classResponseList);
                                            } else {
                                                smartRefreshLayout.finishLoadMore();
                                                classesAdapter.addData(classResponseList);
                                            }
                                        } else {
                                            if (pageNum == 1) {
                                                flThreeView.setVisibility(View.GONE);
                                                llThreeEmpty.setVisibility(View.VISIBLE);
                                                rvList.setVisibility(View.GONE);
                                                llListEmpty.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        Toast.makeText(YueRankingReadActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.e(this.getClass().toString(), "run: 共读班级榜" + e.toString());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(YueRankingReadActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 共读我的班级排行榜
     */
    private void rankingReadTogetherClassMy(int type) {
        // No paging parameters, so the whole shared-reading "my class" list arrives in one reply.
        Map<String, Object> params = new HashMap<>();
        if (type == 1) {
            params.put("grade_id", gradeId);
        }
        params.put("type", type);//传递1看班级总榜,2跨年级总榜
        params.put("ranks_read_together_id", rankingId);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_RANKING_READ_TOGETHER_CLASS_MY)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("我的班级排行--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = JSON.parseObject(result);
                                    if (object.getInteger("code") == 0) {
                                        List<YueRankingReadTogetherClassResponse> classResponseList = JSON.parseArray(object.getString("data"), YueRankingReadTogetherClassResponse.class);
                                        if (classResponseList != null && classResponseList.size() > 0) {
                                            int onlineNum = 0;
                                            // When a class id came from the intent, only that
                                            // class decides the count: 1 if its ranking is 500 or
                                            // better, else 0. The full reply still fills the list.
                                            // Without a class id, every row ranked 500 or better
                                            // is counted. Example: rankings 12, 730 and 480 give
                                            // 2.
                                            if (currentClassId > 0) {//该人有班级
                                                YueRankingReadTogetherClassResponse response = null;
                                                for (YueRankingReadTogetherClassResponse classResponse : classResponseList) {
                                                    if (classResponse.getClass_id() == currentClassId) {
                                                        response = classResponse;
                                                    }
                                                }

                                                // If the intent's class is not in the reply, the
                                                // empty message is shown instead of the list.
                                                if (response != null) {
                                                    if (response.getRanking() <= 500) {
                                                        tvOnlineClass.setText("1班级上榜");
                                                    } else {
                                                        tvOnlineClass.setText("0班级上榜");
                                                    }
                                                    llMyListEmpty.setVisibility(View.GONE);
                                                    rvMyList.setVisibility(View.VISIBLE);
                                                    MyClassesAdapter.setData(classResponseList);
                                                } else {
                                                    tvOnlineClass.setText("0班级上榜");
                                                    llMyListEmpty.setVisibility(View.VISIBLE);
                                                    rvMyList.setVisibility(View.GONE);
                                                    tvMessage.setText("暂无班级数据");
                                                    llToPublicNotice.setVisibility(View.GONE);
                                                }
                                            } else {
                                                for (YueRankingReadTogetherClassResponse classResponse : classResponseList) {
                                                    if (classResponse.getRanking() <= 500) {
                                                        onlineNum++;
                                                    }
                                                }
                                                llMyListEmpty.setVisibility(View.GONE);
                                                rvMyList.setVisibility(View.VISIBLE);
                                                MyClassesAdapter.setData(classResponseList);
                                                tvOnlineClass.setText(onlineNum + "班级上榜");
                                            }
                                        } else {
                                            tvOnlineClass.setText("0班级上榜");
                                            llMyListEmpty.setVisibility(View.VISIBLE);
                                            rvMyList.setVisibility(View.GONE);
                                            tvMessage.setText("暂无班级数据");
                                            llToPublicNotice.setVisibility(View.GONE);
                                        }
                                    } else {
                                        Toast.makeText(YueRankingReadActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.e(this.getClass().toString(), "run: 我的班级排行" + e.toString());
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
     * 设置班级公共大金牌
     */
    private void setPublicGoldListView(List<YueRankingReadTogetherClassResponse> classResponseList) {
        // Fills the three podium slots from positions 0 to 2 of page 1, in list order rather than
        // by the ranking field. A missing slot becomes INVISIBLE and keeps its space. Example: two
        // rows fill first and second and leave third invisible.
        if (classResponseList != null) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12));

            if (classResponseList.size() > 0) {
                llDiyi.setVisibility(View.VISIBLE);
                tv_diyi_name.setText(classResponseList.get(0).getClass_name());
                tv_diyi_num.setText(classResponseList.get(0).getReadWords() + "万字/人");
                if (!TextUtils.isEmpty(classResponseList.get(0).getClass_icon())) {
                    Glide.with(this).load(classResponseList.get(0).getClass_icon()).apply(options).into(iv_diyi_img);
                } else {
                    // The default icon is loaded through Glide with the same rounded options,
                    // which also replaces any image left from an earlier load.
                    Glide.with(this).load(R.mipmap.icon_head).apply(options).into(iv_diyi_img);
                }
            } else {
                llDiyi.setVisibility(View.INVISIBLE);
            }

            if (classResponseList.size() > 1) {
                llDier.setVisibility(View.VISIBLE);
                tv_dier_name.setText(classResponseList.get(1).getClass_name());
                tv_dier_num.setText(classResponseList.get(1).getReadWords() + "万字/人");
                if (!TextUtils.isEmpty(classResponseList.get(1).getClass_icon())) {
                    Glide.with(this).load(classResponseList.get(1).getClass_icon()).apply(options).into(iv_dier_img);
                } else {
                    Glide.with(this).load(R.mipmap.icon_head).apply(options).into(iv_dier_img);
                }
            } else {
                llDier.setVisibility(View.INVISIBLE);
            }

            if (classResponseList.size() > 2) {
                llDisan.setVisibility(View.VISIBLE);
                tv_disan_name.setText(classResponseList.get(2).getClass_name());
                tv_disan_num.setText(classResponseList.get(2).getReadWords() + "万字/人");
                if (!TextUtils.isEmpty(classResponseList.get(2).getClass_icon())) {
                    Glide.with(this).load(classResponseList.get(2).getClass_icon()).apply(options).into(iv_disan_img);
                } else {
                    Glide.with(this).load(R.mipmap.icon_head).apply(options).into(iv_disan_img);
                }
            } else {
                llDisan.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置班级大金牌
     */
    private void setGoldListView(List<HotClassVo> classResponseList) {
        // The same podium rules for the general board, reading getClassName, getClassReadWord and
        // getClassIcon from HotClassVo.
        if (classResponseList != null) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12));

            if (classResponseList.size() > 0) {
                llDiyi.setVisibility(View.VISIBLE);
                tv_diyi_name.setText(classResponseList.get(0).getClassName());
                tv_diyi_num.setText(classResponseList.get(0).getClassReadWord() + "万字/人");
                if (!TextUtils.isEmpty(classResponseList.get(0).getClassIcon())) {
                    Glide.with(this).load(classResponseList.get(0).getClassIcon()).apply(options).into(iv_diyi_img);
                } else {
                    Glide.with(this).load(R.mipmap.icon_head).apply(options).into(iv_diyi_img);
                }
            } else {
                llDiyi.setVisibility(View.INVISIBLE);
            }

            if (classResponseList.size() > 1) {
                llDier.setVisibility(View.VISIBLE);
                tv_dier_name.setText(classResponseList.get(1).getClassName());
                tv_dier_num.setText(classResponseList.get(1).getClassReadWord() + "万字/人");
                if (!TextUtils.isEmpty(classResponseList.get(1).getClassIcon())) {
                    Glide.with(this).load(classResponseList.get(1).getClassIcon()).apply(options).into(iv_dier_img);
                } else {
                    Glide.with(this).load(R.mipmap.icon_head).apply(options).into(iv_dier_img);
                }
            } else {
                llDier.setVisibility(View.INVISIBLE);
            }

            if (classResponseList.size() > 2) {
                llDisan.setVisibility(View.VISIBLE);
                tv_disan_name.setText(classResponseList.get(2).getClassName());
                tv_disan_num.setText(classResponseList.get(2).getClassReadWord() + "万字/人");
                if (!TextUtils.isEmpty(classResponseList.get(2).getClassIcon())) {
                    Glide.with(this).load(classResponseList.get(2).getClassIcon()).apply(options).into(iv_disan_img);
                } else {
                    Glide.with(this).load(R.mipmap.icon_head).apply(options).into(iv_disan_img);
                }
            } else {
                llDisan.setVisibility(View.INVISIBLE);
            }
        }
    }
}
