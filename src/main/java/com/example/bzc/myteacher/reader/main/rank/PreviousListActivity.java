/*
 * Lists earlier ranking issues for either the student or the class ranking, chosen by an intent
 * extra, and opens the matching ranking screen when a row is tapped. afterInitView reads that
 * extra, wires the radio tabs and pull-to-refresh, and starts the first query; startup, refresh
 * and tab changes all reach queryOpenRanks through initData. The query runs on a ThreadUtil worker
 * and the reply is filtered on the UI thread by each entity's student or class eligibility flag.
 * The inner adapter shows what is left, and an empty-state layout appears when nothing is.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.OpenedRanksEntity;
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
 * 历史榜单列表页面
 */
public class PreviousListActivity extends BaseActivity {

    @BindView(R.id.hot_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.all_radio_list)
    RadioButton allRadioList;
    @BindView(R.id.class_list)
    RadioButton classList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;

    /**
     * Empty-state view, shown when the server returns no issues or none pass the eligibility
     * filter.
     */
    @BindView(R.id.ll_list_empty)
    LinearLayout ll_list_empty;

    private int pageNum = 1;
    private int pageSize = 50;
    private RankingReadTogetherAdapter adapter;
    /**
     * Tab marker: 1 for the class tab, 2 for the all tab; it starts at 1.
     */
    private int index = 1;
    /**
     * Mode from the launching intent: a value equal to YueRankingReadTogetherStudent means student
     * mode, and any other value, null included, means class mode. It drives the filter, the row
     * labels and the screen a row opens.
     */
    private String readTogether;
    /**
     * Backing list handed to the adapter, which keeps and edits this same list object.
     */
    private List<OpenedRanksEntity> rankList = new ArrayList<>();
    private String[] titles = {"第一期：", "第二期：", "第三期：", "第四期：", "第五期：", "第六期：", "第七期：", "第八期：", "第九期：", "第十期：", "第十一期：", "第十二期："};

    @Override
    public void init() {
        // Views are bound here, so afterInitView can rely on the bound fields.
        setContentView(R.layout.activity_previous_list);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // Read before initView and initData, because both the filter and the row binding consult
        // it.
        readTogether = getIntent().getStringExtra(RankListActivity.ReadTogether);
        initRadio();
        initView();
        initData(index);
    }

