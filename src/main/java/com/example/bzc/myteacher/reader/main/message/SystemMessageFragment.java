/*
 * Shows a paged list of system messages in a pull-to-refresh RecyclerView. onCreateView finds the
 * views, installs the refresh and load-more listeners, attaches PersonalMessageAdapter to
 * bannerVos and requests the first page. getMessage sends a GET with limit and offset on
 * ThreadUtil's executor, then hands the reply to the UI thread, where it is appended to bannerVos,
 * the list the adapter also reads. Pull to refresh sets pageNum back to 1 and empties the list
 * first; load more raises pageNum, and a failed request lowers it again. An empty-state view
 * appears when the list holds nothing after a successful reply.
 */
package com.example.bzc.myteacher.reader.main.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BannerVo;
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
 * 系统消息
 */
public class SystemMessageFragment extends Fragment {
    /**
     * Set in onAttach; used to post network replies to the UI thread and as the Context for toasts
     * and the layout manager.
     */
    private Activity mActivity;
    //刷新布局
    SmartRefreshLayout smartRefreshLayout;

    RecyclerView recyclerView;

    View llEmpty;
    TextView tvNull;

    //第几页
    private int pageNum = 1;
    //每页多少条数据
    private int pageSize = 10;
    private PersonalMessageAdapter adapter;
    /**
     * Every page loaded so far; the adapter holds this same list object, so it is only changed in
     * place with clear and addAll, each time followed by notifyDataSetChanged.
     */
    private List<BannerVo> bannerVos = new ArrayList<>();

    //获取Activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, otherwise this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_system_message, container, false);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.refreshLayout_recyclerView);
        llEmpty = view.findViewById(R.id.ll_empty);
        tvNull = view.findViewById(R.id.tv_null);

        // initRecycle has to run before getMessage so the adapter exists when the reply calls
        // notifyDataSetChanged; the listeners only use the adapter later, on a user gesture.
        initRefreshLayout();
        initRecycle();
        getMessage();
        return view;
    }

    private void initRefreshLayout() {
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 1 s delay, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000);
                pageNum = 1;
                // The list is cleared before the first page is fetched again so the new results
                // are not appended to the old ones. The adapter is told at once.
                bannerVos.clear();
                adapter.notifyDataSetChanged();
                getMessage();
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // As with refresh, the footer closes after 1 s, independent of the request.
                refreshLayout.finishLoadMore(1000);
                // The page number goes up before the request; a failed request steps it back so
                // the page is retried.
                pageNum++;
                getMessage();

            }
        });
    }

    private void initRecycle() {
        adapter = new PersonalMessageAdapter(bannerVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取系统消息
     */
    private void getMessage() {
        // With pageSize 10, the second load-more sends limit 10 and offset 2; the page number is
        // passed as the offset value.
        Map<String, Object> parms = new HashMap<>();
        parms.put("limit", pageSize);  //limit int 限制多少条数据
        parms.put("offset", pageNum);  //int offset 偏移多少数
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_PERSONAL_LIST)
                .setParams(parms)
                .build();

        // The request runs off the main thread through ThreadUtil's executor; the request built
        // above is captured by the Runnable.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("系统消息--" + result);
                        // Views may only be touched on the main thread, so parsing and list
                        // updates are posted there.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                int code = json.getInteger("code");
                                if (code == 0) {
                                    JSONArray data = json.getJSONArray("data");
                                    // A missing "data" array shows the empty view only when no
                                    // earlier pages are in the list, and the adapter is notified.
                                    if (data == null) {
                                        if (bannerVos.isEmpty()) {
                                            llEmpty.setVisibility(View.VISIBLE);
                                            tvNull.setText("暂无系统消息");
                                        }
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    // fastjson turns the array back into text and maps each
                                    // element to a BannerVo.
                                    List<BannerVo> list = JSON.parseArray(data.toJSONString(), BannerVo.class);
                                    bannerVos.addAll(list);
                                    // The list is empty here only if no earlier page was loaded
                                    // and this page brought no items.
                                    if (bannerVos.size() == 0) {
                                        llEmpty.setVisibility(View.VISIBLE);
                                        tvNull.setText("暂无系统消息");
                                    } else {
                                        llEmpty.setVisibility(View.GONE);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A non-zero code shows the server's message and leaves the
                                    // list and pageNum as they are.
                                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String error) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The floor of 1 keeps the first page from dropping to 0; e.g.
                                // pageNum 3 fails and becomes 2, so the next load-more asks for 3
                                // again.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                });
            }
        });
    }

    /***
     * recycle Adapter
     */
    class PersonalMessageAdapter extends RecyclerView.Adapter {
        /**
         * The fragment's bannerVos list, read directly for counts and binding.
         */
        private List<BannerVo> messeges;

        public PersonalMessageAdapter(List<BannerVo> messeges) {
            this.messeges = messeges;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_message, parent, false);
            return new PersonalMessageHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The time is expected in the form shown below, with at least two '-' separators;
            // replacing "T" gives "2018-11-01日 09:02:47", splitting on "-" gives "2018", "11",
            // "01日 09:02:47", which joins to "2018年11月01日 09:02:47".
            String time = messeges.get(position).getCreateTime();
            if (!TextUtils.isEmpty(time)) {
                // 2018-11-01T09:02:47
                time = time.replace("T", "日 ");

                String str[] = time.split("-");
                time = str[0] + "年" + str[1] + "月" + str[2];
                ((PersonalMessageHolder) holder).timeTv.setText(time);
            }


            ((PersonalMessageHolder) holder).detailTv.setText(messeges.get(position).getContent());
            ((PersonalMessageHolder) holder).titleTv.setText(messeges.get(position).getTitle());
        }

        @Override
        public int getItemCount() {
            return messeges.size();
        }
    }

    /***
     * RecycleViewHolder
     */
    class PersonalMessageHolder extends RecyclerView.ViewHolder {
        /**
         * Title, time and content views of one row, looked up once per holder so binding does not
         * search the layout again.
         */
        TextView titleTv;

        TextView timeTv;

        TextView detailTv;

        public PersonalMessageHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.personal_message_time);
            titleTv = itemView.findViewById(R.id.personal_message_title);
            detailTv = itemView.findViewById(R.id.personal_message_content);
        }
    }

}
