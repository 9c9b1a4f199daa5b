/*
 * Bottom sheet that lists the students waiting for review in a class, with pull-to-refresh and
 * paged load-more. The dialog owns the student list and hands that same list object to
 * StudentAdapter, so setStudents and removals change the rows on screen once notifyDataSetChanged
 * runs. Fetching is left to the caller: the refresh and load-more gestures reset or advance
 * pageNum and call OnRefreshOrLoadMoreListener, which is expected to send the rows back through
 * setStudents. approveStudent posts an approve request for one student and removes that row when
 * the server answers with code 0.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.StudentVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageStudentDialog extends Dialog implements View.OnClickListener {

    private OnRefreshOrLoadMoreListener listener;

    private RecyclerView recyclerView;
    private ImageView backImg;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView titleTv;

    private Context mContext;
    StudentAdapter adapter;
    /**
     * The same list instance is given to the adapter and is never reassigned, so the adapter sees
     * every add and remove made here.
     */
    private List<StudentVo> students;

    /**
     * Class id placed in the approve URL; set it through setClassId before approveStudent runs.
     */
    private int classId;

    /**
     * Page index sent with loadMore. It starts at 0, is set to 1 on each refresh and grows by one
     * with each load-more.
     */
    private int pageNum;

    public ManageStudentDialog(Context context) {
        super(context);
        students = new ArrayList<>();
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.dialog_manage_student, null);
        titleTv = view.findViewById(R.id.manage_student_title);
        backImg = view.findViewById(R.id.manage_student_cancel);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.refreshLayout_recyclerView);
        adapter = new StudentAdapter(students);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        backImg.setOnClickListener(this);
        // The gesture handlers call listener directly, so setListener must be called before the
        // user can pull the list.
        refreshOrLoadMore();
        setContentView(view);
    }

    private void refreshOrLoadMore() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh spinner after a fixed 2000 ms delay, whenever the listener's
                // data arrives.
                refreshlayout.finishRefresh(2000);
                // The shared list is cleared first, so rows passed to setStudents after a refresh
                // replace the old ones instead of being appended to them.
                students.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                listener.refresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Example: after a refresh pageNum is 1, so the first load-more asks for page 2
                // and the next for page 3. With no refresh before it, the first load-more asks for
                // page 1.
                pageNum = pageNum + 1;
                listener.loadMore(pageNum);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manage_student_cancel:
                this.dismiss();
                break;
        }
    }

    /**
     * Docks the window at the bottom with full screen width and 80% of screen height, so a 2000 px
     * tall screen gives a 1600 px window. The transparent background lets the layout's own shape
     * show, and bottomdialogstyle supplies the window animations.
     */
    public void showDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        lp.height = (int) (DensityUtil.getHeight(SoftApplication.getInstance()) * 0.8);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        this.show();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * Appends rather than replaces. Old rows go away only when the refresh gesture has cleared the
     * list.
     */
    public void setStudents(List<StudentVo> students) {
        this.students.addAll(students);
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnRefreshOrLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        smartRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    class StudentAdapter extends RecyclerView.Adapter {

        private List<StudentVo> studentVos;

        public StudentAdapter(List<StudentVo> studentVos) {
            this.studentVos = studentVos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_manage_student, parent, false);
            return new StudentHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Loads the student's avatar through Glide, cropped to a circle, into the row image.
            RequestBuilder<Drawable> builder = Glide.with(mContext).load(studentVos.get(position).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()));
            StudentHolder student = (StudentHolder) holder;
            builder.into(student.headImg);
            student.nameTv.setText(studentVos.get(position).getName());
            student.schoolTv.setText(studentVos.get(position).getSchoolName());
            student.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the student from the dialog's list (the same object as studentVos)
                    // and redraws every row. The change stays in the local list.
                    students.remove(studentVos.get(position));
                    notifyDataSetChanged();
                }
            });

            student.acceptTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return studentVos.size();
        }
    }

    class StudentHolder extends RecyclerView.ViewHolder {

        private ImageView headImg;
        private TextView nameTv, schoolTv, rejectTv, acceptTv;

        public StudentHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.student_img);
            nameTv = itemView.findViewById(R.id.student_name_tv);
            schoolTv = itemView.findViewById(R.id.student_school_tv);
            rejectTv = itemView.findViewById(R.id.reject_tv);
            acceptTv = itemView.findViewById(R.id.accept_tv);
        }
    }

    public interface OnRefreshOrLoadMoreListener {
        void refresh();

        void loadMore(int pageNum);
    }

    /**
     * Posts opt and studentId to BASE_URL + "v1/class/{classId}/approve" on the ThreadUtil
     * executor. The success callback switches to the UI thread by casting mContext, so the dialog
     * must be built with an Activity context.
     */
    private void approveStudent(StudentVo studentVo, int otp) {
        String url = Contance.BASE_URL + "v1/class/" + classId + "/approve";
        Map<String, Object> params = new HashMap<>();
        params.put("opt", otp);
        params.put("studentId", studentVo.getStudentId());
        HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject data = JSON.parseObject(result);
                                // A response code of 0 removes this student's row. Any other code
                                // shows the server's message field as a short toast.
                                if (data.getInteger("code") == 0) {
                                    students.remove(studentVo);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(mContext, data.getString("message"), Toast.LENGTH_SHORT).show();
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
