/*
 * Shows a grid of navigation entries built from JSON objects. Each object supplies the label
 * ("name") and the image ("icon"). The action run on a tap, however, is chosen only by the item's
 * position, not by anything in the JSON. Changing the order or number of server entries therefore
 * changes which screen each label opens.
 */
package com.example.bzc.myteacher.reader.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.book.CourseActivity;
import com.example.bzc.myteacher.reader.book.TotalBookListActivity;
import com.example.bzc.myteacher.reader.main.rank.RankListActivity;
import com.example.bzc.myteacher.reader.util.AppUtil;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import java.util.List;

public class FuctionBlockAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<JSONObject> navList;
    public FuctionBlockAdapter(Context mContext, List<JSONObject> navList) {
        this.navList = navList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_function_block, parent, false);
        return new FunctionHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 绑定数据
        FunctionHolder functionHolder = (FunctionHolder) holder;
        // If "name" or "icon" is missing, getString returns null, which leaves the text empty and
        // gives Glide a null source.
        functionHolder.tvFunction.setText(navList.get(position).getString("name"));
        Glide.with(mContext).load(navList.get(position).getString("icon")).into(functionHolder.ivFunction);
        functionHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return navList == null ? 0 : navList.size();
    }


    /**
     * Maps the index to a fixed destination. Indices 0 to 5 each launch their own screen, and any
     * other index does nothing. Entry 3 builds its URL from FARMWE_BASE_URL plus the stored
     * access_token, read at tap time; entry 5 opens the fixed guide URL. Both go through
     * WebViewActivity with "url" and "title" extras.
     */
    private void click(int position) {
        switch (position) {
            case 0:
                Intent intentTotal = new Intent(mContext, TotalBookListActivity.class);
                mContext.startActivity(intentTotal);
                break;
            case 1:
                AppUtil.linkWxStore();
                break;
            case 2:
                Intent intent = new Intent(mContext, CourseActivity.class);
                mContext.startActivity(intent);
                break;
            case 3:
                String url = Contance.FARMWE_BASE_URL + SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token");
                Intent intentFarmwe = new Intent(mContext, WebViewActivity.class);
                intentFarmwe.putExtra("url", url);
                intentFarmwe.putExtra("title", "阅伴农场");
                mContext.startActivity(intentFarmwe);
                break;
            case 4:
                Intent intentRank = new Intent(mContext, RankListActivity.class);
                mContext.startActivity(intentRank);
                break;
            case 5:
                Intent intentGuide = new Intent(mContext, WebViewActivity.class);
                intentGuide.putExtra("url", Contance.WEB_URL_GUIDE);
                intentGuide.putExtra("title", "阅伴指南");
                mContext.startActivity(intentGuide);
                break;
            default:
                break;
        }
    }


    class FunctionHolder extends RecyclerView.ViewHolder {
        private ImageView ivFunction;
        private TextView tvFunction;
        private View layout;
        public FunctionHolder(View v) {
            super(v);
            // The whole item view is kept as the click target, so a tap anywhere on the cell
            // counts, not only on the icon or the label.
            layout = v;
            ivFunction = v.findViewById(R.id.iv_function);
            tvFunction = v.findViewById(R.id.tv_function);
        }
    }
}