    private void initView() {
        adapter = new RankingReadTogetherAdapter(this, rankList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // finishRefresh(1500) ends the indicator after 1500 ms unless the response ends it sooner
        // with finishRefresh().
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
                pageNum = 1;
                initData(index);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only closes its indicator after 1500 ms; no further page is requested.
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    private void initRadio() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Selecting the all tab colours the class tab green and its own text white, and
                // the class tab does the reverse; each change refetches through initData.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.all_radio_list:
                        classList.setTextColor(getResources().getColor(R.color.green_tv));
                        allRadioList.setTextColor(getResources().getColor(R.color.white));
                        index = 2;
                        initData(index);
                        break;
                    case R.id.class_list:
                        classList.setTextColor(getResources().getColor(R.color.white));
                        allRadioList.setTextColor(getResources().getColor(R.color.green_tv));
                        index = 1;
                        initData(index);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.back_arrow)
    public void onClick(View view) {
        // Bound by @OnClick during ButterKnife.bind in init; only the back arrow is handled, and
        // it closes the screen.
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shared entry point for startup, refresh and tab changes; each call issues the query in
     * queryOpenRanks.
     */
    private void initData(int type) {
        queryOpenRanks();
    }

    private void queryOpenRanks() {

        Map<String, Object> map = new HashMap<>();
        // Only status 0 is sent; the split into student or class issues is done here on the client
        // after the reply.
        map.put("status", 0);
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_QUERY_RANKS).setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("查询已开通榜单--" + result);
                        PreviousListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Indicators are stopped before parsing, so they end even when the
                                // body is not JSON or the code is non-zero.
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();

                                try {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    int code = jsonObject.getInteger("code");
                                    if (code == 0) {
                                        List<OpenedRanksEntity> response = JSON.parseArray(
                                                    jsonObject.getJSONArray("data").toJSONString(),
                                                    OpenedRanksEntity.class);

                                        // A null or empty data array shows the empty view and
                                        // returns, leaving whatever rows the adapter already
                                        // holds.
                                        if(null == response || response.size() <=0){
                                            ll_list_empty.setVisibility(View.VISIBLE);
                                            return;
                                        }

                                        // Filtered copy; response itself is left untouched.
                                        // Example: three issues flagged student true, false, true
                                        // give two rows in student mode, while class mode checks
                                        // the class flag instead.
                                        List<OpenedRanksEntity> reList = new ArrayList<>();

                                        if (TextUtils.equals(readTogether, RankListActivity.YueRankingReadTogetherStudent)) {
                                            for (OpenedRanksEntity r : response) {
                                                // An entity without a nested response throws
                                                // NullPointerException here, which the outer catch
                                                // ignores, so none of that reply's rows are shown.
                                                if (r.getRanksReadTogetherResponse().isB_eligibility_student()) {
                                                    reList.add(r);
                                                }
                                            }
                                        } else {
                                            for (OpenedRanksEntity r : response) {
                                                if (r.getRanksReadTogetherResponse().isB_eligibility_class()) {
                                                    reList.add(r);
                                                }
                                            }
                                        }
                                        // When the filter leaves nothing, the empty view is shown
                                        // but the adapter is not cleared, so rows from an earlier
                                        // reply stay beneath it.
                                        if (reList.size() > 0) {
                                            ll_list_empty.setVisibility(View.GONE);
                                            adapter.setData(reList);
                                        } else {
                                            ll_list_empty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Non-zero code: the server message is toasted and the
                                        // list is not touched.
                                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        error.length();
                    }
                });
            }
        });

    }

    /**
     * Inner class, so rows can read readTogether and start activities from
     * PreviousListActivity.this. It stores the list it is given, not a copy, so setData and
     * addData change rankList directly.
     */
    class RankingReadTogetherAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<OpenedRanksEntity> ranksReadTogetherEntities;

        public RankingReadTogetherAdapter(Context mContext, List<OpenedRanksEntity> ranksReadTogetherEntities) {
            this.ranksReadTogetherEntities = ranksReadTogetherEntities;
            this.mContext = mContext;
        }

        /**
         * Replaces all rows; data must be a different list object, since clear would empty it
         * before addAll if both were the same.
         */
        public void setData(List<OpenedRanksEntity> data) {
            ranksReadTogetherEntities.clear();
            ranksReadTogetherEntities.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Appends rows after the current ones without clearing.
         */
        public void addData(List<OpenedRanksEntity> data) {
            ranksReadTogetherEntities.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_previous_list_item, parent, false);
            return new RankingReadTogetherHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            RankingReadTogetherHolder holder = (RankingReadTogetherHolder) viewHolder;
            // Captured as final so the click listener opens the entity bound to this row.
            final OpenedRanksEntity ranksReadTogetherEntity = ranksReadTogetherEntities.get(i);

            if (!TextUtils.isEmpty(ranksReadTogetherEntity.getRanksReadTogetherResponse().getCreateTime())) {
                // Keeps the part before the first T of the creation time, so a value shaped like
                // yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd after the issue; a value with no T is
                // kept whole. Example: issue 3 gives 第3期 followed by that date part.
                String[] createTime = ranksReadTogetherEntity.getRanksReadTogetherResponse().getCreateTime().split("T");
                holder.tv_title.setText("第"+ranksReadTogetherEntity.getRanksReadTogetherResponse().getIssue()+"期"+"" +createTime[0]);
            } else {
                holder.tv_title.setText("第"+ranksReadTogetherEntity.getRanksReadTogetherResponse().getIssue()+"期");
            }

            holder.tv_title_name.setText(ranksReadTogetherEntity.getRanksReadTogetherResponse().getName());

            // Label text and badge background follow the mode; the ll_zhuyi area is hidden in both
            // modes.
            if (TextUtils.equals(readTogether, RankListActivity.YueRankingReadTogetherStudent)) {
                holder.tv_public_type_name.setText("学生榜");
                holder.tv_public_type_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stye_lefttop_reghtbottom_bg));
                holder.ll_zhuyi.setVisibility(View.GONE);
            } else {
                holder.tv_public_type_name.setText("班级榜");
                holder.tv_public_type_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stye_lefttop_reghtbottom_449bff_bg));
                holder.ll_zhuyi.setVisibility(View.GONE);
            }

            holder.llPublicItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Student mode opens ReadListTogetherActivity and passes readTogether on;
                    // class mode opens YueRankingReadActivity with the class constant set
                    // explicitly. Both add the ranking id, from=history, and the grade id and
                    // name.
                    if (TextUtils.equals(readTogether, RankListActivity.YueRankingReadTogetherStudent)) {
                        Intent intent = new Intent(PreviousListActivity.this, ReadListTogetherActivity.class);
                        intent.putExtra(RankListActivity.ReadTogether, readTogether);
                        intent.putExtra(RankListActivity.RankingId, ranksReadTogetherEntity.getRanksReadTogetherId());
                        intent.putExtra("from", "history");
                        intent.putExtra("gradeId", ranksReadTogetherEntity.getGradeId());
                        intent.putExtra("gradeName", ranksReadTogetherEntity.getGradeName());
                        startActivity(intent);
                    } else {
                        //班级榜
                        Intent intent = new Intent(PreviousListActivity.this, YueRankingReadActivity.class);
                        intent.putExtra(RankListActivity.ReadTogether, RankListActivity.YueRankingReadTogetherClass);
                        intent.putExtra(RankListActivity.RankingId, ranksReadTogetherEntity.getRanksReadTogetherId());
                        intent.putExtra("from", "history");
                        intent.putExtra("gradeId", ranksReadTogetherEntity.getGradeId());
                        intent.putExtra("gradeName", ranksReadTogetherEntity.getGradeName());
                        startActivity(intent);
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return ranksReadTogetherEntities.size();
        }
    }

    /**
     * Looks up the row's child views by id once per holder, so binding does no lookups; each id
     * must exist in layout_previous_list_item or its field stays null.
     */
    class RankingReadTogetherHolder extends RecyclerView.ViewHolder {
        LinearLayout llPublicItem;
        TextView tv_title;
        TextView tv_title_name;
        TextView tv_public_type_name;
        LinearLayout ll_zhuyi;

        public RankingReadTogetherHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_public_type_name = itemView.findViewById(R.id.tv_public_type_name);
            ll_zhuyi = itemView.findViewById(R.id.ll_zhuyi);
            llPublicItem = itemView.findViewById(R.id.ll_publicItem);
        }
    }
}
