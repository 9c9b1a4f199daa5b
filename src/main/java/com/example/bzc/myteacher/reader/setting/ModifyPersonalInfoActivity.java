/*
 * Edits the signed-in user's profile. The form is filled from a profile cached as JSON in shared
 * preferences, each field is changed through its own dialog or screen, and submit sends the result
 * to the server. Grade names and teacher tags are fetched on pool threads. Grades reach the main
 * thread through the Handler and tags through runOnUiThread, and both fill name-to-id maps that
 * are used later. Submit reads ids from fields and text from the views, uploads the avatar when a
 * new picture path is set, and PUTs the other fields. When the PUT succeeds, the returned profile
 * replaces the cache and the screen closes.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpFile;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.view.FlowLayout;
import com.example.bzc.myteacher.reader.widget.BottomDialog;
import com.example.bzc.myteacher.reader.widget.GenderDialog;
import com.example.bzc.myteacher.reader.widget.LocationDialog;
import com.example.bzc.myteacher.reader.widget.PhoneDialog;
import com.example.bzc.myteacher.reader.widget.SelectPhotoDialog;
import com.example.bzc.myteacher.reader.widget.TimeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyPersonalInfoActivity extends BaseActivity implements SelectPhotoDialog.OnSelectPicListener
        , SelectPhotoDialog.OnTakePhotoListener, GenderDialog.OnGenderSelectListener {

    /**
     * Message code the grade request uses to hand its list to the handler.
     */
    private static final int MSG_GRADE = 1;
    private static final int MSG_IDENTIRY = 2;
    /**
     * Request code for the name editor; onActivityResult matches on it to read back the edited
     * name.
     */
    private static final int MOD_NAME = 100;
    private static final int SELECT_PIC_REQUEST = 101;
    private static final int TAKE_PHOTO_REQUEST = 102;
    private static final int CROP_IMAGE_REQUEST = 103;
    @BindView(R.id.head_img)
    public ImageView headImg;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.birthday_tv)
    public TextView birthdayTv;
    @BindView(R.id.school_tv)
    public TextView schoolTv;
    @BindView(R.id.grade_tv)
    public TextView gradeTv;
    @BindView(R.id.gender_tv)
    public TextView genderTv;
    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;
    private BottomDialog gradeDialog;
    private TimeDialog timeDialog;
    private LocationDialog locationDialog;
    GenderDialog genderDialog;
    PhoneDialog phoneDialog;
    private String name;
    private String birthday;
    /**
     * Both stay -1 until initInfo or a dialog sets them, and submit sends them as they are.
     */
    private int schoolId = -1;
    private int selectedGrade = -1;
    /**
     * Numeric code from the cache or the gender dialog. initInfo shows 2 as "女" and any other
     * value as "男".
     */
    private int gender;
    /**
     * Grade name to grade id. getGrade fills it before it posts the list, and the grade dialog
     * reads it to turn the tapped name into an id.
     */
    private HashMap<String, Integer> gradeMap = new HashMap<>();
    /**
     * Province, city and area ids come from the cache or from the school picked in the location
     * dialog, and are sent on submit.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    /**
     * Tags currently checked, name to id; its values become tagIds on submit.
     */
    private HashMap<String, Integer> selectTags = new HashMap<>();
    /**
     * Every tag the server returned, name to id. Each successful tag response adds to it.
     */
    private HashMap<String, Integer> tagsMap = new HashMap<>();

    /**
     * JSON text of the cached profile's tags. initFlowLayout pre-checks a tag when its name occurs
     * anywhere in this text.
     */
    private String tags = "";
    private SelectPhotoDialog selectPhotoDialog;
    /**
     * cameraImgPath holds the last path from the picture selector. picPath is copied from it, and
     * a non-empty picPath makes submit upload a new avatar.
     */
    private String cameraImgPath = null;
    private String picPath = null;
    /**
     * A no-argument Handler is tied to the thread that creates the activity, so handleMessage runs
     * on the main thread, where the dialog can be built.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the grade message is acted on; any other code is ignored.
            if (msg.what == MSG_GRADE) {
                Bundle bundle = msg.getData();
                final List<String> grades = bundle.getStringArrayList("grades");
                initGradeDialog(grades);
            }
        }
    };

    /**
     * The layout must be set before binding, because ButterKnife.bind(this) looks the views up in
     * the window's decor view.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_modify_personal);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("修改个人信息");
        clickBack();
        // The grade and tag requests run in the background. The grade dialog does not exist until
        // its response arrives, so a tap on the grade row before then is ignored.
        getGrade();
        getTeacherTags();
        // initInfo sets tags, which initFlowLayout compares against once the tag list arrives.
        initInfo();
        initLocationDialog();
        // Every dialog except the grade dialog is created here, so onClick can show them without a
        // null check.
        selectPhotoDialog = new SelectPhotoDialog(ModifyPersonalInfoActivity.this);
        timeDialog = new TimeDialog(this, TimeDialog.Type.YEAR_MONTH_DAY);
        phoneDialog = new PhoneDialog(this);
        genderDialog = new GenderDialog(this);
        selectPhotoDialog.setSelectPicListener(this);
        selectPhotoDialog.setTakePhotoListener(this);
        genderDialog.setListener(this);
    }

    /**
     * Fills the form from the cached profile. A missing cache entry leaves the form at its
     * defaults.
     */
    private void initInfo() {
        // An absent cache entry parses to null.
        UserInfo info = JSON.parseObject(SharePreferenceUtil.
                getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        // The avatar is loaded with a circular crop, but only when the cached profile has a URL.
        if (info != null && !TextUtils.isEmpty(info.getAvatar())) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(this).load(info.getAvatar()).apply(requestOptions).into(headImg);
        }
        if (info == null) {
            return;
        }
        name = info.getUsername();
        nameTv.setText(info.getUsername());
        birthdayTv.setText(info.getBirthday() == null ? "" : info.getBirthday());
        schoolTv.setText(info.getSchoolValue() == null ? "" : info.getSchoolValue());
        gradeTv.setText(info.getGradeValue() == null ? "" : info.getGradeValue());
        genderTv.setText(info.getGenderValue() == null ? "" : info.getGenderValue());
        // The tags are kept as JSON text so initFlowLayout can test tag names against it.
        tags = JSON.toJSONString(info.getTags());
        provinceId = info.getProvinceId();
        cityId = info.getCityId();
        areaId = info.getAreaId();
        schoolId = info.getSchoolId();
        gender = info.getGender();
        selectedGrade = info.getGradeId();
        // This replaces the gender text set above. Only 2 shows "女"; 0, 1 or any other code shows
        // "男".
        if (gender == 2) {
            genderTv.setText("女");
        } else {
            genderTv.setText("男");
        }
    }


    /**
     * Builds the grade bottom sheet. A tap maps its position back to the name, then the name to an
     * id through gradeMap. If two grades share a name, the id stored last is used for both.
     */
    private void initGradeDialog(final List<String> grades) {
        gradeDialog = new BottomDialog.Builder(this)
                .setStyleId(R.style.Theme_dialog)
                .setTitle("请选择年级")
                .setItems(grades)
                .setItemClickInterface(new BottomDialog.ItemClickInterface() {
                    @Override
                    public void itemClick(int position) {
                        gradeTv.setText(grades.get(position));
                        selectedGrade = gradeMap.get(grades.get(position));
                        gradeDialog.dismiss();
                    }
                }).build();
    }

    /**
     * The chosen school arrives as JSON text and goes to parseSchool. The dialog's phone option
     * opens the phone dialog.
     */
    private void initLocationDialog() {
        locationDialog = new LocationDialog.Builder(this)
                .setTitle("请选择学校")
                .setListener(new LocationDialog.OnChooseSchoolListener() {
                    @Override
                    public void chooseSchool(String data) {
                        parseSchool(data);
                    }
                })
                .setTakePhoneListener(new LocationDialog.OnTakePhoneListener() {
                    @Override
                    public void takePhone() {
                        phoneDialog.showDialog();
                    }
                })
                .build();
    }

    /**
     * Inflates one checkbox per tag. tagsMap is a HashMap, so the boxes appear in hash order, not
     * in the server's order.
     */
    private void initFlowLayout(final HashMap<String, Integer> tagsMap) {

        for (final Map.Entry<String, Integer> entry : tagsMap.entrySet()) {
            View view = LayoutInflater.from(ModifyPersonalInfoActivity.this).
                    inflate(R.layout.item_teacher_identity, flowLayout, false);
            final CheckBox checkBox = view.findViewById(R.id.identity);
            checkBox.setText(entry.getKey());
            // The listener is attached after setChecked, so pre-checking does not fire it; that is
            // why selectTags is filled here by hand.
            if (tags.contains(entry.getKey())) {
                checkBox.setChecked(true);
                selectTags.put(entry.getKey(), entry.getValue());
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectTags.put(entry.getKey(), entry.getValue());
                    } else {
                        selectTags.remove(entry.getKey());
                    }

                }
            });
            // The item is inflated without attaching so its layout params come from flowLayout,
            // then added here.
            flowLayout.addView(view);
        }
    }

    /**
     * Reads schoolName for display and the four ids that submit sends. Each id is unboxed from the
     * JSON.
     */
    private void parseSchool(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        schoolTv.setText(jsonObject.getString("schoolName"));
        provinceId = jsonObject.getInteger("provinceId");
        cityId = jsonObject.getInteger("cityId");
        areaId = jsonObject.getInteger("areaId");
        schoolId = jsonObject.getInteger("schoolId");
    }


    /**
     * Single handler for every bound click. The grade row does nothing until the grade response
     * has built its dialog.
     */
    @OnClick({R.id.gender_layout, R.id.birthday_layout, R.id.head_img, R.id.name_tv, R.id.grade_layout, R.id.submit, R.id.school_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_tv:
                Intent intent = new Intent(this, ModifyNameActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, MOD_NAME);
                break;
            case R.id.head_img:
                selectPhotoDialog.showDialog();
                break;
            case R.id.birthday_layout:
                showBirthDialog();
                break;
            case R.id.school_layout:
                locationDialog.showDiloag();
                break;
            case R.id.grade_layout:
                if (gradeDialog != null) {
                    gradeDialog.showDialog();
                }
                break;
            case R.id.gender_layout:
                genderDialog.showDialog();
                break;
            case R.id.submit:
                // Both requests start at once and do not wait for each other. The info request can
                // close the screen whether or not the upload has answered.
                updateUserImg();
                updateUserInfo();
                break;
        }
    }

    /**
     * Only the name editor's result is handled, and an empty name keeps the old text. The local
     * name shadows the field, so the editor is always reopened with the cached name, while submit
     * reads nameTv.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MOD_NAME:
                    String name = data.getStringExtra("name");
                    if (!TextUtils.isEmpty(name)) {
                        nameTv.setText(name);
                    }
                    break;
            }
        }
    }

    /**
     * The listener is replaced on every open, and the picker starts at today. A future date only
     * shows a toast and leaves the old text. Otherwise the date is shown as yyyy-MM-dd, and that
     * text is what submit sends.
     */
    private void showBirthDialog() {
        timeDialog.setOnTimeSelectListener(new TimeDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimeDialog timeDialog, Date date) {
                ModifyPersonalInfoActivity.this.timeDialog.dismiss();
                if (Util.futureDate(date)) {
                    Toast.makeText(SoftApplication.getInstance(), "请选择合适的日期", Toast.LENGTH_SHORT).show();
                } else {
                    birthdayTv.setText(Util.dateFormat(date, "yyyy-MM-dd"));
                }
            }
        });
        timeDialog.show(new Date());
    }

    /**
     * The chooser is dismissed before the album flow starts.
     */
    @Override
    public void selectPic() {
        selectPhotoDialog.dismiss();
        getfromAlbum();
    }

    /**
     * The chooser is dismissed before the camera flow starts.
     */
    @Override
    public void takePhoto() {
        selectPhotoDialog.dismiss();
        getTackPhoto();
    }

    /**
     * Receives the image path from either the album or the camera flow.
     */
    @Override
    public void onPictureSelectorResult(String data) {
        cameraImgPath = data;
        recognitionLocation();
    }

    /**
     * Copying the path into picPath marks the avatar as changed for submit. With an empty path a
     * toast is shown, picPath stays empty and nothing is uploaded.
     */
    private void recognitionLocation() {
        picPath = cameraImgPath;
        try {
            if (TextUtils.isEmpty(picPath)) {
                Toast.makeText(getApplicationContext(), "获取图片失败！", Toast.LENGTH_SHORT).show();
                return;
            }

            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(this).load(picPath).apply(requestOptions).into(headImg);

        } catch (Exception e) {
        }
    }

    /**
     * GETs the grade list on a pool thread. Only code 0 with a data array fills gradeMap and posts
     * the names to the handler. On any other reply or on failure no dialog is built, and the grade
     * row stays inert.
     */
    private void getGrade() {
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_GRADE).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("grade===", result);
                        final JSONObject jsonObject = JSONObject.parseObject(result);
                        if (jsonObject.getInteger("code") == 0) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            if (array != null) {
                                List<String> grades = new ArrayList<String>();
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    gradeMap.put(object.getString("name"), object.getInteger("id"));
                                    grades.add(object.getString("name"));
                                }
                                // The dialog touches views, so the list is handed to the main
                                // thread instead of building it here.
                                Message message = new Message();
                                message.what = MSG_GRADE;
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("grades", (ArrayList<String>) grades);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }

                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        System.out.println("grade failed");
                    }
                });
            }
        });
    }

    /**
     * GETs the teacher tags on a pool thread and parses the reply on the main thread. On code 0
     * with data it fills tagsMap and adds the checkboxes. On failure there are no tag boxes.
     */
    private void getTeacherTags() {
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_TEACHER_TAGS).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        Log.i("教师标签===", result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final JSONObject jsonObject = JSONObject.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    if (array != null) {
                                        for (int i = 0; i < array.size(); i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            tagsMap.put(object.getString("tagName"), object.getInteger("tagId"));
                                        }
                                        initFlowLayout(tagsMap);
                                    }

                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        System.out.println("tag failed");
                    }
                });
            }
        });
    }

    /**
     * Does nothing unless a picture was picked. Otherwise it uploads the file as the multipartFile
     * part. Success is silent; a non-zero code shows the server's message.
     */
    private void updateUserImg() {
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("multipartFile", new File(picPath));
        final HttpFile request = new HttpFile.Builder().setUrl(Contance.URL_USER_AVATAR).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.upload(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {

                                } else {
                                    Toast.makeText(ModifyPersonalInfoActivity.this, jsonObject.getString("message"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SoftApplication.getInstance(), "头像上传失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sends the whole form as a PUT: the ids held in fields, the birthday and name as shown text,
     * and the checked tag ids in HashMap order. An unset birthday is sent as empty text.
     */
    private void updateUserInfo() {
        List<Integer> tags = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : selectTags.entrySet()) {
            tags.add(entry.getValue());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("areaId", areaId);
        params.put("birhday", birthdayTv.getText().toString());
        params.put("cityId", cityId);
        params.put("gender", gender);
        params.put("gradeId", selectedGrade);
        params.put("name", nameTv.getText().toString());
        params.put("provinceId", provinceId);
        params.put("schoolId", schoolId);
        params.put("tagIds", tags);
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_MODIFY_USER_INFO).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.put(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // Storing the returned data as user_info means the next initInfo
                                // shows the server's version of the profile.
                                if (jsonObject.getInteger("code") == 0) {
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", jsonObject.getJSONObject("data").toJSONString());
                                    finish();
                                } else {
                                    Toast.makeText(ModifyPersonalInfoActivity.this, jsonObject.getString("message"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SoftApplication.getInstance(), "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Stores the numeric code for submit and shows the dialog's label.
     */
    @Override
    public void onGenderSelect(int gender, String data) {
        this.gender = gender;
        genderTv.setText(data);
    }
}
