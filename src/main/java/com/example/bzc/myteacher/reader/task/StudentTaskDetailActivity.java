/*
 * Shows one student's results for one task: a summary of completion, accuracy and pass count, then
 * one row per book with its progress. afterInitView reads studentId, jobId and studentName from
 * the intent, prepares the list and fetches the statistics. The reply is parsed on the UI thread.
 * Its summary fills the header views, and its detail entries are appended to jsons, which the
 * adapter shares. Tapping a row's pass record text opens PassRecordListActivity for that book and
 * student.
 */
package com.example.bzc.myteacher.reader.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.StudentTaskStatisticVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentTaskDetailActivity extends BaseActivity {
    private long studentId;
    private long jobId;
    @BindView(R.id.student_name_tv)
     TextView studentNameTv;
    @BindView(R.id.pass_process_tv)
     TextView passProcessTv;
    @BindView(R.id.accuracy_rate_tv)
     TextView accuracyRateTv;
    @BindView(R.id.pass_num_tv)
     TextView passNumTv;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    StudentTaskDetailAdapter adapter;
    private String studentName;
    /**
     * Shared with StudentTaskDetailAdapter, so this list is only added to and never reassigned.
     */
    List<JSONObject> jsons = new ArrayList<>();
    @Override
    public void init() {
        setContentView(R.layout.activity_student_task_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        studentId = getIntent().getLongExtra("studentId",0);
        jobId = getIntent().getLongExtra("jobId",0);
        studentName = getIntent().getStringExtra("studentName");
        // A missing name is shown as --.
        studentNameTv.setText(studentName == null?"--":studentName);
        initRecycle();
        loadDetail();
    }

    private void initRecycle() {
        adapter = new StudentTaskDetailAdapter(jsons);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    @OnClick(2131296375)
    public void onClick(View view) {
        finish();
    }

    private void setSummary(JSONObject jsonObject){
        // Completion is shown as complete over target, such as 3/5. An empty correctPercentage
        // becomes an empty string.
        passProcessTv.setText(jsonObject.getInteger("complete")+"/"+jsonObject.getInteger("target"));
        accuracyRateTv.setText(TextUtils.isEmpty(jsonObject.getString("correctPercentage"))?"":jsonObject.getString("correctPercentage"));
        passNumTv.setText(jsonObject.getInteger("passCount")+"");
    }

    private void loadDetail() {
        // jobId and studentId are both path segments. For example, job 8 and student 12 give a URL
        // ending in v1/class/job/8/student/12/statistics.
        String url = Contance.BASE_URL + "v1/class/job/" + jobId + "/student/"+studentId+"/statistics";

        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .build();

        // The request runs through ThreadUtil, and the reply is handed to runOnUiThread before any
        // view or the shared list is touched.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject object = JSON.parseObject(result);
                                // Code 0 means success. On success a null data object ends the
                                // update quietly, and any other code shows the server message as a
                                // toast.
                                if (object.getInteger("code") == 0) {
                                    JSONObject data = object.getJSONObject("data");
                                    if (data == null){
                                        return;
                                    }
                                    JSONObject summary = data.getJSONObject("summary");
                                    setSummary(summary);
                                    // The detail array is copied through a JSON string into plain
                                    // JSONObjects and appended to the shared list, and then the
                                    // adapter is told to redraw.
                                    List<JSONObject> details = JSON.parseArray(data.getJSONArray("detail").toJSONString(),JSONObject.class);
                                    jsons.addAll(details);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    Toast.makeText(StudentTaskDetailActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    }
                    // A failed request is ignored, so the screen keeps its starting values.
                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }

    /**
     *
     * 作业明细
     */
    class StudentTaskDetailAdapter extends RecyclerView.Adapter{
        /**
         * Each row is a raw JSON object holding a book object and a statistics object, and both
         * are parsed into their models on every bind.
         */
        private List<JSONObject> jsonObjects;

        public StudentTaskDetailAdapter(List<JSONObject> jsonObjects) {
            this.jsonObjects = jsonObjects;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_task_detail,parent,false);
            return new StudentTaskDetailHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BookVo book = JSON.parseObject(jsonObjects.get(position).getJSONObject("book").toJSONString(),BookVo.class);
            // The percentage uses integer division of complete times 100 by target. For example, 2
            // of 3 gives 200/3 = 66, shown as 66% and set as the bar's progress.
            StudentTaskStatisticVo vo = JSON.parseObject(jsonObjects.get(position).getJSONObject("statistics").toJSONString(),StudentTaskStatisticVo.class);

            Glide.with(StudentTaskDetailActivity.this).load(book.getCoverUrl()).into(((StudentTaskDetailHolder)holder).bookCoverImg);
            ((StudentTaskDetailHolder)holder).bookName.setText(book.getBookName());
            ((StudentTaskDetailHolder)holder).progressBar.setProgress(vo.getComplete()*100/vo.getTarget());
            ((StudentTaskDetailHolder)holder).progressTv.setText(vo.getComplete()*100/vo.getTarget()+"%");
            ((StudentTaskDetailHolder)holder).completeTv.setText(vo.getComplete()+"/"+vo.getTarget());
            ((StudentTaskDetailHolder)holder).passNumTv.setText(vo.getPassCount()+"");
            // Season values 1 to 4 pick the spring, summer, autumn or winter tip icon. A season of
            // 0 hides the icon with INVISIBLE, so the row keeps its space for it.
            if (book != null && book.getSeason()!= 0){
                ((StudentTaskDetailHolder)holder).seasonImg.setVisibility(View.VISIBLE);
                if (book.getSeason() == 1){
                    ((StudentTaskDetailHolder)holder).seasonImg.setImageResource(R.mipmap.icon_spring_tip);
                }else if (book.getSeason() == 2){
                    ((StudentTaskDetailHolder)holder).seasonImg.setImageResource(R.mipmap.icon_summer_tip);
                }else if (book.getSeason() == 3){
                    ((StudentTaskDetailHolder)holder).seasonImg.setImageResource(R.mipmap.icon_autumn_tip);
                }else if (book.getSeason() == 4){
                    ((StudentTaskDetailHolder)holder).seasonImg.setImageResource(R.mipmap.icon_winter_tip);
                }
            }else {
                ((StudentTaskDetailHolder)holder).seasonImg.setVisibility(View.INVISIBLE);
            }
            ((StudentTaskDetailHolder)holder).averageAccuracyRateTv.setText(TextUtils.isEmpty(vo.getCorrectPercentage())?"--":vo.getCorrectPercentage());
            ((StudentTaskDetailHolder)holder).passRecordTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the attempt history for this row's book, passing the student as userId
                    // together with userType 2.
                    Intent intent = new Intent(StudentTaskDetailActivity.this,PassRecordListActivity.class);
                    intent.putExtra("bookName",book.getBookName());
                    intent.putExtra("bookId",book.getBookId());
                    intent.putExtra("userId",studentId);
                    intent.putExtra("userType",2);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return jsonObjects.size();
        }
    }

    /**
     * Looks up each view of a book row once, so later binds can reuse the stored references.
     */
    class StudentTaskDetailHolder extends RecyclerView.ViewHolder{
        private ImageView bookCoverImg;
        private TextView completeStateTv;
        private ImageView seasonImg;
        private TextView bookName;
        private ProgressBar progressBar;
        private TextView progressTv;
        private TextView completeTv;
        private TextView passNumTv;
        private TextView averageAccuracyRateTv;
        private TextView passRecordTv;

        public StudentTaskDetailHolder(View itemView) {
            super(itemView);
            bookCoverImg = itemView.findViewById(R.id.book_cover);
            completeStateTv = itemView.findViewById(R.id.complete_state_tv);
            seasonImg = itemView.findViewById(R.id.season_img);
            bookName = itemView.findViewById(R.id.book_name);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressTv = itemView.findViewById(R.id.progress_tv);
            completeTv = itemView.findViewById(R.id.complete_tv);
            passNumTv = itemView.findViewById(R.id.pass_num_tv);
            averageAccuracyRateTv = itemView.findViewById(R.id.average_accuracy_rate_tv);
            passRecordTv = itemView.findViewById(R.id.pass_record_tv);
        }
    }

}
