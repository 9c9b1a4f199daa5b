/*
 * Collects name, gender and birthday as the first page of profile completion and passes them as
 * extras to SecondPerfectActivity. The radio group listener keeps gender current, and the birthday
 * row opens a TimeDialog whose selection fills ageTv. nextPage checks the three values in order
 * (name, gender, birthday) and stops at the first missing one with a toast.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.widget.TimeDialog;

import java.util.Date;

public class FirstPerfectActivity extends BaseActivity {
    @BindView(R.id.name_edit)
    public EditText nameEdit;
    @BindView(R.id.age_tv)
    public TextView ageTv;
    @BindView(R.id.radio_group)
    public RadioGroup genderRadioGroup;
    /**
     * -1 means no choice yet. The radio listener sets 1 or 0, and nextPage refuses to continue
     * while the value is -1.
     */
    private int gender = -1;
    /**
     * Created once in afterInitView and reused; its listener is replaced each time the dialog
     * opens.
     */
    private TimeDialog pwTime;

    @Override
    public void init() {
        setContentView(R.layout.activity_first_perfect);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("完善信息");
        clickBack();
        selectGender();
        pwTime = new TimeDialog(this, TimeDialog.Type.YEAR_MONTH_DAY);
    }
    @OnClick(R.id.next_btn)
    public void nextPage(){
        // Built before validation but started only when all three checks pass.
        Intent intent = new Intent(this, SecondPerfectActivity.class);

        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())){
            Toast.makeText(SoftApplication.getInstance(), "填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (gender == -1){
            Toast.makeText(SoftApplication.getInstance(), "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }

        // ageTv is written only by the dialog listener in this class, so empty text means no date
        // has been accepted yet.
        if (TextUtils.isEmpty(ageTv.getText())){
            Toast.makeText(SoftApplication.getInstance(), "请选择生日", Toast.LENGTH_SHORT).show();
            return;
        }

        intent.putExtra("name", nameEdit.getText().toString().trim());
        intent.putExtra("gender", gender);
        // getText returns a CharSequence, so this calls the CharSequence overload of putExtra, not
        // the String one.
        intent.putExtra("birthday", ageTv.getText());
        startActivity(intent);
    }

    private  void selectGender(){
        genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the two radios leaves gender unchanged.
                switch (checkedId){
                    case R.id.man_radio:
                        gender = 1;//0女 1男
                        break;
                    case R.id.woman_radio:
                        gender = 0;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.age_layout)
    public void selectAge(){
        showBirthDialog();
    }

    /**
     * Opens the dialog at today's date. The dialog is dismissed before the check, so a future date
     * only shows a toast, keeps the previous birthday and needs the dialog reopened.
     */
    private void showBirthDialog() {
        pwTime.setOnTimeSelectListener(new TimeDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimeDialog timeDialog, Date date) {
                pwTime.dismiss();
                if (Util.futureDate(date)){
                    Toast.makeText(SoftApplication.getInstance(), "请选择合适的日期", Toast.LENGTH_SHORT).show();
                }else {
                    ageTv.setText(Util.dateFormat(date,"yyyy-MM-dd"));
                }
            }
        });
        pwTime.show(new Date());
    }
}
