/*
 * Shows one row per sign-in group, with an icon and point colour chosen by the point count, the
 * group number, the date range and a nested list of days. Tapping a row's arrow flips the group's
 * isOpen flag and posts a request for that group's days on a worker thread. On a success code, the
 * UI thread refills the entity's day list from the response and rebinds the row, and the rebind
 * shows or hides the nested list from isOpen. The list given to the constructor is held and
 * changed in place by setData and addData.
 */
package com.example.bzc.myteacher.reader.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.mine.entity.SignInEntity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 签到记录的adapter
 */
public class SignInRecordAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SignInEntity> list;//签到记录集合

    /**
     * The caller's list is kept by reference, not copied, so later setData and addData calls
     * change the caller's list as well.
     */
    public SignInRecordAdapter(Context context, List<SignInEntity> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_in_record, null);
        CourseHolder courseHolder = new CourseHolder(view);
        return courseHolder;
    }

    /**
     * For a negative point count neither branch runs, so the icon and number colour stay as the
     * recycled holder last had them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //设置签到图片和数字颜色（点数量=0为loss表情，点数量>0为笑脸--happy）
        if (list.get(position).getPoint() == 0) {
            ((CourseHolder) holder).ivSignInType.setImageResource(R.drawable.icon_expression_loss);
            ((CourseHolder) holder).tvNum.setTextColor(mContext.getResources().getColor(R.color.grey_tv_deep));
        } else if (list.get(position).getPoint() > 0) {
            ((CourseHolder) holder).ivSignInType.setImageResource(R.drawable.icon_happy_expression);
            ((CourseHolder) holder).tvNum.setTextColor(mContext.getResources().getColor(R.color.green_tv));
        }
        ((CourseHolder) holder).tvName.setText("第" + list.get(position).getBatchId() + "组签到");//签到的组号
        ((CourseHolder) holder).tvTime.setText(list.get(position).getDateBegin() + " - " + list.get(position).getDateEnd());//签到时间
        ((CourseHolder) holder).tvNum.setText("+" + list.get(position).getPoint());//点数量

        ((CourseHolder) holder).rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // A new nested adapter is made on every bind over this group's day list, and the same
        // instance goes to getSigninDay so that its refresh reaches the adapter currently shown.
        SignInListAdater signInListAdater = new SignInListAdater(mContext, list.get(position).list);//list为当前组签到日期得集合
        ((CourseHolder) holder).rvList.setAdapter(signInListAdater);

        //判断展开收起列表
        if (list.get(position).isOpen) {
            ((CourseHolder) holder).ivRightArrow.setRotation(180);
            ((CourseHolder) holder).rlListView.setVisibility(View.VISIBLE);
        } else {
            ((CourseHolder) holder).ivRightArrow.setRotation(0);
            ((CourseHolder) holder).rlListView.setVisibility(View.GONE);
        }

        //展开收起列表的图标点击事件
        ((CourseHolder) holder).ivRightArrow.setOnClickListener(new View.OnClickListener() {
            // The click uses the position captured at bind time, so it acts on the group that was
            // shown when the row was last bound.
            @Override
            public void onClick(View v) {
                //接口获取每组的日期展开情况
                getSigninDay(list.get(position).getBatchId(), list.get(position).getDateBegin(), list.get(position).getDateEnd(), list.get(position), signInListAdater, position);
                // The flag flips right away, before the response arrives, so the rebind from
                // notifyItemChanged after a success already sees the new open or closed state.
                list.get(position).isOpen = !list.get(position).isOpen;
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is dereferenced without a null check, so the constructor must get a non-null
        // list.
        return list.size();
    }

    /**
     * Looks up the row's views once, so binding only sets their contents.
     */
    class CourseHolder extends RecyclerView.ViewHolder {
        private ImageView ivSignInType;//签到表情(笑脸/loss)
        private TextView tvName, tvTime, tvNum;//组号、时间、点数量
        private ImageView ivRightArrow;//展开键
        private RecyclerView rvList;
        private RelativeLayout rlListView;//点击展开后的布局

        public CourseHolder(@NonNull View itemView) {
            super(itemView);
            ivSignInType = itemView.findViewById(R.id.iv_sign_in_type);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivRightArrow = itemView.findViewById(R.id.iv_right_arrow);
            rvList = itemView.findViewById(R.id.rv_list);
            rlListView = itemView.findViewById(R.id.rl_list_view);
        }
    }

    /**
     * 更新数据
     */
    public void setData(List<SignInEntity> list) {
        // Null is ignored and an empty list clears every row; the argument must be a different
        // object from the held list, because the held list is cleared before the copy.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据
     */
    public void addData(List<SignInEntity> list) {
        // Appends to the end; null or empty input changes nothing and triggers no refresh.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取每组日期签到情况
     */
    private void getSigninDay(int batchId, String dateBegin, String dateEnd, SignInEntity signInEntity, SignInListAdater signInListAdater, int position) {
        //criteria
        Map<String, Object> params = new HashMap<>();
        // The body sent is {"page":1,"pageSize":10,"criteria":{batchId,dateBegin,dateEnd}}, so
        // each tap always asks for the first page of ten days.
        Map<String, Object> criteria = new HashMap<>();
        criteria.put("batchId", batchId);
        criteria.put("dateBegin", dateBegin);
        criteria.put("dateEnd", dateEnd);
        params.put("page", 1);
        params.put("pageSize", 10);
        params.put("criteria", criteria);

        // The request is built on the calling thread, while the network call itself runs on the
        // ThreadUtil worker below.
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_SIGNIN_DAY).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("日签到概况--" + result);
                        // The entity, the nested adapter and the row are all used by the UI, so
                        // they are updated on the main thread.
                        PictureThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                JSONObject jsonObject = gson.fromJson(result, JSONObject.class);
                                // The code comes back from fastjson as an Integer, so a response
                                // without "code" fails when it is unboxed to int.
                                int code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    // The "data" object is written back to text and read into a
                                    // LinkedHashMap, which keeps the keys in response order; for
                                    // example {"a":true,"b":false} gives two day entries, a then
                                    // b.
                                    LinkedHashMap resultData = gson.fromJson(jsonObject.get("data").toString(), LinkedHashMap.class);
                                    Set<String> set = resultData.keySet();//返回所有的主键
                                    // Clearing first means repeated taps replace the days instead
                                    // of adding them twice.
                                    signInEntity.getList().clear();
                                    for (String key : set) {
                                        // Every value must be a JSON boolean, because Gson gives
                                        // Boolean for those and the cast throws for any other
                                        // type.
                                        boolean value = (boolean) resultData.get(key);
                                        signInEntity.getList().add(new SignInEntity(key, value));
                                    }
                                    signInListAdater.notifyDataSetChanged();
                                    // Rebinding the row applies the flipped isOpen to the arrow
                                    // rotation and the nested list's visibility.
                                    notifyItemChanged(position);
                                } else {
                                    // Any non-zero code leaves the day list as it was and only
                                    // shows the server's message.
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
}
