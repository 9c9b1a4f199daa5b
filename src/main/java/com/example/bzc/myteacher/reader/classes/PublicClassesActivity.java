/*
 * The screen is split into steps a subclass can reuse. findClassList looks up the list and empty
 * hint, and setUpClassList builds a ClassAdapter in join mode over classVos. setHttpData replaces
 * classVos with the data array of any answer and toggles the empty hint. This class sends one
 * request for public classes from afterInitView. SearchClassActivity replaces init and
 * afterInitView with its own layout and request but keeps the list handling.
 */
package com.example.bzc.myteacher.reader.classes;

import android.view.View;
import android.widget.TextView;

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
import java.util.List;

/**
 * The recommended public classes (ClassFragment's "公共班级"), each with a button to ask to join.
 * SearchClassActivity shows its results in the same list.
 */
public class PublicClassesActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView emptyTv;
    /**
     * Shared by the adapter and setHttpData; cleared and refilled in place so the adapter keeps
     * reading the same object.
     */
    private final List<ClassVo> classVos = new ArrayList<>();
    private ClassAdapter adapter;

    @Override
    public void init() {
        setContentView(R.layout.activity_public_classes);
        // Must follow setContentView, since the lookups search the layout just set.
        findClassList();
    }

    @Override
    public void afterInitView() {
        setUpClassList("公共班级");
        getHttp("public", Contance.URL_PUBLIC_CLASS, null);
    }

    /** Finds the class list and its empty hint (both screens' layouts have them). */
    protected void findClassList() {
        recyclerView = findViewById(R.id.class_recycle);
        emptyTv = findViewById(R.id.empty_tv);
    }

    /** Titles the screen and shows the classes with a button to ask to join each. */
    protected void setUpClassList(String title) {
        setTitle(title);
        clickBack();
        // Needs recyclerView from findClassList, because the layout manager and adapter are set on
        // it right below.
        adapter = new ClassAdapter(this, classVos);
        adapter.setJoinMode(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        // The response name is ignored, so public classes and search results fill the list the
        // same way; a null data array empties it.
        JSONArray data = response.getJSONArray("data");
        classVos.clear();
        if (data != null) {
            classVos.addAll(JSON.parseArray(data.toJSONString(), ClassVo.class));
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(classVos.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
