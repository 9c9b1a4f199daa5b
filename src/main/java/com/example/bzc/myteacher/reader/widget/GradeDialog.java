/*
 * Shows a full-width bottom sheet of grades fetched from the server and reports the grade the user
 * taps. The constructor builds the views and starts the fetch at once. The response is handled on
 * the UI thread of the context, which must be an Activity, and is appended to the list the adapter
 * already holds, so only a refresh call is needed. Tapping a row dismisses the dialog and passes
 * that Grade to the listener, which must be set before any row is tapped.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.Grade;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class GradeDialog extends Dialog {

    private ImageView cancelImg;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter: loadGrades appends here and the adapter reads the same
     * list.
     */
    private List<Grade> grades = new ArrayList<>();
    private GradeAdapter adapter;
    private OnSelectGradeListener listener;
    private Context mContext;
    public GradeDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        this.mContext = context;
        initView(context);
        // The request starts before showDialog, so rows may appear after the sheet is already on
        // screen.
        loadGrades();
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_grade_layout,null);
        cancelImg = view.findViewById(R.id.dialog_bottom_cancel);
        recyclerView = view.findViewById(R.id.grade_recycleview);
        adapter = new GradeAdapter(grades);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public void setListener(OnSelectGradeListener listener) {
        this.listener = listener;
    }

    public void showDialog(){
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full width: the value DensityUtil.getWidth returns, with no scaling.
        wlp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        this.show();
    }


    class GradeAdapter extends RecyclerView.Adapter{
        private List<Grade> gradeList;
        public GradeAdapter(List<Grade> gradeList){
            this.gradeList = gradeList;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_bottom_dialog_layout,parent,false);
            GradeHolder holder = new GradeHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            GradeHolder gradeHolder = (GradeHolder) holder;
            gradeHolder.titleTv.setText(gradeList.get(position).getName());
            // Each bind replaces the row's click listener, so a recycled row always reports the
            // grade at the position it was last bound to.
            gradeHolder.titleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.selectGrade(gradeList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return gradeList.size();
        }
    }

    class GradeHolder extends RecyclerView.ViewHolder{
        TextView titleTv;
        public GradeHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.bottom_dialog_tv);
        }
    }

    private void loadGrades(){
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_GRADE)
                .build();
        // The request runs on ThreadUtil's executor, and the callback switches to the UI thread
        // through the Activity before it touches the adapter.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a response whose code field is 0 is used; its data array is
                                // serialized back to text and parsed into Grade objects.
                                final JSONObject object = JSON.parseObject(result);
                                if (object.getInteger("code") == 0){
                                    List<Grade> list = JSON.parseArray(object.getJSONArray("data").toJSONString(),Grade.class);
                                    if (list != null){
                                        // Entries are appended, not replaced, and each dialog
                                        // instance loads only once, from its constructor.
                                        grades.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        });
    }

    public interface OnSelectGradeListener{
        void selectGrade(Grade grade);
    }
}
