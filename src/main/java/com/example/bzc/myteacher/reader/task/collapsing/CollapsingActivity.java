/*
 * Shows one class reading task: a collapsing header with the task totals, a row of book tabs over
 * a ViewPager of per-book pages, and a ring showing progress for the selected tab. afterInitView
 * fills the header from the JobVo passed in the Intent, then starts two background requests: the
 * overview request refreshes the header counts, and the details request builds the tab data. The
 * details result gets a summary entry with bookId 0 put in front, then iniViewPager must run
 * before initTab because the tabs are created from the pager's pages. Tab and page selection both
 * update the ring and currentTitle, which the collapsed toolbar shows.
 */
package com.example.bzc.myteacher.reader.task.collapsing;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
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
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.view.TaskProcessView;
import com.example.bzc.myteacher.reader.widget.ManageTaskDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CollapsingActivity extends BaseActivity {

    @BindView(R.id.task_name_tv)
    TextView taskNameTv;
    @BindView(R.id.student_count_tv)
    TextView studentCountTv;
    @BindView(R.id.sum_pass_num_tv)
    TextView sumPassNumTv;
    @BindView(R.id.avarage_pass_num_tv)
    TextView avaragePassNumTv;
    @BindView(R.id.app_bars)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.passed_num_tv)
    TextView passedNumTv;
    @BindView(R.id.passed_summer_num_tv)
    TextView passSummerNumTv;
    @BindView(R.id.percent_tv)
    TextView percentTv;
    @BindView(R.id.percent_view)
    TaskProcessView processView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;

    CollapsingAdapter pagerAdapter;

    /**
     * Read from the "jobId" Intent extra with default 0; both request URLs embed it.
     */
    private long jobId;//任务id
    private JobVo jobVo;
    private ClassVo classInfo;  //班级基本信息
    /**
     * Book name of the selected tab; written by initTab and both selection listeners, read only
     * when the app bar is fully collapsed.
     */
    private String currentTitle;    //当前页面的标题
    private ManageTaskDialog dialog;

    @Override
    public void init() {
        setContentView(R.layout.activity_collapsing);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // The Intent must carry jobVo, since its fields are read straight away to fill the header.
        jobId = getIntent().getLongExtra("jobId", 0);
        jobVo = (JobVo) getIntent().getSerializableExtra("jobVo");
        classInfo = (ClassVo) getIntent().getSerializableExtra("classInfo");
        taskNameTv.setText(jobVo.getTitle());
        // Header values from the Intent are shown first; getTaskOverView overwrites these three
        // labels when its response arrives.
        studentCountTv.setText("全班" + jobVo.getStudentCount() + "人共需要闯");
        sumPassNumTv.setText(jobVo.getTotalTarget() + "");
        avaragePassNumTv.setText(jobVo.getTarget() + "");
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
                // Fully collapsed means the offset magnitude has reached the total scroll range;
                // only then is the book title shown. Because this runs on offset changes, a newly
                // selected title appears at the next offset callback.
                if (Math.abs(verticalOffset) >= appBar.getTotalScrollRange()) {
                    tvBookName.setText(currentTitle);
                } else {
                    tvBookName.setText("");
                }
            }
        });
        //任务详情
        getJobDetail();
        //任务概览
        getTaskOverView();
        //固定图标显示尺寸
        Drawable drawable = getDrawable(R.drawable.icon_student_task);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 40 by 40
        // pixels first instead of the intrinsic size.
        drawable.setBounds(0, 0, 40, 40);
        studentCountTv.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick({R.id.back_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
        }
    }


    //初始化tab
    private void initTab(List<JobDetialVo> data) {
        // With no data no tabs are built; iniViewPager skips the same case, so the screen keeps
        // only the header.
        if (data == null || data.size() == 0) {
            return;
        }
        // setupWithViewPager creates one tab per adapter page, so the adapter must already be set,
        // or getTabAt(i) below returns null.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_task_detail_tablayout, null);
            ImageView cover = view.findViewById(R.id.tab_book_cover);
            TextView nameTv = view.findViewById(R.id.tab_book_name);
            ImageView bottomIndicator = view.findViewById(R.id.tab_triangle);
            // Unselected tabs hide the name and triangle and shrink the cover to 90%; tab 0 starts
            // selected, so it also fills the ring and title.
            if (i != 0) {
                nameTv.setVisibility(View.INVISIBLE);
                bottomIndicator.setVisibility(View.INVISIBLE);
                cover.setScaleX(0.9f);
                cover.setScaleY(0.9f);
            } else {
                //数据更新
                setProcess(data.get(i).getComplete(), data.get(i).getTotalTarget(), data.get(i).getProgressPercentage(), data.get(i).getProcess());
                currentTitle = data.get(i).getBook().getBookName();
                cover.setScaleX(1.0f);
                cover.setScaleY(1.0f);
            }
            // bookId 0 marks the summary entry built in getJobDetail, which has no cover URL, so
            // it gets a fixed background.
            if (data.get(i).getBookId() == 0) {
                cover.setBackgroundResource(R.mipmap.bg_total_task);
            } else {
                Glide.with(this).load(data.get(i).getBook().getCoverUrl()).into(cover);
            }
            nameTv.setText(data.get(i).getBook().getBookName());
            // Replaces the default tab view; the selection listener below finds child views inside
            // this custom view by id.
            tabLayout.getTabAt(i).setCustomView(view);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restores the full look on the newly selected tab and points the ring and title
                // at its entry; tab index equals data index because tabs were created in data
                // order.
                tab.getCustomView().findViewById(R.id.tab_book_name).setVisibility(View.VISIBLE);
                tab.getCustomView().findViewById(R.id.tab_triangle).setVisibility(View.VISIBLE);
                tab.getCustomView().findViewById(R.id.tab_book_cover).setScaleX(1.0f);
                tab.getCustomView().findViewById(R.id.tab_book_cover).setScaleY(1.0f);
                int position = tab.getPosition();
                setProcess(data.get(position).getComplete(), data.get(position).getTotalTarget(), data.get(position).getProgressPercentage(), data.get(position).getProcess());
                currentTitle = data.get(position).getBook().getBookName();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Returns the tab to the same state given to non-zero tabs at creation.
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

    //更新圆环进度数据
    private void setProcess(int complete, int totalTarget, String percentage, double process) {
        passedNumTv.setText("" + complete);
        passSummerNumTv.setText("" + totalTarget);
        percentTv.setText(percentage);
        // process is the completed fraction; times 360 it becomes the ring's sweep in degrees,
        // e.g. 0.25 gives 90.
        processView.setProgressByAnimator((float) (360 * process));
    }

    //视图页面
    private void iniViewPager(List<JobDetialVo> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        // One fragment per entry, in data order, so page index, tab index and data index all
        // match.
        for (JobDetialVo jobDetialVo : data) {
            fragments.add(CollapsingFragment.newInstance(jobDetialVo.getJobId(), jobDetialVo.getBookId(), jobDetialVo.getTotalTarget(), jobDetialVo.getComplete(), jobDetialVo.getProcess(), jobDetialVo.getProgressPercentage()));
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed; neighbouring
        // pages stay at most started.
        CollapsingAdapter adapter = new CollapsingAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping pages updates the ring and title the same way choosing a tab does.
                setProcess(data.get(position).getComplete(), data.get(position).getTotalTarget(), data.get(position).getProgressPercentage(), data.get(position).getProcess());
                currentTitle = data.get(position).getBook().getBookName();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //获取任务详情
    private void getJobDetail() {
        String path = Contance.BASE_URL + "v1/class/job/" + jobId + "/details";
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(path)
                .build();
        // The request runs on a ThreadUtil worker; each callback hops to the UI thread with
        // runOnUiThread before touching views.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        CollapsingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //解析数据
                                JSONObject object = JSON.parseObject(result);
                                // A code of 0 means success; any other code shows the server's
                                // message instead.
                                if (object.getInteger("code") == 0) {
                                    List<JobDetialVo> messageList = JSON.parseArray(object.getJSONArray("data").toJSONString(), JobDetialVo.class);
                                    //计算总和数据
                                    JobDetialVo jobDetialVo = new JobDetialVo();
                                    jobDetialVo.setBookId(0);
                                    jobDetialVo.setJobId(jobId);
                                    int sumTarget = 0;
                                    int sumComplete = 0;
                                    for (JobDetialVo vo : messageList) {
                                        sumTarget += vo.getTotalTarget();
                                        sumComplete += vo.getComplete();
                                    }
                                    jobDetialVo.setTotalTarget(sumTarget);
                                    jobDetialVo.setComplete(sumComplete);
                                    // Double division means a zero summed target gives NaN or
                                    // Infinity here rather than an exception.
                                    jobDetialVo.setProcess(((double) sumComplete) / sumTarget);
                                    String process = String.format("%.1f", ((double) sumComplete) * 100 / sumTarget) + "%";
                                    jobDetialVo.setProgressPercentage(process);
                                    BookVo vo = new BookVo();
                                    vo.setBookName("总任务数据");
                                    jobDetialVo.setBook(vo);
                                    // The summary goes first, so it becomes tab and page 0 and is
                                    // what the screen opens on.
                                    List<JobDetialVo> data = new ArrayList<>();
                                    data.add(jobDetialVo);
                                    data.addAll(messageList);
                                    //初始化tab、viewpager
                                    iniViewPager(data);
                                    initTab(data);

                                } else {
                                    // Uses the application context for the toast rather than the
                                    // activity.
                                    Toast.makeText(SoftApplication.getInstance(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                        CollapsingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SoftApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    //获取任务总览
    private void getTaskOverView() {
        // Fetches the class-wide header totals; it runs alongside getJobDetail and the two may
        // finish in either order, since they update different views.
        String path = Contance.BASE_URL + "v1/class/job/" + jobId + "/overview";
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(path)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Logs the raw response to standard output.
                        System.out.println("任务总览--" + result);
                        CollapsingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //解析数据
                                JSONObject object = JSON.parseObject(result);
                                if (object.getInteger("code") == 0) {
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    // Replaces the values set from the Intent in afterInitView
                                    // with the server's figures.
                                    studentCountTv.setText("全班" + jsonObject.getInteger("studentCount") + "人共需要闯");
                                    sumPassNumTv.setText("" + jsonObject.getInteger("totalTarget"));
                                    avaragePassNumTv.setText("" + jsonObject.getInteger("target"));
                                } else {
                                    Toast.makeText(CollapsingActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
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
