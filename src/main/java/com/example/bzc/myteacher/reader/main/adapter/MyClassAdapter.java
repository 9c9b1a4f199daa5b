/*
 * Lists the user's classes in a RecyclerView from a list of HomeClassVo, inflating one
 * item_my_class row per entry and caching its views in ClassHolder. Each bind writes the class
 * name, current task, pass total count and plan, and wires the row's button to open
 * ClassDetailActivity for that class.
 */
package com.example.bzc.myteacher.reader.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.classes.ClassDetailActivity;
import com.example.bzc.myteacher.reader.model.HomeClassVo;

import java.util.List;

public class MyClassAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The adapter keeps this list by reference, and getItemCount and every bind read it by
     * position.
     */
    private List<HomeClassVo> classVos;

    public MyClassAdapter(Context mContext, List<HomeClassVo> classVos) {
        this.mContext = mContext;
        this.classVos = classVos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_class,parent,false);
        return new ClassHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ClassHolder mHolder = (ClassHolder) holder;
        mHolder.classNameTv.setText(classVos.get(position).getClassName());
        // A null current task is shown as "--" instead of being left blank; the plan below uses
        // the same fallback.
        mHolder.taskNameTv.setText(classVos.get(position).getCurrentTask() == null ? "--" : classVos.get(position).getCurrentTask());
        mHolder.targetNumTv.setText("闯关总数：" + classVos.get(position).getPassTotalCount());
        mHolder.passProcessTv.setText("我的进度：" + (classVos.get(position).getPlan() == null ? "--" : classVos.get(position).getPlan()));
        // A new listener is set on each bind and replaces the one from the row's previous
        // position, so a recycled row opens the class it now shows.
        mHolder.enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClassDetailActivity.class);
                // The class id is passed under the key "classId".
                intent.putExtra("classId",classVos.get(position).getClassId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return classVos.size();
    }

    class ClassHolder extends RecyclerView.ViewHolder{
        private TextView classNameTv;
        private TextView taskNameTv;
        private TextView targetNumTv;
        private TextView passProcessTv;
        private Button enterBtn;
        public ClassHolder(View itemView) {
            super(itemView);
            classNameTv = itemView.findViewById(R.id.class_name_tv);
            taskNameTv = itemView.findViewById(R.id.task_name_tv);
            targetNumTv = itemView.findViewById(R.id.target_num_tv);
            passProcessTv = itemView.findViewById(R.id.pass_progress_tv);
            enterBtn = itemView.findViewById(R.id.enter_btn);
        }
    }
}
