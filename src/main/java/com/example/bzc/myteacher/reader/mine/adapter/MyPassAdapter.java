/*
 * Adapter state lives in two fields: checked, the set of positions the user has ticked, and
 * guidePosted, which stops this adapter from posting the guide twice. Binding fills the text
 * according to the book's type, syncs the check box with checked, and sets a click that either
 * toggles the position or opens the records. The checkable flag comes from each UserPassVo, so the
 * owning activity switches manage mode by changing those flags and rebinding. The selection is
 * kept by position, not by book, so it stays right only while the list keeps its order.
 */
package com.example.bzc.myteacher.reader.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.mine.MyPassActivity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.model.UserPassVo;
import com.example.bzc.myteacher.reader.task.PassRecordListActivity;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The books of MyPassActivity, underway (type 1: progress and start time) or finished (type 2:
 * best result and end time). A row opens the student's pass records of that book. In manage mode
 * (checkable) a row shows a check box instead, and each change is told to the listener with the
 * row's position. The first bound row shows the manage-button guide once.
 */
public class MyPassAdapter extends RecyclerView.Adapter<MyPassAdapter.PassHolder> {
    private Context mContext;
    private List<UserPassVo> userPassVos;
    private OnCheckedListener listener;
    /**
     * Adapter positions of the ticked rows; every change is also told to the listener.
     */
    private final Set<Integer> checked = new HashSet<>();
    /**
     * Set once the guide is posted, so later binds of row 0, such as after scrolling back up, do
     * not post it again; this class never resets it.
     */
    private boolean guidePosted = false;

    public MyPassAdapter(Context context, List<UserPassVo> userPassVos) {
        this.mContext = context;
        this.userPassVos = userPassVos;
    }

    public void setListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Called after every toggle with the new state and the row's adapter position at click time.
     */
    public interface OnCheckedListener {
        void onChecked(boolean isChecked, int position);
    }

    @NonNull
    @Override
    public PassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PassHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_pass, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PassHolder holder, int position) {
        final UserPassVo vo = userPassVos.get(position);
        holder.bookNameTv.setText(vo.getBookName());
        // Type 2 is a finished book; any other type, including 1, shows progress and start time.
        if (vo.getType() == 2) {
            holder.rateTv.setText(TextUtils.isEmpty(vo.getBestAccuracyDesc()) ? "--" : vo.getBestAccuracyDesc());
            holder.dateTv.setText(dateOf(vo.getFinishTime()));
        } else {
            holder.rateTv.setText(TextUtils.isEmpty(vo.getPlan()) ? "--" : vo.getPlan());
            holder.dateTv.setText(dateOf(vo.getStartTime()));
        }
        // Leaving manage mode (no row checkable any more) drops the whole selection, so positions
        // that were not rebound, or no longer exist, cannot stay checked for next time.
        if (!vo.getCheckable()) {
            checked.remove(position);
            if (!anyCheckable()) {
                checked.clear();
            }
        }
        holder.checkBox.setVisibility(vo.getCheckable() ? View.VISIBLE : View.GONE);
        // Set even while hidden, so a recycled holder never shows the previous row's tick.
        holder.checkBox.setChecked(checked.contains(position));
        // The box takes no touches of its own; the row click toggles it, so checked and the box
        // cannot drift apart.
        holder.checkBox.setClickable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than using position, which may be stale after items
                // move.
                int at = holder.getAdapterPosition();
                // vo is the book bound to this holder; its current checkable flag decides between
                // toggling and opening the records.
                if (vo.getCheckable()) {
                    boolean isChecked = !checked.contains(at);
                    if (isChecked) {
                        checked.add(at);
                    } else {
                        checked.remove(at);
                    }
                    // Updates only this box; no rebind is needed.
                    holder.checkBox.setChecked(isChecked);
                    if (listener != null) {
                        listener.onChecked(isChecked, at);
                    }
                } else {
                    openRecords(vo);
                }
            }
        });
        // guidePosted stops repeats within this adapter only; across adapters, repeats are stopped
        // only by the "manage_pass_guide" preference.
        if (position == 0 && !guidePosted && mContext instanceof MyPassActivity
                && !SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), "manage_pass_guide")) {
            guidePosted = true;
            // Posted so it runs later on the UI thread, after the row is attached and laid out,
            // rather than during binding.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    ((MyPassActivity) mContext).showGuideView();
                }
            });
        }
    }

    private void openRecords(UserPassVo vo) {
        // The user id comes from the stored "user_info" JSON; with nothing stored, 0 is sent.
        UserInfo userInfo = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        Intent intent = new Intent(mContext, PassRecordListActivity.class);
        intent.putExtra("bookId", vo.getBookId());
        intent.putExtra("bookName", vo.getBookName());
        // UserInfo holds the id as a string and it is sent as a long, for example "1024" becomes
        // 1024L.
        intent.putExtra("userId", userInfo == null ? 0L : Long.parseLong(userInfo.getUserId()));
        intent.putExtra("userType", 2);
        mContext.startActivity(intent);
    }

    /**
     * True if any row in the whole list is checkable, meaning manage mode is still on.
     */
    private boolean anyCheckable() {
        for (UserPassVo passVo : userPassVos) {
            if (passVo.getCheckable()) {
                return true;
            }
        }
        return false;
    }

    /** "2024-03-08T19:20:00" shows as "2024-03-08"; nothing shows as "--". */
    private static String dateOf(String time) {
        // Keeps the part before the first T; a time without a T is shown whole.
        return TextUtils.isEmpty(time) ? "--" : time.split("T")[0];
    }

    @Override
    public int getItemCount() {
        return userPassVos.size();
    }

    /**
     * Holds the four views, found once per inflated row.
     */
    static class PassHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView bookNameTv;
        TextView rateTv;
        TextView dateTv;

        PassHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.pass_check_box);
            bookNameTv = itemView.findViewById(R.id.book_name_tv);
            rateTv = itemView.findViewById(R.id.item_pass_rate_tv);
            dateTv = itemView.findViewById(R.id.pass_date_tv);
        }
    }
}
