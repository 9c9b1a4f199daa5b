/*
 * Fetches one class by id and shows the teacher object nested in its data. afterInitView sends the
 * request with the classId extra appended to URL_CLASS. setHttpData fills the avatar, name, school
 * and phone views from the answer, or shows only the empty hint when the class has no teacher.
 */
package com.example.bzc.myteacher.reader.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.util.Contance;

/**
 * The teacher of a class (ClassDetailActivity's "我的老师"), from the "teacher" part of the class
 * answer: avatar, name, school and phone.
 */
public class TeacherInfoActivity extends BaseActivity {
    private ImageView avatarImg;
    private TextView nameTv;
    private TextView schoolTv;
    private TextView mobileTv;
    private TextView emptyTv;

    @Override
    public void init() {
        setContentView(R.layout.activity_teacher_info);
        avatarImg = findViewById(R.id.teacher_avatar_img);
        nameTv = findViewById(R.id.teacher_name_tv);
        schoolTv = findViewById(R.id.teacher_school_tv);
        mobileTv = findViewById(R.id.teacher_mobile_tv);
        emptyTv = findViewById(R.id.empty_tv);
    }

    @Override
    public void afterInitView() {
        setTitle("我的老师");
        clickBack();
        // classId falls back to 0 when the extra is missing, and the request is still sent.
        getHttp("class", Contance.URL_CLASS + getIntent().getIntExtra("classId", 0), null);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        // fastjson returns null for an absent key, which the check below uses to show the empty
        // state.
        JSONObject teacher = response.getJSONObject("data").getJSONObject("teacher");
        if (teacher == null) {
            emptyTv.setVisibility(View.VISIBLE);
            // Returning here leaves the avatar and text views as the layout defines them.
            return;
        }
        Glide.with(this).load(teacher.getString("avatar")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarImg);
        nameTv.setText(teacher.getString("name"));
        schoolTv.setText(teacher.getString("schoolName"));
        mobileTv.setText(teacher.getString("mobile"));
    }
}
