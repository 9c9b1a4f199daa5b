/*
 * Shows one pass's attempts. afterInitView reads the signed-in user from preferences and asks for
 * the book's pass records. setHttpData keeps the entries whose pass id matches and fills records,
 * and RecordAdapter shows each record as accuracy, time taken and date. Without a stored user id
 * no request is made and the list stays empty.
 */
package com.example.bzc.myteacher.reader.pass;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in student's attempts at one pass: accuracy, time taken and date of each. Started
 * from a pass row in PassActivity with passName, passId, bookId and bookName. It asks for the
 * student's pass records of the book (as PassRecordListActivity does, userType 2) and shows the
 * entry of this pass.
 */
public class SinglePassRecordActivity extends BaseActivity {
    private TextView bookNameTv;
    private RecyclerView recyclerView;
    private TextView noRecordTv;
    /**
     * Compared with passInfo.id in each reply to choose which entries to show.
     */
    private long passId;
    /**
     * Shared by setHttpData and RecordAdapter, and filled only from the reply.
     */
    private final List<JSONObject> records = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_single_pass_record);
        bookNameTv = findViewById(R.id.book_name_tv);
        recyclerView = findViewById(R.id.record_recycler);
        noRecordTv = findViewById(R.id.no_record_tv);
    }

    @Override
    public void afterInitView() {
        String passName = getIntent().getStringExtra("passName");
        passId = getIntent().getLongExtra("passId", 0);
        int bookId = getIntent().getIntExtra("bookId", 0);
        setTitle(passName == null ? "闯关记录" : passName + " 闯关记录");
        clickBack();
        bookNameTv.setText(getIntent().getStringExtra("bookName"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set while the list is still empty, so the view already has it when a
        // reply arrives.
        recyclerView.setAdapter(new RecordAdapter());

        // Parses the stored user_info JSON. A missing value or a missing user id stops here,
        // before any request.
        UserInfo userInfo = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("userType", 2);
        // The user id goes into the path. setHttpData does not check the "records" name, since
        // this is the only request made here.
        getHttp("records", Contance.BASE_URL + "v1/class/" + userInfo.getUserId() + "/pass", params);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        JSONArray passes = response.getJSONObject("data").getJSONArray("passes");
        // Cleared first so that another reply replaces the list rather than adding to it.
        records.clear();
        for (int i = 0; passes != null && i < passes.size(); i++) {
            JSONObject pass = passes.getJSONObject(i);
            JSONObject passInfo = pass.getJSONObject("passInfo");
            // Every pass entry with this id adds its detail list; an entry without passInfo or
            // detail is skipped.
            if (passInfo != null && passInfo.getLongValue("id") == passId && pass.getJSONArray("detail") != null) {
                records.addAll(pass.getJSONArray("detail").toJavaList(JSONObject.class));
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        // The empty-list text and the list swap visibility, so exactly one of them shows.
        noRecordTv.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {
        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pass_record_time, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            JSONObject record = records.get(position);
            // passTime is in seconds; 125 shows as "2分5秒".
            int time = record.getIntValue("passTime");
            String date = record.getString("createTime");
            // "2024-03-08T19:20:00" shows as "2024.03.08 19:20".
            if (!TextUtils.isEmpty(date) && date.contains("T")) {
                String[] parts = date.split("T");
                // A time part shorter than five characters is kept whole.
                date = parts[0].replaceAll("-", ".") + " " + (parts[1].length() >= 5 ? parts[1].substring(0, 5) : parts[1]);
            }
            holder.accuracyTv.setText("正确率：" + record.getDouble("accuracy") + "%");
            holder.dateTv.setText("用时：" + time / 60 + "分" + time % 60 + "秒    " + (date == null ? "" : date));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    /**
     * Static, so a holder keeps no reference to the activity.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {
        TextView accuracyTv;
        TextView dateTv;

        RecordHolder(View itemView) {
            super(itemView);
            accuracyTv = itemView.findViewById(R.id.accuracy_tv);
            dateTv = itemView.findViewById(R.id.date_tv);
        }
    }
}
