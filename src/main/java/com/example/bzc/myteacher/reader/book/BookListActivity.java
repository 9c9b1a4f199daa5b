/*
 * Shows the book catalogue with grade and type filter rows above a paged list. It first fetches
 * the filter options, builds both rows with a leading 全部 entry, maps an optional column name to a
 * category id and only then asks for page 1. gradeId, type, categoryId and page are shared state:
 * filter taps reset to page 1 and pulling up appends the next page. Both request kinds return
 * through setHttpData and are told apart by name.
 */
package com.example.bzc.myteacher.reader.book;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.adapter.MoreBookTagAdapter;
import com.example.bzc.myteacher.reader.book.adapter.TogetherGradeAdapter;
import com.example.bzc.myteacher.reader.main.adapter.BookAdapter;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.Grade;
import com.example.bzc.myteacher.reader.util.Contance;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All books, filtered by grade and book type and paged. Started with a "columnName" (e.g.
 * "快乐读书吧") it keeps to the book column of that name, and a "gradeId" preselects a grade. The
 * filters come from the book-condition request; the books load once it has answered.
 */
public class BookListActivity extends BaseActivity implements TogetherGradeAdapter.OnGradeSelectListener,
        MoreBookTagAdapter.onBookTagSelectListener {

    /**
     * These names tag the two request kinds so setHttpData can tell which one answered.
     */
    private static final String CONDITION = "condition";
    private static final String BOOKS = "books";

    private SmartRefreshLayout refreshLayout;
    private TextView noDataTv;
    private TogetherGradeAdapter gradeAdapter;
    private MoreBookTagAdapter typeAdapter;
    private BookAdapter bookAdapter;
    /**
     * These lists are handed to the adapters at construction and are only filled in place here,
     * never replaced; each change is followed by notifyDataSetChanged.
     */
    private List<Grade> grades = new ArrayList<>();
    private List<JSONObject> types = new ArrayList<>();
    private List<BookVo> bookVos = new ArrayList<>();
    private String columnName;
    /**
     * 0 stands for "全部" in each filter, and that filter is then left out of the request.
     */
    private int gradeId;
    private int type;
    /**
     * The user never chooses categoryId; it stays 0 unless columnName matched a category in the
     * condition answer.
     */
    private int categoryId;
    /**
     * page is 1-based and is changed only by loadBooks.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    public void init() {
        setContentView(R.layout.activity_book_list);
    }

    @Override
    public void afterInitView() {
        columnName = getIntent().getStringExtra("columnName");
        // A missing gradeId extra gives 0, the 全部 grade.
        gradeId = getIntent().getIntExtra("gradeId", 0);
        setTitle(TextUtils.isEmpty(columnName) ? "全部书目" : columnName);
        clickBack();
        noDataTv = findViewById(R.id.tv_no_data);

        RecyclerView gradeRecycle = findViewById(R.id.grade_tag_recycle);
        gradeRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gradeAdapter = new TogetherGradeAdapter(this, grades, gradeRecycle);
        gradeAdapter.setListener(this);
        gradeRecycle.setAdapter(gradeAdapter);

        RecyclerView typeRecycle = findViewById(R.id.type_tag_recycle);
        typeRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new MoreBookTagAdapter(this, types, typeRecycle);
        typeAdapter.setListener(this);
        typeRecycle.setAdapter(typeAdapter);

        RecyclerView bookRecycle = findViewById(R.id.book_recycle);
        bookRecycle.setLayoutManager(new LinearLayoutManager(this));
        bookAdapter = new BookAdapter(this, bookVos);
        bookRecycle.setAdapter(bookAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-down refresh is off; the list grows only by pulling up.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The loading indicator is told to stop after 500 ms, whenever the next page
                // actually arrives.
                layout.finishLoadMore(500);
                loadBooks(true);
            }
        });
        // Books are not requested here. setHttpData starts the first load after the conditions
        // arrive, so categoryId is already known.
        getHttp(CONDITION, Contance.URL_BOOK_CONDITION, null);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        // The two answers nest differently: conditions sit directly in data, while books sit in
        // data.data.
        JSONObject data = response.getJSONObject("data");
        if (CONDITION.equals(name)) {
            // A missing data object still builds the 全部 entries and still triggers a book load.
            showConditions(data == null ? new JSONObject() : data);
            loadBooks(false);
            return;
        }
        JSONArray list = data == null ? null : data.getJSONArray("data");
        List<BookVo> books = list == null ? new ArrayList<BookVo>() : JSON.parseArray(list.toJSONString(), BookVo.class);
        // A page-1 answer replaces the list and later pages are appended; for example, filter
        // changes always reload from page 1.
        if (page == 1) {
            bookVos.clear();
        }
        bookVos.addAll(books);
        bookAdapter.notifyDataSetChanged();
        // The empty notice depends on the whole list, not the last page, so an empty page 2 keeps
        // the earlier books visible.
        noDataTv.setVisibility(bookVos.isEmpty() ? View.VISIBLE : View.GONE);
        // A short page is the last one.
        refreshLayout.setEnableLoadMore(books.size() >= limit);
    }

    private void showConditions(JSONObject data) {
        // The 全部 entry is a Grade with only a name set.
        Grade all = new Grade();
        all.setName("全部");
        grades.add(all);
        JSONArray gradeLists = data.getJSONArray("gradeLists");
        if (gradeLists != null) {
            grades.addAll(JSON.parseArray(gradeLists.toJSONString(), Grade.class));
        }
        // Every grade whose id equals gradeId moves the selection, so the last match wins. With no
        // match the adapter keeps its own index.
        for (int i = 0; i < grades.size(); i++) {
            if (grades.get(i).getId() == gradeId) {
                gradeAdapter.setIndex(i);
            }
        }
        gradeAdapter.notifyDataSetChanged();

        JSONObject allTypes = new JSONObject();
        // Type id 0 is what onSelect reads for 全部, which leaves type out of the request.
        allTypes.put("id", 0);
        allTypes.put("name", "全部");
        types.add(allTypes);
        JSONArray bookTypes = data.getJSONArray("bookTypes");
        if (bookTypes != null) {
            types.addAll(JSON.parseArray(bookTypes.toJSONString(), JSONObject.class));
        }
        typeAdapter.notifyDataSetChanged();

        JSONArray categoryList = data.getJSONArray("categoryList");
        // This runs only when a column name was passed. The last category with that name wins, and
        // with no match categoryId stays 0, so no category filter is sent.
        if (categoryList != null && !TextUtils.isEmpty(columnName)) {
            for (int i = 0; i < categoryList.size(); i++) {
                if (columnName.equals(categoryList.getJSONObject(i).getString("categoryName"))) {
                    categoryId = categoryList.getJSONObject(i).getIntValue("id");
                }
            }
        }
    }

    /**
     * Load-more asks for the next page and appends it; anything else starts again at page 1.
     */
    private void loadBooks(boolean isLoadMore) {
        // After pages 1 and 2 have loaded, load-more asks for page 3, while a filter change sets
        // page back to 1.
        page = isLoadMore ? page + 1 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        // For example, gradeId 3, type 0 and categoryId 7 send page, limit, gradeId=3 and
        // categoryId=7.
        if (gradeId != 0) {
            params.put("gradeId", gradeId);
        }
        if (type != 0) {
            params.put("type", type);
        }
        if (categoryId != 0) {
            params.put("categoryId", categoryId);
        }
        getHttp(BOOKS, Contance.URL_BOOK, params);
    }

    @Override
    public void onGradeSelect(Grade grade) {
        gradeId = grade.getId();
        // The adapter holds the selected position; redrawing the row here shows the new selection
        // before the books reload.
        gradeAdapter.notifyDataSetChanged();
        loadBooks(false);
    }

    @Override
    public void onSelect(int position) {
        // position indexes types, where position 0 is the 全部 entry with id 0.
        type = types.get(position).getIntValue("id");
        loadBooks(false);
    }
}
