/*
 * Shows the read-together ranking overview: the top student entries appear as tabs, and the top
 * three classes appear in fixed slots. afterInitView seeds both grade ids from the stored user. It
 * then starts a chain of requests: querytogetherRanks picks currentRank, queryOpenRanks may
 * replace the grade ids, and then the student and class ranking requests run. Each request runs on
 * the ThreadUtil executor. Its success body is posted back with runOnUiThread, because it parses
 * JSON and writes to views. currentRank must be set before any later step, since every later
 * request and both list buttons read its id.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.rank.entity.YueRankingReadTogetherClassResponse;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.model.OpenRanksEntity;
import com.example.bzc.myteacher.reader.model.ToghterRanksEntity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomListMyDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * init binds the layout views, and every response handler writes to those views, so the binding
 * must exist before any request result arrives.
 */
public class ReadListAllOverActivity extends BaseActivity {

    /**
     * First-place class slot, filled from index 0 of the class ranking by initToghterClassView.
     */
    @BindView(R.id.iv_diyi_img)
    ImageView iv_diyi_img;
    @BindView(R.id.iv_diyi_name)
    TextView iv_diyi_name;
    @BindView(R.id.iv_diyi_xuexiao_name)
    TextView iv_diyi_xuexiao_name;
    @BindView(R.id.iv_diyi_class_name)
    TextView iv_diyi_class_name;

    /**
     * Second-place class slot, filled from index 1 of the class ranking.
     */
    @BindView(R.id.iv_dier_img)
    ImageView iv_dier_img;
    @BindView(R.id.iv_dier_name)
    TextView iv_dier_name;
    @BindView(R.id.iv_dier_xuexiao_name)
    TextView iv_dier_xuexiao_name;
    @BindView(R.id.iv_dier_class_name)
    TextView iv_dier_class_name;

    /**
     * Third-place class slot, filled from index 2 of the class ranking.
     */
    @BindView(R.id.iv_disan_img)
    ImageView iv_disan_img;
    @BindView(R.id.iv_disan_name)
    TextView iv_disan_name;
    @BindView(R.id.iv_disan_xuexiao_name)
    TextView iv_disan_xuexiao_name;
    @BindView(R.id.iv_disan_class_name)
    TextView iv_disan_class_name;
    /**
     * Parsed from the "user_info" JSON in shared preferences; it supplies the default grade id for
     * both rankings.
     */
    private UserInfo user;
    /**
     * Sent as grade_id in the student ranking request; starts as the user's grade and may be
     * replaced in queryOpenRanks.
     */
    private int peopleGradeId;
    /**
     * Sent as grade_id in the class ranking request; starts as the user's grade and may be
     * replaced independently of peopleGradeId.
     */
    private int classGradeId;

    /**
     * Replaced by each successful class ranking response; initToghterClassView reads only its
     * first three entries.
     */
    private List<YueRankingReadTogetherClassResponse> classesList;

    /**
     * The three slot containers are set INVISIBLE rather than GONE when an entry is missing, so
     * the remaining slots keep their positions.
     */
    @BindView(R.id.ll_diyi)
    LinearLayout llDiyi;
    @BindView(R.id.ll_dier)
    LinearLayout llDier;
    @BindView(R.id.ll_disan)
    LinearLayout llDisan;
    /**
     * Both list rows open full ranking screens and need currentRank.
     */
    @BindView(R.id.ll_check_list)
    LinearLayout llCheckList;
    @BindView(R.id.ll_check_class_list)
    LinearLayout llCheckClassList;

    /**
     * Placeholder shown in place of ll_class_list_view when the class ranking comes back empty.
     */
    @BindView(R.id.ll_defout_class_tab)
    LinearLayout llDefoutClassTab;


    @BindView(R.id.ll_class_list_view)
    FrameLayout ll_class_list_view;

    /**
     * Null until querytogetherRanks finds a rank with status 1; onClick checks it before opening a
     * list, and every later request reads its id.
     */
    private ToghterRanksEntity currentRank;
    private ClassVo classInfo;
    /**
     * Gets one tab per student entry; each tab's custom view shows the rank, avatar, name and
     * grade.
     */
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    /**
     * Placeholder shown in place of tabLayout when the student ranking comes back empty.
     */
    @BindView(R.id.ll_defout_tab)
    LinearLayout ll_defout_tab;




