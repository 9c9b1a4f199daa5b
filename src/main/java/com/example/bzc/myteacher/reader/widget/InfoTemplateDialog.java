/*
 * Shows a full-width bottom dialog listing tip strings loaded from the server. Tapping a tip
 * closes the dialog and passes that string to a listener. The constructor builds the views and
 * immediately starts the request on a ThreadUtil worker. The success result is parsed on the UI
 * thread and appended to infos, the same list the adapter displays, so a data-set refresh updates
 * the rows whether or not the dialog is already showing.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class InfoTemplateDialog extends Dialog implements View.OnClickListener {
    private ImageView cancelImg;
    private TextView defineTv;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so adding to it and then calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private List<String> infos = new ArrayList<>();
    private Context mContext;
    InfoAdapter adapter;
    //RecyclerView Item点击接口
    private OnSelectItemListener listener;

    public InfoTemplateDialog(Context context) {
        super(context, R.style.Theme_dialog);
        this.mContext = context;
        initView(mContext);
        // Every new dialog makes its own request once; the list may fill before or after
        // showDialog is called.
        loadAnnounce();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_info_template, null);
        cancelImg = view.findViewById(R.id.dialog_bottom_cancel);
        defineTv = view.findViewById(R.id.define_tv);
        recyclerView = view.findViewById(R.id.info_recycleview);
        adapter = new InfoAdapter(infos);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        cancelImg.setOnClickListener(this);
        defineTv.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Must be set before a tip is tapped, because the item click calls the listener directly.
     */
    public void setListener(OnSelectItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The confirm text and the cancel image both just close the dialog without choosing a
            // tip.
            case R.id.define_tv:
            case R.id.dialog_bottom_cancel:
                dismiss();
                break;
        }
    }

    public void showDialog() {
        Window localWindow = getWindow();
        localWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Full screen width at the bottom of the screen.
        localLayoutParams.width = DensityUtil.getWidth(SoftApplication.getInstance());
        localWindow.setAttributes(localLayoutParams);
        localWindow.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    /**
     * 获取各模块提示
     */
    private void loadAnnounce() {
        // The request is built on the caller's thread, but the GET runs on the ThreadUtil pool.
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_ANNOUNCE_TEMPLATES)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // A code of 0 means success; any other code shows the server's
                                // message as a toast and leaves the list unchanged.
                                if (jsonObject.getInteger("code") == 0) {
                                    // The "data" array is serialized back to a JSON string and
                                    // then parsed as a list of plain strings.
                                    String tempString = jsonObject.getJSONArray("data").toJSONString();
                                    List<String> tempLists = JSON.parseArray(tempString, String.class);
                                    if (tempLists != null) {
                                        // New tips are appended, not swapped in for existing ones.
                                        infos.addAll(tempLists);
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }

    class InfoHolder extends RecyclerView.ViewHolder{
        TextView itemTv;
        public InfoHolder(@NonNull View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.bottom_dialog_tv);
        }
    }
    /**
     * Raw adapter type, so onBindViewHolder casts each holder to InfoHolder.
     */
    class InfoAdapter extends RecyclerView.Adapter{
        private List<String> items;

        public InfoAdapter(List<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_dialog_layout, parent, false);
            return new InfoHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            InfoHolder infoHolder = (InfoHolder) holder;
            infoHolder.itemTv.setText(items.get(position));
            infoHolder.itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes first, then the listener receives the tapped tip string.
                    dismiss();
                    //回调接口
                    listener.selectItem(items.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public interface OnSelectItemListener{
        void selectItem(String tip);
    }
}
