/*
 * Lists the user's personal messages as a paged, pull-to-refresh list and opens the detail screen
 * for one message on tap. onCreateView finds the views, wires refresh and load-more, attaches the
 * adapter and fetches page 1. Each fetch runs on a ThreadUtil worker, and its result is applied on
 * the UI thread: it is appended to messageResponseList, the one list the adapter also reads, and
 * then the adapter is notified. pageNum is the only paging state: refresh resets it to 1 and
 * clears the list, load-more advances it, and a failure rolls it back.
 */
package com.example.bzc.myteacher.reader.main.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.YueUserMessageResponse;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalMessageFragment extends Fragment {


    /**
     * Host activity captured in onAttach; Glide, toasts, runOnUiThread and starting the detail
     * screen all use it, so it must be set before any fetch.
     */
    private Activity mActivity;
    /**
     * Starts at 1 and is sent as the offset parameter, so offset carries a page number (1, 2, ...)
     * rather than an item count.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Shared with the adapter by reference, so additions and clears here show up once
     * notifyDataSetChanged runs.
     */
    private List<YueUserMessageResponse> messageResponseList = new ArrayList<>();

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Empty-state container, shown when a response has no data array or the list stays empty.
     */
    View llEmpty;
    TextView tvNull;

    private PersonalMessageAdapter adapter;

    public PersonalMessageFragment() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_message, container, false);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.refreshLayout_recyclerView);
        recyclerView.setBackground(getActivity().getResources().getDrawable(R.color.color_f5f7f8));
        llEmpty = view.findViewById(R.id.ll_empty);
        tvNull = view.findViewById(R.id.tv_null);

        initRefreshLayout();
        initRecycle();
        // Page 1 is fetched only after the views and the adapter exist, because the response
        // handler touches both.
        getMessage();

        return view;
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1000) ends the refresh animation after one second instead of
                // waiting for the response.
                refreshLayout.finishRefresh(1000);
                pageNum = 1;
                refreshLayout.setEnableLoadMore(true);
                // The list is cleared and the adapter notified before the fetch, so old rows
                // disappear at once and the new page 1 is appended to an empty list.
                messageResponseList.clear();
                adapter.notifyDataSetChanged();
                getMessage();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // As with refresh, the spinner stops after one second, whatever happens to the
                // request.
                refreshLayout.finishLoadMore(1000);
                // Advanced before the request; a failed request rolls it back.
                pageNum++;
                getMessage();
            }
        });

    }

    private void initRecycle() {

        adapter = new PersonalMessageAdapter(messageResponseList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }


    private void getMessage() {
        Map<String, Object> params = new HashMap<>();
        // Both values are read when the request is built, so pageNum must already be updated, as
        // load-more does before it calls this.
        params.put("limit", pageSize);
        params.put("offset", pageNum);
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(Contance.URL_PERSONAL_SUMMARY)
                .setParams(params)
                .build();
        // The request runs on a ThreadUtil worker; both callbacks post back to the UI thread
        // before they touch views, the list or pageNum.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("个人消息--" + result);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                int code = json.getInteger("code");
                                // Code 0 means success; any other code shows the server's message
                                // as a toast and leaves the list and the page unchanged.
                                if (code == 0) {
                                    JSONArray data = json.getJSONArray("data");
                                    // A null data array counts as empty: the empty view is shown
                                    // and the method returns before the adapter is notified.
                                    if(data==null){
                                        llEmpty.setVisibility(View.VISIBLE);
                                        tvNull.setText("暂无个人消息");
                                        return;
                                    }
                                    // Rows are appended to what is already loaded; for example, a
                                    // page of 10 and then a page of 4 gives 14 rows, and the page
                                    // of 4 turns load-more off.
                                    List<YueUserMessageResponse> tempList = JSON.parseArray(data.toJSONString(), YueUserMessageResponse.class);
                                    messageResponseList.addAll(tempList);
                                    if (messageResponseList.size() == 0) {
                                        llEmpty.setVisibility(View.VISIBLE);
                                        tvNull.setText("暂无个人消息");
                                    } else {
                                        llEmpty.setVisibility(View.GONE);
                                        // A page shorter than pageSize is taken as the last, and
                                        // load-more is switched off. A refresh switches it back on.
                                        if (tempList.size() < pageSize) {
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    // Failures show the message and roll back the page counter; the refresh state
                    // is not reset.
                    @Override
                    public void onFailed(final String msg) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Page 1 is never decremented, so a failed first load or refresh
                                // stays on page 1.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Binds one row per message; it reads the shared list live for every bind and for the item
     * count.
     */
    class PersonalMessageAdapter extends RecyclerView.Adapter {
        private List<YueUserMessageResponse> messeges;

        public PersonalMessageAdapter(List<YueUserMessageResponse> messages) {
            messeges = messages;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_personal_message, parent, false);
            return new PersonalMessageHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The avatar is circle-cropped, and the default head image shows while it loads.
            Glide.with(mActivity)
                    .load(messeges.get(position).getAvatar())
                    .placeholder(R.mipmap.icon_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(((PersonalMessageHolder) holder).ivIcon);
            ((PersonalMessageHolder) holder).tvName.setText("阅芽妹  回复了你的反馈");
            // The date is shown without the time, unlike on the detail screen; a null createTime
            // leaves timeTv as it was.
            String time = null;
            if(messeges.get(position).getCreateTime()!=null){//防止为空导致报错
                time = Util.dateFormat(messeges.get(position).getCreateTime(), "yyyy年MM月dd日");
                ((PersonalMessageHolder) holder).timeTv.setText(time);
            }
            ((PersonalMessageHolder) holder).detailTv.setText(messeges.get(position).getQuot());
            ((PersonalMessageHolder) holder).titleTv.setText(messeges.get(position).getContent());

            ((PersonalMessageHolder) holder).tvResponse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only tvResponse opens the detail screen, not the whole row. The message's id
                    // goes in the "id" extra, which the detail activity reads with getIntExtra.
                    Intent in = new Intent(mActivity,PersonalMessageDetailActivity.class);
                    in.putExtra("id",messeges.get(position).getId());
                    mActivity.startActivity(in);
                }
            });
        }

        @Override
        public int getItemCount() {
            return messeges.size();
        }
    }

    /**
     * Looks up its six views once for each created row, so binding does not search the view tree
     * again.
     */
    class PersonalMessageHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView titleTv;
        TextView detailTv;
        ImageView ivIcon;
        TextView tvName;
        TextView tvResponse;

        public PersonalMessageHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.personal_message_time);
            titleTv = itemView.findViewById(R.id.personal_message_title);
            detailTv = itemView.findViewById(R.id.personal_message_content);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvResponse = itemView.findViewById(R.id.tv_response);
        }
    }
}
