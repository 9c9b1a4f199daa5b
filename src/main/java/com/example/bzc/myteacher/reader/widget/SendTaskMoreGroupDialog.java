/*
 * Shows a bottom sheet grid built from a caller-supplied list of classes plus a separate bottom
 * entry that stands for all of them, and reports the choice. setData stores the list (optionally
 * with the name to preselect) and calls initView, which marks each entry selected or selectable by
 * comparing its label with selectGradeName, builds the grid and styles the bottom entry;
 * showDialog then positions and shows it. Tapping a selectable entry or the bottom entry updates
 * the dialog's selection, passes the chosen item to the callback and dismisses. Cancel only calls
 * the callback's optional dismiss hook before closing. setBgView turns a status into a text color
 * and background for both grid tiles and the bottom entry.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendTaskMoreGroupDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    private RecyclerView recyclerView;
    private TextView cancleTV,bottomTv;
    /**
     * selectGradeId is 0 when nothing or the bottom entry is chosen. defoutName is both the bottom
     * entry's label and the value selectGradeName must equal for that entry to be highlighted;
     * with the initial values the two strings differ, so the bottom entry starts unhighlighted
     * unless setDefoutName or setData(list, name) makes them match.
     */
    public int selectGradeId = 0;
    public String selectGradeName = "全部班级";
    public String defoutName="全部";

    public int getSelectGradeId() {
        return selectGradeId;
    }

    public String getSelectGradeName() {
        return selectGradeName;
    }

    public void setSelectGradeId(int selectGradeId) {
        this.selectGradeId = selectGradeId;
    }
    /**
     * Must be called before setData to affect which entry initView highlights and the bottom
     * entry's label.
     */
    public void setDefoutName(String defoutName) {
        this.defoutName = defoutName;
    }

    public void setSelectGradeName(String selectGradeName) {
        this.selectGradeName = selectGradeName;
    }


    /**
     * Holds the caller's list itself, not a copy, so the status changes made in initView are
     * visible to the caller's objects.
     */
    private List<SelectGrade> outList = new ArrayList<>();


    public SendTaskMoreGroupDialog(@NonNull Context context, SelectCallback callback) {
        super(context);
        mContext = context;
        mSelectCallback = callback;
    }

    public SendTaskMoreGroupDialog.SelectCallback mSelectCallback;

    /**
     * An abstract class rather than an interface so receivers may leave the cancel hook dismiss as
     * the empty default and implement only selectCallback.
     */
    public static abstract class SelectCallback {
        public abstract void selectCallback(SelectGrade selectGrade);
        public void dismiss() {
        }
    }

    /**
     * Keeps the current selectGradeName; it and the overload below must run before showDialog,
     * because the content view is only set in initView.
     */
    public void setData(List<SelectGrade> list) {
        outList = list;
        initView();
    }

    /**
     * Sets the name to preselect before the list is processed, so the entry or bottom entry with
     * that label is marked as chosen.
     */
    public void setData(List<SelectGrade> list,String selectString) {
        selectGradeName=selectString;
        outList = list;
        initView();
    }



    private void initView() {

        // Every entry is overwritten to 2 if its label equals selectGradeName, otherwise 1, so any
        // status the caller set, including 3, is discarded. Several entries with the same matching
        // label would all become 2.
        for (SelectGrade str : outList) {
            if (str.getGradeText().equals(selectGradeName)) {
                str.setStatus(2);
            } else {
                str.setStatus(1);
            }
        }



        View view = View.inflate(mContext, R.layout.dialog_select_group_more_layout, null);
        recyclerView = view.findViewById(R.id.rv_select_group);
        cancleTV = view.findViewById(R.id.cancel_tv);
        bottomTv = view.findViewById(R.id.bottom_tv);
        cancleTV.setOnClickListener(this);
        bottomTv.setOnClickListener(this);


        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        SendTaskMoreGroupDialog.CentralAdapter adapter = new SendTaskMoreGroupDialog.CentralAdapter(mContext, outList, this);
        recyclerView.setAdapter(adapter);

        // A throwaway item styles the bottom entry: highlighted with id reset to 0 when the
        // selection is the all entry, plain otherwise. The selection id is left unchanged in the
        // plain case.
        if(defoutName.equals(selectGradeName)){
            SelectGrade grade=new SelectGrade();
            grade.gradeId=0;
            setSelectGradeId(0);
            grade.gradeText=selectGradeName;
            grade.status=2;
            setBgView(bottomTv,grade);
        }else {
                SelectGrade grade=new SelectGrade();
                grade.gradeId=0;
            grade.gradeText=selectGradeName;
                grade.status=1;
            setBgView(bottomTv,grade);
            }


        setContentView(view);
    }

    /**
     * Anchors the window to the bottom edge at the width from DensityUtil.getWidth, with a
     * transparent window background and the bottom sheet animation style.
     */
    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    class CentralAdapter extends RecyclerView.Adapter<CentralAdapter.ViewHolder> {
        private List<SelectGrade> mCentral;
        private Context context;

        public CentralAdapter(Context context, List<SelectGrade> mCentral, SendTaskMoreGroupDialog dialog) {
            this.mCentral = mCentral;
            this.context = context;
            this.dialog = dialog;
        }

        private SendTaskMoreGroupDialog dialog;

        @Override
        public SendTaskMoreGroupDialog.CentralAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.central_count_item, parent, false);
            SendTaskMoreGroupDialog.CentralAdapter.ViewHolder viewHolder = new SendTaskMoreGroupDialog.CentralAdapter.ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull SendTaskMoreGroupDialog.CentralAdapter.ViewHolder holder, int position) {
            // Styling goes through the shared setBgView, which also rewrites the bottom entry's
            // text on every bind; bottomTv is already set by then because initView finds it before
            // the adapter binds anything.
            setBgView(holder.tvGrade,mCentral.get(position));


            holder.tvGrade.setText(mCentral.get(position).gradeText);

            holder.centralView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only status 1 entries react. The dialog's fields are updated before the
                    // callback receives the tapped item, so getters called from the callback
                    // return the new choice.
                    if (mCentral.get(position).getStatus() == 1) {
                        dialog.setSelectGradeId(mCentral.get(position).gradeId);
                        dialog.setSelectGradeName(mCentral.get(position).gradeText);
                        if (mSelectCallback != null) {
                            mSelectCallback.selectCallback(mCentral.get(position));
                        }
                        dialog.dismiss();

                    } else if (mCentral.get(position).getStatus() == 2) {

                    } else if (mCentral.get(position).getStatus() == 3) {

                    }
                    
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCentral.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvGrade;
            View centralView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                centralView = itemView;
                tvGrade = itemView.findViewById(R.id.tv_grade);
            }
        }
    }

    /**
     * One grid entry: label, status (1 selectable, 2 selected, 3 greyed) and id, Serializable so
     * lists of it can be passed between components.
     */
    public static class SelectGrade implements Serializable {
        public String gradeText;
        public int status;
        public int gradeId;

        public String getGradeText() {
            return gradeText;
        }

        public void setGradeText(String gradeText) {
            this.gradeText = gradeText;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel runs the callback's dismiss hook first, which does nothing unless overridden,
            // then closes the dialog without changing the selection.
            case R.id.cancel_tv:
               
                if (mSelectCallback != null) {
                    mSelectCallback.dismiss();
                }
                dismiss();
                break;

            // Choosing the bottom entry resets the id to 0 and the name to defoutName, highlights
            // the entry, and passes the callback an item with id 0 and status 2.
            case R.id.bottom_tv:
                SelectGrade grade=new SelectGrade();
                grade.gradeId=0;
                setSelectGradeId(0);
                setSelectGradeName(defoutName);
                grade.gradeText=selectGradeName;
                grade.status=2;
                setBgView(bottomTv,grade);

                if (mSelectCallback != null) {
                    mSelectCallback.selectCallback(grade);
                }

                dismiss();
                break;
        }
    }

    /**
     * Status 1 gives dark text on the plain outline, 2 white text on the filled shape, and 3 grey
     * text on the filled shape with the view made unclickable and unfocusable. Other statuses
     * leave the current style.
     */
    private void setBgView(TextView view, SelectGrade grade) {
        if (grade.status == 1) {

            view.setTextColor(getContext().getResources().getColor(R.color.black_tv));
            view.setBackground(getContext().getResources().getDrawable(R.drawable.shape_custom_grant_point_d8d8d8));
        } else if (grade.status == 2) {
            view.setTextColor(getContext().getResources().getColor(R.color.white));
            view.setBackground(getContext().getResources().getDrawable(R.drawable.shape_btn_noclick_8));
        } else if (grade.status == 3) {

            view.setTextColor(getContext().getResources().getColor(R.color.grey_tv_deep_a3));
            view.setBackground(getContext().getResources().getDrawable(R.drawable.shape_btn_noclick_8));
            view.setClickable(false);
            view.setFocusable(false);
        }


        // Runs for every styled view, so the bottom entry always shows the current defoutName.
        bottomTv.setText(defoutName);
    }
}
