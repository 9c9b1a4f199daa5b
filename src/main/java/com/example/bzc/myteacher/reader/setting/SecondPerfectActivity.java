/*
 * Collects the rest of a new user's profile and saves it. afterInitView reads what the first step
 * put in the intent and builds the dialogs. Each dialog's callback writes its choice into fields
 * and into the matching text view. submit checks that both choices were made and posts every
 * field, and setHttpData handles the reply.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.model.Grade;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.widget.GradeDialog;
import com.example.bzc.myteacher.reader.widget.LocationDialog;
import com.example.bzc.myteacher.reader.widget.PhoneDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Second profile step: takes the name, gender and birthday from FirstPerfectActivity, asks for the
 * school (LocationDialog) and the grade (GradeDialog), sends the whole profile to URL_PERFECTION
 * and then opens the main screen in place of the login screens.
 */
public class SecondPerfectActivity extends BaseActivity {
    @BindView(R.id.school_tv)
    TextView schoolTv;
    @BindView(R.id.grade_tv)
    TextView gradeTv;

    private String name;
    /**
     * -1 when the intent carried no gender; it is sent to the server unchanged.
     */
    private int gender;
    private String birthday;
    /**
     * Region ids of the chosen school. They are 0 until a school is picked, but submit sends them
     * only after a school has been chosen.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    /**
     * -1 until a school or grade is chosen.
     */
    private int schoolId = -1;
    private int gradeId = -1;
    private LocationDialog locationDialog;
    private GradeDialog gradeDialog;
    private PhoneDialog phoneDialog;

    @Override
    public void init() {
        setContentView(R.layout.activity_second_perfect);
        // Must follow setContentView, because ButterKnife looks the bound views up in the layout
        // that was just set.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("完善信息");
        clickBack();
        name = getIntent().getStringExtra("name");
        gender = getIntent().getIntExtra("gender", -1);
        // Read as a CharSequence and turned into text, so a missing extra becomes an empty string
        // rather than null in the request.
        CharSequence date = getIntent().getCharSequenceExtra("birthday");
        birthday = date == null ? "" : date.toString();
        phoneDialog = new PhoneDialog(this);
        locationDialog = new LocationDialog.Builder(this)
                .setTitle("请选择学校")
                .setListener(new LocationDialog.OnChooseSchoolListener() {
                    @Override
                    public void chooseSchool(String data) {
                        // The dialog hands the school over as JSON text. getIntValue gives 0 for
                        // an absent key, so any missing id arrives here as 0.
                        JSONObject school = JSON.parseObject(data);
                        schoolTv.setText(school.getString("schoolName"));
                        provinceId = school.getIntValue("provinceId");
                        cityId = school.getIntValue("cityId");
                        areaId = school.getIntValue("areaId");
                        schoolId = school.getIntValue("schoolId");
                    }
                })
                .setTakePhoneListener(new LocationDialog.OnTakePhoneListener() {
                    @Override
                    public void takePhone() {
                        // PhoneDialog is built just above, before this dialog, so it exists when
                        // this runs.
                        phoneDialog.showDialog();
                    }
                })
                .build();
        gradeDialog = new GradeDialog(this);
        gradeDialog.setListener(new GradeDialog.OnSelectGradeListener() {
            @Override
            public void selectGrade(Grade grade) {
                gradeTv.setText(grade.getName());
                // Only the id is sent; the grade's name is just shown.
                gradeId = grade.getId();
            }
        });
    }

    @OnClick({R.id.school_layout, R.id.grade_layout, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.school_layout:
                locationDialog.showDiloag();
                break;
            case R.id.grade_layout:
                gradeDialog.showDialog();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * The keys are those of the profile update in ModifyPersonalInfoActivity.
     */
    private void submit() {
        // The school is checked before the grade, so with neither chosen only the school prompt
        // shows.
        if (schoolId == -1) {
            Toast.makeText(SoftApplication.getInstance(), "请选择学校", Toast.LENGTH_SHORT).show();
            return;
        }
        if (gradeId == -1) {
            Toast.makeText(SoftApplication.getInstance(), "请选择年级", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("gender", gender);
        params.put("birhday", birthday);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        params.put("schoolId", schoolId);
        params.put("gradeId", gradeId);
        postHttp("perfection", Contance.URL_PERFECTION, params);
    }

    /**
     * The saved profile replaces the one stored at login; the main screen then opens in a new task,
     * which closes the login and both profile steps.
     */
    @Override
    public void setHttpData(String request, JSONObject response) {
        // A reply without data still moves on to the main screen and leaves the stored profile as
        // it was.
        JSONObject user = response.getJSONObject("data");
        if (user != null) {
            // Stored as raw JSON text under user_info, replacing any earlier value.
            SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", user.toJSONString());
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
