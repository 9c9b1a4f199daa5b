/*
 * Shows one class's detail screen: its header info, its list of reading tasks, and sign-out from
 * the class. Requests go out on a ThreadUtil worker thread, and every result is applied on the UI
 * thread through runOnUiThread. The task list is a TaskAdapter over the shared jobs list. Each row
 * holds a nested book grid whose ProcessAdapter sits at the same index in itemAdapters and wraps
 * that job's own detail list. Expanding a row whose detail list is empty calls loadJobDetail,
 * which refills that list and notifies the matching nested adapter. Sign-out runs from the manage
 * dialog to the signOut callback, then to a confirm dialog, then to the exit POST.
 */
package com.example.bzc.myteacher.reader.classes;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.component.SimpleComponent;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.rank.ReadListAllOverActivity;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.model.JobDetialVo;
import com.example.bzc.myteacher.reader.model.JobVo;
import com.example.bzc.myteacher.reader.task.collapsing.CollapsingActivity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomDialog;
import com.example.bzc.myteacher.reader.widget.ManageClassDialog;
import com.example.bzc.myteacher.reader.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ManageClassDialog's sign-out callback, so the manage dialog can hand control to this
 * screen's exit confirmation.
 */
public class ClassDetailActivity extends BaseActivity implements ManageClassDialog.OnSignOutListener {
    /**
     * Tip dialog opened from the llTinggeng row of ended tasks. initDialog builds it at the end of
     * afterInitView, before any task response can bind a row.
     */
    private TipDialog tinggengDialog;

