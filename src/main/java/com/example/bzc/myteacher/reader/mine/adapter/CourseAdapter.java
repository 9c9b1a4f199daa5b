/*
 * RecyclerView adapter over a caller's list of CourseVo. Each row inflates item_course, Glide
 * loads the cover and the text fields come straight from the course. A tap starts PlayerActivity
 * with the course id under "courseId". The price line prefers purchased over exchanged over the
 * sale price. The list is held by reference, so the caller changes it and then notifies the
 * adapter.
 */
package com.example.bzc.myteacher.reader.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.CourseVo;
import com.example.bzc.myteacher.reader.player.PlayerActivity;

import java.util.List;

/**
 * Video-course rows: cover, name, lecturer, grade, views and price (or "已购买"/"已兑换"); a tap
 * plays the course.
 */
public class CourseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The caller's list, not a copy; getItemCount and binding read it live.
     */
    private List<CourseVo> courseVos;

    public CourseAdapter(Context context, List<CourseVo> courseVos) {
        mContext = context;
        this.courseVos = courseVos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course, parent, false);
        // There is only one row type, so viewType is not used.
        return new CourseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseHolder courseHolder = (CourseHolder) holder;
        final CourseVo vo = courseVos.get(position);
        // Glide binds the request to the ImageView, so a recycled row drops its old cover request
        // before loading the new one.
        Glide.with(mContext).load(vo.getSeriesImg()).into(courseHolder.coverImg);
        courseHolder.nameTv.setText(vo.getSeriesName());
        courseHolder.lecturerTv.setText(vo.getLecturer());
        courseHolder.gradeTv.setText(vo.getRecommendGrade());
        // The count plus text, for example 120 gives "120人已观看".
        courseHolder.watchTv.setText(vo.getWatchTotalCount() + "人已观看");
        // A course both paid and exchanged shows "已购买"; the price shows only when neither flag is
        // set, as "¥ " followed by salePrice as Java prints it.
        if (vo.isSeriesPay()) {
            courseHolder.priceTv.setText("已购买");
        } else if (vo.isSeriesExchange()) {
            courseHolder.priceTv.setText("已兑换");
        } else {
            courseHolder.priceTv.setText("¥ " + vo.getSalePrice());
        }
        // The listener captures vo, the course bound at this moment; rebinding a recycled holder
        // replaces the listener.
        courseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext starts the player and no new-task flag is added, so it is expected to
                // be an Activity context.
                Intent intent = new Intent(mContext, PlayerActivity.class);
                intent.putExtra("courseId", vo.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseVos.size();
    }

    /**
     * Finds the six views once per inflated row, so binding does no lookups.
     */
    class CourseHolder extends RecyclerView.ViewHolder {
        private ImageView coverImg;
        private TextView nameTv;
        private TextView lecturerTv;
        private TextView gradeTv;
        private TextView watchTv;
        private TextView priceTv;

        public CourseHolder(@NonNull View itemView) {
            super(itemView);
            coverImg = itemView.findViewById(R.id.course_cover_img);
            nameTv = itemView.findViewById(R.id.course_name_tv);
            lecturerTv = itemView.findViewById(R.id.lecturer_tv);
            gradeTv = itemView.findViewById(R.id.course_grade_tv);
            watchTv = itemView.findViewById(R.id.watch_count_tv);
            priceTv = itemView.findViewById(R.id.course_price_tv);
        }
    }
}
