package com.example.bzc.myteacher.reader.classes;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.classes.adapter.ClassAdapter;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds classes by class number or name (ClassFragment's search box); each result has a button to
 * ask to join.
 */
public class SearchClassActivity extends BaseActivity {
    private EditText searchEdit;
    private RecyclerView recyclerView;
    private TextView emptyTv;
    private final List<ClassVo> classVos = new ArrayList<>();
    private ClassAdapter adapter;

    @Override
    public void init() {
        setContentView(R.layout.activity_search_class);
        searchEdit = findViewById(R.id.search_edit);
        recyclerView = findViewById(R.id.class_recycle);
        emptyTv = findViewById(R.id.empty_tv);
    }

    @Override
    public void afterInitView() {
        setTitle("搜索班级");
        clickBack();
        adapter = new ClassAdapter(this, classVos);
        adapter.setJoinMode(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入班号或班级名称", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        getHttp("search", Contance.URL_SEARCH_CLASS, params);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        JSONArray data = response.getJSONArray("data");
        classVos.clear();
        if (data != null) {
            classVos.addAll(JSON.parseArray(data.toJSONString(), ClassVo.class));
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(classVos.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
