/*
 * Shows a centered, non-cancelable prompt with an unlock button and two ways to close it. The host
 * sets the listener (and optionally a book id and PassVo), then calls showDialog. The cancel image
 * and the next-tip text only dismiss it; the unlock button dismisses it and then notifies the
 * listener.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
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
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.util.DensityUtil;

public class FirstPassDialog extends Dialog implements View.OnClickListener{
    private TextView tvNextTip;
    private ImageView cancelImg;
    private Button button;
    private PassVo passVo;

    /**
     * Must be set before the unlock button is tapped, because onClick calls it without a null
     * check.
     */
    private OnUnclockListener listener;
    private int bookId;
    public FirstPassDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public void setListener(OnUnclockListener listener) {
        this.listener = listener;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setPassVo(PassVo passVo) {
        this.passVo = passVo;
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_first_pass,null);
        tvNextTip = view.findViewById(R.id.tv_next_tip);
        cancelImg = view.findViewById(R.id.cancel_img);
        button = view.findViewById(R.id.unlock_btn);

        button.setOnClickListener(this);
        cancelImg.setOnClickListener(this);
        tvNextTip.setOnClickListener(this);
        setContentView(view);
        // With cancel disabled, the back key and outside taps do nothing, so the user can close
        // the dialog only through the views handled in onClick.
        setCancelable(false);
    }

    public void showDialog(){
        try {
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Width is 80 percent of DensityUtil.getWidth for the application; for 1080 that gives
            // 864 after the int cast.
            wlp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance())*0.8);
            window.setAttributes(wlp);
            window.setWindowAnimations(R.style.bottomdialogstyle);
            this.show();
        }catch (Exception e){
            Log.d(getClass().toString(),"showDialog: "+e.toString());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_img:
            case R.id.tv_next_tip:
                this.dismiss();
                break;
            case R.id.unlock_btn:
                this.dismiss();
                listener.onUnclick();
                break;
        }
    }

    public interface OnUnclockListener{
        void onUnclick();
    }
}