    /**
     * 获取列表
     */
    private List<YueRankingReadTogetherClassResponse> peopleList;

    @Override
    public void init() {
        setContentView(R.layout.activity_read_list_all_over);
        ButterKnife.bind(this);
    }

    /**
     * Needs a stored user_info JSON with a grade id, because both grade ids are copied from it
     * before any request runs.
     */
    @Override
    public void afterInitView() {
        String data = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
        user = JSON.parseObject(data, UserInfo.class);
        peopleGradeId = user.getGradeId();
        classGradeId = user.getGradeId();

        // Reads the serializable "class" extra and casts it to ClassVo; it is null when the extra
        // is absent.
        classInfo = (ClassVo) getIntent().getSerializableExtra("class");

        clickBack();
        //获取所有榜单，成功后查询已开通榜单，再获取共读人榜和共读班级榜数据
        querytogetherRanks();

    }

    //******************始**************************获取共读人榜数据********************************始*********************//

    @OnClick({R.id.back_arrow, R.id.ll_check_list, R.id.ll_check_class_list})
    public void onClick(View view) {
        // Both list buttons pass the same ranking id and differ only in the target screen and the
        // ReadTogether type constant.
        Intent intent;
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.ll_check_list:
                // Before querytogetherRanks finds an open rank, a click shows a short toast and
                // opens nothing.
                if (currentRank == null) {
                    Toast.makeText(ReadListAllOverActivity.this, "暂无榜单", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The student list screen gets the student type constant and currentRank's id as
                // the ranking to show.
                intent = new Intent(ReadListAllOverActivity.this, ReadListTogetherActivity.class);
                intent.putExtra(RankListActivity.ReadTogether, RankListActivity.YueRankingReadTogetherStudent);
                intent.putExtra(RankListActivity.RankingId, currentRank.getId());
                startActivity(intent);
                break;
            case R.id.ll_check_class_list:
                if (currentRank == null) {
                    Toast.makeText(ReadListAllOverActivity.this, "暂无榜单", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The class list screen gets the class type constant and the same ranking id.
                intent = new Intent(ReadListAllOverActivity.this, YueRankingReadActivity.class);
                intent.putExtra(RankListActivity.ReadTogether, RankListActivity.YueRankingReadTogetherClass);
                intent.putExtra(RankListActivity.RankingId, currentRank.getId());

                startActivity(intent);

                break;
        }
    }

    /**
     * 获取共读达人榜（type 2）
     */
    private void ranksReadTogether() {
        // Asks for page 1 with limit 10, so at most the first ten students become tabs; type is
        // fixed at 2.
        Map<String, Object> map = new HashMap<>();
        map.put("grade_id", peopleGradeId);
        map.put("type", 2);
        map.put("ranks_read_together_id", currentRank.getId());
        map.put("limit", 10);
        map.put("page", 1);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_RANKING_READ_TOGETHER_STUDENT)
                .setParams(map)
                .build();
        // The request runs off the UI thread; only the parsed result is posted back to it.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("共读达人榜--" + result);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    // If "code" is missing, unboxing the Integer throws, and the
                                    // catch below logs the error instead of crashing.
                                    if (jsonObject.getInteger("code") == 0) {
                                        JSONArray data=jsonObject.getJSONArray("data");
                                        // The field is replaced by each response, so the last
                                        // response received is the one kept.
                                        peopleList = JSON.parseArray(data.toJSONString(), YueRankingReadTogetherClassResponse.class);
                                        // A null or empty list swaps the tab strip for the
                                        // placeholder; any other list shows the tabs and builds
                                        // them.
                                        if (peopleList != null && peopleList.size() != 0) {
                                            ll_defout_tab.setVisibility(View.GONE);
                                            tabLayout.setVisibility(View.VISIBLE);
                                            initTable(peopleList);
                                        } else {
                                            ll_defout_tab.setVisibility(View.VISIBLE);
                                            tabLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // A nonzero code shows the server's message and leaves the
                                        // views as they were.
                                        Toast.makeText(ReadListAllOverActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // Any parse or view error is only logged, so the screen keeps
                                    // its previous state.
                                    Log.e(getClass().toString(), "run: 共读达人榜--" + e.toString());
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
     * Tabs are added in list order first, then each tab's custom view is styled by its position.
     * The three leading places get their own badge, glow, crown and avatar ring; every later place
     * shares the fourth badge and has no decoration.
     */
    private void initTable(final List<YueRankingReadTogetherClassResponse> voList) {

        if (voList != null && voList.size() > 0) {
            for (int i = 0; i < voList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab());
            }
        }
        // The tabs were added by the loop above, so getTabAt(i) exists for every index reached
        // here.
        for (int i = 0; i < voList.size(); i++) {
            View ve = LayoutInflater.from(this).inflate(R.layout.item_layout_list_tablayout, null, false);

            TextView tv_list = ve.findViewById(R.id.tv_list);
            ImageView iv_guang = ve.findViewById(R.id.iv_guang);
            ImageView iv_student_image = ve.findViewById(R.id.iv_student_image);
            ImageView iv_huangguan = ve.findViewById(R.id.iv_huangguan);
            TextView tv_student_name = ve.findViewById(R.id.tv_student_name);
            TextView tv_class_name = ve.findViewById(R.id.tv_class_name);
            int finalLayoutDrawable;
            int imgid_huangguan;
            int imgid_guang;
            int drawableLayout1;
            // For example, i = 0 uses the first badge, glow and crown and shows "NO.1"; i = 4 uses
            // the fourth badge and shows "NO.5".
            if (i == 0) {
                finalLayoutDrawable = R.drawable.layer_list_item_top_toleft;
                imgid_guang = R.mipmap.icon_guang1;
                imgid_huangguan = R.mipmap.icon_huangguan1;
                drawableLayout1 = R.drawable.shape_recommend_btn_round_100_bgfffzc38;

            } else if (i == 1) {
                finalLayoutDrawable = R.drawable.layer_list_item_top_toleft2;
                imgid_guang = R.mipmap.icon_guang2;
                imgid_huangguan = R.mipmap.icon_huangguan2;
                drawableLayout1 = R.drawable.shape_recommend_btn_round_100_bg96b5e9;

            } else if (i == 2) {
                finalLayoutDrawable = R.drawable.layer_list_item_top_toleft3;
                imgid_guang = R.mipmap.icon_guang3;
                imgid_huangguan = R.mipmap.icon_huangguan3;
                drawableLayout1 = R.drawable.shape_recommend_btn_round100_bgec9c7e;
            } else {
                finalLayoutDrawable = R.drawable.layer_list_item_top_toleft4;
                // A resource id of 0 leaves the glow and crown images empty, and
                // setBackgroundResource(0) removes the avatar ring for places four and beyond.
                imgid_guang = 0;
                imgid_huangguan = 0;
                drawableLayout1 = 0;
            }
            tv_list.setBackgroundResource(finalLayoutDrawable);
            tv_list.setText("NO." + (i + 1));
            iv_guang.setImageResource(imgid_guang);
            iv_huangguan.setImageResource(imgid_huangguan);
            iv_student_image.setBackgroundResource(drawableLayout1);
            // An empty or null avatar shows the default head; otherwise Glide loads it
            // circle-cropped and falls back to the same default on error.
            if (TextUtils.isEmpty(voList.get(i).getAvatar())) {
                iv_student_image.setImageResource(R.mipmap.icon_head);
            } else {
                Glide.with(this)
                        .load(voList.get(i).getAvatar())
                        .apply(RequestOptions
                                .bitmapTransform(new CircleCrop())
                                .error(R.mipmap.icon_head))
                        .into(iv_student_image);
            }
            tv_student_name.setText(voList.get(i).getName());
            tv_class_name.setText(voList.get(i).getGrade_name());

            // The inflated view replaces the tab's default content, so the tab shows no text of
            // its own.
            tabLayout.getTabAt(i).setCustomView(ve);
        }

        // Selecting and reselecting both open the detail dialog, so tapping the current tab again
        // still works. Both callbacks share mLastClickTime for a 1000 ms throttle: a tap at 5000
        // ms opens the dialog, a tap at 5600 ms is ignored (600 is not above 1000), and a tap at
        // 6100 ms opens it again.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                long currentTimeMillis = System.currentTimeMillis();
                if ((currentTimeMillis - mLastClickTime) > 1000) {
                    // Tab position equals list index because the tabs were created in list order.
                    int dexPosition = tab.getPosition();
                    showGD(voList.get(dexPosition), dexPosition);

                    // Only taps that pass the throttle update the time, so ignored taps do not
                    // extend the wait.
                    mLastClickTime = currentTimeMillis;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                long currentTimeMillis = System.currentTimeMillis();
                if ((currentTimeMillis - mLastClickTime) > 1000) {
                    int dexPosition = tab.getPosition();
                    showGD(voList.get(dexPosition), dexPosition);
                    mLastClickTime = currentTimeMillis;
                }
            }
        });

    }

    /**
     * Starts at 0, so the first tap always passes the throttle; the current epoch time is far
     * above 1000 ms.
     */
    private long mLastClickTime = 0;

    /**
     * Builds the dialog data from one student entry; level and time cost are turned into strings
     * by concatenating them with "", and the last argument is always 0.
     */
    private void showGD(YueRankingReadTogetherClassResponse vo, int index) {

        CustomListMyDialog.DataView dataView = new CustomListMyDialog.DataView(vo.getAvatar(), vo.getName(), vo.getSchool_name(), vo.getGrade_name(), vo.getLevel_name() + "", vo.getTime_cost() + "", 0);
        showListMyDagiog(dataView, index);

    }

    /**
     * The builder receives the entry and its tab position, and build() is called before the dialog
     * is constructed from that builder.
     */
    private void showListMyDagiog(CustomListMyDialog.DataView dataView, int index) {
        if (dataView != null) {
            CustomListMyDialog.Builder builder = new CustomListMyDialog.Builder(this);
            builder.setData(dataView);
            builder.setIndex(index);
            builder.build();
            CustomListMyDialog dialog = new CustomListMyDialog(this, builder);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });

            // The dialog is built anew on each accepted tap, so each time it shows the entry that
            // was just tapped.
            dialog.showDialog();

        }
    }

    //******************始**************************获取共读班级榜单********************************始*********************//

    private void ranksReadTogetherClass(int type) {
        // Uses classGradeId instead of peopleGradeId, with the same paging (page 1, limit 10) and
        // type 2 as the student request.
        Map<String, Object> map = new HashMap<>();
        map.put("grade_id", classGradeId);
        map.put("ranks_read_together_id", currentRank.getId());
        map.put("type", 2);
        map.put("limit", 10);
        map.put("page", 1);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_RANKING_READ_TOGETHER_CLASS)
                .setParams(map)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("共读班级榜--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    // A missing code throws on unboxing, and the catch below only
                                    // logs it.
                                    if (jsonObject.getInteger("code") == 0) {
                                        JSONArray data=jsonObject.getJSONArray("data");
                                        // The whole list is stored, but only its first three
                                        // entries are shown.
                                        classesList = JSON.parseArray(data.toJSONString(), YueRankingReadTogetherClassResponse.class);
                                        // A non-empty list shows the podium and fills it; an empty
                                        // or null one shows llDefoutClassTab instead.
                                        if (classesList != null && classesList.size() > 0) {
                                            llDefoutClassTab.setVisibility(View.GONE);
                                            ll_class_list_view.setVisibility(View.VISIBLE);
                                            initToghterClassView(classesList);
                                        } else {
                                            llDefoutClassTab.setVisibility(View.VISIBLE);
                                            ll_class_list_view.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // A nonzero code shows the server's message and does not
                                        // change either view.
                                        Toast.makeText(ReadListAllOverActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.e(getClass().toString(), "run: 共读班级榜--" + e.toString());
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
     * 获取共读榜单
     */
    private void querytogetherRanks() {
        // Sends no parameters and returns every read-together rank with its status.
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_RANKS_READ_TOGETHER).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("查询共读榜单--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0) {
                                        JSONArray data=jsonObject.getJSONArray("data");
                                        List<ToghterRanksEntity> list = JSON.parseArray(data.toJSONString(), ToghterRanksEntity.class);
                                        // If no rank has status 1, currentRank stays null, no
                                        // further request is made, and both list buttons only show
                                        // the toast.
                                        if (list != null && list.size() > 0) {
                                            for (ToghterRanksEntity vo : list) {
                                                // The first rank with status 1 becomes currentRank
                                                // and starts the one open-rank query.
                                                if (vo.getStatus() == 1) {
                                                    currentRank = vo;
                                                    //查询已开通共读榜
                                                    queryOpenRanks();
                                                    break;
                                                }
                                            }
                                        }

                                    } else {
                                        // Uses the application context for the toast, since this
                                        // code runs inside nested anonymous classes.
                                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {
                        int size = error.length();
                    }
                });
            }
        });

    }

