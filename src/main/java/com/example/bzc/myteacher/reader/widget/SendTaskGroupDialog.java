/*
 * Shows a bottom sheet grid of six fixed grade tiles and reports the grade the user taps. setData
 * stores the caller's list and calls initView, which rebuilds the six tiles, copies the caller's
 * statuses onto them by grade id, builds the view and sets the content view; showDialog then
 * positions and shows it. The tile whose label equals selectGradeName is highlighted, and tapping
 * a status-1 tile stores its id and name on the dialog, fires the callback and dismisses. Status 1
 * tiles are selectable, status 2 is the current choice and status 3 is greyed; tapping a status 2
 * or 3 tile does nothing.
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

public class SendTaskGroupDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    private RecyclerView recyclerView;
    private TextView cancleTV;
    /**
     * The current selection. initView compares labels against selectGradeName only, so the name
     * alone decides the highlighted tile; the id starts at 0 and changes only when a tile is
     * tapped or the setter is called.
     */
    public int selectGradeId = 0;
    public String selectGradeName = "一年级";

    public int getSelectGradeId() {
        return selectGradeId;
    }

    public String getSelectGradeName() {
        return selectGradeName;
    }

    public void setSelectGradeId(int selectGradeId) {
        this.selectGradeId = selectGradeId;
    }

    public void setSelectGradeName(String selectGradeName) {
        this.selectGradeName = selectGradeName;
    }


    /**
     * centralList is rebuilt by every initView call and always holds six tiles in grade order, so
     * grade id N sits at index N-1; outList is the caller's list, whose entries only supply
     * statuses.
     */
    private List<SelectGrade> centralList = new ArrayList<>();
    private List<SelectGrade> outList = new ArrayList<>();


    public SendTaskGroupDialog(@NonNull Context context,SelectCallback callback) {
        super(context);
        mContext=context;
        mSelectCallback=callback;
    }
    /**
     * The callback carries no arguments; the receiver reads getSelectGradeId and
     * getSelectGradeName, which the adapter sets before invoking it.
     */
    public SelectCallback mSelectCallback;
    public interface SelectCallback{
        void selectCallback();
    }

    /**
     * Must run before showDialog, because the content view is only set inside initView; each call
     * replaces the stored list reference and rebuilds the whole view.
     */
    public void setData(List<SelectGrade> list) {
        outList=list;
        initView();
    }

    private void initView() {

        // Clearing first keeps repeated setData calls from stacking a second set of six tiles.
        centralList.clear();
        // Every tile starts at status 3 (greyed), so any grade not named in a non-empty caller
        // list stays disabled.
        SelectGrade grade1=new SelectGrade();
        grade1.setGradeText("一年级");
        grade1.setGradeId(1);
        grade1.setStatus(3);
        centralList.add(grade1);

        SelectGrade grade2=new SelectGrade();
        grade2.setGradeText("二年级");
        grade2.setGradeId(2);
        grade2.setStatus(3);
        centralList.add(grade2);

        SelectGrade grade3=new SelectGrade();
        grade3.setGradeText("三年级");
        grade3.setGradeId(3);
        grade3.setStatus(3);
        centralList.add(grade3);

        SelectGrade grade4=new SelectGrade();
        grade4.setGradeText("四年级");
        grade4.setGradeId(4);
        grade4.setStatus(3);
        centralList.add(grade4);

        SelectGrade grade5=new SelectGrade();
        grade5.setGradeText("五年级");
        grade5.setGradeId(5);
        grade5.setStatus(3);
        centralList.add(grade5);

        SelectGrade grade6=new SelectGrade();
        grade6.setGradeText("六年级");
        grade6.setGradeId(6);
        grade6.setStatus(3);
        centralList.add(grade6);


        // With no caller list every grade is enabled: the tile matching selectGradeName becomes 2
        // and the other five become 1.
        if(null==outList || outList.size()==0){
            for (SelectGrade str:centralList) {
                if(str.getGradeText().equals(selectGradeName)){
                    str.setStatus(2);
                }else {
                    str.setStatus(1);
                }
            }
        }else {
            // Each entry's gradeId must lie between 1 and 6, since it is used directly as an index
            // into the six tiles; any other value throws IndexOutOfBoundsException. A later entry
            // with the same id overwrites an earlier one.
            for (SelectGrade str:outList) {

                centralList.get(str.gradeId-1).setStatus(str.getStatus());
            }

            // Applied after the copy so the selected tile wins even over a status 3 from the
            // caller. Example: entries for grades 2 and 4 with status 1 and the grade-two label
            // selected give grade 2 status 2, grade 4 status 1 and the other four status 3.
            for (SelectGrade str:centralList) {
                if(str.getGradeText().equals(selectGradeName)){
                    str.setStatus(2);
                }
            }

        }


        View view = View.inflate(mContext, R.layout.dialog_select_group_layout, null);
        recyclerView = view.findViewById(R.id.rv_select_group);
        cancleTV = view.findViewById(R.id.cancel_tv);
        cancleTV.setOnClickListener(this);

        // Three columns lay the six tiles out as two rows of three.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        CentralAdapter adapter = new CentralAdapter(mContext, centralList, this);
        recyclerView.setAdapter(adapter);
        setContentView(view);
    }

    /**
     * Anchors the window to the bottom edge and stretches it to the width from
     * DensityUtil.getWidth; the transparent window background lets the layout's own drawable show,
     * and the style supplies the enter and exit animation.
     */
    public void showDialog(){
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }




    /**
     * Binds the shared centralList directly, so status changes made by initView show up only
     * through a new adapter, which initView creates each time.
     */
    class CentralAdapter extends RecyclerView.Adapter<CentralAdapter.ViewHolder> {
        private List<SelectGrade> mCentral;
        private Context context;

        public CentralAdapter(Context context, List<SelectGrade> mCentral, SendTaskGroupDialog dialog) {
            this.mCentral = mCentral;
            this.context = context;
            this.dialog = dialog;
        }

        private SendTaskGroupDialog dialog;

        @Override
        public CentralAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.central_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull CentralAdapter.ViewHolder holder, int position) {
            // Status picks the tile style: 1 normal, 2 highlighted, 3 greyed. A status outside 1
            // to 3 leaves whatever style the recycled view had.
            if (mCentral.get(position).status == 1) {

                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.black_tv));
                holder.tvGrade.setBackground(context.getResources().getDrawable(R.drawable.shape_custom_grant_point_edit));
            } else if (mCentral.get(position).status == 2) {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvGrade.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
            }else if(mCentral.get(position).status==3){

                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.grey_tv_deep_a3));
                holder.tvGrade.setBackground(context.getResources().getDrawable(R.drawable.shape_grey_bg_4));
                holder.tvGrade.setClickable(false);
                holder.tvGrade.setFocusable(false);
            }

            holder.tvGrade.setText(mCentral.get(position).gradeText);

            // The listener is set on the whole item view and only acts for status 1; status 2 and
            // 3 taps fall through the empty branches.
            holder.centralView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCentral.get(position).getStatus() == 1) {
                        dialog.setSelectGradeId(mCentral.get(position).gradeId);
                        dialog.setSelectGradeName(mCentral.get(position).gradeText);
                        // The dialog's fields are updated before the callback so the receiver
                        // reads the new grade, and the dialog is dismissed afterwards.
                        if(mSelectCallback!=null){
                            mSelectCallback.selectCallback();
                        }
                        dialog.dismiss();

                    } else if (mCentral.get(position).getStatus() == 2) {

                    }else if(mCentral.get(position).getStatus()==3){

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
     * Plain holder for one tile: label, status (1 selectable, 2 selected, 3 greyed) and grade id.
     * It is Serializable so callers can pass lists of it between components.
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

    /**
     * Only the cancel text is wired here; it closes the dialog without changing the selection or
     * calling the callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_tv:
                dismiss();
            break;
        }
    }
}
