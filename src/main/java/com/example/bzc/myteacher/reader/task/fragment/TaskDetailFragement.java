/*
 * The same page as CollapsingFragment, but with the summary line shown. Only showSummary and
 * newInstance differ; newInstance is redefined so the page it builds is this subclass.
 */
package com.example.bzc.myteacher.reader.task.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.task.collapsing.CollapsingFragment;

/**
 * A page of TaskDetailActivity. That older screen has no progress ring, so the page shows its
 * book's progress above the ranked students.
 */
public class TaskDetailFragement extends CollapsingFragment {

    public static TaskDetailFragement newInstance(long jobId, int bookId, int totalTarget, int complete, double process, String progressPercentage) {
        TaskDetailFragement fragment = new TaskDetailFragement();
        fragment.setArguments(arguments(jobId, bookId, totalTarget, complete, process, progressPercentage));
        return fragment;
    }

    @Override
    protected void showSummary(TextView summaryTv, Bundle arguments) {
        summaryTv.setVisibility(View.VISIBLE);
        // With complete 3, totalTarget 10 and progressPercentage "30%", the line reads 已闯 3/10
        // 关，完成 30%. The percentage text is shown exactly as it was passed.
        summaryTv.setText("已闯 " + arguments.getInt(COMPLETE) + "/" + arguments.getInt(TOTAL_TARGET)
                + " 关，完成 " + arguments.getString(PROGRESS_PERCENTAGE));
    }
}
