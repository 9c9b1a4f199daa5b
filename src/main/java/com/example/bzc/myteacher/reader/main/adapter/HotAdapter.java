/*
 * Lists the hot-ranking entries, each with a circular avatar, a name, and a word count shown in
 * units of 万. Only the first five positions get a rank badge: a medal image for ranks 1–3, and a
 * shared background with the digits 4 and 5 for ranks 4 and 5.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.HotVo;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<HotVo> hotVos;

    public HotAdapter(Context mContext, List<HotVo> hotVos) {
        this.mContext = mContext;
        this.hotVos = hotVos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_list, parent, false);
        return new HotHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 绑定数据
        HotHolder hotHolder = (HotHolder) holder;
        hotHolder.nameTv.setText(hotVos.get(position).getName());
        // The value is shown with one decimal place using the default locale, so 12.34 becomes
        // "12.3万字".
        hotHolder.wordNumTv.setText(String.format("%.1f", hotVos.get(position).getWordsNum()) + "万字");
        // The avatar is cropped to a circle; if loading fails, the icon_head image is shown
        // instead.
        Glide.with(mContext).load(hotVos.get(position).getImgUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_head).into(hotHolder.headImg);
        // For ranks 1–3 the text is cleared so that only the medal image shows. Positions from 5
        // onward match no branch, so rankTv keeps whatever background and text the reused holder
        // last had.
        if (position == 0) {
            hotHolder.rankTv.setBackgroundResource(R.mipmap.icon_first_rank);
            hotHolder.rankTv.setText("");
        } else if (position == 1) {
            hotHolder.rankTv.setBackgroundResource(R.mipmap.icon_second_rank);
            hotHolder.rankTv.setText("");
        } else if (position == 2) {
            hotHolder.rankTv.setBackgroundResource(R.mipmap.icon_third_rank);
            hotHolder.rankTv.setText("");
        } else if (position == 3) {
            hotHolder.rankTv.setBackgroundResource(R.mipmap.bg_third_rank);
            hotHolder.rankTv.setText("4");
        } else if (position == 4) {
            hotHolder.rankTv.setBackgroundResource(R.mipmap.bg_third_rank);
            hotHolder.rankTv.setText("5");
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null; unlike the other list adapters here, there is no null check.
        return hotVos.size();
    }


    class HotHolder extends RecyclerView.ViewHolder {
        private TextView rankTv;
        private ImageView headImg;
        private TextView nameTv;
        private TextView wordNumTv;
        public HotHolder(View v) {
            super(v);
            headImg = v.findViewById(R.id.head_img);
            rankTv = v.findViewById(R.id.rank_tv);
            nameTv = v.findViewById(R.id.name_tv);
            wordNumTv = v.findViewById(R.id.word_num_tv);
        }
    }
}
