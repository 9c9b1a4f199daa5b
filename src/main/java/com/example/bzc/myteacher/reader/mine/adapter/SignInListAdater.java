/*
 * Shows each SignInEntity of the given list as one row: the date text, plus an icon, label and
 * colour chosen by isSignIn. The adapter keeps the caller's list by reference, so new days appear
 * only after the caller changes it and calls a notify method. A null list counts as empty.
 */
package com.example.bzc.myteacher.reader.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.mine.entity.SignInEntity;

import java.util.List;

/**
 * The days of one sign-in group: each row is a date and whether it was signed (the day entities
 * built with SignInEntity(date, signIn)). The list is the caller's, refilled in place.
 */
public class SignInListAdater extends RecyclerView.Adapter<SignInListAdater.DayHolder> {
    private Context mContext;
    /**
     * Never copied; getItemCount tolerates null, but binding expects the position to exist.
     */
    private List<SignInEntity> list;

    public SignInListAdater(Context context, List<SignInEntity> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_in_day, parent, false);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        SignInEntity day = list.get(position);
        holder.tvDate.setText(day.getDate());
        // Both branches set all three views, so a recycled row never keeps the other state's icon
        // or colour.
        if (day.isSignIn()) {
            holder.ivSign.setImageResource(R.drawable.icon_happy_expression);
            holder.tvStatus.setText("已签到");
            // The colour is read from mContext's resources, and this is the only use of mContext.
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.green_tv));
        } else {
            holder.ivSign.setImageResource(R.drawable.icon_expression_loss);
            holder.tvStatus.setText("未签到");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.grey_tv_deep));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the icon and the two texts once per inflated row.
     */
    static class DayHolder extends RecyclerView.ViewHolder {
        private ImageView ivSign;
        private TextView tvDate, tvStatus;

        DayHolder(@NonNull View itemView) {
            super(itemView);
            ivSign = itemView.findViewById(R.id.iv_sign);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvStatus = itemView.findViewById(R.id.tv_sign_status);
        }
    }
}
