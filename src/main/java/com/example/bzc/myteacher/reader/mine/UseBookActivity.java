/*
 * Builds one tappable row per CATEGORIES entry, in array order, so a row's child index equals its
 * category number. onStart sends one status request per category, named STATUS plus the number.
 * setHttpData reads that number back from the name and shows or hides the unread mark on that row.
 * The handler finds rows by index in categoryLayout, so it relies on all rows having been added
 * already.
 */
package com.example.bzc.myteacher.reader.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.model.NewUseBookGuide;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The handbook entry of the Mine tab (no extras): one row per guide category 0 to 4, the ones
 * MineFragment checks. On each start every row asks URL_USE_BOOK_STATUS whether its category has
 * unread guides; a tap opens NewUserBookActivity with the category as "from".
 */
public class UseBookActivity extends BaseActivity {

    /**
     * An entry's index is the category number sent to the server and passed as "from", so adding
     * or reordering entries changes both.
     */
    private static final String[] CATEGORIES = {"新手入门", "阅读闯关", "班级任务", "会员与阅芽", "常见问题"};
    private static final String STATUS = "宝典状态";

    private ViewGroup categoryLayout;

    @Override
    public void init() {
        setContentView(R.layout.activity_use_book);
    }

    @Override
    public void afterInitView() {
        setTitle("使用宝典");
        clickBack();
        categoryLayout = findViewById(R.id.ll_category);
        for (int i = 0; i < CATEGORIES.length; i++) {
            // Copied to a final local so each listener keeps its own category, for example 3 for
            // the fourth row.
            final int category = i;
            View row = LayoutInflater.from(this).inflate(R.layout.item_use_book_category, categoryLayout, false);
            ((TextView) row.findViewById(R.id.tv_category_name)).setText(CATEGORIES[i]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UseBookActivity.this, NewUserBookActivity.class);
                    intent.putExtra("from", category);
                    startActivity(intent);
                }
            });
            // Added in order, so child i of categoryLayout is category i; setHttpData depends on
            // this.
            categoryLayout.addView(row);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guides read meanwhile lose their mark when the user comes back.
        for (int i = 0; i < CATEGORIES.length; i++) {
            Map<String, Object> params = new HashMap<>();
            params.put("category", i);
            // The name carries the category, for example "宝典状态2" for category 2, so each response
            // can be matched to its row without other state.
            getHttp(STATUS + i, Contance.URL_USE_BOOK_STATUS, params);
        }
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        if (!name.startsWith(STATUS)) {
            return;
        }
        // Parses the digits after the prefix; for "宝典状态4" that gives 4, the fifth row.
        int category = Integer.parseInt(name.substring(STATUS.length()));
        boolean unread = false;
        // A missing data array leaves unread false, which hides the mark.
        JSONArray data = response.getJSONArray("data");
        if (data != null) {
            List<NewUseBookGuide> books = JSON.parseArray(data.toJSONString(), NewUseBookGuide.class);
            // A single guide with unread_count above 0 is enough to show the mark.
            for (NewUseBookGuide book : books) {
                if (book.getUnread_count() > 0) {
                    unread = true;
                }
            }
        }
        categoryLayout.getChildAt(category).findViewById(R.id.tv_category_unread)
                .setVisibility(unread ? View.VISIBLE : View.GONE);
    }
}
