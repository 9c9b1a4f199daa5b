/*
 * Shows a centered dialog in which the user picks one of six grades and confirms, and hands the
 * chosen grade number and its displayed text to a positive listener. A Builder collects the
 * listeners, and build() creates the dialog. The constructor inflates the layout and routes every
 * grade view, the confirm view and the back image to the single onClick. The selection lives in
 * selectGrade and selectName. Both setCurrentGradeId and the grade clicks first call resetView to
 * restore all six views to the unselected style, then highlight one. Confirming calls the listener
 * and closes the dialog.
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

public class HomeQueryClassDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    /**
     * Grade number 1 to 6 once a grade is chosen, either by a tap or by setCurrentGradeId; it
     * stays 0 until then and is the first value passed to the positive listener.
     */
    private int selectGrade;
    /**
     * Text of the tapped grade view; only a tap sets it, setCurrentGradeId does not, so it stays
     * null when the grade was only preselected.
     */
    private String selectName;
    /**
     * 构建器
     */
    private Builder builder;
    /**
     * 取消监听器
     */
    private onNegativeListener negativeListener;
    /**
     * 确定监听器
     */
    private onPositiveListener positiveListener;
    private ImageView iv_back;
    private TextView tvOneGrade;//一年级
    private TextView tvTwoGrade;//二年级
    private TextView tvThreeGrade;//三年级
    private TextView tvFourGrade;//四年级
    private TextView tvFiveGrade;//五年级
    private TextView tvSixGrade;//六年级
    private TextView tvMessage;//标题
    private TextView tvOkBtn;//确定按钮

    /**
     * 构造方法
     * @param builder
     */
    public HomeQueryClassDialog(Context context ,Builder builder){
        super(context,R.style.Theme_dialog);
        // The builder must be stored before initView runs, because initView reads the listeners
        // from it.
        this.builder = builder;
        initView(context);
        // initView uses only its parameter, so assigning mContext afterwards does not affect it;
        // mContext must be set before setCurrentGradeId, onClick or resetView run, since they load
        // colors and drawables through it.
        this.mContext=context;
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_query_class_layout,null);
        iv_back = view.findViewById(R.id.iv_back);
        tvOneGrade = view.findViewById(R.id.tv_one_grade);
        tvTwoGrade =view.findViewById(R.id.tv_two_grade);
        tvThreeGrade =view.findViewById(R.id.tv_three_grade);
        tvFourGrade =view.findViewById(R.id.tv_four_grade);
        tvFiveGrade =view.findViewById(R.id.tv_five_grade);
        tvSixGrade =view.findViewById(R.id.tv_six_grade);
        tvMessage = view.findViewById(R.id.tv_message);
        tvOkBtn = view.findViewById(R.id.tv_ok_btn);
        // Listeners are copied only when the Builder has one; otherwise the dialog's field stays
        // null.
        if(builder.positiveListener != null){
            positiveListener =builder.positiveListener;
        }
        if(builder.negativeListener != null){
            negativeListener =builder.negativeListener;
        }
        tvOneGrade.setOnClickListener(this);
        tvTwoGrade.setOnClickListener(this);
        tvThreeGrade.setOnClickListener(this);
        tvFourGrade.setOnClickListener(this);
        tvFiveGrade.setOnClickListener(this);
        tvSixGrade.setOnClickListener(this);
        tvOkBtn.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        setContentView(view);
        // With cancel disabled, the back key and outside touches do not close the dialog; only the
        // back image or the confirm view dismisses it.
        setCancelable(false);
    }


    /**
     * Preselects a grade without a tap. For example, setCurrentGradeId(3) resets all six views,
     * turns tvThreeGrade white on the selected drawable and sets selectGrade to 3. Any id outside
     * 1 to 6 matches no case and changes nothing, not even the highlight.
     */
    public  void setCurrentGradeId(int id){
        switch (id){
            case 1:{
                resetView();
                tvOneGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvOneGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=1;
            }
            break;
            case 2:{
                resetView();
                tvTwoGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTwoGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=2;
            }
            break;
            case 3:{
                resetView();
                tvThreeGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvThreeGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=3;
            }
            break;
            case 4:{
                resetView();
                tvFourGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvFourGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=4;
            }
            break;
            case 5:{
                resetView();
                tvFiveGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvFiveGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=5;
            }
            break;
            case 6:{
                resetView();
                tvSixGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvSixGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=6;
            }
            break;
        }
    }


    /**
     * 设置信息
     * @param str
     */
    public void setContent(String str){
        // Sets the title text shown at the top of the dialog.
        tvMessage.setText(str);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // Shows the dialog with the bottom dialog window animation turned on.
        showDialog(true);
    }

    /**
     * Width is 90% of the value DensityUtil.getWidth returns, e.g. 1080 gives 972. When
     * showAnim is false the window animation is left unchanged.
     */
    public void showDialog(boolean showAnim){
        Window localWindow = getWindow();
        localWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.9);
        localWindow.setAttributes(localLayoutParams);
        if (showAnim) localWindow.setWindowAnimations(R.style.bottomdialogstyle);
        // Window gravity, width and animation are set before show() so the dialog first appears
        // already sized.
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:{
                // The back image only dismisses; no listener is called.
                dismiss();
            }
            break;
            // Each grade case follows the same steps: clear every highlight, highlight the tapped
            // view, then record its number and its on-screen text.
            case R.id.tv_one_grade:{
                resetView();
                tvOneGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvOneGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=1;
                selectName=tvOneGrade.getText().toString();
            }
            break;
            case R.id.tv_two_grade:{
                resetView();
                tvTwoGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTwoGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=2;
                selectName=tvTwoGrade.getText().toString();
            }
            break;
            case R.id.tv_three_grade:{
                resetView();
                tvThreeGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvThreeGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=3;
                selectName=tvThreeGrade.getText().toString();
            }
            break;
            case R.id.tv_four_grade:{
                resetView();
                tvFourGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvFourGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=4;
                selectName=tvFourGrade.getText().toString();
            }
            break;
            case R.id.tv_five_grade:{
                resetView();
                tvFiveGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvFiveGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=5;
                selectName=tvFiveGrade.getText().toString();
            }
            break;
            case R.id.tv_six_grade:{
                resetView();
                tvSixGrade.setTextColor(mContext.getResources().getColor(R.color.white));
                tvSixGrade.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_noclick_4));
                selectGrade=6;
                selectName=tvSixGrade.getText().toString();
            }
            break;
            case R.id.tv_ok_btn:{
                // Reports the current selection and then closes. If no grade was tapped or
                // preselected, the values are 0 and null. A positive listener must have been set
                // on the Builder.
                positiveListener.onPositiveClick(selectGrade,selectName);
                dismiss();
            }
            break;
        }
    }

    /**
     * Restores all six grade views to black text on the unselected background. The list is rebuilt
     * on every call, and afterwards no view shows as selected.
     */
    public void  resetView(){
        ArrayList<TextView> tvs=new ArrayList<TextView>();
        tvs.add(tvOneGrade);
        tvs.add(tvTwoGrade);
        tvs.add(tvThreeGrade);
        tvs.add(tvFourGrade);
        tvs.add(tvFiveGrade);
        tvs.add(tvSixGrade);
        for (TextView tv:tvs){
            tv.setTextColor(mContext.getResources().getColor(R.color.black_tv));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_custom_grant_point_edit));
        }
    }

    /**
     * Collects the context and the optional listeners and texts. The setters return the Builder so
     * calls can be chained before build().
     */
    public static class Builder{
        /**
         * 上下文对象 必须要传的参数
         */
        private Context mContext;
        /**
         * 确定按钮显示文字
         */
        private String positiveStr;
        /**
         * 取消按钮显示文字
         */
        private String negativeStr;
        /**
         * 取消按钮点击监听
         */
        private onNegativeListener negativeListener;
        /**
         * 确定按钮点击监听
         */
        private onPositiveListener positiveListener;
        /**
         * 自定义Builder构造函数
         * 必传
         * @param context
         */
        public Builder(Context context){
            this.mContext = context;
        }

        public String getPositiveStr(){
            return positiveStr;
        }

        public Builder setPositiveStr(String positiveStr){
            this.positiveStr = positiveStr;
            return this;
        }

        public String getNegativeStr(){
            return negativeStr;
        }

        public Builder setNegativeStr(String negativeStr){
            this.negativeStr = negativeStr;
            return this;
        }

        public onPositiveListener getPositiveListener(){
            return positiveListener;
        }

        public Builder setPositiveListener(onPositiveListener positiveListener){
            this.positiveListener = positiveListener;
            return this;
        }

        public onNegativeListener getNegativeListener(){
            return negativeListener;
        }

        public Builder setNegativeListener(onNegativeListener negativeListener){
            this.negativeListener = negativeListener;
            return this;
        }
        /**
         * Each call creates a new dialog that shares this Builder's listeners.
         */
        public HomeQueryClassDialog build(){
            return new HomeQueryClassDialog(mContext,this);
        }
    }

    /**
     * 定义接口
     *
     */
    public interface onNegativeListener{
        void onNegativeClick();
    }
    /**
     * Receives the selected grade number (1 to 6, or 0 if none) and the selected view's text.
     */
    public interface onPositiveListener{
        void onPositiveClick(int currentId,String currentName);
    }

}
