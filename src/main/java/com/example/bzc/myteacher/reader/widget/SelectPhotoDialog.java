/*
 * Shows a sheet at the bottom of the screen with three rows wired to onClick. Camera and album
 * each call their own listener and leave the sheet open; only the cancel row dismisses it here. A
 * row whose listener was never set does nothing when tapped. Use showDialog, not show(), to get
 * the bottom placement and full width.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * Bottom sheet offering camera, album or cancel for a new picture. The camera and album choices
 * only notify their listeners; the caller closes the dialog and starts the picker.
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    /**
     * Two separate listeners, each checked for null on tap, so a caller can handle only one of the
     * two sources.
     */
    private OnSelectPicListener selectPicListener;
    private OnTakePhotoListener takePhotoListener;

    public SelectPhotoDialog(Context context) {
        super(context, R.style.Theme_dialog);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_photo, null);
        view.findViewById(R.id.take_photo_tv).setOnClickListener(this);
        view.findViewById(R.id.select_pic_tv).setOnClickListener(this);
        view.findViewById(R.id.photo_cancel_tv).setOnClickListener(this);
        setContentView(view);
    }

    public void setSelectPicListener(OnSelectPicListener selectPicListener) {
        this.selectPicListener = selectPicListener;
    }

    public void setTakePhotoListener(OnTakePhotoListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo_tv:
                // Unlike cancel, this doesn't dismiss; the sheet stays up until the caller closes
                // it.
                if (takePhotoListener != null) {
                    takePhotoListener.takePhoto();
                }
                break;
            case R.id.select_pic_tv:
                if (selectPicListener != null) {
                    // Same as the camera row: the listener is told and the sheet stays open.
                    selectPicListener.selectPic();
                }
                break;
            case R.id.photo_cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnSelectPicListener {
        void selectPic();
    }

    public interface OnTakePhotoListener {
        void takePhoto();
    }
}
