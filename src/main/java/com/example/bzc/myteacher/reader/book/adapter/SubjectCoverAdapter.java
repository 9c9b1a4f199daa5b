/*
 * Shows subject banners, one image per row, from JSON objects that the adapter holds by reference.
 * Each bind uses Glide to load the object's "bannerUrl" into the holder's image, and makes a tap
 * on that image open SubjectDetailActivity with the object's "id" as the "subjectId" extra.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.subject.SubjectDetailActivity;

import java.util.List;

public class SubjectCoverAdapter<T> extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Each entry is read for the "bannerUrl" and "id" keys, and getItemCount returns this list's
     * size directly.
     */
    private List<JSONObject> subjects;

    public SubjectCoverAdapter(Context context, List<JSONObject> mSubjects) {
        mContext = context;
        subjects = mSubjects;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_total_book_subject_cover, parent, false);
        return new SubjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Glide.with(mContext).load(subjects.get(position).getString("bannerUrl")).into(((SubjectHolder) holder).corver);
        ((SubjectHolder) holder).corver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubjectDetailActivity.class);
                // Reads "id" through fastjson's getInteger, looked up from the list at click time
                // with the position captured at bind.
                intent.putExtra("subjectId", subjects.get(position).getInteger("id"));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    class SubjectHolder extends RecyclerView.ViewHolder {

        /**
         * One image shows the banner and also takes the click.
         */
        private ImageView corver;

        public SubjectHolder(@NonNull View itemView) {
            super(itemView);
            corver = itemView.findViewById(R.id.subject_corver);
        }
    }
}