    /**
     * 查询已授权(已开通)的共读榜单
     */
    private void queryOpenRanks() {
        // The open-rank query sends an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();

        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_QUERY_RANKS).setParams(params).build();

        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("查询已开通榜单--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0) {
                                        JSONArray data=jsonObject.getJSONArray("data");
                                        List<OpenRanksEntity> list = JSON.parseArray(data.toJSONString(), OpenRanksEntity.class);
                                        if (list != null && list.size() > 0) {
                                            for (OpenRanksEntity vo : list) {
                                                // For each entry whose rank id matches currentRank,
                                                // the student eligibility flag decides whether its
                                                // grade replaces peopleGradeId. The later matching
                                                // entry wins: if matching entries have grades 3 and
                                                // 5 and both are eligible, peopleGradeId ends up as
                                                // 5.
                                                if (vo.getRanksReadTogetherId() == currentRank.getId() && vo.getRanksReadTogetherResponse().getB_eligibility_student()) {
                                                    peopleGradeId = vo.getGradeId();
                                                }
                                                // The class eligibility flag is checked on its own,
                                                // so the student grade and the class grade can come
                                                // from different entries.
                                                if (vo.getRanksReadTogetherId() == currentRank.getId() && vo.getRanksReadTogetherResponse().getB_eligibility_class()) {
                                                    classGradeId = vo.getGradeId();
                                                }
                                            }
                                        }
                                        // Both ranking requests start only after this loop, so
                                        // they use the final grade ids; an empty list leaves both
                                        // ids at the user's grade.
                                        ranksReadTogether();//点开共读达人榜
                                        ranksReadTogetherClass(2);//默认显示共读班级榜

                                    } else {
                                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {
                        int size = error.length();
                    }
                });


            }
        });

    }

    private void initToghterClassView(List<YueRankingReadTogetherClassResponse> vo) {
        // A single rounded-corner option with radius 12 is shared by all three class icons.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12));
        // Each slot is shown only if the list reaches its index: with two classes, the first and
        // second slots are filled and the third is made invisible.
        if (vo.size() > 0) {
            llDiyi.setVisibility(View.VISIBLE);
            iv_diyi_name.setText(vo.get(0).getClass_name());
            iv_diyi_xuexiao_name.setText(vo.get(0).getSchool_name());
            iv_diyi_class_name.setText(vo.get(0).getGrade_name());
            // An empty or null class icon shows the default head image; otherwise Glide loads the
            // icon with rounded corners.
            if (TextUtils.isEmpty(vo.get(0).getClass_icon())) {
                iv_diyi_img.setImageResource(R.mipmap.icon_head);
            } else {
                Glide.with(this).load(vo.get(0).getClass_icon()).apply(options).into(iv_diyi_img);
            }
        } else {
            llDiyi.setVisibility(View.INVISIBLE);
        }
        if (vo.size() > 1) {

            llDier.setVisibility(View.VISIBLE);
            iv_dier_name.setText(vo.get(1).getClass_name());
            iv_dier_xuexiao_name.setText(vo.get(1).getSchool_name());
            iv_dier_class_name.setText(vo.get(1).getGrade_name());
            if (TextUtils.isEmpty(vo.get(1).getClass_icon())) {
                iv_dier_img.setImageResource(R.mipmap.icon_head);
            } else {
                Glide.with(this).load(vo.get(1).getClass_icon()).apply(options).into(iv_dier_img);
            }

        } else {
            llDier.setVisibility(View.INVISIBLE);
        }

        if (vo.size() > 2) {
            llDisan.setVisibility(View.VISIBLE);
            iv_disan_name.setText(vo.get(2).getClass_name());
            iv_disan_xuexiao_name.setText(vo.get(2).getSchool_name());
            iv_disan_class_name.setText(vo.get(2).getGrade_name());
            if (TextUtils.isEmpty(vo.get(2).getClass_icon())) {
                iv_disan_img.setImageResource(R.mipmap.icon_head);
            } else {
                Glide.with(this).load(vo.get(2).getClass_icon()).apply(options).into(iv_disan_img);
            }

        } else {
            llDisan.setVisibility(View.INVISIBLE);
        }
    }

}
