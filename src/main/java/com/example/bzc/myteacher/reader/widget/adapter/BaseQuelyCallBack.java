/*
 * BaseQuelyAdapter calls onBindViewHolder at each bind and the other two from the row's tap and
 * long-press listeners, each with the item and position captured at that bind.
 */
package com.example.bzc.myteacher.reader.widget.adapter;

/**
 * What a BaseQuelyAdapter row does: fill its views, and react to a tap and a long press.
 */
public interface BaseQuelyCallBack<T> {
    void onBindViewHolder(CourseHolder holder, T entity, int possition);

    void setOnItemClick(T entity, int possition);

    void setOnLongItemClick(T entity, int possition);
}
