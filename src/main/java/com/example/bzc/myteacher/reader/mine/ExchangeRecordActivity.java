/*
 * Shows the current year's 阅芽 exchange records for a chosen month in a refreshable list.
 * afterInitView wires up the refresh layout and the adapter. loadYueYaRecord then fetches the
 * records for currentMonth on a background thread and, back on the UI thread, replaces the
 * contents of the list it shares with CourseAdapter. Tapping the month label builds a twelve-month
 * picker, and choosing a different month updates currentMonth and the label, then reloads. Replies
 * for any month other than currentMonth are thrown away, so an older, slower reply cannot
 * overwrite a newer selection.
 */
package com.example.bzc.myteacher.reader.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.bzc.myteacher.reader.model.YueyaRecordVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.widget.SendTaskMoreGroupDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.type_tv)
    TextView typeTv;

    /**
     * Created in initRecycle. Every load and refresh notifies it, so initRecycle must run before
     * the first load.
     */
    private CourseAdapter adapter;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The adapter holds this same list instance. Updates must therefore clear and refill it, then
     * call notifyDataSetChanged, rather than assign a new list.
     */
    private List<YueyaRecordVo> yueyaRecordVoList = new ArrayList<>();
    /**
     * Holds either "全部月份" for the whole year or a value such as "3月". loadYueYaRecord and the
     * month dialog both rely on that shape.
     */
    private String currentMonth = "全部月份";
    /**选择月份*/
    private SendTaskMoreGroupDialog sendTaskDialog;
    /**
     * Cleared and refilled on each showDagiog call, so it holds exactly twelve entries.
     */
    private ArrayList<SendTaskMoreGroupDialog.SelectGrade> selectGrades = new ArrayList<SendTaskMoreGroupDialog.SelectGrade>();

    @Override
    public void init() {
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("兑换记录");
        clickBack();
        // Order matters here: initRecycle creates the adapter that the first load and the refresh
        // listener both notify.
        initRefreshLayout();
        initRecycle();

        // 阅芽兑换记录
        loadYueYaRecord(currentMonth);
    }

    /**
     * 初始化刷新控件SmartRefreshLayout
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after 2000 ms, whenever the reload below finishes.
                refreshLayout.finishRefresh(2000);
                pageNum=1;
                yueyaRecordVoList.clear();
                adapter.notifyDataSetChanged();
                // 阅芽兑换记录
                loadYueYaRecord(currentMonth);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only closes the footer after 800 ms and sends no request, so the list
                // only ever holds what the latest load returned.
                refreshLayout.finishLoadMore(800);
            }
        });
    }

    private void initRecycle() {
        adapter = new CourseAdapter(this, yueyaRecordVoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.type_tv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.type_tv:
                // 选择月份
                showDagiog();
                break;
        }
    }

    /**
     * 初始化选择月份弹窗
     */
    private void initDagiog() {
        // The callback reads currentMonth through the activity, so it always compares against the
        // live value, not a copy.
        if (sendTaskDialog == null) {
            sendTaskDialog = new SendTaskMoreGroupDialog(this, new SendTaskMoreGroupDialog.SelectCallback() {
                @Override
                public void selectCallback(SendTaskMoreGroupDialog.SelectGrade selectGrade) {
                    // Choosing the month that is already shown does nothing, so there is no
                    // redundant reload.
                    if (selectGrade.gradeText.equals(currentMonth)){
                        return;
                    }
                    pageNum = 1;
                    // currentMonth must be set before loading, or the stale-reply check in
                    // loadYueYaRecord would reject this reply.
                    currentMonth = selectGrade.gradeText;
                    typeTv.setText(selectGrade.gradeText);

                    // 阅芽兑换记录
                    loadYueYaRecord(currentMonth);
                }
            });
        }
    }

    private void showDagiog() {
        if (sendTaskDialog != null) {
            // Dropping the old dialog makes initDagiog build a new one on every tap.
            sendTaskDialog = null;
        }
        // 显示12月份Dialog
        selectGrades.clear();
        // i runs from 1 to 12, giving the labels "1月" to "12月". The label equal to currentMonth
        // gets status 1 and the rest get 2, so with "全部月份" all twelve get 2.
        for (int i = 1; i < 13; i++) {
            SendTaskMoreGroupDialog.SelectGrade selectGrade = new SendTaskMoreGroupDialog.SelectGrade();
            selectGrade.setGradeText(i + "月");
            if(currentMonth.equals(i + "月")){
                selectGrade.setStatus(1);
            }else{
                selectGrade.setStatus(2);
            }
            selectGrades.add(selectGrade);
        }

        // Must come after the list is built and before the setters below, which need a non-null
        // dialog.
        initDagiog();
        sendTaskDialog.setDefoutName("全部月份");
        // The label's current text is passed as the preselected name. After a selection it equals
        // currentMonth, because the callback sets both.
        sendTaskDialog.setSelectGradeName(typeTv.getText().toString());
        sendTaskDialog.setData(selectGrades);
        sendTaskDialog.setCancelable(false);
        sendTaskDialog.showDialog();
    }

    /**
     * 阅芽兑换记录
     * @param month 月份，如"3月"或"全部月份"
     */
    private void loadYueYaRecord(String month) {
        // The list is cleared and the adapter notified before the request is sent.
        yueyaRecordVoList.clear();
        adapter.notifyDataSetChanged();
        Map<String, Object> params = new HashMap<>();
        // Both year bounds are the current year, so only this year's records are requested.
        String year = Util.dateFormat(new Date(), "yyyy");
        params.put("yearBegin", year);
        params.put("yearEnd", year);
        // "全部月份" maps to months 1 through 12.
        if(TextUtils.equals("全部月份", month)){
            params.put("monthBegin", "1");
            params.put("monthEnd", "12");
        }else{
            // Dropping the last character strips "月", so "3月" becomes "3". That value is sent as
            // both begin and end, so a single month is requested.
            params.put("monthBegin", month.substring(0,month.length()-1));
            params.put("monthEnd", month.substring(0,month.length()-1));
        }

        HttpRequest request = new HttpRequest.Builder()
                .setParams(params)
                .setUrl(Contance.URL_YUEYA_RECORD_LIST)
                .build();
        // The request runs on ThreadUtil's executor. Results come back through runOnUiThread
        // because the views and the shared list must only be touched on the main thread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("阅芽兑换记录---"+result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // month is the value this request was made for, so a reply for a
                                // month the user has since left is ignored. For example, pick "3月"
                                // and then "4月": if the 3月 reply arrives last, it is dropped and
                                // the 4月 rows stay.
                                if (!TextUtils.equals(month, currentMonth)){
                                    return;
                                }
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                // Code 0 means success. Any other code shows the server's message
                                // in a toast and leaves the list as it was, which is already
                                // cleared.
                                if (code == 0){
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    // A missing data array leaves the list empty without showing
                                    // the empty-state view.
                                    if (array != null){
                                        List<YueyaRecordVo> list = JSON.parseArray(array.toJSONString(), YueyaRecordVo.class);
                                        yueyaRecordVoList.clear();
                                        yueyaRecordVoList.addAll(list);
                                        adapter.notifyDataSetChanged();

                                        // The empty view appears only when the parsed array held
                                        // no records, showing "暂无兑换记录".
                                        if(yueyaRecordVoList==null || yueyaRecordVoList.size()==0){
                                            llEmpty.setVisibility(View.VISIBLE);
                                            tvNull.setText("暂无兑换记录");
                                        }else{
                                            llEmpty.setVisibility(View.GONE);
                                        }
                                    }

                                }else {
                                    Toast.makeText(ExchangeRecordActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        });
    }

    /**
     * Renders each YueyaRecordVo as a row with an order number, a time, a point count and a
     * colored order-type tag. It reads directly from the activity's shared list.
     */
    class CourseAdapter extends RecyclerView.Adapter{

        private Context mContext;
        private List<YueyaRecordVo> yueyaRecordVoList;

        public CourseAdapter(Context mContext, List<YueyaRecordVo> yueyaRecordVoList){
            this.mContext = mContext;
            this.yueyaRecordVoList = yueyaRecordVoList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_record_list, parent, false);
            return new YueyaHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            YueyaHolder yueyaHolder = (YueyaHolder) holder;
            yueyaHolder.tvOrderNumber.setText("订单号："+yueyaRecordVoList.get(position).getOrderNo());// 订单号
            // exchangeTime must contain a "T". The part before it is shown as the date and the
            // part after it as the time, joined by a space, so "dateTtime" becomes "date time".
            String[] times = yueyaRecordVoList.get(position).getExchangeTime().trim().split("T");
            yueyaHolder.tvTime.setText(times[0]+" "+times[1]);
            // The empty-string prefix turns the point value into text, so setText receives a
            // string.
            yueyaHolder.tvNum.setText(""+yueyaRecordVoList.get(position).getPoint());
            // orderType 1 is shown as 普通订单 with the green style, and any other value as 共读订单 with
            // the other background and color pair.
            if(yueyaRecordVoList.get(position).getOrderType() == 1){
                yueyaHolder.tvType.setText("普通订单");
                yueyaHolder.tvType.setBackground(getResources().getDrawable(R.drawable.bg_e9f8f6_4));
                yueyaHolder.tvType.setTextColor(getResources().getColor(R.color.green_tv));
                yueyaHolder.tvNum.setTextColor(getResources().getColor(R.color.green_tv));
            }else{
                yueyaHolder.tvType.setText("共读订单");
                yueyaHolder.tvType.setBackground(getResources().getDrawable(R.drawable.bg_fff6eb_4));
                yueyaHolder.tvType.setTextColor(getResources().getColor(R.color.text_ff8f1f));
                yueyaHolder.tvNum.setTextColor(getResources().getColor(R.color.text_ff8f1f));
            }
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows the activity's clear and addAll calls.
            return yueyaRecordVoList.size();
        }

        class YueyaHolder extends RecyclerView.ViewHolder {
            private TextView tvNum;
            private TextView tvTime;
            private TextView tvOrderNumber;
            private TextView tvType;

            /**
             * The views are looked up once per holder and reused as rows scroll.
             */
            public YueyaHolder(View view){
                super(view);

                tvTime = view.findViewById(R.id.tv_time);
                tvOrderNumber = view.findViewById(R.id.tv_number);
                tvType = view.findViewById(R.id.tv_type);
                tvNum = view.findViewById(R.id.tv_num);

            }
        }
    }
}
