/*
 * Keeps one row layout and a list, and hands every bound row to the callback with its item and
 * position. The list passed in is the one the adapter edits: setData and addData change it in
 * place, then redraw every row. Click and long-click listeners are set again on each bind, since
 * holders are reused for different items.
 */
package com.example.bzc.myteacher.reader.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One-layout list adapter: each row is inflated from layoutId and filled, tapped and long-pressed
 * through the BaseQuelyCallBack.
 */
public class BaseQuelyAdapter<T> extends RecyclerView.Adapter<CourseHolder> {
    private int layoutId;
    private List<T> list;
    private BaseQuelyCallBack<T> callBack;

    public BaseQuelyAdapter(int layoutId, List<T> list, BaseQuelyCallBack<T> callBack) {
        this.layoutId = layoutId;
        this.list = list;
        this.callBack = callBack;
    }

    /**
     * Replaces the rows; a null list empties it.
     */
    public void setData(List<T> data) {
        // Clears the same list object the constructor received, so a caller holding that list sees
        // the change.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // notifyDataSetChanged rebinds every row without change animations, even when addData only
        // appends.
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CourseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseHolder holder, final int position) {
        // The item is looked up at bind time and captured, so a tap reports the item and position
        // from this bind.
        final T entity = list.get(position);
        callBack.onBindViewHolder(holder, entity, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.setOnItemClick(entity, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callBack.setOnLongItemClick(entity, position);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
