/*
 * Centered tip dialog configured entirely through its Builder: title, content, an image resource,
 * up to two buttons and a close icon. The constructor copies the builder's settings onto the
 * inflated views once, so changing the builder afterwards does not affect an existing dialog. The
 * button, the second button and the close icon each forward to OnButtonClickListener without
 * dismissing. The dialog is also not cancelable, so the listener has to close it.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

public class NewTipDialog extends Dialog implements View.OnClickListener {

    private Builder builder;

    private TextView titleTv, contentTv, buttonTwo;
    private Button button;
    private ImageView cancelImg, imgView;
    private String title, content, btnStr, btnTwoStr;
    private int imgUrl;

    private OnButtonClickListener listener;

    public NewTipDialog(Context context, Builder builder) {

        //设置style
        super(context, R.style.Theme_dialog);

        this.builder = builder;
        initView(context);
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_tip_layout, null);

        titleTv = view.findViewById(R.id.tip_title_tv);
        contentTv = view.findViewById(R.id.tip_content_tv);
        cancelImg = view.findViewById(R.id.cancel_img);
        imgView = view.findViewById(R.id.image);
        button = view.findViewById(R.id.button);
        buttonTwo = view.findViewById(R.id.button_two);


        // haveBtn controls only the close icon. INVISIBLE hides it but, unlike GONE, keeps its
        // space in the layout.
        if(builder.haveBtn){
            cancelImg.setVisibility(View.VISIBLE);
        }else {
            cancelImg.setVisibility(View.INVISIBLE);
        }

        // A null or empty title or content leaves the text set in the layout.
        if (!TextUtils.isEmpty(builder.title)) {
            titleTv.setText(builder.title);
        }

        if (!TextUtils.isEmpty(builder.content)) {
            contentTv.setText(builder.content);
        }

        // imgUrl is passed to getDrawable, so it holds a drawable resource id. A value of 0 leaves
        // the image view's layout background.
        if (builder.imgUrl != 0) {
            imgView.setBackground(context.getResources().getDrawable(builder.imgUrl));
        }

        if (builder != null) {
            if (!TextUtils.isEmpty(builder.btnStr)) {
                if (button != null) {
                    button.setText(builder.btnStr);
                    // The custom button background is applied only when button text was also
                    // given.
                    if (builder.backgroundImgId != 0) {
                        button.setBackgroundResource(builder.backgroundImgId);
                    }
                }
            }
        }

        // visible defaults to 8, which is View.GONE, so the second button stays hidden unless
        // setTwoButtonVisible is called. Passing -5 keeps the visibility from the layout.
        if(builder.visible!=-5){
            buttonTwo.setVisibility(builder.visible);
        }


        if (!TextUtils.isEmpty(builder.btnStr)) {
            button.setText(builder.btnStr);
        }

        if (!TextUtils.isEmpty(builder.btnTwoStr)) {
            buttonTwo.setText(builder.btnTwoStr);
        }

        if (builder.listener != null) {
            listener = builder.listener;
        }

        cancelImg.setOnClickListener(this);
        button.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        setContentView(view);
        // Back presses and outside touches do not close the dialog, so some listener callback must
        // dismiss it.
        setCancelable(false);
    }

    /**
     * Centers the window at 72% of screen width. For example, 1080 px gives 1080 * 0.72 = 777.6,
     * which is truncated to 777 px.
     */
    public void showDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.72);

        window.setAttributes(lp);

        this.show();
    }

    /* 增加一个动画显示*/
    public void showDialog(boolean showAnim) {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.72);

        window.setAttributes(lp);

        if(showAnim){
            window.setWindowAnimations(R.style.bottomdialogstyle);
        }
        this.show();
    }

    /**
     * Each case checks for a null listener, so a dialog built without one ignores taps and stays
     * open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                if (listener != null) {
                    listener.onClick();
                }
                break;

            case R.id.button_two:
                if (listener != null) {
                    listener.onClickTwo();
                }
                break;
            case R.id.cancel_img:
                if(listener!=null){
                    listener.onCancle();
                }
                break;
        }
    }

    public static class Builder {

        private Context mContext;

        private String title;

        private String content;

        private int imgUrl;
        private int backgroundImgId;

        private Boolean haveBtn;

        private OnButtonClickListener listener;

        /**
         * 8 is View.GONE, so the second button is hidden by default.
         */
        private int visible=8;

        private String btnStr, btnTwoStr;

        public Builder(Context context) {
            // The close icon is shown unless setCancleBtn(false) is called.
            haveBtn = true;
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;

            return this;
        }

        public Builder setCancleBtn(boolean show){
            haveBtn = show;

            return this;
        }

        public Builder setContent(String content) {
            this.content = content;

            return this;
        }

        public Builder setImgUrl(int imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setBtnBackground(int resId) {
            this.backgroundImgId = resId;
            return this;
        }

        public Builder setTwoButtonVisible(int visibility) {
            this.visible = visibility;
            return this;
        }

        public Builder setBtnStr(String btnStr) {
            this.btnStr = btnStr;
            return this;
        }

        public Builder setBtnTwoStr(String btnStr) {
            this.btnTwoStr = btnStr;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only constructs the dialog and fills its views. Call showDialog to display it.
         */
        public NewTipDialog build() {

            NewTipDialog newTipDialog = new NewTipDialog(this.mContext, this);

            return newTipDialog;
        }
    }

    public interface OnButtonClickListener {

        void onClick();

        void onClickTwo();

        void onCancle();
    }

}
