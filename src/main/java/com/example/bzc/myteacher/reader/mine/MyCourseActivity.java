/*
 * Shows a paged, pull-to-refresh course list that can be filtered by grade and by how the course
 * was obtained. afterInitView seeds both filter lists, fetches the grades and loads page 1.
 * Refresh, load-more and filter picks all go through loadCourse, which appends each reply to
 * courseVos, the list the CourseAdapter shows. One ColumnPopWindow serves both filters, and
 * clickType records which one is open so onSelect updates the right id. Refresh and filter changes
 * bump loadGeneration before clearing the list, so late replies from earlier requests are dropped
 * instead of mixing old pages into the new list.
 */
package com.example.bzc.myteacher.reader.mine;

import android.util.Log;
import android.view.View;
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
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.mine.adapter.CourseAdapter;
import com.example.bzc.myteacher.reader.model.CourseVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.ColumnPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseActivity extends BaseActivity implements ColumnPopWindow.OnSelectListener {

    @BindView(R.id.grade_tv)
    TextView gradeTv;
    @BindView(R.id.category_tv)
    TextView categoryTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    /**
     * Passed to CourseAdapter at creation and only ever cleared or appended, never reassigned, so
     * notifyDataSetChanged is enough after each change.
     */
    private List<CourseVo> courseVos = new ArrayList<>();

    CourseAdapter adapter;

    /**
     * Server grade id used as the filter; 0 means 全部, and loadCourse then leaves gradeId out of
     * the request.
     */
    private int currentGrade = 0;
    /**
     * Set from the type filter; loadCourse sends it as "type" unless it is 0 ("全部").
     */
    private int currentType = 0;
    /**
     * Page number starting at 1, sent under the key offset; it goes back to 1 on refresh or a new
     * filter.
     */
    private int pageNum = 1;
    /**
     * Page size, sent under the key limuit.
     */
    private int pageSize = 20;
    /**
     * Bumped whenever the list is cleared; replies from requests sent before the bump are ignored.
     */
    private int loadGeneration = 0;
    /**
     * Display order for the popup; row 0 is always 全部, which onSelect treats as no filter.
     */
    private List<String> grades = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    ColumnPopWindow popWindow;
    /**
     * Name-to-id lookups for the lists above; if a name repeats, the id put last wins.
     */
    private Map<String, Integer> gradeMap = new HashMap<>();
    private Map<String, Integer> typeMap = new HashMap<>();
    /**
     * 1 while the grade list is showing in popWindow, 2 for the type list; onSelect treats any
     * value other than 1 as the type list.
     */
    private int clickType = 1;
    /**
     * Row to highlight the next time the popup opens for each filter.
     */
    private int currentGradeIndex = 0;
    private int currentTypeIndex = 0;

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind so the views it binds exist.
        setContentView(R.layout.activity_my_course);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("我的课程");
        clickBack();
        initRefreshLayout();
        initRecycle();

        // 全部 is added before loadGrades appends the server grades, which keeps it at row 0.
        grades.add("全部");
        gradeMap.put("全部", 0);

        types.add("全部");
        types.add("vip兑换");
        types.add("购买");
        typeMap.put("全部", 0);
        typeMap.put("vip兑换", 1);
        typeMap.put("购买", 2);

        // Created before loadGrades because the grade reply calls popWindow.setData.
        popWindow = new ColumnPopWindow(this);
        popWindow.setListener(this);

        loadGrades();

        loadCourse();
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the spinner after 2000 ms whether or not the request has finished.
                refreshLayout.finishRefresh(2000);
                pageNum = 1;
                // The bump comes before the list is cleared so that any reply still in flight for
                // the old list is discarded.
                loadGeneration++;
                courseVos.clear();
                adapter.notifyDataSetChanged();
                loadCourse();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Next page is appended to courseVos by loadCourse; pageNum goes up even if that
                // request returns nothing, and a failed request rolls it back.
                pageNum++;
                loadCourse();
            }
        });
    }

    private void initRecycle() {
        adapter = new CourseAdapter(this, courseVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.grade_tv, R.id.category_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grade_tv:
                clickType = 1;
                // The same popup serves both filters; clickType tells onSelect which list was
                // shown.
                popWindow.setData(grades, currentGradeIndex);
                popWindow.showAsDropDown(findViewById(R.id.line),0,0);
                break;
            case R.id.category_tv:
                clickType = 2;
                popWindow.setData(types, currentTypeIndex);
                popWindow.showAsDropDown(findViewById(R.id.line),0,0);
                break;
        }
    }

    /**
     * Requests one page for the current grade and type and appends it to courseVos on the UI
     * thread. A null "data" array counts as "no more courses".
     */
    private void loadCourse() {
        Map<String, Object> params = new HashMap<>();
        // 0 stands for 全部, so the filter key is left out entirely.
        if (currentGrade != 0) {
            params.put("gradeId", currentGrade);
        }
        if (currentType != 0) {
            params.put("type", currentType);
        }
        params.put("offset", pageNum);
        params.put("limuit", pageSize);
        // Records the generation this request belongs to; it is compared against the current one
        // on the UI thread when the reply arrives.
        final int generation = loadGeneration;
        final HttpRequest request = new HttpRequest.Builder().setParams(params)
                .setUrl(Contance.URL_MY_COURSE_LIST)
                .build();
        // The request runs on the ThreadUtil pool. Both callbacks post back with runOnUiThread, so
        // courseVos, pageNum and loadGeneration are changed on the same thread as onRefresh and
        // onSelect.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("我的课程列表---" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stale reply: a refresh or filter change happened after this
                                // request was sent.
                                if (generation != loadGeneration) {
                                    return;
                                }
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                // code 0 means success; any other code shows the server's message
                                // and leaves the list unchanged.
                                if (code == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null) {
                                        // Maps each element to CourseVo by way of a JSON string
                                        // and appends the result, so page 2 follows page 1 in the
                                        // list.
                                        List<CourseVo> courses = JSON.parseArray(jsonArray.toJSONString(),CourseVo.class);
                                        courseVos.addAll(courses);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(MyCourseActivity.this,"没有更多课程",Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(MyCourseActivity.this,message,Toast.LENGTH_SHORT).show();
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
                                // Undoes the load-more increment so the same page is asked for
                                // next time, while page 1 stays at 1. For example, a failed load
                                // of page 3 leaves pageNum at 2, and the next load-more asks for
                                // page 3 again.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(MyCourseActivity.this,error,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    private void loadGrades() {
        final HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_GRADE).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each entry's name is appended to grades after 全部, and its id is
                                // stored in gradeMap under that name.
                                JSONObject jsonObject = JSONObject.parseObject(json);
                                int code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Index into grades, so a match at data position i is row i+1
                                    // because 全部 sits at row 0. For example, currentGrade 5
                                    // matching the third entry (i=2) selects row 3. The index
                                    // stays 0 when no id equals currentGrade.
                                    int currentSelectIndex = 0;
                                    if (jsonArray != null) {
                                        for (int i = 0;i<jsonArray.size();i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            grades.add(object.getString("name"));
                                            gradeMap.put(object.getString("name"),object.getInteger("id"));
                                            if (object.getInteger("id") == currentGrade) {
                                                gradeTv.setText(object.getString("name"));
                                                currentSelectIndex = i + 1;
                                            }
                                        }
                                        popWindow.setData(grades,currentSelectIndex);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure the grade list keeps only 全部.
                        System.out.println("grade failed");
                    }
                });
            }
        });
    }

    @Override
    public void onSelect(String content, int position) {
        // Row 0 is always 全部 and maps straight to 0. Other rows look the name up in the map, so a
        // name that isn't found leaves the previous id in place.
        if (clickType == 1) {
            if (position == 0) {
                currentGrade = 0;
            } else {
                for (Map.Entry<String,Integer> entry : gradeMap.entrySet()) {
                    if (content.equals(entry.getKey())) {
                        currentGrade = entry.getValue();
                    }
                }
            }
            currentGradeIndex = position;
            gradeTv.setText(content);
            popWindow.dismiss();
        } else {
            if (position == 0) {
                currentType = 0;
            } else {
                for (Map.Entry<String,Integer> entry : typeMap.entrySet()) {
                    if (content.equals(entry.getKey())) {
                        currentType = entry.getValue();
                    }
                }
            }
            currentTypeIndex = position;
            categoryTv.setText(content);
            popWindow.dismiss();
        }
        Log.i("选中的条目",content);
        // Any pick, even the current one, restarts from page 1 with an empty list, and the
        // generation bump drops replies for the old filter.
        pageNum = 1;
        loadGeneration++;
        courseVos.clear();
        adapter.notifyDataSetChanged();
        loadCourse();
    }

    /**
     * Left empty; selections are handled in onSelect.
     */
    @Override
    public void dissmiss() {

    }
}
