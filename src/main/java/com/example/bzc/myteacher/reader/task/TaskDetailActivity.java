/*
 * Shows a class reading task's detail screen: summary figures for the whole task, plus one tab and
 * page per book, each page a TaskDetailFragement. afterInitView fills the summary from the
 * intent's job and then starts two independent requests. The overview request overwrites the same
 * summary text. The details request is prefixed with a synthesized total entry that sums every
 * book, and that list drives the ViewPager pages and then the custom tab views. Requests run on
 * ThreadUtil's executor, and all view updates are posted back to the UI thread.
 */
package com.example.bzc.myteacher.reader.task;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.model.JobDetialVo;
import com.example.bzc.myteacher.reader.model.JobVo;
import com.example.bzc.myteacher.reader.task.adapter.TaskDetailPagerAdapter;
import com.example.bzc.myteacher.reader.task.fragment.TaskDetailFragement;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.ManageTaskDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailActivity extends BaseActivity {
    /**
     * Task passed in by the caller; afterInitView dereferences it at once, so the starting intent
     * must carry a "jobVo" extra.
     */
    private JobVo jobVo;
    private ClassVo classInfo;
    /**
     * Job id used in both request URLs; it is 0 when the intent has no "jobId" extra.
     */
    private long jobId;
    private ManageTaskDialog dialog;

    @BindView(R.id.task_name_tv)
    TextView taskNameTv;
    @BindView(R.id.student_count_tv)
    TextView studentCountTv;
    @BindView(R.id.sum_pass_num_tv)
    TextView sumPassNumTv;
    @BindView(R.id.avarage_pass_num_tv)
    TextView avaragePassNumTv;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    TaskDetailPagerAdapter pagerAdapter;

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        jobId = getIntent().getLongExtra("jobId", 0);
        jobVo = (JobVo) getIntent().getSerializableExtra("jobVo");
        classInfo = (ClassVo) getIntent().getSerializableExtra("classInfo");
        // Shows the caller's values immediately; when the overview response arrives, it replaces
        // the count and both numbers with the server's figures.
        taskNameTv.setText(jobVo.getTitle());
        studentCountTv.setText("全班" + jobVo.getStudentCount() + "人共需要闯");
        sumPassNumTv.setText(jobVo.getTotalTarget() + "");
        avaragePassNumTv.setText(jobVo.getTarget() + "");
        // The two requests may finish in either order, but they update disjoint views, so the
        // order does not matter.
        getJobDetail();
        getTaskOverView();
    }

    @OnClick(R.id.back_arrow)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
        }
    }

    /**
     * Replaces each tab's content with a custom view of cover, name and triangle, and keeps that
     * look in step with selection. setupWithViewPager creates one tab per adapter page, so the
     * adapter must already be set for getTabAt(i) to find a tab for every entry.
     */
    private void initTab(List<JobDetialVo> jobDetialVos) {
        if (jobDetialVos == null || jobDetialVos.size() == 0) return;
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < jobDetialVos.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_task_detail_tablayout, null);
            ImageView imageView = view.findViewById(R.id.tab_book_cover);
            TextView textView = view.findViewById(R.id.tab_book_name);
            ImageView triangleView = view.findViewById(R.id.tab_triangle);
            //第一个tab的文本显示，其余的隐藏
            if (i != 0) {
                textView.setVisibility(View.INVISIBLE);
                triangleView.setVisibility(View.INVISIBLE);
                // Unselected covers shrink to 0.9 and the selected one grows to 1.2; the listener
                // below applies the same values, so both places must change together.
                imageView.setScaleX(0.9f);
                imageView.setScaleY(0.9f);
            } else {
                imageView.setScaleX(1.2f);
                imageView.setScaleY(1.2f);
            }
            //总任务tab使用默认图片，其余显示书本封面
            if (jobDetialVos.get(i).getBookId() == 0) {
                // A bookId of 0 marks the synthesized total entry from getJobDetail, whose BookVo
                // holds only a name and no cover URL.
                imageView.setBackgroundResource(R.mipmap.bg_total_task);
            } else {
                Glide.with(this).load(jobDetialVos.get(i).getBook().getCoverUrl()).into(imageView);
            }
            // Every entry, the total included, needs a book here, since its name labels the tab.
            textView.setText(jobDetialVos.get(i).getBook().getBookName());
            tabLayout.getTabAt(i).setCustomView(view);
        }

        // These callbacks only restyle tabs; switching pages comes from the link made by
        // setupWithViewPager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab received a custom view in the loop above, so each lookup here finds
                // the cover, name and triangle views.
                tab.getCustomView().findViewById(R.id.tab_book_name).setVisibility(View.VISIBLE);
                tab.getCustomView().findViewById(R.id.tab_triangle).setVisibility(View.VISIBLE);
                tab.getCustomView().findViewById(R.id.tab_book_cover).setScaleX(1.2f);
                tab.getCustomView().findViewById(R.id.tab_book_cover).setScaleY(1.2f);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_book_name).setVisibility(View.INVISIBLE);
                tab.getCustomView().findViewById(R.id.tab_triangle).setVisibility(View.INVISIBLE);
                tab.getCustomView().findViewById(R.id.tab_book_cover).setScaleX(0.9f);
                tab.getCustomView().findViewById(R.id.tab_book_cover).setScaleY(0.9f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds one fragment per entry from its ids and progress figures, in list order, so page i
     * and tab i describe the same entry, with the total at index 0.
     */
    private void iniViewPager(List<JobDetialVo> jobDetialVos) {
        if (jobDetialVos == null || jobDetialVos.size() == 0) return;
        List<Fragment> fragmentList = new ArrayList<>();
        for (JobDetialVo jobDetialVo : jobDetialVos) {
            fragmentList.add(TaskDetailFragement.newInstance(jobDetialVo.getJobId(),
                    jobDetialVo.getBookId(),
                    jobDetialVo.getTotalTarget(),
                    jobDetialVo.getComplete(),
                    jobDetialVo.getProcess(),
                    jobDetialVo.getProgressPercentage())
            );
        }
        TaskDetailPagerAdapter adapter = new TaskDetailPagerAdapter(getSupportFragmentManager(), 1, fragmentList);
        viewPager.setAdapter(adapter);
    }

    /**
     * 获取各分书任务数据
     */
    private void getJobDetail() {
        // Per-book details: a GET on the job's details endpoint; a response with code 0 carries a
        // JSON array of JobDetialVo under "data".
        String url = Contance.BASE_URL + "v1/class/job/" + jobId + "/details";
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Parsing and all view updates run inside runOnUiThread, because views may
                        // only be touched on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject root = JSON.parseObject(result);
                                if (root.getInteger("code") == 0) {
                                    List<JobDetialVo> jobDetialVos = JSON.parseArray(root.getJSONArray("data").toJSONString(), JobDetialVo.class);

                                    // Synthesized entry for the whole task: bookId 0 marks it for
                                    // initTab, and its target and completion are sums over all
                                    // books.
                                    JobDetialVo totalJobDetailVo = new JobDetialVo();
                                    totalJobDetailVo.setBookId(0);
                                    totalJobDetailVo.setJobId(jobId);
                                    int sum = 0;
                                    int com = 0;
                                    for (JobDetialVo jobDetialVo : jobDetialVos) {
                                        sum += jobDetialVo.getTotalTarget();
                                        com += jobDetialVo.getComplete();
                                    }
                                    totalJobDetailVo.setTotalTarget(sum);
                                    totalJobDetailVo.setComplete(com);
                                    // Example: books with targets 40 and 80 and completions 10 and
                                    // 20 give sum 120 and com 30, so process is 0.25 and the
                                    // percentage is "25.0%", formatted to one decimal.
                                    totalJobDetailVo.setProcess((double) com / (double) sum);
                                    totalJobDetailVo.setProgressPercentage(String.format("%.1f", ((double) com * 100d / (double) sum)) + "%");
                                    BookVo bookVo = new BookVo();
                                    bookVo.setBookName("总任务数据");
                                    totalJobDetailVo.setBook(bookVo);
                                    // The total goes first, so it becomes the first page and the
                                    // first tab, matching the selected styling that initTab gives
                                    // index 0.
                                    List<JobDetialVo> jobDetialVosList = new ArrayList<>();
                                    jobDetialVosList.add(totalJobDetailVo);
                                    jobDetialVosList.addAll(jobDetialVos);
                                    // The pager's adapter must exist before initTab calls
                                    // setupWithViewPager, or no tabs would be created for getTabAt
                                    // to customise.
                                    iniViewPager(jobDetialVosList);
                                    initTab(jobDetialVosList);
                                } else {
                                    // A nonzero code shows the server's message as a toast, and
                                    // the pager and tabs stay empty.
                                    Toast.makeText(SoftApplication.getInstance(), root.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 获取任务总览信息
     */
    private void getTaskOverView() {
        // Overview: a GET on the job's overview endpoint; its "data" holds studentCount,
        // totalTarget and target, which replace the values taken from the intent.
        String url = Contance.BASE_URL + "v1/class/job/" + jobId + "/overview";
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("任务总览--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject root = JSON.parseObject(result);
                                if (root.getInteger("code") == 0) {
                                    JSONObject data = root.getJSONObject("data");
                                    studentCountTv.setText("全班" + data.getInteger("studentCount") + "人共需要闯");//学生数量
                                    sumPassNumTv.setText(data.getInteger("totalTarget") + "");//一共要闯这么多关
                                    avaragePassNumTv.setText(data.getInteger("target") + "");//学生平均要闯多少关
                                } else {
                                    // Handles errors like the details request, except that the
                                    // toast uses the activity rather than the application as
                                    // context.
                                    Toast.makeText(TaskDetailActivity.this, root.getString("message"), Toast.LENGTH_SHORT).show();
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
}
