/*
 * Shows a ranked list of readers in a RecyclerView, with one row for each MasterVo in the list
 * given to the constructor. onCreateViewHolder inflates the row, and MasterHolder looks up its
 * views once. onBindViewHolder then fills in the name, school, word count, rank value and a
 * circular avatar for that position. getItemViewType splits rows into the first three positions
 * and the rest, and binding uses that split to choose between a medal image and a plain rank
 * number.
 */
package com.example.bzc.myteacher.reader.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.MasterVo;

import java.util.List;

public class MasterAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The adapter keeps this list by reference, so getItemCount and every bind read its current
     * contents by position.
     */
    private List<MasterVo> masterVos;

    public MasterAdapter(Context mContext, List<MasterVo> masterVos) {
        this.mContext = mContext;
        this.masterVos = masterVos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_master_list,parent,false);
        return new MasterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MasterHolder mHolder = (MasterHolder) holder;
        mHolder.nameTv.setText(masterVos.get(position).getName());
        // The rank number is 1-based: position 5 shows "6".
        mHolder.rankTv.setText((position + 1)+"");
        // Type 0 covers only positions 0 to 2, so the inner branches pick the first, second or
        // third medal and hide the text rank.
        if (getItemViewType(position) == 0) {
            if (position == 0) {
                mHolder.rankTv.setVisibility(View.GONE);
                mHolder.rankImg.setImageResource(R.mipmap.icon_first_rank);
            } else if (position == 1) {
                mHolder.rankTv.setVisibility(View.GONE);
                mHolder.rankImg.setImageResource(R.mipmap.icon_second_rank);
            } else if (position == 2) {
                mHolder.rankTv.setVisibility(View.GONE);
                mHolder.rankImg.setImageResource(R.mipmap.icon_third_rank);
            }
        } else {
            // From position 3 on, the numeric rank is shown and the medal image is hidden.
            mHolder.rankTv.setVisibility(View.VISIBLE);
            mHolder.rankImg.setVisibility(View.GONE);
        }
        mHolder.schoolTv.setText(masterVos.get(position).getSchoolName());
        // Read words are printed with one decimal followed by the unit suffix; a value of 12.34
        // appears as "12.3" plus the suffix.
        mHolder.wordNumTv.setText(String.format("%.1f",masterVos.get(position).getReadWords()) + "万字");
        mHolder.levelTv.setText(masterVos.get(position).getRankValue());
        // Glide loads the avatar, crops it to a circle, and shows the default head icon if loading
        // fails.
        Glide.with(mContext).load(masterVos.get(position).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.icon_head).into(mHolder.headImg);
    }

    @Override
    public int getItemCount() {
        return masterVos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 get type 0; position 3 and later get type 1.
        if(position< 3){
            return 0;
        } else {
            return 1;
        }
    }

    class MasterHolder extends RecyclerView.ViewHolder{
        private ImageView rankImg;
        private TextView rankTv;
        private ImageView headImg;
        private TextView nameTv;
        private TextView levelTv;
        private TextView schoolTv;
        private TextView wordNumTv;
        public MasterHolder(View itemView) {
            super(itemView);
            rankImg = itemView.findViewById(R.id.rank_img);
            rankTv = itemView.findViewById(R.id.rank_tv);
            headImg = itemView.findViewById(R.id.head_img);
            nameTv = itemView.findViewById(R.id.name_tv);
            levelTv = itemView.findViewById(R.id.level_tv);
            schoolTv = itemView.findViewById(R.id.school_tv);
            wordNumTv = itemView.findViewById(R.id.word_num_tv);
        }
    }
}
