/*
 * Lists point records one page at a time under three tabs (all, acquired, consumed) and shows the
 * three totals returned with each page. Tab clicks, pull-to-refresh and load-more adjust pageNum
 * and pointType and call loadPoints, which sends page, limit and pointType on a ThreadUtil worker
 * and hands the reply back to the UI thread. Only the UI thread touches points, pageNum and
 * loadGeneration. Each request carries the generation it was sent under, so replies that outlive a
 * refresh or tab switch are dropped. PointAdapter renders the shared points list directly.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.example.bzc.myteacher.reader.model.PointVo;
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

public class PointDetailActivity extends BaseActivity {

    @BindView(R.id.left_point_tv)
    TextView leftPointTv;
    @BindView(R.id.get_point_tv)
    TextView getPointTv;
    @BindView(R.id.consume_point_tv)
    TextView consumePointTv;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.all_line)
    ImageView allLine;
    @BindView(R.id.get_tv)
    TextView getTv;
    @BindView(R.id.get_line)
    ImageView getLine;
    @BindView(R.id.consume_tv)
    TextView consumeTv;
    @BindView(R.id.consume_line)
    ImageView consumeLine;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;

    /**
     * 1-based page sent as page; reset to 1 on refresh or tab switch, raised by load-more and
     * lowered again when that load fails.
     */
    private int pageNum = 1;
    /**
     * Sent as limit with every request.
     */
    private int pageSize = 20;
    /**
     * Sent as pointType; starts as ALL_TYPE to match the all tab shown first.
     */
    private int pointType = ALL_TYPE;
    /**
     * Load-more returns early without sending a request when this is false.
     */
    private boolean hasMore = true;
    /**
     * Bumped whenever the list is cleared; replies from requests sent before the bump are ignored.
     */
    private int loadGeneration = 0;

    /**
     * The only list the adapter shows; each reply of the current tab or refresh is appended to it.
     */
    private List<PointVo> points = new ArrayList<>();
    private List<PointVo> consumePoints = new ArrayList<>();
    private List<PointVo> acquirePoints = new ArrayList<>();
    private List<PointVo> allPoints = new ArrayList<>();

    /**
     * These values are sent as pointType and also compared with each record's type in
     * onBindViewHolder.
     */
    private static final int ALL_TYPE = 0;
    private static final int ACQUIRE_TYPE = 1;
    private static final int CONSUME_TYPE = 2;

    @Override
    public void init() {
        setContentView(R.layout.activity_point_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("阅芽明细");
        clickBack();
        initRefreshLayout();
        initRecycle();
        loadPoints();
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes after 2000 ms whatever the reply; it does not wait
                // for loadPoints.
                refreshlayout.finishRefresh(2000);
                //加载数据
                pageNum = 1;
                // Example: a page-2 load is in flight at generation 3; refresh moves it to 4, so
                // that page-2 reply is dropped and only the new page 1 fills the list.
                loadGeneration++;
                allPoints.clear();
                points.clear();
                adapter.notifyDataSetChanged();
                loadPoints();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same fixed 2000 ms close as refresh; the footer closes even when the early
                // return below skips the request.
                refreshlayout.finishLoadMore(2000);
                if (!hasMore) {
                    return;
                }
                // Advanced before the request; onFailed steps it back so the next load-more asks
                // for the same page again.
                pageNum++;
                loadPoints();
            }
        });
    }

    PointAdapter adapter;

    private void initRecycle() {
        // PointAdapter keeps this exact list, so points must only be changed in place (clear,
        // addAll); assigning a new list to points would leave the adapter showing the old one.
        adapter = new PointAdapter(points);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void swichPoint() {
        // Same reset as refresh except that allPoints is left alone; onClick has already set
        // pointType.
        pageNum = 1;
        loadGeneration++;
        points.clear();
        adapter.notifyDataSetChanged();
        loadPoints();
    }

    @OnClick({R.id.all_layout, R.id.get_layout, R.id.consume_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_layout:
                allTv.setTextColor(getResources().getColor(R.color.green_tv));
                getTv.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                consumeTv.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                allLine.setVisibility(View.VISIBLE);
                getLine.setVisibility(View.INVISIBLE);
                consumeLine.setVisibility(View.INVISIBLE);
                // Colours and underlines are set on every tap, but the list reloads only when the
                // tab actually changes, so tapping the active tab sends no request.
                if (pointType != ALL_TYPE) {
                    pointType = ALL_TYPE;
                    swichPoint();
                }
                break;
            case R.id.get_layout:
                allTv.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                getTv.setTextColor(getResources().getColor(R.color.green_tv));
                consumeTv.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                allLine.setVisibility(View.INVISIBLE);
                getLine.setVisibility(View.VISIBLE);
                consumeLine.setVisibility(View.INVISIBLE);
                if (pointType != ACQUIRE_TYPE) {
                    pointType = ACQUIRE_TYPE;
                    swichPoint();
                }
                break;
            case R.id.consume_layout:
                allTv.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                getTv.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                consumeTv.setTextColor(getResources().getColor(R.color.green_tv));
                allLine.setVisibility(View.INVISIBLE);
                getLine.setVisibility(View.INVISIBLE);
                consumeLine.setVisibility(View.VISIBLE);
                if (pointType != CONSUME_TYPE) {
                    pointType = CONSUME_TYPE;
                    swichPoint();
                }
                break;
        }
    }

    private void loadPoints() {

        //查询参数列表
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("limit", pageSize);
        params.put("pointType", pointType);
        // Captured on the UI thread at send time and compared in both callbacks with the value
        // current when the reply arrives.
        final int generation = loadGeneration;

        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_TEACHER_POINTS)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Both callbacks move back to the UI thread before touching fields or views, so
                // the generation check and list updates need no locking.
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("阅芽明细--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != loadGeneration) {
                                    return;
                                }
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Totals come from every current reply, even one whose
                                    // pointDetail is missing; for example acquirePoint 30 shows as
                                    // 30片.
                                    getPointTv.setText(data.getInteger("acquirePoint") + "片");
                                    consumePointTv.setText(data.getInteger("consumePoint") + "片");
                                    leftPointTv.setText(data.getInteger("usablePoint") + "片");
                                    JSONArray pageArray = data.getJSONArray("pointDetail");
                                    // A missing pointDetail array leaves the list as it is, after
                                    // the totals have been updated.
                                    if (pageArray == null) {
                                        return;
                                    }
                                    List<PointVo> pointVos = JSON.parseArray(pageArray.toJSONString(), PointVo.class);
                                    if (pointVos != null) {
                                        // Appended, not replaced; replies sent before the last
                                        // refresh or tab switch were dropped above.
                                        points.addAll(pointVos);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A non-zero code shows the server message and leaves the list
                                    // and pageNum unchanged.
                                    Toast.makeText(PointDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != loadGeneration) {
                                    return;
                                }
                                // Example: load-more moved pageNum from 2 to 3 and that request
                                // failed; pageNum returns to 2, so the next load-more retries page
                                // 3. Page 1 is never lowered.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                Toast.makeText(PointDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Binds rows straight from the list it is given; it holds no copy, so getItemCount follows
     * every clear and addAll on points.
     */
    class PointAdapter extends RecyclerView.Adapter {
        private List<PointVo> pointVos;

        public PointAdapter(List<PointVo> pointVos) {
            this.pointVos = pointVos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_detail_list, parent, false);
            return new PointHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PointHolder pointHolder = (PointHolder) holder;
            pointHolder.titleTv.setText(pointVos.get(position).getPointTypeValue());
            String dateStr = Util.transferDate(pointVos.get(position).getActionDateTime());
            // Trims trailing seconds: if the text reads like yyyy-MM-dd HH:mm:ss, its last colon
            // sits at index 16 and substring(0, 16) leaves yyyy-MM-dd HH:mm. Any other shape is
            // shown unchanged.
            if (dateStr.lastIndexOf(":") == 16) {
                dateStr = dateStr.substring(0, 16);
            }
            pointHolder.dateTv.setText(dateStr);
            // Only acquired records get a leading +; any other type shows the point value as
            // received.
            if (pointVos.get(position).getType() == ACQUIRE_TYPE) {
                pointHolder.numTv.setText("+" + pointVos.get(position).getPoint());
            } else {
                pointHolder.numTv.setText("" + pointVos.get(position).getPoint());
            }
        }

        @Override
        public int getItemCount() {
            return pointVos.size();
        }
    }

    /**
     * Looks its three text views up once at creation, so binding a row does no further
     * findViewById.
     */
    class PointHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private TextView dateTv;
        private TextView numTv;

        public PointHolder(View itemView) {
            super(itemView);
            this.titleTv = itemView.findViewById(R.id.title_tv);
            this.dateTv = itemView.findViewById(R.id.date_tv);
            this.numTv = itemView.findViewById(R.id.num_tv);
        }
    }
}
