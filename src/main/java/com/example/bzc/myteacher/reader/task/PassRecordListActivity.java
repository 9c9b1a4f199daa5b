/*
 * Shows how often a user went through each pass of one book and, for each pass, the list of single
 * attempts. afterInitView reads bookId, bookName, userId and userType from the launching intent,
 * sets up the list and requests the records from the server. The JSON reply is parsed on the UI
 * thread into passInfos, which PassAdapter shares by reference. Each pass row can expand to an
 * inner list drawn by PassTimeAdapter. Whether a row is expanded is kept as an extend flag inside
 * its own JSONObject, so recycled rows show the right state. When the reply has no passes, an
 * empty-state layout replaces the list.
 */
package com.example.bzc.myteacher.reader.task;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassRecordListActivity extends BaseActivity {
    private int bookId;
    private String bookName;
    private long userId;
    private int userType;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.pass_list_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.fl_no_pass_layout)
    FrameLayout flNoPassLayout;
    PassAdapter adapter;
    /**
     * This is the backing list for PassAdapter. It is filled in place and never replaced, because
     * the adapter holds this same list object.
     */
    List<JSONObject> passInfos = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_pass_record_list);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // Missing extras fall back to 0 for bookId and userId and to 2 for userType, and bookName
        // stays null.
        bookId = getIntent().getIntExtra("bookId",0);
        bookName = getIntent().getStringExtra("bookName");
        userId = getIntent().getLongExtra("userId",0);
        userType = getIntent().getIntExtra("userType",2);
        initList();
        loadPassRecords();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new PassAdapter(this,passInfos);
        recyclerView.setAdapter(adapter);
    }



    private void loadPassRecords() {
        // userId goes into the path, while bookId and userType are sent as parameters. For
        // example, userId 12 gives a URL ending in v1/class/12/pass.
        String url = Contance.BASE_URL + "v1/class/" + userId + "/pass";
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("userType", userType);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .setParams(map)
                .build();

        // The request runs through ThreadUtil, and its result is posted back with runOnUiThread
        // because Android views may only be changed on the UI thread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("闯关记录---"+result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // A code of 0 means success, and any other code shows the server's
                                // message as a toast.
                                if (object.getInteger("code") == 0) {
                                    JSONObject dataObject = object.getJSONObject("data");
                                    // The title is set only on a successful reply, and its text
                                    // comes from the bookName extra rather than from the reply.
                                    titleTv.setText(bookName);
                                    JSONArray passes = dataObject.getJSONArray("passes");
                                    // A null or empty passes array switches to the empty-state
                                    // layout instead of the list.
                                    if (passes != null && passes.size()>0){
                                        flNoPassLayout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    // Passes are copied into the shared list by round-tripping
                                    // through a JSON string. Every entry then gets extend false,
                                    // so all rows start collapsed.
                                    passInfos.addAll(JSON.parseArray(passes.toJSONString(), JSONObject.class));
                                    for (JSONObject json : passInfos) {
                                        json.put("extend",false);
                                    }
                                    adapter.notifyDataSetChanged();
                                }else {
                                        flNoPassLayout.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(PassRecordListActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }


                            }
                        });
                    }

                    // A failed request is ignored, so the list and title stay as they were.
                    @Override
                    public void onFailed(String error) {
                    }
                });
            }
        });

    }


    @OnClick(R.id.back_arrow_img)
    public void onClick(View view) {
        finish();
    }

    /**
     * Binds one row per pass from the shared list. Each row shows the pass name and attempt count
     * and holds its own inner RecyclerView of attempts.
     */
    class PassAdapter extends RecyclerView.Adapter{
    private List<JSONObject> jsons;
    private Context mContext;

        public PassAdapter(Context mContext,List<JSONObject> jsons) {
            this.mContext = mContext;
            this.jsons = jsons;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pass_record_list,parent,false);
            return new PassHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PassHolder)holder).passNameTv.setText(jsons.get(position).getJSONObject("passInfo").getString("passName"));
            ((PassHolder)holder).passNumTv.setText("（闯关 "+jsons.get(position).getInteger("passCount")+" 次）");
            // A pass with a count of 0 has nothing to expand, so the toggle text and arrow are
            // hidden for it.
            if (jsons.get(position).getInteger("passCount") == 0){
                ((PassHolder)holder).extendTv.setVisibility(View.GONE);
                ((PassHolder)holder).extendImg.setVisibility(View.GONE);
            }else {
                ((PassHolder)holder).extendTv.setVisibility(View.VISIBLE);
                ((PassHolder)holder).extendImg.setVisibility(View.VISIBLE);
            }
            // A new PassTimeAdapter is built on every bind from the detail array. When detail is
            // missing, no adapter is set here.
            JSONArray arrays = jsons.get(position).getJSONArray("detail");
            if (arrays != null){
                ((PassHolder)holder).recyclerView.setAdapter(new PassTimeAdapter(arrays.toJavaList(JSONObject.class)));
            }
            // State is applied again from the stored flag on every bind, because holders are
            // reused across positions. An expanded row shows the inner list, the collapse label
            // and the arrow turned 180 degrees.
            boolean extend = jsons.get(position).getBoolean("extend");
            ((PassHolder)holder).recyclerView.setVisibility(extend ? View.VISIBLE : View.GONE);
            ((PassHolder)holder).extendTv.setText(extend ? "收起" : "展开");
            ((PassHolder)holder).extendImg.setRotation(extend ? 180f : 0f);
            ((PassHolder)holder).extendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap changes the views directly and animates the arrow over 500 ms to 0 or
                    // 180 degrees. It then flips the stored flag so that later binds of this
                    // position match.
                    if (jsons.get(position).getBoolean("extend")){
                        ((PassHolder)holder).recyclerView.setVisibility(View.GONE);
                        ((PassHolder)holder).extendTv.setText("展开");
                        ObjectAnimator animator = ObjectAnimator.ofFloat(((PassHolder)holder).extendImg,"rotation",0f);
                        animator.setDuration(500);
                        animator.start();
                        jsons.get(position).put("extend",false);
                    }else {
                        ((PassHolder)holder).recyclerView.setVisibility(View.VISIBLE);
                        ((PassHolder)holder).extendTv.setText("收起");
                        ObjectAnimator animator = ObjectAnimator.ofFloat(((PassHolder)holder).extendImg,"rotation",180f);
                        animator.setDuration(500);
                        animator.start();
                        jsons.get(position).put("extend",true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return jsons.size();
        }
    }

    /**
     * Holds the views of one pass row. The inner list gets its vertical layout manager once, here,
     * so each bind only swaps the adapter.
     */
    class PassHolder extends RecyclerView.ViewHolder{
        private TextView passNameTv;
        private TextView passNumTv;
        private TextView extendTv;
        private ImageView extendImg;
        private RecyclerView recyclerView;

        public PassHolder(View itemView) {
            super(itemView);
            passNameTv = itemView.findViewById(R.id.pass_name);
            passNumTv = itemView.findViewById(R.id.pass_num);
            extendTv = itemView.findViewById(R.id.extend);
            extendImg = itemView.findViewById(R.id.extend_img);
            recyclerView = itemView.findViewById(R.id.pass_time_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

    /**
     * Lists the single attempts of one pass, each with its accuracy, the time taken and when the
     * attempt was made.
     */
    class PassTimeAdapter extends RecyclerView.Adapter{
        private List<JSONObject> list;

        public PassTimeAdapter(List<JSONObject> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pass_record_time,parent,false);
            return new PassTimeHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PassTimeHolder)holder).accuracyTv.setText("正确率："+list.get(position).getDouble("accuracy")+"%");
            // passTime is split by 60 into a quotient and a remainder joined by an apostrophe. For
            // example, 125 gives 2'5 and 62 gives 1'2, because the remainder is not zero-padded.
            String passTime = list.get(position).getInteger("passTime")/60+"'"+list.get(position).getInteger("passTime")%60;
            String createTime = "";
            // An empty or missing createTime leaves the date part blank. With a T separator, the
            // part before the T has its dashes turned into dots, and the first five characters
            // after the T follow it after a space. Without a T, the whole value is shown as it is.
            if (!TextUtils.isEmpty(list.get(position).getString("createTime"))){
            if (list.get(position).getString("createTime").split("T").length>1){
                createTime = list.get(position).getString("createTime").split("T")[0].replaceAll("-",".")+" "+list.get(position).getString("createTime").split("T")[1].substring(0,5);
            }else {
                createTime = list.get(position).getString("createTime").split("T")[0];
            }
            }
            ((PassTimeHolder)holder).dateTv.setText("用时： "+passTime+"    "+createTime);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class PassTimeHolder extends RecyclerView.ViewHolder{
            private TextView accuracyTv;
            private TextView dateTv;

            public PassTimeHolder(View itemView) {
                super(itemView);
                accuracyTv = itemView.findViewById(R.id.accuracy_tv);
                dateTv = itemView.findViewById(R.id.date_tv);
            }
        }
    }
}
