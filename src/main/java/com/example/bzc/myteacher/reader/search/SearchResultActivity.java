/*
 * Shows books that match a search term. The term arrives as the "keyword" extra and is shown in
 * searchTv, and search() reads it back from searchTv to send as the "keywords" parameter to the
 * book endpoint. The request runs on a ThreadUtil worker, and the results are parsed on the UI
 * thread into the books list that BookAdapter shows. The feedback and recommend buttons open the
 * recommendation screen and close this one.
 */
package com.example.bzc.myteacher.reader.search;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.BookRecommendActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.adapter.BookAdapter;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.search_result_recycle)
    RecyclerView recyclerView;

    @BindView(R.id.no_result_layout)
    LinearLayout noResultLayout;

    @BindView(R.id.search_tv)
    public TextView searchTv;

    BookAdapter adapter;

    /**
     * Shared by reference with BookAdapter, so results are added in place and followed by
     * notifyDataSetChanged.
     */
    List<BookVo> books = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // A missing extra gives null, which the TextView shows as empty, so search() then sends an
        // empty term.
        String keyword = getIntent().getStringExtra("keyword");
        searchTv.setText(keyword);

        // The adapter must exist before search(), because the success handler calls
        // adapter.notifyDataSetChanged.
        initRecycle();
        search();
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new BookAdapter(this, books);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.search_result_title_icon, R.id.arrow_back_img, R.id.feedback_tv, R.id.recommend_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_back_img:
            case R.id.search_result_title_icon:
                finish();
                break;
            case R.id.feedback_tv:
            // Both ids share this action; finishing here takes the result screen off the back
            // stack, so leaving the recommendation screen skips it.
            case R.id.recommend_btn:
                startActivity(new Intent(this, BookRecommendActivity.class));
                finish();
                break;
        }
    }

    private void search() {
        Map<String, Object> params = new HashMap<>();
        // The term is read from the view rather than the intent, so the request matches what is
        // shown.
        params.put("keywords", searchTv.getText().toString());
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_BOOK).setParams(params).build();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("搜索成功" + result);
                                // Expects {"code":0,"data":{"data":[...]}}. With code 0 and an
                                // inner array, the BookVo items are appended. With code 0 and no
                                // inner array, the list is hidden and the no-result layout is
                                // shown. A missing outer data object or a non-zero code changes
                                // nothing. An empty array is non-null, so it adds no rows and the
                                // list stays visible.
                                JSONObject jo = JSON.parseObject(result);
                                int code = jo.getInteger("code");
                                if (code == 0) {
                                    JSONObject jobj = jo.getJSONObject("data");
                                    if (jobj == null) return;
                                    JSONArray data = jobj.getJSONArray("data");
                                    if (data != null) {
                                        books.addAll(JSON.parseArray(data.toJSONString(), BookVo.class));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                        noResultLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // On failure only a console line is printed, and neither view's visibility
                        // changes.
                        System.out.println("搜索失败");

                    }
                });
            }
        };
        ThreadUtil.getInstance().execute(runnable);
    }
}
