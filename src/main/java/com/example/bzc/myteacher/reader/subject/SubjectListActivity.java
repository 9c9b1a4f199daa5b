/*
 * Paged list of subjects with pull-to-refresh and load-more. subjucts is the one list shared with
 * SubjectAdapter, so each update changes it in place and calls notifyDataSetChanged; initList must
 * run before any loadData. Each loadData sends limit and page (as offset) and appends the returned
 * entries on the UI thread. An empty page turns off load-more and appends a marker item, and
 * refresh resets page to 1 and clears the list before loading again.
 */
package com.example.bzc.myteacher.reader.subject;

import android.widget.ImageView;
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
import com.example.bzc.myteacher.reader.model.BannerVo;
import com.example.bzc.myteacher.reader.subject.adapter.SubjectAdapter;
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

/**
 * @description: 专题列表
 */
public class SubjectListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_more_img)
    ImageView noMoreImg;
    /**
     * Page size and current page number; page starts at 1 and is sent as the offset parameter.
     */
    private int limit =10;
    private int page =1;
    private SubjectAdapter subjectAdapter;
    private List<BannerVo> subjucts = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_subject_list);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("专题图书");
        clickBack();
        initRefreshLayout();
        initList();
        loadData();
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 2000 ms whatever the response timing; load-more is
                // re-enabled because an earlier empty page may have switched it off.
                refreshLayout.finishRefresh(2000);
                refreshLayout.setEnableLoadMore(true);
                page =1;
                // Clearing before loadData removes old rows and any end marker, so the new first
                // page does not stack onto them.
                subjucts.clear();
                subjectAdapter.notifyDataSetChanged();
                loadData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // E.g. after two load-more pulls page is 3, and the next request sends offset 3.
                page ++;
                loadData();
            }
        });
    }

    private void initList() {
        subjectAdapter = new SubjectAdapter(this, subjucts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(subjectAdapter);
    }

    private void loadData() {
        Map<String,Object> params = new HashMap<>();
        params.put("limit",limit);
        params.put("offset",page);
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setParams(params)
                .setUrl(Contance.URL_SUBJECT_LIST)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("专题列表"+result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                if(code ==0){
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    List<BannerVo> bannerVos = JSON.parseArray(jsonArray.toJSONString(),BannerVo.class);
                                    if(bannerVos !=null){
                                        // An empty page marks the end: load-more is disabled and a
                                        // BannerVo with id -1 and an empty banner URL is added as
                                        // the last row.
                                        if(bannerVos.size() ==0){
                                            smartRefreshLayout.setEnableLoadMore(false);
                                            BannerVo bannerVo = new BannerVo();
                                            bannerVo.setBannerUrl("");
                                            bannerVo.setId(-1);
                                            subjucts.add(bannerVo);
                                            subjectAdapter.notifyDataSetChanged();
                                        }else {
                                            subjucts.addAll(bannerVos);
                                            subjectAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }else {
                                    // Any non-zero code shows the server message and leaves the
                                    // list unchanged.
                                    Toast.makeText(SubjectListActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String res) {

                    }
                });
            }
        });
    }
}
