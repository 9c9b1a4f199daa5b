/*
 * Shows the user's challenge records in two tabs, underway and finished. Each tab is paged and
 * cached in its own list, and a third list feeds the RecyclerView. loadList fetches a page for the
 * tab that is current when it is called and appends it to that tab's cache. It copies the page
 * into the shown list only if that tab is still current when the reply arrives. Pull-to-refresh
 * resets the tab to page 1 and load-more moves to the next page. The manage button toggles an edit
 * mode: rows checked through onChecked go into deletePasses, and confirming the dialog sends the
 * delete request, whose success removes those rows from all three lists.
 */
package com.example.bzc.myteacher.reader.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.binioter.guideview.GuideBuilder;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.component.SimpleComponent;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.mine.adapter.MyPassAdapter;
import com.example.bzc.myteacher.reader.model.UserPassVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @desc 我的闯关页面
 */

public class MyPassActivity extends BaseActivity implements MyPassAdapter.OnCheckedListener{


    @BindView(R.id.pass_group)
    RadioGroup passGroup;
    @BindView(R.id.passing)
    RadioButton passingRadio;
    @BindView(R.id.passed)
    RadioButton passedRadio;
    @BindView(R.id.pass_rate_tv)
    TextView passRateTv;
    @BindView(R.id.date_type_tv)
    TextView dateTypeTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.manager_btn)
    Button managrBtn;

    /**
     * Built in initRecycle over userPassVos, so every change to that list below is followed by
     * notifyDataSetChanged on this adapter.
     */
    private MyPassAdapter adapter;

    // 正在闯关数据
    private int underwayPageSize = 20;
    /**
     * Page number starting at 1, sent as "offset". Refresh resets it to 1, load-more raises it,
     * and a failed load past page 1 steps it back.
     */
    private int underwayPageNum = 1;

    // 已完成闯关数据
    private int finishPageSize = 20;
    private int finishPageNum = 1;

    /**
     * Tab codes that are also sent as the request "type" and stamped on each parsed item through
     * setType.
     */
    private static final int UNDERWARE_RADIO = 1;
    private static final int FINISH_RADIO = 2;


    /**
     * Read by loadList when it builds a request, and compared again when the reply arrives.
     */
    private int type = UNDERWARE_RADIO;// 当前的闯关类型都是正在闯关
    /**
     * True while the rows show check boxes; flipped at the end of every onClick.
     */
    private boolean checkable = false;//记录是否是编辑模式

    private List<UserPassVo> underwayList = new ArrayList<>();// 正在闯关列表
    private List<UserPassVo> finishList = new ArrayList<>();// 已完成闯关列表
    private List<UserPassVo> userPassVos = new ArrayList<>();// 当前RecycleView绑定数据
    /**
     * Keyed by adapter position as reported by onChecked; the values are the row objects later
     * removed from the lists.
     */
    private Map<Integer, UserPassVo> deletePasses = new HashMap<>();// 要删除的闯关内容;

    /**
     * Built once in initDialog and shown only from onClick when some rows are selected.
     */
    CustomDialog dialog;

    // 正在闯关数量
    private int underwayCount = 0;



    /**
     * Must run before afterInitView, since the view fields are null until ButterKnife.bind fills
     * them.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_my_pass);
        ButterKnife.bind(this);
    }

    /**
     * Wires the refresh, list and tab listeners before starting the first request, which is page 1
     * of the underway tab because type starts as UNDERWARE_RADIO.
     */
    @Override
    public void afterInitView() {
        setTitle("我的闯关");
        clickBack();
        initRefreshLayout();
        initRecycle();
        initRadioGroup();
        loadList(underwayPageSize, underwayPageNum);
        initDialog();
    }

    private void initDialog() {
        // 创建dialog
        dialog = new CustomDialog.Builder(this)
                .setTitle("温馨提示")
                .setContent("删除后闯关数据将会被清除")
                .setPositiveStr("确定删除")
                .setNegativeStr("取消")
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // Cancel only closes the dialog; deletePasses keeps its entries.
                        dialog.dismiss();
                    }
                })
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // The dialog stays open until the delete reply reports code 0; a failure
                        // only shows a toast.
                        deletePassess();
                    }
                })
                .build();
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Finishes the refresh indicator after 2000 ms whatever the request result, since
                // the load callbacks do not finish it.
                refreshLayout.finishRefresh(2000);
                // Clears the bound list and the cache of the current tab, so the reloaded page
                // replaces the old rows.
                userPassVos.clear();
                // Runs before the reply so the stale rows disappear at once.
                adapter.notifyDataSetChanged();
                if (type == UNDERWARE_RADIO) {// 如果当前是正在闯关界面
                    underwayList.clear();
                    underwayPageNum = 1;
                    loadList(underwayPageSize, underwayPageNum);
                } else {// 如果是已完成闯关页面
                    finishList.clear();
                    finishPageNum = 1;
                    loadList(finishPageSize, finishPageNum);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // As with refresh, the indicator is ended on a timer rather than by the request
                // callbacks.
                refreshLayout.finishLoadMore(2000);
                if (type == UNDERWARE_RADIO) {// 如果当前是正在闯关界面
                    // The page number goes up before the request; a failed load sets it back.
                    underwayPageNum++;
                    loadList(underwayPageSize, underwayPageNum);
                } else {// 如果是已完成闯关页面
                    finishPageNum++;
                    loadList(finishPageSize, finishPageNum);
                }
            }
        });
    }

    private void initRecycle() {
        // The adapter gets the shared bound list, and this activity receives its check events
        // through onChecked.
        adapter = new MyPassAdapter(this, userPassVos);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initRadioGroup() {
        passGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changes the two column headers to match the tab before swichRadio swaps the
                // rows.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.passing:
                        passRateTv.setText("闯关进度");
                        dateTypeTv.setText("开始时间");
                        swichRadio(UNDERWARE_RADIO);
                        break;
                    case R.id.passed:
                        passRateTv.setText("最优成绩");
                        dateTypeTv.setText("结束时间");
                        swichRadio(FINISH_RADIO);
                        break;
                }
            }
        });
    }

    /**
     * 添加管理按钮指引
     */
    public void showGuideView() {
        //组件
        SimpleComponent component = new SimpleComponent();
        // Anchor, fit position and offset place the guide image relative to the manage button.
        component.setAnchor(2);
        component.setFitPosition(16);
        component.setyOffset(-10);
        component.setImageRes(R.mipmap.bg_manage_pass_book_guide);

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(managrBtn)
                .setAlpha(150)
                .setHighTargetCorner(DensityUtil.dip2px(
                        SoftApplication.getInstance(), 22));
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(component);
        builder.createGuide().show(this);

        // Records the flag as soon as the guide is shown, without waiting for it to be dismissed.
        SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), "manage_pass_guide", true);
    }

    /**
     * Shows the chosen tab's cached rows, or clears the view and requests the tab's current page
     * when the cache is empty. this.type is set first because loadList reads it. For example, the
     * first switch to the finished tab finds finishList empty and finishPageNum 1, so it calls
     * loadList(20, 1) with type 2.
     */
    private void swichRadio(int type) {
        switch (type) {
            case UNDERWARE_RADIO:// 切换正在闯关
                this.type = UNDERWARE_RADIO;
                passedRadio.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                passingRadio.setTextColor(getResources().getColor(R.color.green_tv));
                if (underwayList.size() == 0) {// 如果当前需要展示正在闯关页面,页面没数据需要发请求
                    userPassVos.clear();
                    adapter.notifyDataSetChanged();
                    loadList(underwayPageSize, underwayPageNum);
                } else {// 如果已经有数据了就直接绑定已经加载好了的数据
                    userPassVos.clear();
                    userPassVos.addAll(underwayList);
                    adapter.notifyDataSetChanged();
                }
                break;
            case FINISH_RADIO:// 切换已完成闯关
                this.type = FINISH_RADIO;
                passedRadio.setTextColor(getResources().getColor(R.color.green_tv));
                passingRadio.setTextColor(getResources().getColor(R.color.grey_tv_deep));
                if (finishList.size() == 0) {// 发请求
                    userPassVos.clear();
                    adapter.notifyDataSetChanged();
                    loadList(finishPageSize, finishPageNum);
                } else {// 加载数据
                    userPassVos.clear();
                    userPassVos.addAll(finishList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Entering edit mode clears old selections and makes every shown row checkable. Leaving with
     * nothing selected turns the rows back. Leaving with selections opens the confirm dialog, and
     * checkable is still flipped to false.
     */
    @OnClick(R.id.manager_btn)
    public void onClick(View view) {
        if (checkable) {// 完成按钮
            if (deletePasses.size() == 0) {
                // 如果没有选中需要删除的项，那么就直接刷新页面，更新完成按钮的显示
                for (UserPassVo vo : userPassVos) {
                    vo.setCheckable(false);
                }
                adapter.notifyDataSetChanged();
                managrBtn.setText("管理");
            } else {
                dialog.showDialog();
            }
        } else {// 管理按钮
            deletePasses.clear();
            for (UserPassVo vo : userPassVos) {
                vo.setCheckable(true);
            }
            adapter.notifyDataSetChanged();
            managrBtn.setText("完成");
        }
        // 替换状态
        checkable = !checkable;
    }


    /**
     * 加载闯关列表数据
     */
    private void loadList(int limit, int offset) {
        // Captured because the user may switch tabs before the reply; the reply uses this value,
        // not the field, to choose which cache it fills.
        final int requestType = type;
        Map<String, Object> map = new HashMap<>();
        // "limit" is the page size (20) and "offset" is the 1-based page number, not a row offset.
        map.put("limit", limit);
        map.put("offset", offset);
        map.put("type", requestType);

        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_MY_PASS)
                .setParams(map)
                .build();

        // The request starts from a pool thread. Its callbacks post their work back with
        // runOnUiThread because they touch views and the lists.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("我的闯关---" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final JSONObject object = JSON.parseObject(result);
                                // Code 0 means success; any other code shows the server's
                                // "message" as a toast.
                                if (object.getInteger("code") == 0) {
                                    // 将数据解析并显示
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    // Every successful page, from either tab, refreshes both tab
                                    // labels with the server's counts.
                                    underwayCount = jsonObject.getInteger("underwayCount");
                                    passingRadio.setText("正在闯关(" + underwayCount + ")");
                                    passedRadio.setText("完成闯关(" + jsonObject.getInteger("finishCount") + ")");

                                    JSONArray jsonArray = jsonObject.getJSONArray("userPasses");
                                    // With no "userPasses" array, handling ends after the counts
                                    // are updated, and the list is neither changed nor notified.
                                    if (jsonArray == null) {
                                        return;
                                    }
                                    List<UserPassVo> userPassVos = JSON.parseArray(jsonArray.toJSONString(), UserPassVo.class);
                                    // The list is picked by the type sent with the request.
                                    if (requestType == UNDERWARE_RADIO) {// 将闯关类型写入
                                        for (UserPassVo vo : userPassVos) {
                                            vo.setType(UNDERWARE_RADIO);
                                        }
                                        // 如果当前绑定的是正在闯关信息的话，往正在闯关列表中添加请求的信息
                                        underwayList.addAll(userPassVos);
                                    } else {// 往已完成闯关列表中添加请求的信息
                                        for (UserPassVo vo : userPassVos) {
                                            vo.setType(FINISH_RADIO);
                                        }
                                        finishList.addAll(userPassVos);
                                    }
                                    // Rows for a tab that is no longer shown stay only in that
                                    // tab's cache. swichRadio binds them when the user returns to
                                    // that tab.
                                    if (requestType == type) {
                                        MyPassActivity.this.userPassVos.addAll(userPassVos);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(MyPassActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Undoes the increment made by load-more. For example, a failed
                                // request for page 3 sets the counter back to 2, so the next
                                // load-more asks for page 3 again. A failure on page 1 leaves it
                                // at 1.
                                if (offset > 1) {
                                    if (requestType == UNDERWARE_RADIO) {
                                        underwayPageNum = offset - 1;
                                    } else {
                                        finishPageNum = offset - 1;
                                    }
                                }
                                Toast.makeText(MyPassActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

    }


    /**
     * Sends the bookIds of the selected rows as a JSON array in a DELETE body to the same URL the
     * list is read from, with the stored token in the "access-token" header. With no token it
     * returns without a request, and the dialog stays open.
     */
    private void deletePassess() {
        List<Integer> integers = new ArrayList<>();
        for (Map.Entry<Integer, UserPassVo> entry : deletePasses.entrySet()) {
            integers.add(entry.getValue().getBookId());
        }

        String token = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // 构建请求，在请求头中加如 token
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request.Builder builder = new Request.Builder();
        // 添加到头部
        builder.addHeader("access-token", token);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // For example, selected rows with bookIds 12 and 15 produce the body [12,15].
        RequestBody body = RequestBody.create(mediaType, JSONObject.toJSONString(integers));
        Request request = builder.url(HttpRequest.resolveUrl(Contance.URL_MY_PASS)).delete(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyPassActivity.this, "删除操作失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the callback thread before posting, since the UI runnable
                // only uses the resulting string.
                final String result = response.body().string();
                System.out.println("删除闯关记录---" + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only HTTP 200 replies are parsed; other statuses leave the dialog and
                        // selections as they are.
                        if (response.code() == 200) {
                            JSONObject object = JSON.parseObject(result);
                            if (object.getInteger("code") == 0) {
                                // 删除成功后隐藏dialog，
                                // 1：找到deletePasses中对应的bookId元素，然后对应的元素从lists和userPassVos中删除
                                // 2: 将左面的按钮置位管理，并且将元素的checkable状态置为false。
                                // 3: 刷新页面
                                dialog.dismiss();
                                // Removal is by object identity from the bound list and both
                                // caches.
                                int underwayRemoved = 0;
                                // A deleted row may be in either cache, so removal is tried on
                                // both. Only removals from underwayList count toward the underway
                                // label.
                                for (Map.Entry<Integer, UserPassVo> entry : deletePasses.entrySet()) {
                                    userPassVos.remove(entry.getValue());
                                    finishList.remove(entry.getValue());
                                    if (underwayList.remove(entry.getValue())) {
                                        underwayRemoved++;
                                    }
                                }
                                // Clears the check boxes on the remaining rows. The checkable flag
                                // itself was already set false when onClick opened the dialog.
                                for (UserPassVo vo : userPassVos) {
                                    vo.setCheckable(false);
                                }
                                adapter.notifyDataSetChanged();
                                // Subtracts the number of deleted underway entries; for example
                                // 10 underway with 3 deleted shows 7.
                                underwayCount = underwayCount - underwayRemoved;
                                passingRadio.setText("正在闯关(" + underwayCount + ")");
                                // Resets the button text and empties the selection map so the next
                                // edit session starts clean.
                                managrBtn.setText("管理");
                                deletePasses.clear();
                            } else {
                                Toast.makeText(MyPassActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 接口回调
     */
    @Override
    public void onChecked(boolean isChecked, int position) {
        // The position indexes userPassVos, so an entry points to the right row only while the
        // shown list is unchanged. Checking the same position again overwrites its entry, and
        // unchecking removes it by the same key.
        if (isChecked) {
            deletePasses.put(position, userPassVos.get(position));
        } else {
            deletePasses.remove(position);
        }
    }
}
