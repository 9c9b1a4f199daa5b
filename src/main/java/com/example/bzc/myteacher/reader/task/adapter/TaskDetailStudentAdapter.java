/*
 * Binds a ranked list of students' task results into rows, one row per TaskStudentVo in list
 * order, so list order is taken as the ranking. onCreateViewHolder inflates a row and
 * StudentHolder caches its views. onBindViewHolder fills them by position and wires the look
 * button to open StudentTaskDetailActivity for that student. The list is kept by reference, so
 * getItemCount and binding always read its current contents.
 */
package com.example.bzc.myteacher.reader.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.TaskStudentVo;
import com.example.bzc.myteacher.reader.task.StudentTaskDetailActivity;
import com.example.bzc.myteacher.reader.widget.TaskOptionPopWindow;

import java.util.List;

public class TaskDetailStudentAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held as given and not copied here, so the caller's later changes show up after a notify
     * call; row order is read as rank order.
     */
    private List<TaskStudentVo> taskStudentVos;
    private TaskOptionPopWindow popWindow;

    public TaskDetailStudentAdapter(Context context, List<TaskStudentVo> studentVos) {
        this.mContext = context;
        this.taskStudentVos = studentVos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_detail_student_list, viewGroup, false);
        StudentHolder holder = new StudentHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder only ever returns a StudentHolder, so this cast holds.
        StudentHolder holder = (StudentHolder) viewHolder;
        // Rank is position plus one, e.g. position 4 shows "5"; the text is hidden next for the
        // top three, which get medal images instead.
        holder.rankingTv.setText((i + 1) + "");
        holder.rankingTv.setVisibility(View.GONE);
        // Every branch sets rankImg visibility because holders are recycled; a row reused from
        // position 0 would otherwise keep its medal at a lower rank.
        if (i == 0) {
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankImg.setImageResource(R.mipmap.icon_ranking_first);
        } else if (i == 1) {
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankImg.setImageResource(R.mipmap.icon_ranking_second);
        } else if (i == 2) {
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankImg.setImageResource(R.mipmap.icon_ranking_third);
        } else {
            holder.rankImg.setVisibility(View.GONE);
            holder.rankingTv.setVisibility(View.VISIBLE);
        }
        holder.nameTv.setText(taskStudentVos.get(i).getStudentName());
        holder.passNumTv.setText(taskStudentVos.get(i).getComplete() + "");
        // Empty or null accuracy text shows "--" instead of a blank cell.
        holder.accuracyRateTv.setText(TextUtils.isEmpty(taskStudentVos.get(i).getBestAccuracyDesc()) ? "--" : taskStudentVos.get(i).getBestAccuracyDesc());
        holder.passFrequencyTv.setText(taskStudentVos.get(i).getPassCount() + "");
        // The listener captures the bind-time position i and is replaced on each bind, so a click
        // opens the student shown at that bind.
        holder.lookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes studentId, studentName and jobId as extras; the detail screen reads them
                // back by these exact keys.
                Intent intent = new Intent(mContext, StudentTaskDetailActivity.class);
                intent.putExtra("studentId",taskStudentVos.get(i).getStudentId());
                intent.putExtra("studentName",taskStudentVos.get(i).getStudentName());
                intent.putExtra("jobId",taskStudentVos.get(i).getJobId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskStudentVos.size();
    }

    /**
     * Looks up the row's views once per inflated row so each bind only sets values.
     */
    class StudentHolder extends RecyclerView.ViewHolder {

        private TextView rankingTv;
        private ImageView rankImg;
        private TextView nameTv;
        private TextView passNumTv;
        private TextView lookTv;
        private TextView accuracyRateTv;
        private TextView passFrequencyTv;

        public StudentHolder(View itemView) {
            super(itemView);
            rankImg = itemView.findViewById(R.id.ranking_img);
            rankingTv = itemView.findViewById(R.id.ranking_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
            passNumTv = itemView.findViewById(R.id.pass_tv);
            accuracyRateTv = itemView.findViewById(R.id.average_accuracy_rate_tv);
            passFrequencyTv = itemView.findViewById(R.id.pass_frequency_tv);
            lookTv = itemView.findViewById(R.id.look_tv);
        }
    }
}
