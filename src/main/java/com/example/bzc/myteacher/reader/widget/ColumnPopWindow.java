/*
 * Drop-down popup that lists strings and marks one row as selected. The window and its PopAdapter
 * share one backing list, so setData refills that list in place, sets the highlighted index and
 * refreshes the whole RecyclerView. Tapping a row reports the text and position to
 * OnSelectListener, then moves the highlight. Dismissing the window also calls the listener, so
 * setListener must be called before either can happen.
 */
package com.example.bzc.myteacher.reader.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;

import java.util.ArrayList;
import java.util.List;

public class ColumnPopWindow extends PopupWindow {

    /**
     * Created once by the window and passed by reference to the adapter; it is never replaced,
     * only cleared and refilled.
     */
    private List<String> list = new ArrayList<>();
    private PopAdapter adapter;
    RecyclerView recyclerView;
    private Context mContext;

    public ColumnPopWindow(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_column_layout, null);
        recyclerView = view.findViewById(R.id.pop_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopAdapter(list);
        recyclerView.setAdapter(adapter);
        setContentView(view);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background drawable, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Copies newlist into the shared list, so later changes to newlist do not reach the popup. A
     * pos outside 0..size-1, such as -1, leaves no row highlighted.
     */
    public void setData(List<String> newlist, int pos) {
        list.clear();
        list.addAll(newlist);
        adapter.setIndex(pos);
        adapter.notifyDataSetChanged();
    }

    private OnSelectListener listener;

    public void setListener(OnSelectListener listen) {
        listener = listen;
    }

    class PopAdapter extends RecyclerView.Adapter {
        /**
         * Position drawn as selected; it starts at 0, so the first row is highlighted until
         * setData or a tap changes it.
         */
        private int index = 0;
        private int selectedIndex = 0;
        private List<String> mData;

        public PopAdapter(List<String> list) {
            mData = list;
        }

        public void setIndex(int pos) {
            index = pos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_column_pop, parent, false);
            return new PopHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PopHolder popHolder = (PopHolder) holder;
            popHolder.columnTv.setText(mData.get(position));
            // Only the row whose position equals index gets the first text color and a visible
            // check image. Every other row gets the second color and INVISIBLE, which keeps the
            // image's space in the row layout.
            if (index == position) {
                popHolder.columnTv.setTextColor(Color.parseColor("#21BEA1"));
                popHolder.selectecImg.setVisibility(View.VISIBLE);
            } else {
                popHolder.columnTv.setTextColor(Color.parseColor("#333333"));
                popHolder.selectecImg.setVisibility(View.INVISIBLE);
            }
            popHolder.columnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before index changes; notifyDataSetChanged then redraws
                    // every row, which clears the old highlight.
                    listener.onSelect(mData.get(position), position);
                    index = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    class PopHolder extends RecyclerView.ViewHolder {
        TextView columnTv;
        ImageView selectecImg;

        public PopHolder(View itemView) {
            super(itemView);
            columnTv = itemView.findViewById(R.id.column_pop_tv);
            selectecImg = itemView.findViewById(R.id.colomn_pop_img);
        }
    }

    public interface OnSelectListener {
        public void onSelect(String content, int position);

        public void dissmiss();
    }

    /**
     * Notifies listener.dissmiss first, then runs the normal PopupWindow dismissal.
     */
    @Override
    public void dismiss() {
        listener.dissmiss();
        super.dismiss();
    }
}
