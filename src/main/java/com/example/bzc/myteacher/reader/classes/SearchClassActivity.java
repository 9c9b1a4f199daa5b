/*
 * Reuses PublicClassesActivity's list and answer handling with its own layout, which must also
 * contain the list and empty hint views findClassList looks for. Nothing is fetched on start. Each
 * tap on the search button sends one request with the trimmed keyword, and its answer replaces the
 * results shown.
 */
package com.example.bzc.myteacher.reader.classes;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds classes by class number or name (ClassFragment's search box); each result has a button to
 * ask to join. The result list is PublicClassesActivity's.
 */
public class SearchClassActivity extends PublicClassesActivity {
    private EditText searchEdit;

    @Override
    public void init() {
        setContentView(R.layout.activity_search_class);
        searchEdit = findViewById(R.id.search_edit);
        // Runs after setContentView so the inherited lookups find the views in this layout.
        findClassList();
    }

    @Override
    public void afterInitView() {
        setUpClassList("搜索班级");
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        // An empty or all-whitespace entry only shows a toast and sends no request, so the
        // previous results stay on screen.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入班号或班级名称", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        getHttp("search", Contance.URL_SEARCH_CLASS, params);
    }
}
