/*
 * Binds each Grade in the given list to one tile whose text is the grade name. A tap starts
 * BookListActivity with the column name and that grade's id as extras. The adapter keeps the
 * caller's list itself rather than a copy, so after changing that list the caller has to call a
 * notify method for the tiles to follow.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookListActivity;
import com.example.bzc.myteacher.reader.model.Grade;

import java.util.List;

/**
 * The "快乐读书吧" bar: one tile per grade; a tap opens that grade's 快乐读书吧 books.
 */
public class HappyBookBarAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The caller's list object; getItemCount reads its size on every call, so additions show up
     * only after a notify call.
     */
    private List<Grade> grades;

    public HappyBookBarAdapter(Context context, List<Grade> grades) {
        mContext = context;
        this.grades = grades;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the item layout params from the
        // RecyclerView without adding the view to it here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_happy_book_bar, parent, false);
        return new HappyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView gradeTv = ((HappyHolder) holder).gradeTv;
        gradeTv.setText(grades.get(position).getName());
        // The listener is set again on every bind, so a recycled tile always drops the listener
        // for the grade it showed before.
        gradeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookListActivity.class);
                intent.putExtra("columnName", "快乐读书吧");
                intent.putExtra("gradeId", grades.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return grades.size();
    }

    class HappyHolder extends RecyclerView.ViewHolder {
        private TextView gradeTv;

        public HappyHolder(@NonNull View itemView) {
            super(itemView);
            gradeTv = itemView.findViewById(R.id.happy_grade_tv);
        }
    }
}
