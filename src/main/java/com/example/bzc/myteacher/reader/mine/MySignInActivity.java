/*
 * Loads the sign-in calendar when the screen opens, fills the list of days from it and marks
 * today's state. The button posts a sign-in and, on success, flips the state to signed. Both
 * answers arrive through setHttpData and are told apart by the request names CALENDAR and SIGN_IN,
 * so each request must be sent under one of those names. days belongs to the adapter as well and
 * is cleared and refilled in place, then announced with notifyDataSetChanged.
 */
package com.example.bzc.myteacher.reader.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.mine.adapter.SignInListAdater;
import com.example.bzc.myteacher.reader.mine.entity.SignInEntity;
import com.example.bzc.myteacher.reader.util.Contance;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Today's sign-in, opened from the Mine tab (no extras). The sign-in calendar (GET URL_MY_SIGNIN,
 * data: "yyyy-MM-dd" to 1 signed or 2 not, as MineFragment reads it) gives today's state and the
 * listed days; the button posts URL_SIGNIN; the record entry opens MySignInListActivity.
 */
public class MySignInActivity extends BaseActivity {

    /**
     * Request names passed to getHttp and postHttp and matched in setHttpData; a response under
     * any other name is ignored there.
     */
    private static final String CALENDAR = "签到日历";
    private static final String SIGN_IN = "签到";

    private TextView statusTv;
    private TextView signInBtn;
    /**
     * Shared with the adapter by reference; it is never replaced, only cleared and refilled.
     */
    private final List<SignInEntity> days = new ArrayList<>();
    private SignInListAdater adapter;

    @Override
    public void init() {
        setContentView(R.layout.activity_my_sign_in);
    }

    @Override
    public void afterInitView() {
        setTitle("每日签到");
        clickBack();
        statusTv = findViewById(R.id.tv_today_status);
        signInBtn = findViewById(R.id.sign_in_btn);
        RecyclerView recyclerView = findViewById(R.id.rv_sign_days);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SignInListAdater(this, days);
        recyclerView.setAdapter(adapter);
        // Shows not signed until the calendar answers, so the button is usable before the first
        // response.
        showToday(false);
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postHttp(SIGN_IN, Contance.URL_SIGNIN, new HashMap<String, Object>());
            }
        });
        findViewById(R.id.tv_sign_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MySignInActivity.this, MySignInListActivity.class));
            }
        });
        getHttp(CALENDAR, Contance.URL_MY_SIGNIN, null);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        if (CALENDAR.equals(name)) {
            JSONObject data = response.getJSONObject("data");
            if (data == null) {
                return;
            }
            days.clear();
            // Rows follow the JSON object's key order; any value other than 1, for example 2, is
            // shown as not signed.
            for (String date : data.keySet()) {
                days.add(new SignInEntity(date, data.getIntValue(date) == 1));
            }
            adapter.notifyDataSetChanged();
            // A calendar without today's date counts as not signed yet.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            showToday(data.getIntValue(today) == 1);
        } else if (SIGN_IN.equals(name)) {
            Toast.makeText(this, "签到成功", Toast.LENGTH_SHORT).show();
            // Only today's line and button change; the listed days are not reloaded.
            showToday(true);
        }
    }

    /**
     * Signed also disables the button, so no second sign-in can start from this screen while it
     * shows signed.
     */
    private void showToday(boolean signed) {
        statusTv.setText(signed ? "今日已签到" : "今日未签到");
        signInBtn.setText(signed ? "已签到" : "立即签到");
        signInBtn.setEnabled(!signed);
    }
}
