/*
 * Shows four leaderboards on one screen: a tab strip of top readers, a three-place podium of hot
 * classes, a tab strip of co-reading students and a three-place podium of co-reading classes.
 * afterInitView reads the cached user, seeds both grade ids from it, then starts three request
 * chains whose replies can land in any order. The co-reading chain is strictly ordered:
 * querytogetherRanks picks currentRank, queryOpenRanks may replace the grade ids, and only then do
 * ranksReadTogether and ranksReadTogetherClass fill their views. Every request runs on the
 * ThreadUtil executor and hands its JSON to the UI thread before touching views. Tab taps open a
 * CustomListMyDialog through showListMyDagiog, debounced by the shared mLastClickTime.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.example.bzc.myteacher.reader.model.HotClassVo;
import com.example.bzc.myteacher.reader.model.MasterVo;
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

public class RankListActivity extends BaseActivity {

    /**
     * Intent extra key read by the two detail screens; its value is always one of the four rank
     * codes declared just below.
     */
    public static String ReadTogether="READ_TOGETHER";

    /**
     * The codes travel as strings, not ints: "2" and "0" go to ReadListTogetherActivity, while "3"
     * and "1" go to YueRankingReadActivity, as onClick shows.
     */
    public static String YueRankingReadClass ="3";           //独立阅读班级榜
    public static String YueRankingReadStudent ="2";         //独立阅读学生榜
    public static String YueRankingReadTogetherClass ="1";  //共读班级榜
    public static String YueRankingReadTogetherStudent ="0";//共读学生榜

    /**
     * Extra key for the co-reading list id; onClick puts it only for the two co-reading buttons,
     * and only after currentRank has been found.
     */
    public static String RankingId ="RankingId";
    /**
     * Co-reading student strip, filled by initTable; when the reply holds no entries it is set
     * GONE and ll_defout_tab is shown in its place.
     */
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    /**
     * Top-reader strip, filled by initTableMaster; llDefoutReadTab is the placeholder shown
     * instead of it when the list is empty.
     */
    @BindView(R.id.tablayout_read_master)
    TabLayout tablayoutReadMaster;
    @BindView(R.id.ll_defout_read_tab)
    LinearLayout llDefoutReadTab;
    @BindView(R.id.ll_defout_tab)
    LinearLayout ll_defout_tab;
    /**
     * ll_defout_class_tab and ll_class_list_view are always toggled as a pair by
     * ranksReadTogetherClass, one VISIBLE and the other GONE.
     */
    @BindView(R.id.ll_defout_class_tab)
    LinearLayout ll_defout_class_tab;
    @BindView(R.id.ll_class_list_view)
    FrameLayout ll_class_list_view;         //班级榜布局
    /**
     * llDiyi, llDier and llDisan are the first, second and third places of the co-reading class
     * podium; initToghterClassView fills them from list indices 0, 1 and 2.
     */
    @BindView(R.id.ll_diyi)
    LinearLayout llDiyi;
    @BindView(R.id.iv_diyi_img)
    ImageView iv_diyi_img;
    /**
     * In spite of the prefix, this is a TextView, and initToghterClassView writes the class name
     * into it, while the matching *_class_name view receives the grade name.
     */
    @BindView(R.id.iv_diyi_name)
    TextView iv_diyi_name;
    @BindView(R.id.iv_diyi_xuexiao_name)
    TextView iv_diyi_xuexiao_name; //学校名称
    @BindView(R.id.iv_diyi_class_name)
    TextView iv_diyi_class_name;
    @BindView(R.id.ll_dier)
    LinearLayout llDier;
    @BindView(R.id.iv_dier_img)
    ImageView iv_dier_img;
    @BindView(R.id.iv_dier_name)
    TextView iv_dier_name;
    @BindView(R.id.iv_dier_xuexiao_name)
    TextView iv_dier_xuexiao_name;  //学校名称
    @BindView(R.id.iv_dier_class_name)
    TextView iv_dier_class_name;
    @BindView(R.id.ll_disan)
    LinearLayout llDisan;
    @BindView(R.id.iv_disan_img)
    ImageView iv_disan_img;
    @BindView(R.id.iv_disan_name)
    TextView iv_disan_name;
    @BindView(R.id.iv_disan_xuexiao_name)
    TextView iv_disan_xuexiao_name; //学校名称
    @BindView(R.id.iv_disan_class_name)
    TextView iv_disan_class_name;
    /**
     * Parsed from the "user_info" preference in afterInitView; its grade id is the starting value
     * for both peopleGradeId and classGradeId.
     */
    private UserInfo user;
    /**
     * Set by loadUserId, which parses the stored user id text with Long.parseLong, so the stored
     * value has to be plain decimal digits.
     */
    private long userId;
    /**
     * 班级阅读热榜的数据
     * */
    @BindView(R.id.iv_dy_img)
    ImageView iv_dy_img;
    /**
     * iv_dy_img, iv_de_img and iv_ds_img are the first to third places of the hot-class podium;
     * initTogherClassRanking toggles their parent views to show or hide each place.
     */
    @BindView(R.id.iv_de_img)
    ImageView iv_de_img;
    @BindView(R.id.iv_ds_img)
    ImageView iv_ds_img;
    @BindView(R.id.tv_dy_class_name )
    TextView tv_dy_class_name;     //班级名称

    @BindView(R.id.tv_de_class_name)
    TextView tv_de_class_name;

    @BindView(R.id.tv_ds_class_name)
    TextView tv_ds_class_name;
    @BindView(R.id.progress_bar_de)
    ProgressBar progress_bar_de;
    @BindView(R.id.progress_bar_dy)
    ProgressBar progress_bar_dy;
    @BindView(R.id.progress_bar_ds)
    ProgressBar progress_bar_ds;

    /**
     * Each of these three texts shows the class word count followed by "万字"; for example, a value
     * of 35 appears as "35万字".
     */
    @BindView(R.id.tv_dy_class_read_num)
    TextView tv_dy_class_read_num; //班级阅读万字数

    @BindView(R.id.tv_de_class_read_num)
    TextView tv_de_class_read_num;
    @BindView(R.id.tv_ds_class_read_num)
    TextView tv_ds_class_read_num;
    /**
     * Null until querytogetherRanks finds an entry with status 1. onClick checks it before the
     * co-reading buttons act, and both co-reading queries read its id, so they are reached only
     * after it has been set.
     */
    private ToghterRanksEntity currentRank;//当前共读榜
    /**
     * Replaced on every successful co-reading student reply; initTable receives the same list and
     * keeps its own reference for the tab listeners.
     */
    private List<YueRankingReadTogetherClassResponse> peopleList;//共读学生榜
    private List<YueRankingReadTogetherClassResponse> classesList;//共读班级榜
    /**
     * Both ids begin as the user's grade. queryOpenRanks can overwrite each one with the grade of
     * an open entry that matches currentRank and has the right eligibility flag. They are then
     * sent as grade_id by the student and class queries respectively.
     */
    private int peopleGradeId;
    private int classGradeId;
    private CustomListMyDialog customListMyDialog;//弹框
    /**
     * Time of the last tap accepted on either tab strip. Both strips share it, so a tap is dropped
     * unless more than 1000 ms have passed: with a tap accepted at 5000, taps at 5800 and 6000 are
     * dropped and one at 6001 opens the dialog.
     */
    private long mLastClickTime=0;

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, since bind looks up each @BindView id in
        // the content view.
        setContentView(R.layout.activity_rank_list);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // The cached JSON is mapped straight onto UserInfo; the two grade ids copy its grade id
        // before any network reply can replace them.
        user= JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(),"user_info"),UserInfo.class);
        peopleGradeId=user.getGradeId();
        classGradeId=user.getGradeId();
        clickBack();
        loadUserId();//获取学生信息

        // Only this call starts the co-reading chain. loadRanking and loadClassRanking are
        // independent of it and of each other, so their views may fill in before or after the
        // co-reading views.
        querytogetherRanks(); //先拿到共读榜id

        loadRanking();//加载阅读达人榜
        loadClassRanking();

    }

    /**
     * ButterKnife sends all five ids here. The two plain read boards always open, while the two
     * co-reading boards also need currentRank so that they can pass its id.
     */
    @OnClick({R.id.back_arrow,R.id.ll_read_list,R.id.ll_read_class_list,R.id.ll_check_list,R.id.ll_check_class_list})
    public void onClick(View v){
       switch (v.getId()){
           case R.id.back_arrow:
               finish();
               break;
           case R.id.ll_read_list://阅读学生榜
               Intent intent = new Intent(RankListActivity.this,ReadListTogetherActivity.class);
               intent.putExtra(ReadTogether,YueRankingReadStudent);
               startActivity(intent);
               break;
           case R.id.ll_check_list: //展示更多的 共读学生榜
               // Covers a tap made before querytogetherRanks has replied, and also the case where
               // its reply had no entry with status 1; either way a toast is shown and nothing
               // opens.
               if (currentRank == null){
                   Toast.makeText(this, "暂无榜单", Toast.LENGTH_SHORT).show();
                   return;
               }
               Intent intent1 = new Intent(RankListActivity.this,ReadListTogetherActivity.class);
               intent1.putExtra(ReadTogether,YueRankingReadTogetherStudent);
               intent1.putExtra(RankingId,currentRank.getId()); //传递  共读榜id
               startActivity(intent1);
               break;
           case R.id.ll_read_class_list: //阅读班级榜
               Intent intent2 = new Intent(RankListActivity.this,YueRankingReadActivity.class);
               intent2.putExtra(ReadTogether,YueRankingReadClass);
               startActivity(intent2);
               break;
           case R.id.ll_check_class_list : //展示更多共读班级榜
               if (currentRank == null){
                   Toast.makeText(this, "暂无榜单", Toast.LENGTH_SHORT).show();
                   return;
               }
               Intent intent3 = new Intent(RankListActivity.this,YueRankingReadActivity.class);
               intent3.putExtra(ReadTogether,YueRankingReadTogetherClass);
               intent3.putExtra(RankingId,currentRank.getId());  //传递  共读榜id
               startActivity(intent3);
               break;
       }
    }

    /**
     * 查询 共读学生榜
     * */

    private void ranksReadTogether(){
        // Precondition: currentRank is non-null, which holds because queryOpenRanks is the only
        // caller and runs only after currentRank is set. The query asks for page 1 with a limit of
        // 10 for the student grade chosen by queryOpenRanks.
        Map<String,Object> map = new HashMap<>();
        map.put("grade_id",peopleGradeId);
        map.put("type",2);
        map.put("ranks_read_together_id",currentRank.getId());//共读榜id
        map.put("limit",10);
        map.put("page",1);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_RANKING_READ_TOGETHER_STUDENT)
                .setParams(map).build();
        // The blocking get runs off the UI thread, and the reply is posted back with
        // runOnUiThread, because parsing leads straight into view changes that must happen on the
        // main thread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                                System.out.println("共读达人榜--"+result);
                                RankListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = JSON.parseObject(result);
                                            // A code of 0 marks success; any other code shows the
                                            // server's message as a toast. If "code" is missing,
                                            // getInteger gives null and unboxing it for the
                                            // comparison throws, which the catch below only logs.
                                            if (jsonObject.getInteger("code") == 0){ //共读学生榜
                                                String string = jsonObject.getString("data");
                                               // Unlike the other handlers, "data" is read back as
                                               // a string before being parsed as an array; a null
                                               // or empty result shows the placeholder and leaves
                                               // the strip hidden.
                                               peopleList = JSON.parseArray(string,YueRankingReadTogetherClassResponse.class);
                                                if (peopleList == null||peopleList.size() == 0){
                                                    ll_defout_tab.setVisibility(View.VISIBLE);
                                                    tabLayout.setVisibility(View.GONE);
                                                    return;
                                                }
                                                ll_defout_tab.setVisibility(View.GONE);
                                                tabLayout.setVisibility(View.VISIBLE);
                                                // Only a non-empty list gets this far, so initTable
                                                // always has at least one entry to lay out.
                                                initTable(peopleList);
                                            }else {
                                                Toast.makeText(RankListActivity.this, jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            Log.e(getClass().toString(),"run: 共读达人榜--"+e.toString());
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

    /**共读榜单item*/
    private void initTable(final List<YueRankingReadTogetherClassResponse> list){
       // All tabs are added first so that getTabAt(i) in the next loop finds a tab for every index
       // from 0 to size minus 1.
       if(list != null && list.size() > 0){
           for(int i =0; i < list.size(); i++){
               tabLayout.addTab(tabLayout.newTab());
           }
       }

        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_layout_list_tablayout,null,false);
            TextView textview = view.findViewById(R.id.tv_list);
            ImageView iv_guang = view.findViewById(R.id.iv_guang);
            ImageView studentImg = view.findViewById(R.id.iv_student_image);
            ImageView huanimg = view.findViewById(R.id.iv_huangguan);

            TextView studentName = view.findViewById(R.id.tv_student_name);    //学生名字
            TextView studentClass = view.findViewById(R.id.tv_class_name);     //班级名称
            // Indices 0, 1 and 2 each get their own label background, glow, crown and avatar ring.
            // From index 3 on, the fourth background is used and resource 0 clears the glow, the
            // crown and the ring.
            if (i == 0){
                textview.setBackgroundResource(R.drawable.layer_list_item_top_toleft);
                iv_guang.setImageResource(R.mipmap.icon_guang1);
                huanimg.setImageResource(R.mipmap.icon_huangguan1);
                studentImg.setBackgroundResource(R.drawable.shape_recommend_btn_round_100_bgfffzc38);

            }else if (i == 1){
                textview.setBackgroundResource(R.drawable.layer_list_item_top_toleft2);
                iv_guang.setImageResource(R.mipmap.icon_guang2);
                huanimg.setImageResource(R.mipmap.icon_huangguan2);
                studentImg.setBackgroundResource(R.drawable.shape_recommend_btn_round_100_bg96b5e9);
            }else if (i == 2){
                textview.setBackgroundResource(R.drawable.layer_list_item_top_toleft3);
                iv_guang.setImageResource(R.mipmap.icon_guang3);
                huanimg.setImageResource(R.mipmap.icon_huangguan3);
                studentImg.setBackgroundResource(R.drawable.shape_recommend_btn_round100_bgec9c7e);
            }else {
                textview.setBackgroundResource(R.drawable.layer_list_item_top_toleft4);
                iv_guang.setImageResource(0);
                huanimg.setImageResource(0);
                studentImg.setBackgroundResource(0);
            }

            // The label is one-based, so index 0 shows "NO.1" and index 9 shows "NO.10".
            textview.setText("NO."+(i+1));
            // An empty avatar URL shows the default head directly; otherwise Glide loads it
            // circle-cropped and falls back to the same head if the load fails.
            if (TextUtils.isEmpty(list.get(i).getAvatar())){
                studentImg.setImageResource(R.mipmap.icon_head);
            }else {
                Glide.with(this).load(list.get(i).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_head)).into(studentImg);
            }
            studentName.setText(list.get(i).getName()); //学生的名字
            // On this strip the second line shows the grade name; the top-reader strip uses the
            // same row layout but shows the word count there.
            studentClass.setText(list.get(i).getGrade_name());//年级名称

            tabLayout.getTabAt(i).setCustomView(view);
        }

        // Both select and reselect open the dialog, so tapping the tab that is already selected
        // shows it again; the tab position indexes the list captured by this call.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                long curent = System.currentTimeMillis();

                // Because mLastClickTime is updated only when a tap is accepted, a burst of quick
                // taps opens one dialog, and the next tap opens one only after more than 1000 ms
                // since the last accepted tap.
                if ((curent-mLastClickTime) > 1000){
                    int position = tab.getPosition();
                    showGD(list.get(position),position); //点我们的共读榜--学生榜
                    mLastClickTime = curent;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                 long curent = System.currentTimeMillis();

                 if((curent - mLastClickTime) > 1000){
                     int position = tab.getPosition();
                     showGD(list.get(position),position);//点我们的共读榜--学生榜
                     mLastClickTime = curent;
                 }
            }
        });
    }

    /**
     * Second step of the co-reading chain, called only once querytogetherRanks has set
     * currentRank; it asks for entries with status 1 and uses them to choose the grade ids for the
     * two co-reading queries.
     */
    private void queryOpenRanks(){
        Map<String,Object> map = new HashMap<>();
        map.put("status",1);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_QUERY_RANKS) .setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("查询已开通榜单--"+result);

                        RankListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {  JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0){
                                        String string = jsonObject.getJSONArray("data").toJSONString();
                                        List<OpenRanksEntity> openRanksEntities = JSON.parseArray(string,OpenRanksEntity.class);
                                        if (openRanksEntities != null && openRanksEntities.size() > 0){
                                            for (OpenRanksEntity openRanksEntity:openRanksEntities ){
                                                // Only entries whose ranks-read-together id equals
                                                // currentRank's id are considered. The student flag
                                                // sets peopleGradeId and the class flag sets
                                                // classGradeId, so a single entry can set both. The
                                                // loop never breaks, so the last match wins, and
                                                // with no match the user's grade stays.
                                                if (openRanksEntity.getRanksReadTogetherId() == currentRank.getId()&&openRanksEntity.getRanksReadTogetherResponse().getB_eligibility_student()){
                                                    peopleGradeId = openRanksEntity.getGradeId();
                                                }
                                                if (openRanksEntity.getRanksReadTogetherId() == currentRank.getId()&&openRanksEntity.getRanksReadTogetherResponse().getB_eligibility_class()){
                                                    classGradeId = openRanksEntity.getGradeId();
                                                }
                                            }
                                        }
                                        // Both board queries start once the reply code is 0, even
                                        // if no entry matched or the list was empty; on another
                                        // code, or if parsing throws, neither runs and the
                                        // co-reading views keep their layout's initial state.
                                        ranksReadTogether();//共读达人榜
                                        ranksReadTogetherClass(2);//共读班级榜

                                    }else {
                                        Toast.makeText(RankListActivity.this.getApplicationContext(), jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {

                                    e.getMessage();
                                }

                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {
                        int length=error.length();
                    }
                });
            }
        });
    }

    /**
     * Turns one co-reading student entry into the dialog's DataView. Level name and time cost
     * become strings by concatenation with "". The last argument is 0 here, while setShowYD passes
     * 1 and puts rank value and read words in the same two slots.
     */
    private void showGD(YueRankingReadTogetherClassResponse response,int index) {//点我们的共读榜--学生榜
        CustomListMyDialog.DataView data = new CustomListMyDialog.DataView(response.getAvatar(),
                response.getName(),
                response.getSchool_name(),
                response.getGrade_name(),
                response.getLevel_name()+"",
                response.getTime_cost()+"",
                0);
        showListMyDagiog(data,index);
    }

    /**
     * A null DataView shows nothing. Otherwise the builder carries the data and the zero-based tab
     * position, build runs before the dialog is constructed from the builder, and the dismiss
     * listener does nothing after the dialog closes.
     */
    private void showListMyDagiog(CustomListMyDialog.DataView data,int position) {
        if (data!=null) {
            CustomListMyDialog.Builder builder = new CustomListMyDialog.Builder(this);
            builder.setData(data);
            builder.setIndex(position);
            builder.build();
            CustomListMyDialog dialog = new CustomListMyDialog(this, builder);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });
            dialog.showDialog();
        }
    }

    /**
     * 查询 共读班级榜
     * */

    private void ranksReadTogetherClass(int type){
        // Mirrors ranksReadTogether but uses classGradeId and the class URL; it too relies on
        // currentRank having been set before queryOpenRanks called it, and it sends type 2 as the
        // student query does.
        Map<String,Object> map = new HashMap<>();
        map.put("grade_id",classGradeId);
        map.put("ranks_read_together_id",currentRank.getId());//共读榜id
        map.put("type",2);
        map.put("limit",10);
        map.put("page",1);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_RANKING_READ_TOGETHER_CLASS).setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("共读班级榜--"+result);
                        RankListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0){           //共读班级榜
                                      String string = jsonObject.getJSONArray("data").toJSONString();
                                       List<YueRankingReadTogetherClassResponse> list= JSON.parseArray(string,YueRankingReadTogetherClassResponse.class);
                                       // A null or empty list shows the class placeholder and
                                       // hides the podium frame, so initToghterClassView is
                                       // reached only with at least one entry.
                                       if (list == null||list.size() <= 0){
                                            ll_defout_class_tab.setVisibility(View.VISIBLE);
                                            ll_class_list_view.setVisibility(View.GONE);
                                            return;
                                        }
                                        ll_defout_class_tab.setVisibility(View.GONE);
                                        ll_class_list_view.setVisibility(View.VISIBLE);

                                       initToghterClassView(list);//班级榜 勋章
                                    }else {
                                        Toast.makeText(RankListActivity.this, jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.e(getClass().toString(),"run: 共读班级榜--"+e.toString());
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
      * Each podium place is shown only when the list reaches its index; for example, two entries
      * show the first and second places and make the third INVISIBLE, which keeps its layout
      * space. An empty icon shows the default head, and a non-empty one is loaded by Glide with
      * the rounded-corner options.
      */
     private void initToghterClassView(List<YueRankingReadTogetherClassResponse> list){

         // RoundedCorners takes its radius in pixels, so the corners are 12 px whatever the screen
         // density; the same options object serves all three places.
         RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(12)); //圆角
                              if (list.size() > 0){
                                  llDiyi.setVisibility(View.VISIBLE);
                                  iv_diyi_name.setText(list.get(0).getClass_name());//班级名称
                                  iv_diyi_xuexiao_name.setText(list.get(0).getSchool_name()); //学校名称
                                  iv_diyi_class_name.setText(list.get(0).getGrade_name());//年级名称
                                  if (TextUtils.isEmpty(list.get(0).getClass_icon())){
                                      iv_diyi_img.setImageResource(R.mipmap.icon_head);
                                  }else {
                                      Glide.with(this).load(list.get(0).getClass_icon()).apply(requestOptions).into(iv_diyi_img);
                                  }
                              }else {
                                  llDiyi.setVisibility(View.INVISIBLE);
                              }
                               if (list.size() > 1){
                                  llDier.setVisibility(View.VISIBLE);
                                  iv_dier_name.setText(list.get(1).getClass_name());//班级名称
                                  iv_dier_xuexiao_name.setText(list.get(1).getSchool_name()); //学校名称
                                  iv_dier_class_name.setText(list.get(1).getGrade_name());//年级名称
                                  if (TextUtils.isEmpty(list.get(1).getClass_icon())){
                                      iv_dier_img.setImageResource(R.mipmap.icon_head);
                                  }else {
                                      Glide.with(this).load(list.get(1).getClass_icon()).apply(requestOptions).into(iv_dier_img);
                                  }
                               }else {
                                   llDier.setVisibility(View.INVISIBLE);
                               }
                              if (list.size() > 2){
                                  llDisan.setVisibility(View.VISIBLE);
                                  iv_disan_name.setText(list.get(2).getClass_name());//班级名称
                                  iv_disan_xuexiao_name.setText(list.get(2).getSchool_name());//学校名称
                                  iv_disan_class_name.setText(list.get(2).getGrade_name());//年级名称
                                  if (TextUtils.isEmpty(list.get(2).getClass_icon())){
                                      iv_disan_img.setImageResource(R.mipmap.icon_head);
                                  }else {
                                      Glide.with(this).load(list.get(2).getClass_icon()).apply(requestOptions).into(iv_disan_img);
                                  }
                              }else {
                                  llDisan.setVisibility(View.INVISIBLE);
                              }
     }

    /**
     * 拿到学生id
     * */
    private void loadUserId() {
        // Reads and parses the same "user_info" preference again instead of reusing the user field
        // that afterInitView has just set.
        UserInfo account = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(),"user_info"),UserInfo.class);
        userId = Long.parseLong(account.getUserId());
    }

    /**
     * Top-reader query: type is sent as the string "1" and limit as 10, and unlike the other list
     * queries it sends no page parameter.
     */
    private void loadRanking(){
        Map<String,Object> map = new HashMap<>();
        map.put("type","1");
        map.put("limit",10);
        HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_HOME_RANKING) .setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String json) {
                                System.out.println("阅读达人--"+json);
                                RankListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                            try {
                                                JSONObject jsonObject = JSON.parseObject(json);
                                                if (jsonObject.getInteger("code")==0){
                                                String rankings = jsonObject.getJSONArray("data").toJSONString();
                                                List<MasterVo> list = JSON.parseArray(rankings, MasterVo.class);
                                                // Only a null list is skipped here; an empty one
                                                // still reaches initTableMaster, which shows the
                                                // placeholder and hides the strip.
                                                if (list!=null){
                                                    initTableMaster(list);
                                                }
                                            }else {
                                                Toast.makeText(getApplicationContext(),jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            Log.e(getClass().toString(),"run: 达人--"+e.toString()) ;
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


    //阅读达人榜
    private void initTableMaster(final List<MasterVo> masterVoList){
        // On an empty list the strip is hidden and the placeholder shown; the second loop below
        // then runs zero times, and only the tab listener is added.
        if (masterVoList != null && masterVoList.size() > 0) {//判断阅读达人榜是否有值
            llDefoutReadTab.setVisibility(View.GONE);
            tablayoutReadMaster.setVisibility(View.VISIBLE);
            for (int i = 0; i < masterVoList.size(); i++) {
                tablayoutReadMaster.addTab(tablayoutReadMaster.newTab());
            }
        }else {
            llDefoutReadTab.setVisibility(View.VISIBLE);
            tablayoutReadMaster.setVisibility(View.GONE);
        }

        // Each row is built as in initTable, except that the avatar load has no error fallback and
        // the second line shows the word count.
        for (int i = 0; i < masterVoList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_layout_list_tablayout,null,false);
            TextView textview = view.findViewById(R.id.tv_list);
            ImageView iv_guang = view.findViewById(R.id.iv_guang);
            ImageView studentImg = view.findViewById(R.id.iv_student_image);
            ImageView huanimg = view.findViewById(R.id.iv_huangguan);

            TextView studentName = view.findViewById(R.id.tv_student_name);    //学生名字
            TextView studentClass = view.findViewById(R.id.tv_class_name);     //班级名称
            if (i == 0){
                textview.setBackgroundResource(R.drawable.layer_list_item_top_toleft);
                iv_guang.setImageResource(R.mipmap.icon_guang1);
                huanimg.setImageResource(R.mipmap.icon_huangguan1);
                studentImg.setBackgroundResource(R.drawable.shape_recommend_btn_round_100_bgfffzc38);

            }else if (i == 1){
                textview.setBackgroundResource(R.drawable.layer_list_item_top_toleft2);
                iv_guang.setImageResource(R.mipmap.icon_guang2);
                huanimg.setImageResource(R.mipmap.icon_huangguan2);
                studentImg.setBackgroundResource(R.drawable.shape_recommend_btn_round_100_bg96b5e9);
            }else if (i == 2){
                textview.setBackgroundResource(R.drawable.layer_list_item_top_toleft3);
                iv_guang.setImageResource(R.mipmap.icon_guang3);
                huanimg.setImageResource(R.mipmap.icon_huangguan3);
                studentImg.setBackgroundResource(R.drawable.shape_recommend_btn_round100_bgec9c7e);
            }else {
                textview.setBackgroundResource(R.drawable.layer_list_item_top_toleft4);
                iv_guang.setImageResource(0);
                huanimg.setImageResource(0);
                studentImg.setBackgroundResource(0);
            }

            textview.setText("NO."+(i+1));
            if (TextUtils.isEmpty(masterVoList.get(i).getAvatar())){
                studentImg.setImageResource(R.mipmap.icon_head);
            }else {
                Glide.with(this).load(masterVoList.get(i).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(studentImg);
            }
            studentName.setText(masterVoList.get(i).getName());    //学生的名字
            // The read-word value is shown with "万字" appended, so 12 appears as "12万字".
            studentClass.setText(masterVoList.get(i).getReadWords()+"万字");  //阅读字数

            tablayoutReadMaster.getTabAt(i).setCustomView(view);

        }

        // This listener shares mLastClickTime with the co-reading strip, so a tap on one strip
        // within 1000 ms of a tap accepted on the other is also dropped.
        tablayoutReadMaster.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                long curent = System.currentTimeMillis();

                if ((curent-mLastClickTime)>1000){
                    int position = tab.getPosition();
                    setShowYD(masterVoList.get(position),position);
                    mLastClickTime = curent;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                  long curent = System.currentTimeMillis();

                  if ((curent-mLastClickTime)>1000){
                      int position = tab.getPosition();
                      setShowYD(masterVoList.get(position),position);
                      mLastClickTime = curent;
                  }
            }
        });
    }

    /**
     * Builds the dialog data for a top reader: school name and grade name fill the slots that
     * showGD fills the same way, and rank value and read words are converted to text by
     * concatenation.
     */
    private void setShowYD(MasterVo master,int position){  //点我们的阅读达人榜
        CustomListMyDialog.DataView   dataview = new CustomListMyDialog.DataView(master.getAvatar(),
                master.getName(),
                master.getSchoolName(),
                master.getGrade_name(),
                master.getRankValue()+"",
                master.getReadWords()+"",
                1);
        showListMyDagiog(dataview,position);
    }

    /**
     * Hot-class query with type "1", limit 20 and page 1; initTogherClassRanking shows only the
     * first three entries of the reply.
     */
    private void loadClassRanking(){
        Map<String,Object> map = new HashMap<>();
        map.put("type","1");
        map.put("limit",20);
        map.put("page",1);
        HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_HOME_HOT_CLASS) .setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String json) {

                                System.out.println("阅读班级榜--"+json);
                                RankListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        JSONObject jsonObject = JSON.parseObject(json);
                                        try {
                                            if (jsonObject.getInteger("code")==0){
                                                String rankings = jsonObject.getJSONArray("data").toJSONString();
                                                List<HotClassVo> list = JSON.parseArray(rankings, HotClassVo.class);
                                                // A null list stops here; an empty list still
                                                // reaches initTogherClassRanking, which hides all
                                                // three places and returns.
                                                if (list == null)return;
                                                initTogherClassRanking(list);
                                            }else {
                                                Toast.makeText(getApplicationContext(),jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            Log.e(getClass().toString(),"run: 班级热榜"+e.toString()) ;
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
     * 查询共读榜榜单
     * */
    private void querytogetherRanks(){
        // First step of the co-reading chain. If the reply holds no entry with status 1, or its
        // code is not 0, currentRank stays null, queryOpenRanks never runs, and the co-reading
        // buttons only show their toast.
        Map<String,Object> map = new HashMap<>();
        map.put("status",1);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_RANKS_READ_TOGETHER) .setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("查询共读榜单--"+result);

                        RankListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a non-zero code the server message is shown as a toast;
                                // exceptions from parsing are caught here and only their message
                                // is read, so nothing is shown on screen.
                                try {  JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0){
                                        String string = jsonObject.getJSONArray("data").toJSONString();
                                        List<ToghterRanksEntity> toghterRanksEntities = JSON.parseArray(string,ToghterRanksEntity.class);

                                        if (toghterRanksEntities != null&&toghterRanksEntities.size() > 0){
                                            for (int i=0;i<toghterRanksEntities.size();i++){
                                                // The first entry with status 1 becomes currentRank
                                                // and starts the one queryOpenRanks chain.
                                                if (toghterRanksEntities.get(i).getStatus()==1){
                                                    currentRank=toghterRanksEntities.get(i);

                                                    queryOpenRanks(); //共读人榜单和共读班级id
                                                    break;
                                                }
                                            }
                                        }

                                    }else {
                                        Toast.makeText(RankListActivity.this.getApplicationContext(), jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {

                                    e.getMessage();
                                }

                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {
                        int length=error.length();
                    }
                });
            }
        });
    }


    private void initTogherClassRanking(List<HotClassVo> list) {//初始化班级阅读热榜
        // One set of rounded-corner options, radius 12 px, is shared by all three podium images.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(12)); //圆角

                  // The first three entries fill the podium by index 0 to 2; a place with no
                  // class is made INVISIBLE, as on the co-reading podium, and is not filled. An
                  // empty icon sets the default head as the background, while a non-empty one
                  // loads into the image through Glide.
                  ((View) iv_dy_img.getParent()).setVisibility(list.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                  ((View) iv_de_img.getParent()).setVisibility(list.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                  ((View) iv_ds_img.getParent()).setVisibility(list.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                  // After the visibility pass, an empty list has nothing to fill, so the method
                  // stops before it can read index 0.
                  if (list.isEmpty()) return;
                  if (TextUtils.isEmpty(list.get(0).getClassIcon())){
                      iv_dy_img.setBackgroundResource(R.mipmap.icon_head);
                  }else {
                      Glide.with(this).load(list.get(0).getClassIcon()).apply(requestOptions).into(iv_dy_img);
                  }

                  tv_dy_class_name.setText(list.get(0).getClassName());//班级名称
                  tv_dy_class_read_num.setText(list.get(0).getClassReadWord()+"万字");
                  // Each early return stops once the list runs out: with two entries the first and
                  // second places are filled and the method returns here at the size check before
                  // the third place.
                  if (list.size() < 2) return;
                  if (TextUtils.isEmpty(list.get(1).getClassIcon())){
                      iv_de_img.setBackgroundResource(R.mipmap.icon_head);
                  }else {
                      Glide.with(this).load(list.get(1).getClassIcon()).apply(requestOptions).into(iv_de_img);
                  }

                  tv_de_class_name.setText(list.get(1).getClassName());
                  tv_de_class_read_num.setText(list.get(1).getClassReadWord()+"万字");
                  // Only a list of three or more entries reaches the third place; entries beyond
                  // index 2 are never shown on this podium.
                  if (list.size() < 3) return;
                  if (TextUtils.isEmpty(list.get(2).getClassIcon())){
                      iv_ds_img.setBackgroundResource(R.mipmap.icon_head);
                  }else {
                      Glide.with(this).load(list.get(2).getClassIcon()).apply(requestOptions).into(iv_ds_img);
                  }

                  tv_ds_class_name.setText(list.get(2).getClassName());
                  tv_ds_class_read_num.setText(list.get(2).getClassReadWord()+"万字");

    }

}
