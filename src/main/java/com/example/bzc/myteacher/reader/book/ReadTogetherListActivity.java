/*
 * Lists the books of one co-reading recommendation. It requests them by the id extra, appends the
 * returned array to the adapter's list and shows the empty notice when nothing came back.
 */
package com.example.bzc.myteacher.reader.book;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.adapter.ReadTogetherBookAdapter;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The co-reading recommendation for one semester ("id") under the given "title": ranked books
 * with their stars; a book opens its detail screen.
 */
public class ReadTogetherListActivity extends BaseActivity {

    private ReadTogetherBookAdapter adapter;
    /**
     * This list is shared with the adapter and only appended to; the screen sends a single
     * request, so nothing is ever cleared.
     */
    private List<BookVo> bookVos = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_read_together_list);
    }

    @Override
    public void afterInitView() {
        setTitle(getIntent().getStringExtra("title"));
        clickBack();
        RecyclerView recyclerView = findViewById(R.id.book_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReadTogetherBookAdapter(this, bookVos);
        recyclerView.setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        // A missing id extra sends 0.
        params.put("id", getIntent().getIntExtra("id", 0));
        getHttp("books", Contance.URL_READ_TOGETHER_LIST, params);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        // Here data is the array itself, unlike the nested data.data of the paged book list. A
        // missing array skips the update.
        JSONArray data = response.getJSONArray("data");
        if (data != null) {
            bookVos.addAll(JSON.parseArray(data.toJSONString(), BookVo.class));
            adapter.notifyDataSetChanged();
        }
        // The notice is looked up on each answer and shown whenever the list is still empty,
        // including when no array came back.
        TextView noDataTv = findViewById(R.id.tv_no_data);
        noDataTv.setVisibility(bookVos.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
