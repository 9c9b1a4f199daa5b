/*
 * Lists the hot-class ranking. Each row shows the class name, school, average words read per
 * person in units of 万, the class icon, and a rank number taken from the row's position. The
 * list's order is therefore the ranking order.
 */
package com.example.bzc.myteacher.reader.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.HotClassVo;

import java.util.List;

public class HotClassAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<HotClassVo> hotClassVos;

    public HotClassAdapter(Context mContext, List<HotClassVo> hotClassVos) {
        this.mContext = mContext;
        this.hotClassVos = hotClassVos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_hot_class_list, parent, false);
        return new HotClassHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 绑定数据
        HotClassHolder hotClassHolder = (HotClassHolder) holder;
        hotClassHolder.nameTv.setText(hotClassVos.get(position).getClassName());
        hotClassHolder.schoolTv.setText(hotClassVos.get(position).getShoolName());
        // Formatted to one decimal place in the default locale, so 3.456 shows as "3.5万字/人".
        hotClassHolder.wordNumTv.setText(String.format("%.1f", hotClassVos.get(position).getClassReadWord()) + "万字/人");
        // Evaluated left to right, so the integer addition happens first and the string join
        // second: position 0 gives 0 + 1 = 1, then "1".
        hotClassHolder.rankTv.setText(position + 1 + "");
        Glide.with(mContext).load(hotClassVos.get(position).getClassIcon()).into(hotClassHolder.headImg);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this throws when the RecyclerView asks for the count.
        return hotClassVos.size();
    }


    class HotClassHolder extends RecyclerView.ViewHolder {
        private TextView rankTv;
        private ImageView headImg;
        private TextView nameTv;
        private TextView schoolTv;
        private TextView wordNumTv;
        public HotClassHolder(View v) {
            super(v);
            rankTv = v.findViewById(R.id.rank_tv);
            headImg = v.findViewById(R.id.head_img);
            nameTv = v.findViewById(R.id.name_tv);
            schoolTv = v.findViewById(R.id.school_tv);
            wordNumTv = v.findViewById(R.id.word_num_tv);
        }
    }
}
