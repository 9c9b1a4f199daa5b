/*
 * Shows a paged list of sign-in records, sorted on the timeCreate field, in a pull-to-refresh
 * RecyclerView. afterInitView wires the adapter to a list owned by the activity, installs the
 * refresh and load-more listeners, then requests page 1. getSigninGroup builds the request from
 * the shared pageNum and posts it on a ThreadUtil worker. The reply is handled back on the UI
 * thread, where page 1 replaces the list and later pages append to it. Only the two listeners and
 * the failure handler change pageNum: they set it back to 1, raise it by one, or lower it by one.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.mine.adapter.SignInRecordAdapter;
import com.example.bzc.myteacher.reader.mine.entity.SignInEntity;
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

public class MySignInListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView refreshLayoutRecyclerView;
    @BindView(R.id.ll_empty)
    View llEmpty;
    @BindView(R.id.tv_null)
    TextView tvNull;

    private int pageNum = 1;//初始化页码
    private int pageSize = 10;//初始化每页大小
    private SignInRecordAdapter adapterRecord;//签到记录适配器
    private List<SignInEntity> signInEntityRecordList = new ArrayList<>();//签到记录数据

    @Override
    public void init() {
        setContentView(R.layout.activity_my_sign_in_list);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("签到记录");
        clickBack();
        /**初始化视图*/
        intView();
        /**设置刷新监听*/
        initRefreshLayout();
        /**一组签到*/
        getSigninGroup();
    }

    /**初始化视图*/
    private void intView() {
        refreshLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list handed to the adapter is the same field the reply handler later clears and
        // appends to; that field is never reassigned, and each change to it is followed by
        // notifyDataSetChanged.
        adapterRecord = new SignInRecordAdapter(getApplicationContext(),signInEntityRecordList);
        refreshLayoutRecyclerView.setAdapter(adapterRecord);
        tvNull.setText("暂无记录");
    }


    /**设置刷新监听*/
    private void initRefreshLayout() {
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The spinner closes on an 800 ms timer, not when the reply arrives, so it can
                // close before or after the new rows show.
                refreshLayout.finishRefresh(800);
                // Going back to page 1 makes the reply handler take its replace-the-list branch.
                pageNum = 1;
                // The list is cleared and the adapter notified before the request; the success
                // handler clears it again for page 1 before adding new rows.
                signInEntityRecordList.clear();
                adapterRecord.notifyDataSetChanged();
                /**一组签到*/
                getSigninGroup();
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The load-more footer likewise closes after 800 ms, whatever the request does.
                refreshLayout.finishLoadMore(800);
                // The page number goes up before the request and is not lowered if the request
                // returns nothing; a failed request lowers it again.
                pageNum++;
                /**一组签到*/
                getSigninGroup();
            }
        });
    }


    /**
     * 一组签到
     */
    private void getSigninGroup() {

        // Request body, for example on the third load-more after a fresh start: page=4,
        // pageSize=10, sortFields=[{field:"timeCreate", sortType:2}].
        Map<String,Object> paranMap = new HashMap<>();
        paranMap.put("page",pageNum);
        paranMap.put("pageSize",pageSize);
        Map<String,Object> timeCreateMap = new HashMap<>();
        timeCreateMap.put("field","timeCreate");
        timeCreateMap.put("sortType",2);
        List<Map<String,Object>> timeCreateList = new ArrayList<>();
        timeCreateList.add(timeCreateMap);
        paranMap.put("sortFields",timeCreateList);

        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_SIGNIN_GROUP)
                .setParams(paranMap)
                .build();

        // The post runs on a ThreadUtil worker, and both callbacks hop back with runOnUiThread
        // because they touch views, the list and pageNum.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("组签到概况--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // pageNum is read here, when the reply is handled, not when the
                                // request was built.
                                JSONObject jsonObject = JSON.parseObject(result);
                                Integer code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    JSONArray jsonArray = data.getJSONArray("data");
                                    // A missing inner data array ends handling with the list and
                                    // the empty view left as they are.
                                    if (jsonArray == null){
                                        return;
                                    }
                                    List<SignInEntity> signInEntityList = JSON.parseArray(jsonArray.toJSONString(),SignInEntity.class);
                                    // Page 1 with no rows shows the empty view, page 1 with rows
                                    // leaves it as it was, and any later page hides it.
                                    if (pageNum == 1) {//第一页--清空数据源
                                        if (signInEntityList.size() == 0) {
                                            llEmpty.setVisibility(View.VISIBLE);
                                            tvNull.setText("暂无记录");
                                        }
                                        signInEntityRecordList.clear();//清空数据源
                                    } else {//第n页
                                        llEmpty.setVisibility(View.GONE);
                                    }
                                    // Both branches reach this append, so after page 1 the list
                                    // holds exactly this reply's rows; later pages add their rows
                                    // after the existing ones, in reply order.
                                    signInEntityRecordList.addAll(signInEntityList);
                                    adapterRecord.notifyDataSetChanged();
                                } else {
                                    // A nonzero code shows the server's message and keeps the
                                    // list; pageNum is not lowered on this path.
                                    Toast.makeText(MySignInListActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    // Failures leave the list unchanged, show the message and lower the page number
                    // again.
                    @Override
                    public void onFailed(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The guard keeps pageNum at 1 or more, so a failed refresh or
                                // first load stays on page 1.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(MySignInListActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

    }
}