    @Override
    public void init() {
        // The content view must be set before ButterKnife.bind, so that the @BindView fields at
        // the end of the class resolve to views in activity_class_detail.
        setContentView(R.layout.activity_class_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // A missing extra yields 0, and that value then goes into every request URL built below.
        classId = getIntent().getIntExtra("classId", 0);
        // Must run before loadTaskList, whose response calls adapter.notifyDataSetChanged. The
        // adapter wraps the jobs list object itself, so later clear and addAll calls on jobs show
        // up without creating a new adapter.
        initTaskList();
        // Both dialogs are built up front; signOut and the settings button rely on
        // manageClassDialog and customDialog being non-null.
        initManageDialog();
        iniCustomDialog();
        // The class info and the task list load independently on worker threads. Their responses
        // can arrive in either order and update separate views.
        loadClassInfo();
        loadTaskList();
        initDialog();
    }

    private void initManageDialog() {
        manageClassDialog = new ManageClassDialog(this);
        // Registers this activity, so the dialog's sign-out action calls signOut below.
        manageClassDialog.setListener(this);
    }

    private void iniCustomDialog() {
        // Confirmation opened by signOut. The negative button only dismisses it. The positive
        // button dismisses it and then sends the exit request.
        customDialog = new CustomDialog.Builder(this)
                .setTitle("退出班级")
                .setContent("确认退出该班级")
                .setNegativeStr("取消")
                .setPositiveStr("确定")
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.dismiss();
                    }
                })
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        customDialog.dismiss();
                        signOutClass();
                    }
                })
                .build();
    }

    /**
     * Fills the header from classInfo, so callers check classInfo for null before calling it. An
     * empty announcement uses INVISIBLE rather than GONE, so its space stays reserved. The word
     * count arrives already formatted from getAvgReadWordsText and only gets the 万字 suffix here.
     */
    private void initClassInfo() {
        Glide.with(this).load(classInfo.getClassIcon()).apply(RequestOptions.bitmapTransform(new RoundedCorners(6))).into(classImg);
        classNameTv.setText(classInfo.getClassName());
        if (TextUtils.isEmpty(classInfo.getAnnounce())) {
            messageTv.setVisibility(View.INVISIBLE);
        } else {
            messageTv.setVisibility(View.VISIBLE);
            messageTv.setText(classInfo.getAnnounce());
        }
        // With id 12 and 30 students this shows 班号: 12   学生: 30人.
        classInfoTv.setText("班号: " + classInfo.getId() + "   学生: " + classInfo.getStudentCount() + "人");
        wordNumTv.setText("人均阅读字数: " + classInfo.getAvgReadWordsText() + "万字");
    }

    private void initTaskList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskAdapter(jobs);
        recyclerView.setAdapter(adapter);

    }

    /**
     * One handler for the header controls bound by ButterKnife. Each case either closes the
     * screen, opens the manage dialog, or starts another activity with classId, classInfo or a
     * fixed web URL as extras.
     */
    @OnClick({R.id.class_setting_btn, R.id.my_teacher_layout, R.id.my_class_layout, R.id.my_classmate_layout, R.id.my_teger_list_layout, R.id.claas_detail_back_arrow, R.id.class_problem_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.claas_detail_back_arrow:
                finish();
                break;
            case R.id.class_setting_btn:
                manageClassDialog.showDialog();
                break;
            case R.id.my_class_layout:
                Intent intent = new Intent(this, StudentsReadingManageActivity.class);
                intent.putExtra("classId", classId);
                // classInfo stays null until loadClassInfo succeeds, so a tap made earlier sends a
                // count of 0.
                intent.putExtra("studentCount", classInfo != null ? classInfo.getStudentCount() : 0);
                startActivity(intent);
                break;
            case R.id.my_classmate_layout:
                Intent intent1 = new Intent(this, ClassStudentsActivity.class);
                // Same fallback as above: the count stays 0 unless a loaded class reports a
                // nonzero student count.
                int studentNum = 0;
                if (classInfo != null && classInfo.getStudentCount() != 0) {
                    studentNum = classInfo.getStudentCount();
                }
                intent1.putExtra("studentNum", studentNum);
                intent1.putExtra("classId", classId);
                startActivity(intent1);
                break;
            case R.id.my_teacher_layout:
                Intent intent4 = new Intent(this, TeacherInfoActivity.class);
                intent4.putExtra("classId", classId);
                startActivity(intent4);
                break;
            case R.id.my_teger_list_layout:
                Intent intent3 = new Intent(this, ReadListAllOverActivity.class);
                // Passes whatever classInfo holds at tap time, which is null before the class info
                // response has been applied.
                intent3.putExtra("class", classInfo);
                startActivity(intent3);
                break;
            case R.id.class_problem_btn:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("url", Contance.WEB_URL_CLASS);
                intent2.putExtra("title", "常见问题");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Created in initTaskList over the shared jobs list.
     */
    TaskAdapter adapter;

    /**
     * GETs URL_CLASS plus classId. A response code of 0 maps data to ClassVo and redraws the
     * header. Any other code shows the server message as a toast. onFailed does nothing, so the
     * header keeps whatever the layout shows.
     */
    private void loadClassInfo() {
        String url = Contance.URL_CLASS + classId;
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("班级详情---" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code") == 0) {
                                    // data is serialized again and parsed into ClassVo, replacing
                                    // any earlier classInfo.
                                    classInfo = JSON.parseObject(json.getJSONObject("data").toJSONString(), ClassVo.class);
                                    if (classInfo != null) {
                                        initClassInfo();
                                    }
                                } else {
                                    Toast.makeText(ClassDetailActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * POSTs to v1/class/{classId}/exit and is reached only through the confirm dialog's positive
     * button. On code 0 it toasts success and finishes the activity. Otherwise it toasts the
     * server message and the screen stays open.
     */
    private void signOutClass() {
        String url = Contance.BASE_URL + "v1/class/" + classId + "/exit";
        HttpRequest httpRequest = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("退出班级--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code") == 0) {
                                    Toast.makeText(ClassDetailActivity.this, "退出班级成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(ClassDetailActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Backing list for TaskAdapter. It is cleared and refilled in place and never reassigned,
     * because the adapter holds this same reference.
     */
    List<JobVo> jobs = new ArrayList<>();//任务列表
    /**
     * One ProcessAdapter per job, in the same order as jobs. Row i of the task list binds
     * itemAdapters.get(i) into its nested grid, and loadJobDetail notifies the entry at the same
     * index.
     */
    List<ProcessAdapter> itemAdapters = new ArrayList<>();

    /**
     * GETs the class's jobs; the response's data object wraps a second data array. A null array
     * hides the list and shows the no-task layout. Otherwise the nested adapters are rebuilt
     * before jobs is refilled and the outer adapter notified. That order means onBindViewHolder
     * finds an itemAdapters entry for every position.
     */
    private void loadTaskList() {
        String url = Contance.BASE_URL + "v1/class/" + classId + "/jobs";
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("任务列表---" + result);
                        // Unlike the other loaders, this one parses the JSON on the worker thread;
                        // only the view updates run on the UI thread.
                        JSONObject json = JSON.parseObject(result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (json.getInteger("code") == 0) {
                                    JSONArray data = json.getJSONObject("data").getJSONArray("data");
                                    if (data == null) {
                                        recyclerView.setVisibility(View.GONE);
                                        ivNullData.setVisibility(View.GONE);
                                        llNoTaskResult.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    recyclerView.setVisibility(View.VISIBLE);
                                    ivNullData.setVisibility(View.VISIBLE);
                                    List<JobVo> vos = JSON.parseArray(data.toJSONString(), JobVo.class);
                                    if (vos != null) {
                                        // Cleared first, so its indices restart at 0 and line up
                                        // with the refilled jobs list.
                                        itemAdapters.clear();
                                        for (JobVo jobVo : vos) {
                                            // Each ProcessAdapter wraps the job's own detail list,
                                            // not a copy. loadJobDetail refills
                                            // jobs.get(position).getDetialVos(), and that change
                                            // appears through this adapter.
                                            itemAdapters.add(new ProcessAdapter(jobVo.getDetialVos()));
                                        }
                                        jobs.clear();
                                        jobs.addAll(vos);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // The toast uses the application context rather than this
                                    // activity.
                                    Toast.makeText(SoftApplication.getInstance(), json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Fetches per-student book progress for the job at position and fills that job's detail list.
     * position is the row index captured at bind time. The URL, the log line and the response
     * handler each read jobs.get(position), so they rely on jobs still holding the same job at
     * that index when the response arrives.
     */
    private void loadJobDetail(final int position) {
        String url = Contance.BASE_URL + "v1/class/job/" + jobs.get(position).getJobId() + "/student/details";
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("任务详情" + jobs.get(position).getJobId() + "--------------" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code") == 0) {
                                    // Here data is a top-level array, unlike the nested data.data
                                    // of the task list response.
                                    List<JobDetialVo> vos = JSON.parseArray(json.getJSONArray("data").toJSONString(), JobDetialVo.class);
                                    if (vos != null) {
                                        // The new details replace the current list, so a repeated
                                        // request sent before the first response still fills it once.
                                        jobs.get(position).getDetialVos().clear();
                                        jobs.get(position).getDetialVos().addAll(vos);
                                        // Only this row's nested grid is refreshed; the outer task
                                        // adapter is not notified.
                                        itemAdapters.get(position).notifyDataSetChanged();
                                    }
                                } else {
                                    Toast.makeText(SoftApplication.getInstance(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure is only logged and the row stays expanded with an empty grid.
                        // The next bind or expand, while the list is still empty, sends the
                        // request again.
                        System.out.println("任务详情失败");
                    }
                });
            }
        });
    }

    /**
     * Called from ManageClassDialog's sign-out action. The manage dialog closes and the exit
     * confirmation opens; nothing is sent until the user confirms.
     */
    @Override
    public void signOut() {
        manageClassDialog.dismiss();
        customDialog.showDialog();
    }

    /**
     * Handles the return from CollapsingActivity, which task rows start with request code 102. A
     * missing result Intent, or an isClose extra of true, finishes this screen as well. Otherwise
     * the header is redrawn and the tasks reload. Other request or result codes get only the
     * superclass handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 102) {
            if (data == null || data.getBooleanExtra("isClose", false)) {
                finish();
                return;
            }
            data.putExtra("isShowStudentList", false);
            // Reuses the ClassVo already held here, if it has loaded. Only the task list is fetched again.
            if (classInfo != null) {
                initClassInfo();
            }
            loadTaskList();
        }
    }

    /**
     * Outer adapter with one card per JobVo. Binding picks the time text and status label and
     * decides whether the card starts expanded. It writes that choice back into the JobVo's extend
     * flag, then gives the nested grid its ProcessAdapter from itemAdapters.
     */
    class TaskAdapter extends RecyclerView.Adapter {


        /**
         * The same list object as the activity's jobs field.
         */
        List<JobVo> jobVos;

        public TaskAdapter(List<JobVo> jobVos) {
            this.jobVos = jobVos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_layout, parent, false);
            return new TaskHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
            // The flag is false until showGuide1 stores true, so the guide is attempted only for
            // the first row before that. Posting to extendTv's queue runs it after the current
            // bind, once the row view is in place.
            boolean guide = SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), "class_detail_guide");
            if (position == 0 && guide == false) {
                ((TaskHolder) viewHolder).extendTv.post(new Runnable() {
                    @Override
                    public void run() {
                        showGuide1(((TaskHolder) viewHolder).extendTv, ((TaskHolder) viewHolder).taskLookTv);
                    }
                });

            }

            // Marks a task that lacks either schedule time; such a task is never expanded by
            // default.
            boolean noData = false;//无填充时间读书
            TaskHolder taskHolder = (TaskHolder) viewHolder;
            taskHolder.taskIndexTv.setText("班级第" + jobVos.get(position).getClassJobIndex() + "个任务");
            // If either time is empty, the task counts as untimed and is shown as 不限时.
            if (TextUtils.isEmpty(jobVos.get(position).getScheduleStartTime()) || TextUtils.isEmpty(jobVos.get(position).getScheduleEndTime())) {
                taskHolder.taskTimeTv.setText("不限时");
                jobVos.get(position).setExtend(false);//不限时不可展开
                noData = true;
            } else {
                // Splitting on T keeps only the date part of each timestamp, so a value shaped
                // like yyyy-MM-ddTHH:mm:ss is shown as yyyy-MM-dd.
                taskHolder.taskTimeTv.setText(jobVos.get(position).getScheduleStartTime().split("T")[0] + " 至 " + jobVos.get(position).getScheduleEndTime().split("T")[0]);
            }
            // Reset on every bind because holders are recycled; only status 2 shows it again.
            taskHolder.llTinggeng.setVisibility(View.GONE);
            // Status sets the default expansion on every bind: 0 and 1 expand when timed, and 2
            // and 3 collapse. A user's toggle on a timed task with status 0 or 1 is therefore
            // expanded again whenever the row is rebound. Any other status leaves the state label
            // and the extend flag untouched.
            if (jobVos.get(position).getStatus() == 0) {
                taskHolder.taskStateTv.setText("（未开始）");
                if (noData == false) {
                    jobVos.get(position).setExtend(true);
                }
            } else if (jobVos.get(position).getStatus() == 1) {
                taskHolder.taskStateTv.setText("（进行中）");
                if (noData == false) {
                    jobVos.get(position).setExtend(true);
                }
            } else if (jobVos.get(position).getStatus() == 2) {
                taskHolder.taskStateTv.setText("（已结束）");
                taskHolder.llTinggeng.setVisibility(View.VISIBLE);
                jobVos.get(position).setExtend(false);
            } else if (jobVos.get(position).getStatus() == 3) {
                taskHolder.taskStateTv.setText("（已完成）");
                jobVos.get(position).setExtend(false);
            }
            taskHolder.taskTitleTv.setText(jobVos.get(position).getTitle());
            taskHolder.taskDesTv.setText(TextUtils.isEmpty(jobVos.get(position).getDescription()) ? "--" : jobVos.get(position).getDescription());
            taskHolder.taskProcessTv.setText("完成 " + jobVos.get(position).getProgressPercentage());
            taskHolder.taskBookNumTv.setText("共读书籍 （" + jobVos.get(position).getBookCount() + "本） ");
            taskHolder.taskLookTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ClassDetailActivity.this, CollapsingActivity.class);
                    intent.putExtra("jobId", jobVos.get(position).getJobId());
                    intent.putExtra("jobVo", jobVos.get(position));
                    intent.putExtra("classInfo", classInfo);
                    // Request code 102 is the value onActivityResult checks to close or refresh
                    // this screen.
                    startActivityForResult(intent, 102);
                }
            });
            taskHolder.llTinggeng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tinggengDialog.showDialog(false);
                }
            });
            // Each bind installs the ProcessAdapter for this position, so a recycled nested
            // RecyclerView shows the right job's books.
            taskHolder.itemRecycle.setAdapter(itemAdapters.get(position));
            taskHolder.extendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click flips the stored flag first; onClickExtendTv then applies the new
                    // value to the views.
                    jobVos.get(position).setExtend(!jobVos.get(position).getExtend());
                    //展开收起
                    onClickExtendTv(viewHolder, position);
                }
            });
            // Applied on every bind, so a recycled holder reflects this job's flag. For an
            // expanded job with no details, this also starts loadJobDetail.
            onClickExtendTv(viewHolder, position);

        }

        @Override
        public int getItemCount() {
            return jobVos.size();
        }

        /**
         * First guide step, highlighting the expand control with the bg_extend_guide image.
         * Dismissing it chains to showGuide2 on the view-task link. The preference flag is written
         * when the guide is shown, so later binds skip the guide.
         */
        private void showGuide1(View view, View show2View) {
            SimpleComponent comp1 = new SimpleComponent();
            comp1.setAnchor(4);
            comp1.setFitPosition(16);
            comp1.setyOffset(10);
            comp1.setxOffset(-DensityUtil.dip2px(SoftApplication.getInstance(), 80));
            comp1.setImageRes(R.mipmap.bg_extend_guide);
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(view);
            builder.setAlpha(150);
            builder.setHighTargetCorner(DensityUtil.dip2px(SoftApplication.getInstance(), 15));
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {
                    showGuide2(show2View);
                }
            });
            builder.addComponent(comp1);
            Guide guide = builder.createGuide();
            guide.show(ClassDetailActivity.this);
            SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), "class_detail_guide", true);
        }

        /**
         * Second and last step; its dismiss callback does nothing more. It writes the same
         * preference flag that showGuide1 already stored.
         */
        private void showGuide2(View view) {
            SimpleComponent comp = new SimpleComponent();
            comp.setAnchor(2);
            comp.setFitPosition(16);
            comp.setyOffset(-10);
            comp.setxOffset(-DensityUtil.dip2px(SoftApplication.getInstance(), 40));
            comp.setImageRes(R.mipmap.bg_rank_guide);
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(view);
            builder.setAlpha(150);
            builder.setHighTargetCorner(DensityUtil.dip2px(SoftApplication.getInstance(), 22));
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {

                }
            });
            builder.addComponent(comp);
            Guide guide = builder.createGuide();
            guide.show(ClassDetailActivity.this);
            SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), "class_detail_guide", true);
        }

        /**
         * Applies the job's extend flag to a row. Expanded shows the book-count title and the
         * nested grid, sets the text to 点击收起 and rotates the arrow to 180 degrees over 500 ms.
         * Collapsed hides both and rotates the arrow back to 0. ObjectAnimator.ofFloat with one
         * value starts from the current rotation, so an arrow already at its target does not
         * visibly move.
         */
        private void onClickExtendTv(RecyclerView.ViewHolder viewHolder, int position) {
            //展开收起
            if (jobVos.get(position).getExtend()) {

                // Details load lazily: only when a row is expanded while its list is still empty.
                if (jobVos.get(position).getDetialVos().size() == 0) {
                    loadJobDetail(position);
                }
                ((TaskHolder) viewHolder).extendTv.setText("点击收起");
                ((TaskHolder) viewHolder).taskBookNumTv.setVisibility(View.VISIBLE);
                ((TaskHolder) viewHolder).itemRecycle.setVisibility(View.VISIBLE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(((TaskHolder) viewHolder).extendImg, "rotation", 180);
                objectAnimator.setDuration(500);
                objectAnimator.start();

            } else {
                ((TaskHolder) viewHolder).extendTv.setText("点击展开");
                ((TaskHolder) viewHolder).taskBookNumTv.setVisibility(View.GONE);
                ((TaskHolder) viewHolder).itemRecycle.setVisibility(View.GONE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(((TaskHolder) viewHolder).extendImg, "rotation", 0);
                objectAnimator.setDuration(500);
                objectAnimator.start();
            }
        }
    }

    /**
     * Views of one task card. The nested grid gets a three-column GridLayoutManager here, once per
     * holder, while its adapter changes on each bind.
     */
    class TaskHolder extends RecyclerView.ViewHolder {
        private TextView taskIndexTv;
        private TextView taskStateTv;
        private TextView taskTitleTv;
        private TextView taskTimeTv;
        private TextView taskDesTv;
        private TextView taskProcessTv;
        private TextView taskLookTv, extendTv;
        private TextView taskBookNumTv;
        private RecyclerView itemRecycle;
        private LinearLayout llTinggeng;
        private ImageView extendImg;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);
            taskIndexTv = itemView.findViewById(R.id.task_id_tv);
            taskStateTv = itemView.findViewById(R.id.task_state_tv);
            taskTitleTv = itemView.findViewById(R.id.task_title_tv);
            taskTimeTv = itemView.findViewById(R.id.task_time_tv);
            taskDesTv = itemView.findViewById(R.id.task_book_des_tv);
            taskProcessTv = itemView.findViewById(R.id.task_process_tv);
            taskLookTv = itemView.findViewById(R.id.task_look);
            extendTv = itemView.findViewById(R.id.click_extend_tv);
            extendImg = itemView.findViewById(R.id.arrow);
            taskBookNumTv = itemView.findViewById(R.id.task_book_num_title_tv);
            itemRecycle = itemView.findViewById(R.id.item_task_recycler);
            llTinggeng = itemView.findViewById(R.id.ll_tinggeng);
            itemRecycle.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        }
    }

    /**
     * Adapter for one job's nested book grid. It holds the JobVo's own detail list, so its item
     * count follows whatever loadJobDetail puts there.
     */
    class ProcessAdapter extends RecyclerView.Adapter {

        private List<JobDetialVo> detialVos;

        public ProcessAdapter(List<JobDetialVo> detialVos) {
            this.detialVos = detialVos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_process_layout, parent, false);
            return new ProcessHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // A detail without a book returns before any view is touched.
            if (detialVos.get(position).getBook() == null) {
                return;
            }
            ((ProcessHolder) viewHolder).bookName.setText(detialVos.get(position).getBook().getBookName());
            // The cover loads with Glide tied to this activity. The next line scales getProcess by
            // 100 and truncates it for the bar, so 0.456 becomes 45.
            Glide.with(ClassDetailActivity.this).load(detialVos.get(position).getBook().getCoverUrl()).into(((ProcessHolder) viewHolder).bookCover);
            ((ProcessHolder) viewHolder).progressBar.setProgress((int) (detialVos.get(position).getProcess() * 100));
            ((ProcessHolder) viewHolder).progressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ClassDetailActivity.this, BookInfoActivity.class);
                    // Opens the book screen with the bookId of the detail at this position.
                    intent.putExtra("bookId", detialVos.get(position).getBookId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return detialVos.size();
        }
    }

    class ProcessHolder extends RecyclerView.ViewHolder {

        private ImageView bookCover;

        private TextView bookName;

        private ProgressBar progressBar;

        private LinearLayout progressLayout;

        public ProcessHolder(@NonNull View itemView) {
            super(itemView);
            bookCover = itemView.findViewById(R.id.task_item_book_cover_img);
            bookName = itemView.findViewById(R.id.task_item_book_name);
            progressBar = itemView.findViewById(R.id.task_item_book_process);
            progressLayout = itemView.findViewById(R.id.task_process_layout);

        }
    }


    /**
     * Filled by ButterKnife.bind in init; these stay null until then.
     */
    @BindView(R.id.class_name)
    TextView classNameTv;

    @BindView(R.id.word_num_tv)
    TextView wordNumTv;

    @BindView(R.id.class_info)
    TextView classInfoTv;

    @BindView(R.id.class_img)
    ImageView classImg;

    @BindView(R.id.task_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.message_tv)
    TextView messageTv;

    @BindView(R.id.iv_null_data)
    ImageView ivNullData;

    @BindView(R.id.ll_no_task_layout)
    LinearLayout llNoTaskResult;

    /**
     * Built in initManageDialog; its sign-out option calls back into signOut.
     */
    ManageClassDialog manageClassDialog;

    /**
     * Read from the intent in afterInitView and used in every request URL and in the extras passed
     * to other screens.
     */
    private int classId;//班级id

    /**
     * Null until the class info request succeeds. The header code and onActivityResult check it
     * for null, while some click extras pass it on as it is.
     */
    private ClassVo classInfo;

    CustomDialog customDialog;


    /**
     * Builds the tip dialog for ended tasks; both of its button callbacks only dismiss it.
     */
    private void initDialog() {
        tinggengDialog = new TipDialog.Builder(this)
                .setTitle("温馨提示")
                .setContent("任务结束后同学再次进行闯关，\n闯关排名不再更新！")
                .setBtnStr("我知道了")
                .setImgUrl(R.drawable.icon_tinggeng_dialog)
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        tinggengDialog.dismiss();
                    }

                    @Override
                    public void onClickTwo() {
                        tinggengDialog.dismiss();
                    }
                }).build();
    }
}
