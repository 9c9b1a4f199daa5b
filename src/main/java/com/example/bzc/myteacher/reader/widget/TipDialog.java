/*
 * Builds a centered notice dialog with a title, body text, an optional image and one or two
 * buttons, configured through the nested Builder. Builder only collects values, and build() passes
 * itself to the constructor. The constructor's initView inflates the layout and copies each set
 * value onto its view. Clicks on the two buttons are forwarded to an OnButtonClickListener, while
 * the close image dismisses. Back presses and outside touches do not close the dialog, and
 * showDialog sizes it to 70% of the screen width.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class TipDialog extends Dialog implements View.OnClickListener {
    /**
     * Read by initView to fill the views.
     */
    private Builder builder;
    private ImageView cancelImg;
    private ImageView imgView;
    private TextView titleTv;
    private TextView contentTv;
    private Button button;
    private TextView buttonTwo;
    private String title;
    private String content;
    private String btnStr;
    private String btnTwoStr;
    private int imgUrl;
    /**
     * Copied from the builder in initView. If it is null, both buttons do nothing when tapped.
     */
    private OnButtonClickListener listener;

    /**
     * onClick fires for the main button and onClickTwo for the second. Neither dismisses the
     * dialog, so the implementation must do that if it is wanted.
     */
    public interface OnButtonClickListener {
        void onClick();

        void onClickTwo();
    }

    public static class Builder {
        private String title;
        private String content;
        private int imgUrl;
        /**
         * 8 is View.GONE, so the second button stays hidden unless setTwoButtonVisible passes
         * another visibility such as View.VISIBLE.
         */
        private int visible = 8;
        private int backgroundImgId;
        private String btnStr;
        private String btnTwoStr;
        private OnButtonClickListener listener;
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String text) {
            this.title = text;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Takes a drawable resource id. The default of 0 leaves the image view untouched.
         */
        public Builder setImgUrl(int imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        /**
         * Background resource for the main button. It is applied only when btnStr is non-empty and
         * the id is not 0.
         */
        public Builder setBtnBackground(int backgroundImgId) {
            this.backgroundImgId = backgroundImgId;
            return this;
        }

        public Builder setTwoButtonVisible(int visible) {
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
         * Each call makes a new dialog from the builder's current values.
         */
        public TipDialog build() {
            return new TipDialog(mContext, this);
        }
    }

    /**
     * Views are inflated and filled here, so builder values changed after construction have no
     * effect on this dialog.
     */
    public TipDialog(Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        initView(context);
    }

    private void initView(Context context) {
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_tip_layout, null);
        titleTv = viewDialog.findViewById(R.id.tip_title_tv);
        contentTv = viewDialog.findViewById(R.id.tip_content_tv);
        cancelImg = viewDialog.findViewById(R.id.cancel_img);
        imgView = viewDialog.findViewById(R.id.image);
        button = viewDialog.findViewById(R.id.button);
        buttonTwo = viewDialog.findViewById(R.id.button_two);
        // Empty or null strings keep whatever text the layout defines.
        if (!TextUtils.isEmpty(builder.title)) {
            titleTv.setText(builder.title);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            contentTv.setText(builder.content);
        }
        if (builder.imgUrl != 0) {
            Drawable drawable = context.getResources().getDrawable(builder.imgUrl);
            imgView.setBackground(drawable);
        }
        if (builder != null && !TextUtils.isEmpty(builder.btnStr)) {
            if (button != null) {
                button.setText(builder.btnStr);
                if (builder.backgroundImgId != 0) {
                    button.setBackgroundResource(builder.backgroundImgId);
                }
            }

        }

        // A value of -5 skips the visibility change. Any other value, including the default 8, is
        // passed to setVisibility.
        if (builder.visible != -5) {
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
        setContentView(viewDialog);
        // Back presses and outside touches are ignored; inside the dialog, only the close image
        // dismisses it.
        setCancelable(false);
    }


    /**
     * Centers the window at 70% of the width DensityUtil.getWidth reports; for example, 1080
     * pixels gives 756, and the int cast drops any fraction.
     */
    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.7);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    /**
     * Uses the same sizing as showDialog(), but applies the bottomdialogstyle animation only when
     * flag is true. With false, the window keeps whatever animation it already has.
     */
    public void showDialog(boolean flag) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.7);
        window.setAttributes(lp);
        if (flag)
            window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only this case closes the dialog; the two button cases just notify the listener.
            case R.id.cancel_img:
                dismiss();
                break;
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
}
