/*
 * Reads the cached UserInfo JSON for the label and for the dialog's preselected grade. The
 * dialog's OK goes to reviseGrade, which checks the range, remembers the grade in newGradeId and
 * posts it. setHttpData then reads that field to write the new id and name back into the cache, so
 * it depends on reviseGrade having run first.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.widget.HomeQueryClassDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the student's grade, opened from the bottom bar of HomeFragment's read-together popup
 * (no extras). Shows the saved grade; a grade picked in HomeQueryClassDialog is posted to
 * URL_CHANGE_CLASS and, once the server accepts it, saved into "user_info" before the screen
 * closes.
 */
public class ReviseGradeActivity extends BaseActivity {

    /**
     * The index is the grade minus one: grade 1 is 一年级 at index 0, and grade 6 is the last entry.
     */
    private static final String[] GRADES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};

    private TextView gradeTv;
    private HomeQueryClassDialog queryClassDialog;
    /**
     * Set by reviseGrade just before posting, so setHttpData knows which grade was sent.
     */
    private int newGradeId;

    @Override
    public void init() {
        setContentView(R.layout.activity_revise_grade);
        setTitle("修改年级");
        clickBack();
    }

    @Override
    public void afterInitView() {
        UserInfo info = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        // A missing cache entry leaves the screen at its defaults: no grade shown or preselected.
        if (info == null) {
            info = new UserInfo();
        }
        gradeTv = findViewById(R.id.current_grade_tv);
        // The cached grade name is shown as stored, and a null name shows "--".
        gradeTv.setText("当前年级：" + (info.getGradeValue() == null ? "--" : info.getGradeValue()));
        queryClassDialog = new HomeQueryClassDialog.Builder(this)
                .setPositiveListener(new HomeQueryClassDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick(int grade, String name) {
                        reviseGrade(grade);
                    }
                })
                .build();
        // -1 (no grade yet) highlights nothing, so OK then reports grade 0.
        queryClassDialog.setCurrentGradeId(info.getGradeId());
        findViewById(R.id.revise_grade_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryClassDialog.showDialog();
            }
        });
    }

    private void reviseGrade(int grade) {
        // Rejects the 0 a dialog with nothing selected reports, and anything past the six grades,
        // so GRADES[newGradeId - 1] in setHttpData stays in range.
        if (grade < 1 || grade > GRADES.length) {
            Toast.makeText(this, "请选择年级", Toast.LENGTH_SHORT).show();
            return;
        }
        newGradeId = grade;
        Map<String, Object> params = new HashMap<>();
        params.put("gradeId", grade);
        postHttp("revise_grade", Contance.URL_CHANGE_CLASS, params);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        // The cache is read again rather than reusing the copy from afterInitView, so any profile
        // change saved since then is kept.
        UserInfo info = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        // Without a cached profile there is nothing to update, so no partial profile is stored.
        if (info != null) {
            info.setGradeId(newGradeId);
            // E.g. newGradeId 3 stores gradeId 3 and gradeValue 三年级 from GRADES[2].
            info.setGradeValue(GRADES[newGradeId - 1]);
            SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", JSON.toJSONString(info));
        }
        Toast.makeText(this, "年级修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
