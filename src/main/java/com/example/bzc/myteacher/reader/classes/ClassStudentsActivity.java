/*
 * init sets the layout and finds the views that afterInitView and setHttpData use. afterInitView
 * puts the student count from the intent in the title, attaches the adapter and sends one GET
 * request. setHttpData parses the answer's data array into StudentVo objects that replace the
 * contents of students, the one list the inner adapter reads. It then shows the empty hint when
 * that list ends up empty. The adapter is an inner class so it can read students and pass the
 * activity to Glide.
 */
package com.example.bzc.myteacher.reader.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.model.StudentVo;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.ArrayList;
import java.util.List;

/**
 * The classmates of a class (ClassDetailActivity's "我的同学"): avatar, name, level and 阅芽 of
 * each. Started with classId and studentNum.
 */
public class ClassStudentsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView emptyTv;
    /**
     * Shared with StudentAdapter; it is cleared and refilled in place, never replaced, so the
     * adapter always reads the same list object.
     */
    private final List<StudentVo> students = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_class_students);
        recyclerView = findViewById(R.id.student_recycle);
        emptyTv = findViewById(R.id.empty_tv);
    }

    @Override
    public void afterInitView() {
        // The title uses the studentNum passed in, shown as 0 when the extra is missing, not the
        // length of the list fetched later.
        setTitle("我的同学（" + getIntent().getIntExtra("studentNum", 0) + "人）");
        clickBack();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StudentAdapter());
        // The path is URL_CLASS_STUDENTS without its first character, with {classId} replaced by
        // the classId extra (0 when absent); it is then appended to BASE_URL.
        String path = Contance.URL_CLASS_STUDENTS.substring(1).replace("{classId}", getIntent().getIntExtra("classId", 0) + "");
        // "students" is the name setHttpData receives; this screen sends only this request, so
        // setHttpData does not look at the name.
        getHttp("students", Contance.BASE_URL + path, null);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        JSONArray data = response.getJSONArray("data");
        students.clear();
        // A missing data array leaves the list empty, which shows the empty hint instead of
        // throwing.
        if (data != null) {
            // The array is serialized back to text and parsed again so fastjson maps each element
            // onto StudentVo's fields.
            students.addAll(JSON.parseArray(data.toJSONString(), StudentVo.class));
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyTv.setVisibility(students.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class StudentAdapter extends RecyclerView.Adapter<StudentHolder> {
        @NonNull
        @Override
        public StudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StudentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_student, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StudentHolder holder, int position) {
            StudentVo vo = students.get(position);
            // Loading through the activity ties the Glide request to its lifecycle; CircleCrop
            // cuts the avatar to a circle.
            Glide.with(ClassStudentsActivity.this).load(vo.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.avatarImg);
            holder.nameTv.setText(vo.getName());
            // A null rank shows "--" so a recycled row never keeps the rank of a previous student.
            holder.rankTv.setText(vo.getRankValue() == null ? "--" : vo.getRankValue());
            // The point count is followed by the unit text, so 12 points reads "12片阅芽".
            holder.pointTv.setText(vo.getPoint() + "片阅芽");
        }

        @Override
        public int getItemCount() {
            return students.size();
        }
    }

    static class StudentHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView nameTv;
        TextView rankTv;
        TextView pointTv;

        StudentHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.student_avatar_img);
            nameTv = itemView.findViewById(R.id.student_name_tv);
            rankTv = itemView.findViewById(R.id.student_rank_tv);
            pointTv = itemView.findViewById(R.id.student_point_tv);
        }
    }
}
