/*
 * Shows a ranking list of up to 100 users for one of two ranking types chosen by a radio group,
 * and tells the current user their place in it. onCreateView binds the views, sets up the list,
 * reads the stored user id and fires the first request. Each radio change clears the list and
 * requests again. Requests run on a ThreadUtil worker and results are applied on the UI thread,
 * where requestSeq lets only the newest response reach masterVos and the rank labels.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.adapter.MasterAdapter;
import com.example.bzc.myteacher.reader.model.MasterVo;
import com.example.bzc.myteacher.reader.model.UserInfo;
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

public class MasterFragment extends Fragment {

    @BindView(R.id.master_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.grade_radio)
    RadioButton gradeRadio;
    @BindView(R.id.net_radio)
    RadioButton netRadio;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rank_title)
    TextView rankTitleTv;
    @BindView(R.id.rank_tv)
    TextView rankTv;

    private Unbinder binder;
    /**
     * Host activity, cast in onAttach; it is the context for the adapter and layout manager, the
     * target of runOnUiThread and the context for toasts.
     */
    private Activity mActivity;
    MasterAdapter adapter;
    /**
     * Rows shown by the adapter; they are emptied on each tab change and filled by loadRanking.
     */
    private List<MasterVo> masterVos = new ArrayList<>();
    /**
     * Ranking type sent to the server: 1 for the grade tab, 2 for the net tab; it starts at 1 to
     * match the first load.
     */
    private int type = 1;
    private int pageNum = 1;
    /**
     * Sent as the limit parameter, so at most this many rows are requested; the not-ranked hint
     * text also speaks of the top 100.
     */
    private int pageSize = 100;
    /**
     * Current user's id, filled by getUserId and compared against each returned row to find the
     * user's rank.
     */
    private long userId;
    /** Incremented for each loadRanking call; only the latest request's response is applied. */
    private int requestSeq = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master,container,false);
        // Views are bound before the init methods run, since each of them uses bound fields;
        // getUserId runs before loadRanking so userId is set by the time any response is handled.
        binder = ButterKnife.bind(this,view);
        initRefreshLayout();
        initRecycle();
        initRadioGroup();
        getUserId();
        loadRanking();
        return view;
    }

    private void getUserId(){
        // Reads the stored user JSON and parses it into UserInfo; the id inside must be a decimal
        // string, otherwise Long.parseLong throws NumberFormatException.
        String info = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
        UserInfo userInfo = JSON.parseObject(info,UserInfo.class);
        userId =Long.parseLong(userInfo.getUserId());
    }

    private void initRefreshLayout(){
        // Both pull gestures are disabled in initRecycle, so these listeners only matter if they
        // are re-enabled; each just ends its animation after 2000 ms without loading anything.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    private void initRecycle(){
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        // The adapter is given masterVos, and every later clear or addAll on that list here is
        // followed by notifyDataSetChanged.
        adapter = new MasterAdapter(mActivity,masterVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    private void initRadioGroup(){
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The list is cleared and redrawn before the reload so old rows vanish at once;
                // loadRanking then bumps requestSeq, which also voids any request still in flight
                // for the previous tab.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.grade_radio:
                        gradeRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        netRadio.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                        type = 1;
                        masterVos.clear();
                        adapter.notifyDataSetChanged();
                        loadRanking();
                        break;
                    case R.id.net_radio:
                        gradeRadio.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                        netRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        type = 2;
                        masterVos.clear();
                        adapter.notifyDataSetChanged();
                        loadRanking();
                        break;
                    default:break;
                }
            }
        });
    }


    private void loadRanking(){
        Map<String,Object> params = new HashMap<>();
        params.put("type",type);
        // Only type and limit are sent; one call fetches the whole list of up to pageSize rows.
        params.put("limit",pageSize);
        // Captured before the request starts so the callback can compare it with requestSeq later.
        // Example: tapping net then grade quickly gives seq 2 and 3; if the seq-2 reply arrives
        // last, requestSeq is already 3 and that reply is dropped.
        final int seq = ++requestSeq;
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_HOME_RANKING)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("达人--"+result);
                        // All list and view updates are posted to the UI thread rather than done
                        // in the callback itself.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A response from an earlier request is dropped.
                                if (seq != requestSeq) {
                                    return;
                                }
                                // Parsing happens inside the try, so a response that is not JSON
                                // is caught below.
                                try{
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    // A missing code gives null, and unboxing it throws
                                    // NullPointerException, which the catch below handles.
                                    int code = jsonObject.getInteger("code");
                                    if(code== 0){
                                        List<MasterVo> vos = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(),MasterVo.class);
                                        if(vos!=null){
                                            // Rows are appended; the list was cleared by the tab
                                            // change, so after the first load or a switch this
                                            // holds the whole ranking.
                                            masterVos.addAll(vos);
                                            adapter.notifyDataSetChanged();
                                            // Rank is position plus one: if the user's id is at
                                            // index 4, the title reads rank 5 and the hint is
                                            // hidden; return ends the runnable, skipping the
                                            // not-ranked text.
                                            for(int i=0;i<vos.size();i++){
                                                if(vos.get(i).getUserId() ==userId){
                                                    rankTitleTv.setText("我的排名："+(i+1));
                                                    rankTv.setVisibility(View.GONE);
                                                    return;
                                                }
                                            }
                                            // Reached when no row matches, including an empty data
                                            // array; the title shows not ranked and the top-100
                                            // hint is made visible.
                                            rankTitleTv.setText("我的排名：未上榜");
                                            rankTv.setText("（仅显示榜单前100名）");
                                            rankTv.setVisibility(View.VISIBLE);
                                        }
                                    }else{

                                        // Non-zero code: the server's message is shown and the
                                        // list stays as it was.
                                        Toast.makeText(mActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }

                                }catch (Exception e){
                                    // getClass() here is the anonymous Runnable's class, so its
                                    // name becomes the log tag.
                                    Log.e(getClass().toString(), "run: 达人--"+e.toString() );
                                }

                            }
                        });
                    }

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
        // Clears the view fields set by bind; MasterFragment_ViewBinding throws
        // IllegalStateException on a second unbind, so this must pair with exactly one bind in
        // onCreateView.
        binder.unbind();
    }
}
