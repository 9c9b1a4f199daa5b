/*
 * Shows a paged list of video courses filtered by grade, with a banner of live courses on top and
 * a grade picker dialog. afterInitView reads the stored user's grade, then starts the course,
 * grade and banner requests. Each request runs on a ThreadUtil worker, and its reply is applied
 * inside runOnUiThread. Pull-to-refresh, load-more and a new grade selection all end in
 * loadCourse, which appends one page to courseVos, the list the adapter was built with. Together,
 * pageNum, currentGrade and loadGeneration decide which page is fetched and which replies still
 * count.
 */
package com.example.bzc.myteacher.reader.book;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.mine.adapter.CourseAdapter;
import com.example.bzc.myteacher.reader.model.CourseVo;
import com.example.bzc.myteacher.reader.model.LiveBookBanner;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.AppUtil;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.view.CustomizationDialogUtils;
import com.example.bzc.myteacher.reader.widget.SendTaskMoreGroupDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.grade_tv)
    TextView gradeTv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;

    /**
     * Page number sent as the offset parameter. It is reset to 1 whenever the list is cleared,
     * raised by load-more and lowered again by a failed load.
     */
    private int pageNum = 1;

    /**
     * Sent as the limuit parameter on every course request.
     */
    private int pageSize = 10;

    /**
     * Bumped whenever the list is cleared; replies from requests sent before the bump are ignored.
     */
    private int loadGeneration = 0;

    private CourseAdapter adapter;

    /**
     * Handed to CourseAdapter in initRecycle. The code only changes it in place with clear and
     * addAll, each time followed by notifyDataSetChanged.
     */
    private List<CourseVo> courseVos = new ArrayList<>();

    /**
     * Grade filter for course requests, where 0 means no gradeId is sent. It starts as the stored
     * user's grade and changes only when the dialog returns a different grade.
     */
    private int currentGrade = 0;

    private SendTaskMoreGroupDialog sendTaskDialog;
    /**
     * Grade options filled by loadGrades and handed to each dialog instance. Status 2 marks the
     * entry whose id equals currentGrade and status 1 marks the rest.
     */
    private ArrayList<SendTaskMoreGroupDialog.SelectGrade> selectGrades = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_course);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // set just above.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("视频课");
        clickBack();
        initRefreshLayout();
        initRecycle();
        // Runs before loadCourse so that the first page request already carries the user's grade.
        initUserInfo();
        loadCourse();
        // Creates sendTaskDialog before loadGrades is started, so the grade reply can call setData
        // on it and onClick can query isShowing.
        initDagiog();
        loadGrades();
        loadBanner();

        CustomizationDialogUtils customizationDialogUtils = new CustomizationDialogUtils(this);
        customizationDialogUtils.loadPopupsreadtogether("p.student.course");
    }

    /**
     * Parses the user_info JSON string from shared preferences and takes its grade id as the
     * starting filter, so the first list shown is for the user's own grade.
     */
    private void initUserInfo(){
        String userInfoStr = SharePreferenceUtil.getStringValue(this, "user_info");
        UserInfo userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
        currentGrade = userInfo.getGradeId();
    }

    private void initRefreshLayout(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the refresh indicator after a fixed 2000 ms, whenever
                // the course request happens to return.
                refreshLayout.finishRefresh(2000);
                pageNum = 1;
                // Bumping the generation before clearing drops any reply still in flight for the
                // old list. For example, a page 3 request sent at generation 0 that returns after
                // refresh set the generation to 1 is ignored rather than appended after the new
                // page 1.
                loadGeneration++;
                courseVos.clear();
                adapter.notifyDataSetChanged();
                loadCourse();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum advances even if the request returns nothing; a failed request rolls it
                // back.
                refreshLayout.finishLoadMore(2000);
                pageNum++;
                loadCourse();
            }
        });
    }

    private void initRecycle(){
        adapter = new CourseAdapter(this, courseVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Opens the grade picker unless it is already showing. sendTaskDialog is non-null here because
     * afterInitView created it.
     */
    @OnClick({R.id.grade_tv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.grade_tv) {
            if (!sendTaskDialog.isShowing()) {
                showDagiog();
            }
        }
    }

    private void initDagiog() {
        if (sendTaskDialog == null) {
            sendTaskDialog = new SendTaskMoreGroupDialog(this, new SendTaskMoreGroupDialog.SelectCallback() {
                @Override
                public void selectCallback(SendTaskMoreGroupDialog.SelectGrade selectGrade) {
                    // The same grade keeps the loaded pages and pageNum. A new grade discards all
                    // loaded pages and reloads page 1 with the new filter.
                    if (selectGrade.gradeId != currentGrade){
                        courseVos.clear();
                        adapter.notifyDataSetChanged();
                        pageNum = 1;
                        loadGeneration++;
                        // currentGrade changes before loadCourse so the new request carries the
                        // new gradeId. gradeTv gets the name that showDagiog later passes back as
                        // the selected name.
                        currentGrade = selectGrade.gradeId;
                        gradeTv.setText(selectGrade.gradeText);
                        loadCourse();
                    }

                    // Runs for every selection, new or repeated, so the flags in selectGrades
                    // match currentGrade before the next showDagiog hands them to a fresh dialog.
                    for (SendTaskMoreGroupDialog.SelectGrade selectGrade1: selectGrades){
                        if (selectGrade1.gradeId == currentGrade){
                            selectGrade1.setStatus(2);
                        }else{
                            selectGrade1.setStatus(1);
                        }
                    }
                }
            });

        }
    }

    /**
     * 显示弹框
     */
    private void showDagiog() {
        // Drops the previous dialog and builds a new one on every open, since initDagiog only
        // creates one while the field is null. The new instance gets the current grade name and
        // the shared selectGrades list.
        if (sendTaskDialog != null) {
            sendTaskDialog = null;
        }
        initDagiog();
        sendTaskDialog.setDefoutName("全部年级");
        sendTaskDialog.setSelectGradeName(gradeTv.getText().toString());
        sendTaskDialog.setData(selectGrades);
        sendTaskDialog.setCancelable(false);
        sendTaskDialog.showDialog();
    }


    /**
     * Appends one page to courseVos. Callers that want a fresh list must clear it first. A failed
     * request shows the error and rolls back pageNum, and the list stays as it was.
     */
    private void loadCourse(){
        final Map<String, Object> map = new HashMap<>();
        // The value sent as offset is pageNum itself, not an item count: page 3 with pageSize 10
        // sends offset 3 and limuit 10.
        map.put("offset", pageNum);
        map.put("limuit", pageSize);
        // With currentGrade at 0, gradeId is left out, so the request carries no grade filter.
        if (currentGrade != 0){
            map.put("gradeId", currentGrade);
        }
        // Captures the generation at send time. Both callbacks compare it with the field and drop
        // the reply if a clear happened since.
        final int generation = loadGeneration;
        final HttpRequest httpRequest = new HttpRequest.Builder().setParams(map).setUrl(Contance.URL_COUESE_LIST).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        System.out.println("课程列表---" + json);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != loadGeneration) {
                                    return;
                                }
                                JSONObject jsonObject = JSON.parseObject(json);
                                // Only code 0 appends to the list, and a missing data array leaves
                                // it unchanged. Any other code just shows the server message; only
                                // onFailed rolls pageNum back.
                                if (jsonObject.getInteger("code") == 0){
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null){
                                        List<CourseVo> tmpList = JSON.parseArray(jsonArray.toJSONString(), CourseVo.class);
                                        // Pages are appended in reply order. With pageSize 10 and
                                        // a full page 1 shown, page 2's items land at positions 10
                                        // to 19.
                                        courseVos.addAll(tmpList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }else{
                                    Toast.makeText(CourseActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != loadGeneration) {
                                    return;
                                }
                                // pageNum never drops below 1. A failed load-more from 1 to 2 goes
                                // back to 1, and a failed page-1 load leaves it at 1.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(CourseActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

        });
    }


    /**
     * Fetches the live course list once. Code 0 with a data array builds the banner, a null data
     * array leaves it untouched, and other codes show the server message; a failed request changes
     * nothing.
     */
    private void loadBanner(){
        final HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_BOOK_LIVE_LIST).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        System.out.println("直播课列表--" + json);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(json);
                                if (jsonObject.getInteger("code") == 0) {
                                    if(jsonObject.getJSONArray("data") == null) {
                                        return;
                                    }
                                    initTopFunction(jsonObject);
                                } else {
                                    Toast.makeText(getApplication(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    private void initTopFunction(JSONObject jsonObject) {
        // Guards the parameter; the only caller has already checked that data is a non-null array.
        if (jsonObject == null){
            return;
        }
        initBanner(JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), LiveBookBanner.class));
    }

    private void initBanner(final List<LiveBookBanner> banners) {
        // images is built in the same order as banners, so a click position indexes both lists.
        List<String> images = new ArrayList<>();
        for (LiveBookBanner banner : banners) {
            images.add(banner.getCoverImg());
        }
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Null, non-String or empty paths leave the ImageView as it is. Other paths load
                // through Glide with the application context and corners rounded by 20 pixels.
                if (path == null || !(path instanceof String) || TextUtils.isEmpty(String.valueOf(path))) {

                } else {
                    Glide.with(context.getApplicationContext())
                            .load(path.toString())
                            .apply(new RequestOptions().transform(new RoundedCorners(20)))
                            .into(imageView);
                }
            }
        });
        //设置图片网址或地址的集合
        banner.setImages(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // courseImg serves as the click target, so an empty value makes the click do
                // nothing. A value containing either of the two marker substrings goes to the
                // matching AppUtil call, checked in that order. Any other value opens in
                // WebViewActivity with the banner's title and id.
                if (!TextUtils.isEmpty(banners.get(position).getCourseImg())) {
                    // 淘宝链接
                    if (banners.get(position).getCourseImg().contains("taobao")) {
                        AppUtil.linkTaobao(getApplication());
                        // 微店链接
                    }
                    else if(banners.get(position).getCourseImg().contains("weidianshop")){
                        AppUtil.linkWxStore();
                    }
                    else {
                        Intent intent = new Intent(getApplication(), WebViewActivity.class);
                        intent.putExtra("url", banners.get(position).getCourseImg());
                        intent.putExtra("title", banners.get(position).getTitle());
                        intent.putExtra("isVideoLesson", true);
                        intent.putExtra("liveId", banners.get(position).getId());
                        startActivity(intent);
                    }
                }
            }
        });
        banner.start();
    }


    /**
     * Requests grades with purpose 1 and turns each entry into a SelectGrade. The entry whose id
     * equals currentGrade gets status 2 and writes its name into gradeTv; the rest get status 1.
     */
    private void loadGrades(){
        final Map<String, Object> map = new HashMap<>();
        map.put("purpose", 1);
        final HttpRequest httpRequest = new HttpRequest.Builder().setParams(map).setUrl(Contance.URL_GRADE_v2).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject resultData = JSONObject.parseObject(json);
                                if (resultData.getInteger("code") == 0) {
                                    JSONArray dataJsonArray = resultData.getJSONArray("data");
                                    if(dataJsonArray!=null){
                                        for(int i=0;i<dataJsonArray.size();i++) {
                                            JSONObject jObject = dataJsonArray.getJSONObject(i);
                                            SendTaskMoreGroupDialog.SelectGrade selectGrade = new SendTaskMoreGroupDialog.SelectGrade();
                                            selectGrade.gradeId = jObject.getInteger("id");
                                            selectGrade.gradeText = jObject.getString("name");
                                            if (jObject.getInteger("id") == currentGrade){
                                                gradeTv.setText(jObject.getString("name"));
                                                selectGrade.status = 2;
                                            }else {
                                                selectGrade.status = 1;
                                            }
                                            selectGrades.add(selectGrade);
                                        }
                                        // Hands the filled list to the dialog built in
                                        // afterInitView; later dialogs receive it again from
                                        // showDagiog.
                                        sendTaskDialog.setData(selectGrades);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        System.out.println("grade failed");
                    }
                });
            }

        });
    }
}
