/*
 * newInstance packs the task id, the book id and the progress figures into the arguments.
 * onCreateView sets up the list, lets showSummary decide about the summary line, and starts
 * loadStudents. loadStudents fetches the ranking on a worker thread and applies it on the UI
 * thread to the students list, which the adapter shares. Subclasses override showSummary to show
 * the figures.
 */
package com.example.bzc.myteacher.reader.task.collapsing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.TaskStudentVo;
import com.example.bzc.myteacher.reader.task.adapter.TaskDetailStudentAdapter;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of a task's detail: the class's students ranked on one book of the task (bookId 0:
 * the whole task), each opening that student's statistics. The book's progress figures come in
 * the arguments; CollapsingActivity shows them in its header ring, so this page shows only the
 * list.
 */
public class CollapsingFragment extends Fragment {
    /**
     * Argument keys, protected so subclasses such as TaskDetailFragement read the same figures.
     */
    protected static final String JOB_ID = "jobId";
    protected static final String BOOK_ID = "bookId";
    protected static final String TOTAL_TARGET = "totalTarget";
    protected static final String COMPLETE = "complete";
    protected static final String PROCESS = "process";
    protected static final String PROGRESS_PERCENTAGE = "progressPercentage";

    /**
     * Shared with the adapter by reference. It is cleared and refilled in place and the adapter is
     * then told, so one list object serves every load.
     */
    private final List<TaskStudentVo> students = new ArrayList<>();
    private TaskDetailStudentAdapter adapter;
    private TextView emptyTv;

    public static CollapsingFragment newInstance(long jobId, int bookId, int totalTarget, int complete, double process, String progressPercentage) {
        CollapsingFragment fragment = new CollapsingFragment();
        fragment.setArguments(arguments(jobId, bookId, totalTarget, complete, process, progressPercentage));
        return fragment;
    }

    /**
     * Used by newInstance here and in subclasses, so all pages carry the same argument keys.
     */
    protected static Bundle arguments(long jobId, int bookId, int totalTarget, int complete, double process, String progressPercentage) {
        Bundle bundle = new Bundle();
        bundle.putLong(JOB_ID, jobId);
        bundle.putInt(BOOK_ID, bookId);
        bundle.putInt(TOTAL_TARGET, totalTarget);
        bundle.putInt(COMPLETE, complete);
        bundle.putDouble(PROCESS, process);
        bundle.putString(PROGRESS_PERCENTAGE, progressPercentage);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_students, container, false);
        emptyTv = view.findViewById(R.id.empty_tv);
        RecyclerView recyclerView = view.findViewById(R.id.student_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TaskDetailStudentAdapter(getContext(), students);
        recyclerView.setAdapter(adapter);
        // requireArguments throws if the fragment was made without arguments, so pages must be
        // created through newInstance.
        showSummary((TextView) view.findViewById(R.id.summary_tv), requireArguments());
        // Runs on every view creation, so a page whose view was destroyed fetches its list again
        // when it comes back.
        loadStudents();
        return view;
    }

    /**
     * The page's own progress line; hidden here, as the activity's header shows it.
     */
    protected void showSummary(TextView summaryTv, Bundle arguments) {
        summaryTv.setVisibility(View.GONE);
    }

    private void loadStudents() {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", requireArguments().getInt(BOOK_ID));
        // For job 42 and book 7 the request goes to BASE_URL + "v1/class/job/42/students" with
        // bookId 7 as a parameter.
        String url = Contance.BASE_URL + "v1/class/job/" + requireArguments().getLong(JOB_ID) + "/students";
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        // Taken now, on the UI thread, so the callback still has an activity if the fragment
        // detaches before the reply; requireActivity would throw then.
        final FragmentActivity activity = requireActivity();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply may come after the view is gone. It is then dropped,
                                // because emptyTv and the adapter belong to the old view.
                                if (getView() == null) {
                                    return;
                                }
                                JSONObject object = JSON.parseObject(result);
                                // Code 0 means success. Any other code shows the server's message
                                // and keeps the current list.
                                if (object.getIntValue("code") == 0) {
                                    JSONArray data = object.getJSONArray("data");
                                    students.clear();
                                    // A null data array leaves the list empty, so the empty text
                                    // shows.
                                    if (data != null) {
                                        // The array is turned back into JSON text and parsed again
                                        // to get typed TaskStudentVo objects.
                                        students.addAll(JSON.parseArray(data.toJSONString(), TaskStudentVo.class));
                                    }
                                    adapter.notifyDataSetChanged();
                                    emptyTv.setVisibility(students.isEmpty() ? View.VISIBLE : View.GONE);
                                } else {
                                    Toast.makeText(activity, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    // On failure the list keeps its earlier rows, which are none on the first
                    // load, and the empty text stays as the layout set it.
                    @Override
                    public void onFailed(String message) {
                    }
                });
            }
        });
    }
}
