/*
 * Shows a bottom sheet of four share targets and reports which one was tapped through
 * OnShareListener. The content is built once in the constructor, and showDialog positions and
 * shows it. Share taps only report a target constant and leave the dialog open; the two cancel
 * controls close it.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private ImageView cancelImg;
    private TextView cancelTv, wxShare, friendShare, qqShare, qzoneShare,tvContent;
    private OnShareListener listener;

    /**
     * Codes passed to OnShareListener.onShare, one per share button.
     */
    public static final int WX_SHARE = 1;
    public static final int FRIENDS_SHARE = 2;
    public static final int QQ_SHARE = 3;
    public static final int QZONE_SHARE = 4;

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    public ShareDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_share, null);
        cancelImg = view.findViewById(R.id.cancel_img);
        cancelTv = view.findViewById(R.id.cancel_tv);
        wxShare = view.findViewById(R.id.wechart_share);
        friendShare = view.findViewById(R.id.friend_share);
        qqShare = view.findViewById(R.id.qq_share);
        qzoneShare = view.findViewById(R.id.qzone_share);
        tvContent=view.findViewById(R.id.tv_content);

        cancelTv.setOnClickListener(this);
        cancelImg.setOnClickListener(this);
        wxShare.setOnClickListener(this);
        friendShare.setOnClickListener(this);
        qqShare.setOnClickListener(this);
        qzoneShare.setOnClickListener(this);

        // With setCancelable(false) the back key and outside touches do not close the dialog, so
        // only the two cancel controls dismiss it.
        setContentView(view);
        setCancelable(false);
    }

    /**
     * Anchors the window to the bottom edge at the width from DensityUtil.getWidth, with a
     * transparent window background so the layout's own shape shows, and the bottom sheet
     * animation style.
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


    /**
     * Removes the content text from the layout entirely (GONE), so it takes no space.
     */
    public void setContentHidden(){
        tvContent.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_img:
                dismiss();
                break;

            case R.id.cancel_tv:
                dismiss();
                break;

            // The listener is used without a null check, so setListener must be called before any
            // share button can be tapped; the dialog stays open after reporting.
            case R.id.wechart_share:
                listener.onShare(WX_SHARE);
                break;

            case R.id.friend_share:
                listener.onShare(FRIENDS_SHARE);
                break;

            case R.id.qq_share:
                listener.onShare(QQ_SHARE);
                break;

            case R.id.qzone_share:
                listener.onShare(QZONE_SHARE);
                break;
        }
    }

    public interface OnShareListener {
        void onShare(int shareType);
    }
}
