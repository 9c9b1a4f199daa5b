/*
 * Lets the user pick a feedback type and write text, checks both, and posts them through postHttp.
 * The reply comes back in setHttpData under the same request name, which then thanks the user and
 * closes the screen.
 */
package com.example.bzc.myteacher.reader.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a feedback to Contance.URL_FEEDBACK: its type and its text, under the names a feedback
 * comes back with in the message centre (feedbackType, content). The types are those
 * PersonalMessageDetailActivity labels, save 1, which is the quiz's own wrong-question feedback.
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Parallel to TYPES by index: the n-th radio id sends the n-th type, so type_other_radio sends
     * 7 and type_auth_radio sends 8, and both arrays must change together.
     */
    private static final int[] TYPE_IDS = {R.id.type_class_radio, R.id.type_pass_radio, R.id.type_point_radio,
            R.id.type_course_radio, R.id.type_member_radio, R.id.type_other_radio, R.id.type_auth_radio};
    private static final int[] TYPES = {2, 3, 4, 5, 6, 7, 8};

    private RadioGroup typeGroup;
    private EditText contentEdit;

    @Override
    public void init() {
        setContentView(R.layout.activity_feedback);
        typeGroup = findViewById(R.id.feedback_type_group);
        contentEdit = findViewById(R.id.feedback_content_edit);
    }

    @Override
    public void afterInitView() {
        setTitle("意见反馈");
        clickBack();
        findViewById(R.id.feedback_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // 0 is never in TYPES, so it marks "no selection"; with nothing checked the group returns
        // -1, which matches no id.
        int type = 0;
        for (int i = 0; i < TYPE_IDS.length; i++) {
            if (typeGroup.getCheckedRadioButtonId() == TYPE_IDS[i]) {
                type = TYPES[i];
            }
        }
        // Trimmed first, so text made only of spaces counts as empty.
        String content = contentEdit.getText().toString().trim();
        if (type == 0) {
            Toast.makeText(this, "请选择反馈类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("feedbackType", type);
        params.put("content", content);
        // The first argument names the request; setHttpData matches on that same name.
        postHttp("提交意见反馈", Contance.URL_FEEDBACK, params);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        // Responses under any other name are ignored.
        if ("提交意见反馈".equals(name)) {
            Toast.makeText(this, "提交成功，感谢你的反馈", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
