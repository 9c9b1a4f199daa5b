/*
 * Lists a course's videos as numbered rows and marks one row as current by its position in index.
 * A tap on another row moves index there, rebinds every row so the colours follow, and passes that
 * row's CourseVideoVo to the OnSwitchVideoListener if one is set. A tap on the current row does
 * nothing.
 */
package com.example.bzc.myteacher.reader.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.CourseVideoVo;

import java.util.List;

/**
 * A course's catalogue: its videos in order, the playing one in green (the first at the start).
 * Tapping another video hands it to the listener to play.
 */
public class CourseCategoryAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Kept by reference, not copied, and getItemCount reads its size on each layout, so the caller
     * must notify the adapter after changing the list.
     */
    private List<CourseVideoVo> videos;
    /**
     * Position of the current row. It starts at 0, so the first row is coloured current before any
     * tap.
     */
    private int index = 0;
    private OnSwitchVideoListener listener;

    public CourseCategoryAdapter(Context context, List<CourseVideoVo> videos) {
        mContext = context;
        this.videos = videos;
    }

    public void setListener(OnSwitchVideoListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView nameTv = ((CategoryHolder) holder).nameTv;
        // Numbering is one-based: position 0 shows as "1. " followed by the video name.
        nameTv.setText((position + 1) + ". " + videos.get(position).getVideoName());
        nameTv.setTextColor(Color.parseColor(position == index ? "#21BEA1" : "#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current row neither redraws nor calls the listener, so the listener
                // hears only real switches.
                if (position == index) {
                    return;
                }
                index = position;
                // Every row is rebound, so the old current row turns back to the plain colour and
                // the new one takes the highlight.
                notifyDataSetChanged();
                // The listener is optional. Without one the highlight still moves, but no one is
                // told.
                if (listener != null) {
                    listener.onSwitchVideo(videos.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.video_name_tv);
        }
    }

    public interface OnSwitchVideoListener {
        void onSwitchVideo(CourseVideoVo videoVo);
    }
}
