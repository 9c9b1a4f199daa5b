/*
 * Sets up nothing but a layout and the outside-touch rule. Showing and dismissing use Dialog's own
 * show() and dismiss(), since there is no showDialog here, so the window keeps the theme's size
 * and position.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.bzc.myteacher.reader.R;

/**
 * Small centred "loading" box shown while a request runs; the caller dismisses it when the answer
 * comes. A tap outside does not close it, the back key does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }
}
