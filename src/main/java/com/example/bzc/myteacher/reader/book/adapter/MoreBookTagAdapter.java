/*
 * Renders each tag JSONObject's name and tracks one selected position in index, which starts at 0
 * so the first tag is green before any tap. A tap stores the new position and rebinds every item,
 * so the old tag turns grey and the new one green. It then scrolls the RecyclerView passed to the
 * constructor to that tag and finally reports the position to the optional listener. The listener
 * receives only the position, and the caller maps it back to its own tag list.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;

import java.util.List;

/**
 * A row of book-type tags ({"id", "name"}); the selected one is green. A tap selects the tag and
 * reports its position to the listener.
 */
public class MoreBookTagAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<JSONObject> tags;
    private RecyclerView recyclerView;
    /**
     * Position of the selected tag; with an empty list no item matches it and nothing is
     * highlighted.
     */
    private int index = 0;
    private onBookTagSelectListener listener;

    public MoreBookTagAdapter(Context context, List<JSONObject> tags, RecyclerView recyclerView) {
        mContext = context;
        this.tags = tags;
        this.recyclerView = recyclerView;
    }

    public void setListener(onBookTagSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_book_tag, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView tagTv = ((TagHolder) holder).tagTv;
        tagTv.setText(tags.get(position).getString("name"));
        // Both colours are set on every bind because a recycled view would otherwise keep the
        // green of a tag that is no longer selected.
        tagTv.setTextColor(Color.parseColor(index == position ? "#21BEA1" : "#333333"));
        tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                // Rebinding all items is what turns the previously selected tag grey again.
                notifyDataSetChanged();
                recyclerView.scrollToPosition(position);
                if (listener != null) {
                    // The listener is null until setListener is called; the selection and scroll
                    // still happen without it.
                    listener.onSelect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class TagHolder extends RecyclerView.ViewHolder {
        private TextView tagTv;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            tagTv = itemView.findViewById(R.id.book_tag_tv);
        }
    }

    public interface onBookTagSelectListener {
        void onSelect(int position);
    }
}
