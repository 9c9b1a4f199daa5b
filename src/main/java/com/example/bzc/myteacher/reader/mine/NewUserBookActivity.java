/*
 * Lists beginner guide entries in two tabs, new (type 1) and all (type 0), paged into a
 * pull-to-refresh RecyclerView. The category comes once from the launching intent, the chosen tab
 * sets the priority, and pageNum tracks the last requested page. onStart, a tab click and
 * pull-to-refresh each reset pageNum to 1 before calling loadHandsBook, while load-more raises it
 * first. loadHandsBook sends a GET on a ThreadUtil worker and, back on the UI thread, flags
 * entries whose status_read is 0. It then replaces the list on page 1 or appends to it otherwise,
 * and swaps the empty view in or out.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.mine.adapter.UserBookAdapter;
import com.example.bzc.myteacher.reader.model.NewUseBookGuide;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUserBookActivity extends BaseActivity {

    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_line_all)
    View viewLineAll;
    @BindView(R.id.view_line_new)
    View viewLineNew;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private UserBookAdapter userBookAdapter;
    private int pageNum = 1;//初始化页码
    private int pageSize = 20;//初始化每页大小
    /**
     * Holds the intent's "from" extra (1 when absent) and is sent unchanged as the category
     * parameter of each request.
     */
    private int from;
    /**
     * The same list object is handed to UserBookAdapter; it is only cleared and appended to, never
     * reassigned.
     */
    private List<NewUseBookGuide> userHandsBooks = new ArrayList<>();
    /**
     * Holds the tab last chosen and is passed as the priority argument of each load; it starts at
     * 1.
     */
    private int type =1 ;//类型，0全部--1新增

    @Override
    public void init() {
        setContentView(R.layout.activity_new_user_book);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // Read once here; switching tabs never changes it.
        from = getIntent().getIntExtra("from", 1);
        setTitle("新手必备宝典");
        clickBack();
        recyclerView.setBackgroundColor(getResources().getColor(R.color.column_grey_color_f9));
        userBookAdapter = new UserBookAdapter(this,userHandsBooks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userBookAdapter);

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The refresh spinner closes on a 1500 ms timer, independent of when the reply
                // arrives.
                refreshLayout.finishRefresh(1500);
                pageNum = 1;
                userHandsBooks.clear();
                userBookAdapter.notifyDataSetChanged();
                loadHandsBook(type);
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Raising pageNum before the call makes the request ask for the next page; for
                // example, on the all tab, two pulls up after a fresh load send page=3, limit=20,
                // priority=0.
                pageNum++;
                loadHandsBook(type);
                // The footer closes 1500 ms after this call, whatever the reply.
                refreshLayout.finishLoadMore(1500);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to this screen and reloads from page 1, replacing the list.
        pageNum = 1;
        // type is kept across stops, so returning to the screen reloads the tab that was last
        // selected.
        loadHandsBook(type);
    }

    /**
     * Both tabs follow the same steps: set type, reset to page 1, recolour the two labels, show
     * only the chosen tab's underline, clear the list, then load.
     */
    @OnClick({R.id.ll_new, R.id.ll_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_new:
                type=1;
                pageNum=1;
                tvNew.setTextColor(getResources().getColor(R.color.green_tv));
                viewLineNew.setVisibility(View.VISIBLE);
                tvAll.setTextColor(getResources().getColor(R.color.black_tv));
                viewLineAll.setVisibility(View.INVISIBLE);
                // The list is cleared and the adapter notified; the page-1 response that
                // follows both replaces it and notifies.
                userHandsBooks.clear();
                userBookAdapter.notifyDataSetChanged();
                loadHandsBook(type);
                break;
            case R.id.ll_all:
                type=0;
                pageNum=1;
                tvAll.setTextColor(getResources().getColor(R.color.green_tv));
                viewLineAll.setVisibility(View.VISIBLE);
                tvNew.setTextColor(getResources().getColor(R.color.black_tv));
                viewLineNew.setVisibility(View.INVISIBLE);
                userHandsBooks.clear();
                userBookAdapter.notifyDataSetChanged();
                loadHandsBook(type);
                break;
            default:
                break;
        }
    }

    /**
     * 新手引导分页查询
     * @param priority 类型，0全部--1新增
     */
    private void loadHandsBook(int priority) {
        // Query parameters: page, limit (pageSize, 20), category (from) and priority (the tab's
        // type).
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("limit", pageSize);
        map.put("category", from);
        map.put("priority", priority);
        final HttpRequest httpRequest = new HttpRequest.Builder()
                .setParams(map)
                .setUrl(Contance.URL_USE_BOOK)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The GET runs on a worker thread, and the callbacks post back with runOnUiThread
                // because they touch views, the list and pageNum.
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("新手引导列表---" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                Integer code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // A null data array is treated as the end of the data: a toast
                                    // says there are no more guides, and the list and pageNum stay
                                    // as they are.
                                    if (jsonArray == null){
                                        Toast.makeText(NewUserBookActivity.this, "没有更多宝典了", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    List<NewUseBookGuide> result1 = JSON.parseArray(jsonArray.toJSONString(), NewUseBookGuide.class);
                                    // The null and size check guards only this loop; entries whose
                                    // getStatus_read() is 0 get setUpdate(true) before the adapter
                                    // sees them.
                                    if (result1 != null&&result1.size()>0) {
                                        for (NewUseBookGuide newUseBookGuide : result1) {
                                            if (newUseBookGuide.getStatus_read() == 0) {
                                                newUseBookGuide.setUpdate(true);
                                            }
                                        }
                                    }
                                    // pageNum is read at reply time, so a page-1 reply replaces
                                    // the whole list and any other page appends.
                                    if (pageNum == 1) {//第一页--清空数据源
                                        // An empty first page hides both the refresh layout and
                                        // the list and shows llEmpty; a non-empty one does the
                                        // reverse.
                                        if (result1.size() == 0) {
                                            smartRefreshLayout.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.GONE);
                                            llEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            llEmpty.setVisibility(View.GONE);
                                            smartRefreshLayout.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                        }
                                        userHandsBooks.clear();//清空数据源
                                        userHandsBooks.addAll(result1);
                                        userBookAdapter.notifyDataSetChanged();
                                    } else {//第n页
                                        // Any later page shows the list again and hides the empty
                                        // view, even when result1 is empty.
                                        llEmpty.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        userHandsBooks.addAll(result1);
                                        userBookAdapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // A nonzero code only shows the server message; the list and
                                    // pageNum are left as they are.
                                    Toast.makeText(NewUserBookActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Failure undoes one load-more step but never drops below page 1,
                                // so a failed page-1 load keeps page 1.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(NewUserBookActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

    }
}
