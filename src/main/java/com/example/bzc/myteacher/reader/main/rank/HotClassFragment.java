/*
 * Shows the hot class ranking, switched by a radio group between grade scope (type 1) and global
 * network scope (type 2). onCreateView binds the views with ButterKnife, turns off both refresh
 * gestures, attaches HotClassAdapter to hotClassVos and loads the first ranking. loadClassRanking
 * requests up to pageSize entries on a background thread; on the UI thread it appends them, then
 * finds the best position of the user's stored class ids to show "my class rank". requestSeq makes
 * sure only the newest request's reply changes the screen, and onDestroyView releases the
 * bindings.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.adapter.HotClassAdapter;
import com.example.bzc.myteacher.reader.model.HotClassVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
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
 * 热门班级
 */
public class HotClassFragment extends Fragment {
    private Activity mActivity;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder binder;
    @BindView(R.id.master_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.grade_radio)
    RadioButton gradeRadio;
    @BindView(R.id.net_radio)
    RadioButton netRadio;
    @BindView(R.id.rank_title)
    TextView rankTitleTv;
    @BindView(R.id.rank_tv)
    TextView rankTv;

    //刷新布局
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    HotClassAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is only cleared and appended to, each time
     * followed by notifyDataSetChanged.
     */
    private List<HotClassVo> hotClassVos = new ArrayList<>();
    private int type = 1;//1即年级 2代表全球联网

    //第几页
    private int pageNum = 1;
    //每页多少条数据
    private int pageSize = 100;
    //最近一次请求的序号
    private int requestSeq = 0;

    //获取Activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_hot_class, container, false);
        // Binding has to come first, since each init call below reads the bound view fields.
        binder = ButterKnife.bind(this, view);
        initRefreshLayout();
        initRecycle();
        initRadioGroup();
        loadClassRanking();
        return view;
    }




    private void initRefreshLayout() {
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // These listeners only close the spinner after 2 s; both gestures are turned off
                // in initRecycle, so the list is reloaded only by switching the radio buttons.
                refreshLayout.finishRefresh(2000);
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);

            }
        });
    }

    private void initRecycle() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        adapter = new HotClassAdapter(mActivity, hotClassVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    private void initRadioGroup() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group's checked id is the same value as checkedId, so either selects the
                // scope.
                int id = group.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.grade_radio:
                        gradeRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        netRadio.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                        type = 1;
                        // Rows from the old scope are removed before the new request, so the two
                        // rankings are never shown mixed.
                        hotClassVos.clear();
                        adapter.notifyDataSetChanged();
                        loadClassRanking();
                        break;
                    case R.id.net_radio:
                        gradeRadio.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                        netRadio.setTextColor(getResources().getColor(R.color.green_tv));

                        type = 2;
                        hotClassVos.clear();
                        adapter.notifyDataSetChanged();
                        loadClassRanking();
                        break;
                }
            }
        });
    }


    private void loadClassRanking() {
        // Every call gets a new number, and every read and write of it happens on the main thread;
        // e.g. tapping network then grade quickly gives seq 2 and 3, and when reply 2 arrives,
        // requestSeq is already 3, so that reply is dropped.
        final int seq = ++requestSeq;
        Map<String, Object> parmas = new HashMap<>();
        // One request with limit 100 and no offset brings the whole ranking shown.
        parmas.put("type", type);
        parmas.put("limit", pageSize);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_HOME_HOT_CLASS)
                .setParams(parmas)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("班级热榜--" + result);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A stale reply is ignored, so a slow earlier scope cannot append
                                // to the list of a later one.
                                if (seq != requestSeq) {
                                    return;
                                }
                                // Any parse or lookup exception in the reply is caught and logged,
                                // leaving the list and the rank text unchanged.
                                try {
                                    JSONObject jsonResult = JSON.parseObject(result);
                                    int code = jsonResult.getInteger("code");
                                    if (code == 0) {
                                        JSONArray data = jsonResult.getJSONArray("data");
                                        List<HotClassVo> list = JSON.parseArray(data.toJSONString(), HotClassVo.class);
                                        if (list == null) {
                                            return;
                                        }
                                        hotClassVos.addAll(list);
                                        adapter.notifyDataSetChanged();

                                        //判断自己在热榜的位置
                                        String ids = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "class_id");
                                        if (TextUtils.isEmpty(ids)) {
                                            // 没有班级 未上榜
                                            rankTitleTv.setText("我的班级排名：" + "未上榜");
                                            rankTv.setText("（仅显示榜单前100名）");
                                        } else {
                                            String[] idArrays = ids.split(",");
                                            // 101 stands for "not found"; the loops keep the
                                            // smallest list index at which any of the user's class
                                            // ids appears.
                                            int position = 101;
                                            // E.g. ids "7,12" against class ids [3, 12, 7]: "7"
                                            // matches at index 2, giving position 2; "12" matches
                                            // at index 1, lower, so position becomes 1 and the
                                            // rank shown is 2.
                                            for (int i = 0; i < idArrays.length; i++) {
                                                for (int j = 0; j < list.size(); j++) {
                                                    String classId = idArrays[i];
                                                    HotClassVo classVo = list.get(j);
                                                    if (classId.equals(classVo.getClassId() + "")) {
                                                        // The inner loop stops at the first match that
                                                        // lowers position, moving on to the next stored id.
                                                        if (position > j) {
                                                            position = j;
                                                            break;
                                                        }

                                                    }
                                                }
                                            }

                                            // Any match has an index below the 100-entry limit, so
                                            // only the sentinel 101 reaches this branch.
                                            if (position > 100) {
                                                // 排名超出100个
                                                rankTitleTv.setText("我的班级排名：" + "未上榜");
                                                rankTv.setText("（仅显示榜单前100名）");
                                                rankTv.setVisibility(View.VISIBLE);
                                            } else {
                                                // position is zero-based, so 1 is added for display.
                                                rankTitleTv.setText("我的班级排名：" + (position + 1));
                                                rankTv.setVisibility(View.GONE);
                                            }

                                        }

                                    } else {
                                        Toast.makeText(mActivity, jsonResult.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {

                                    Log.e(this.getClass().toString(), "run: 班级热榜" + e.toString());
                                }
                            }
                        });


                    }

                    // A failed request changes nothing on screen.
                    @Override
                    public void onFailed(String error) {

                    }

                });
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the fragment's view is torn down.
        binder.unbind();
    }
}
