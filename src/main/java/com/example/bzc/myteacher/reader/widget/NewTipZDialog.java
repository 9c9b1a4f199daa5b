/*
 * Builds and shows a centered reminder dialog whose title, content, image, button labels,
 * second-button visibility and click callback all come from a Builder. The constructor reads the
 * Builder once in initView, so all views are filled in before the dialog is shown. The close image
 * dismisses the dialog. The two buttons only forward to the listener and leave the dialog open.
 * The dialog is not cancelable, so the caller or the close image has to dismiss it. Use showDialog
 * rather than show() to get the centered 80%-width window.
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

import androidx.annotation.NonNull;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * 提醒的弹窗
 * */
public class NewTipZDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the options passed in at construction; in this class it is read only inside initView.
     */
    private Builder builder;

    private OnButtonClickListener listener;

    private TextView titleTv;
    private TextView contentTv;
    private TextView contentCenterTv;
    private Button button;
    private ImageView cancelImg;
    private ImageView imgView;
    private TextView buttonTwo;

    private String title;
    private String content;
    private String btnStr;
    private int imgUrl;

    private String btnTwoStr;

    /**
     * Applies the Theme_dialog style and builds all views right away, so the dialog is fully
     * filled in before any showDialog call.
     */
    public NewTipZDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        initView(context);
    }

    /**
     * Callback for the two action buttons: onClick for the primary button and onClickTwo for the
     * second one; neither callback closes the dialog.
     */
    public interface OnButtonClickListener{
        void onClick();
        void onClickTwo();
    }
    private void initView(Context context) {
        int layoutId = R.layout.dialog_new_tip_z_layout;
        // Inflated with a null parent, so the window width is set later in showDialog rather than
        // taken from the root's layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        titleTv = view.findViewById(R.id.tip_title_tv);
        contentTv = view.findViewById(R.id.tip_content_tv);
        contentCenterTv = view.findViewById(R.id.tip_content_center_tv);
        cancelImg = view.findViewById(R.id.cancel_img);
        imgView = view.findViewById(R.id.image);
        button = view.findViewById(R.id.button);
        buttonTwo = view.findViewById(R.id.button_two);

        // A null or empty title keeps whatever text the layout already defines; the same rule
        // applies to content and both button labels below.
        if (!TextUtils.isEmpty(builder.title)) {
            titleTv.setText(builder.title);
        }

        // The content goes into both text views, so the isContentCenter flag only has to switch
        // which one is visible.
        if (!TextUtils.isEmpty(builder.content)) {
            contentTv.setText(builder.content);
            contentCenterTv.setText(builder.content);
        }

        // contentTv 和 contentCenterTv 显示或隐藏
        if (builder.isContentCenter) {
            contentCenterTv.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
        }else {
            contentCenterTv.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
        }

        // 0 is the Builder's default and means no image; any other value is used as a drawable id
        // and set as the image view's background.
        if (builder.imgUrl != 0) {
            imgView.setBackground(context.getResources().getDrawable(builder.imgUrl));
        }

        if (builder != null) {
            // The custom button background is applied only when a non-empty label is also given,
            // so setBtnBackground on its own has no effect.
            if (!TextUtils.isEmpty(builder.btnStr)) {
                if (button != null) {
                    button.setText(builder.btnStr);
                    // 设置了按钮背景时才替换
                    if (builder.backgroundImgId!=0) {
                        button.setBackgroundResource(builder.backgroundImgId);
                    }
                }
            }
        }

        // The Builder flag defaults to false, so the second button stays hidden unless
        // setTwoButtonVisible(true) is called.
        if (builder.visible) {
            buttonTwo.setVisibility(View.VISIBLE);
        }else {
            buttonTwo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.btnStr)) {
            button.setText(builder.btnStr);
        }

        if (!TextUtils.isEmpty(builder.btnTwoStr)) {
            buttonTwo.setText(builder.btnTwoStr);
        }

        // Without a listener, taps on either button do nothing and the dialog stays open.
        if (builder.listener != null) {
            this.listener = builder.listener;
        }

        cancelImg.setOnClickListener(this);
        button.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);

        setContentView(view);
        // Back presses and outside touches will not close the dialog, so the close image or the
        // caller must dismiss it.
        setCancelable(false);
    }

    /**
     * Centers the window and sets its width to 80% of DensityUtil's reported width, truncated by
     * the int cast: for example, 1079 * 0.8 = 863.2 becomes 863.
     */
    public void showDialog(){
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = (int)(DensityUtil.getWidth(SoftApplication.getInstance())*0.8);
        window.setAttributes(wlp);
        show();
    }

    /**
     * Same sizing as showDialog(), plus the bottomdialogstyle window animation when showAnim is
     * true.
     */
    public void showDialog(boolean showAnim){
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = (int)(DensityUtil.getWidth(SoftApplication.getInstance())*0.8);
        window.setAttributes(wlp);
        if(showAnim) {
            window.setWindowAnimations(R.style.bottomdialogstyle);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cancel_img:
                dismiss();

                break;

            // Button clicks do not dismiss the dialog; the listener decides what happens next.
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
            default:
                break;

        }
    }

    /**
     * Collects the options for one dialog; every setter returns this for chaining. Unset options
     * keep Java defaults (null strings, 0 ids, false flags), which initView treats as "keep the
     * layout's own value".
     */
    public static class Builder{
        private Context mContext;
        private String title;
        private String content;
        private String btnStr;
        private int imgUrl;
        private String btnTwoStr;
        private OnButtonClickListener listener;
        private int backgroundImgId;
        private boolean visible;
        private boolean isContentCenter;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * true shows the centered content view and hides the other; false does the reverse.
         */
        public Builder setContentCenter(boolean isContentCenter) {
            this.isContentCenter = isContentCenter;
            return this;
        }

        public Builder setImgUrl(int imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setBtnBackground(int id) {
            this.backgroundImgId = id;
            return this;
        }

        public Builder setTwoButtonVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setBtnStr(String btnStr) {
            this.btnStr = btnStr;
            return this;
        }

        public Builder setBtnTwoStr(String btnTwoStr) {
            this.btnTwoStr = btnTwoStr;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog with freshly inflated views, using the context passed to
         * the Builder's constructor.
         */
        public NewTipZDialog build() {
            return new NewTipZDialog(mContext, this);
        }
    }
}
