/*
 * A modal grade picker built on dialog_query_class_of_yueya_layout. Builder.build() passes the
 * builder into the constructor, which copies its listeners and points six grade labels, an OK
 * label and a back image at one onClick handler. Selecting a grade, by tap or through
 * setCurrentGradeId, clears every label with resetView, paints the chosen one white on
 * shape_btn_noclick_4 and stores its number 1–6 in selectGrade. OK passes selectGrade to the
 * positive listener and dismisses; back only dismisses. The expected order is build, optional
 * preselect, then showDialog, which sets the window's gravity, width and animation before show().
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

import java.util.ArrayList;

public class QueryClassOfYueyaDialog extends Dialog implements View.OnClickListener {
    private TextView tvOneGrade, tvTwoGrade, tvThreeGrade, tvFourGrade, tvFiveGrade, tvSixGrade;
    private TextView tvOkBtn;
    private Builder builder;
    /**
     * Holds the grade 1–6 last highlighted. It remains 0 until a tap or setCurrentGradeId with
     * 1–6, and then OK passes 0.
     */
    private int   selectGrade;
    private onPositiveListener positiveListener;
    private onNegativeListener negativeListener;
    private ImageView         iv_back;
    private Context mContext;

    public QueryClassOfYueyaDialog(Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        // The builder is assigned ahead of initView because initView reads positiveListener and
        // negativeListener from it. mContext is set after initView, which therefore uses the
        // context argument directly.
        this.builder = builder;
        initView(context);
        this.mContext = context;
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_query_class_of_yueya_layout, null);
        iv_back = v.findViewById(R.id.iv_back);
        tvOneGrade = v.findViewById(R.id.tv_one_grade);
        tvTwoGrade = v.findViewById(R.id.tv_two_grade);
        tvThreeGrade = v.findViewById(R.id.tv_three_grade);
        tvFourGrade = v.findViewById(R.id.tv_four_grade);
        tvFiveGrade = v.findViewById(R.id.tv_five_grade);
        tvSixGrade = v.findViewById(R.id.tv_six_grade);
        tvOkBtn = v.findViewById(R.id.tv_ok_btn);

        // Listeners are taken from the Builder only at construction; later Builder changes are not
        // seen by this dialog.
        if (builder.positiveListener != null) {
            this.positiveListener = builder.positiveListener;
        }
        if (builder.negativeListener != null) {
            this.negativeListener = builder.negativeListener;
        }

        // One listener, this dialog, serves all eight views, and onClick dispatches on view id.
        tvOneGrade.setOnClickListener(this);
        tvTwoGrade.setOnClickListener(this);
        tvThreeGrade.setOnClickListener(this);
        tvFourGrade.setOnClickListener(this);
        tvFiveGrade.setOnClickListener(this);
        tvSixGrade.setOnClickListener(this);
        tvOkBtn.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        setContentView(v);
        // Because the dialog is not cancelable, the back key and outside touches leave it open. In
        // this class only OK and iv_back dismiss it.
        setCancelable(false);
    }

    /**
     * Lets the caller preselect a grade using the same steps as a tap. For example, gradeId 5
     * highlights tvFiveGrade alone and sets selectGrade to 5. Values other than 1–6 hit default
     * and change nothing.
     */
    public void setCurrentGradeId(int gradeId) {
        switch (gradeId) {
            case 1:
                // Clearing all labels first keeps a single highlighted grade.
                resetView();
                tvOneGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvOneGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 1;
                break;
            case 2:
                resetView();
                tvTwoGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTwoGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 2;
                break;
            case 3:
                resetView();
                tvThreeGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvThreeGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 3;
                break;
            case 4:
                resetView();
                tvFourGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvFourGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 4;
                break;
            case 5:
                resetView();
                tvFiveGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvFiveGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 5;
                break;
            case 6:
                resetView();
                tvSixGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvSixGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 6;
                break;
            default:
                break;
        }
    }

    public void setContent(String message) {
    }

    /**
     * Gravity, width and animation are applied before show(), so they take effect on the first
     * display. Width = (int)(0.9 × DensityUtil.getWidth for the application): for example 720
     * becomes 648.
     */
    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//可设置dialog的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance())
                * 0.9); //设置dialog宽度
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle); //添加动画
        show();
    }

    /**
     * The grade branches mirror setCurrentGradeId, keyed by view id. The OK and back branches are
     * the exits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one_grade:
                resetView();
                tvOneGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvOneGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 1;
                break;
            case R.id.tv_two_grade:
                resetView();
                tvTwoGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTwoGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 2;
                break;
            case R.id.tv_three_grade:
                resetView();
                tvThreeGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvThreeGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 3;
                break;
            case R.id.tv_four_grade:
                resetView();
                tvFourGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvFourGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 4;
                break;
            case R.id.tv_five_grade:
                resetView();
                tvFiveGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvFiveGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 5;
                break;
            case R.id.tv_six_grade:
                resetView();
                tvSixGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvSixGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade = 6;
                break;
            case R.id.tv_ok_btn:
                // Sends the currently selected grade to the listener taken from the Builder, then
                // closes the dialog.
                positiveListener.onPositiveClick(selectGrade);
                dismiss();
                break;
            // Dismisses without notifying any listener; selectGrade keeps its value.
            case R.id.iv_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Restores every grade label to black_tv text on shape_custom_grant_point_edit so a new
     * highlight can be applied. It depends on mContext, which is set at the end of the
     * constructor.
     */
    public void resetView() {
        ArrayList<TextView> lists = new ArrayList<>();
        lists.add(tvOneGrade);
        lists.add(tvTwoGrade);
        lists.add(tvThreeGrade);
        lists.add(tvFourGrade);
        lists.add(tvFiveGrade);
        lists.add(tvSixGrade);

        for (TextView tv : lists) {
            tv.setTextColor(mContext.getResources().getColor(R.color.black_tv));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_custom_grant_point_edit));
        }
    }

    public interface onPositiveListener {
        /**
         * Called with 1–6, or 0 when nothing was selected, when OK is tapped.
         */
        void onPositiveClick(int id);
    }

    public interface onNegativeListener {
        void onNegativeClick();
    }

    /**
     * Collects the settings for build(). Setters return the builder for chaining, and listeners
     * must be set before build(), since the dialog copies them once.
     */
    public static class Builder {
        private Context              mContext;
        private String               positiveStr;
        private String               negativeStr;
        private onPositiveListener   positiveListener;
        private onNegativeListener   negativeListener;

        public Builder(Context context) {
            // The dialog will be created with this context.
            this.mContext = context;
        }

        public String getPositiveStr() {
            return positiveStr;
        }

        public Builder setPositiveStr(String positiveStr) {
            this.positiveStr = positiveStr;
            return this;
        }

        public String getNegativeStr() {
            return negativeStr;
        }

        public Builder setNegativeStr(String negativeStr) {
            this.negativeStr = negativeStr;
            return this;
        }

        public onPositiveListener getPositiveListener() {
            return positiveListener;
        }

        public Builder setPositiveListener(onPositiveListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public onNegativeListener getNegativeListener() {
            return negativeListener;
        }

        public Builder setNegativeListener(onNegativeListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Every call constructs a new dialog from the builder's present settings.
         */
        public QueryClassOfYueyaDialog build() {
            QueryClassOfYueyaDialog dialog = new QueryClassOfYueyaDialog(this.mContext, this);
            return dialog;
        }
    }

}
