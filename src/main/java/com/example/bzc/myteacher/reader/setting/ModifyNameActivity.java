/*
 * Edits a name for a calling screen. It shows the "name" extra if present. On confirm it returns
 * the trimmed, non-empty name as the "name" result with RESULT_OK and finishes. An empty entry
 * only shows a toast and keeps the screen open.
 */
package com.example.bzc.myteacher.reader.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;

public class ModifyNameActivity extends BaseActivity {
    @BindView(R.id.name_edit)
    EditText nameEdit;

    /**
     * Holds the incoming extra; onClick reads the edit text into a local of the same name instead.
     */
    private String name;

    @Override
    public void init() {
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("姓名");
        clickBack();

        name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)){
            nameEdit.setText(name);
        }
    }

    @OnClick(R.id.modify_name_confirm)
    public void onClick(){
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            Toast.makeText(this, "请填写名称", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
