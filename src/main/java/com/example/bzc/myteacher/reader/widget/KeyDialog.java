/*
 * Shows a centered dialog that offers two ways to unlock a book: buying a key or using points. The
 * caller stores a book id, a PassVo and a listener, then calls showDialog. A click forwards the
 * stored values to the listener along with a type code, 2 for the buy button and 1 for the points
 * text.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.util.DensityUtil;

public class KeyDialog extends Dialog implements View.OnClickListener {
    private Button buyBtn;
    private TextView userPointTv;

    private OnKeySelectListener listener;

    /**
     * Stays 0 unless setBookId is called before a click.
     */
    private int bookId;
    private PassVo passVo;
    public KeyDialog(Context context) {
        // Uses the default dialog theme, because no style is passed to the superclass.
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_key, null);
        buyBtn = view.findViewById(R.id.buy_key_btn);
        userPointTv = view.findViewById(R.id.use_point_tv);
        buyBtn.setOnClickListener(this);
        userPointTv.setOnClickListener(this);
        setContentView(view);
    }

    public void setListener(OnKeySelectListener listener) {
        this.listener = listener;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setPassVo(PassVo passVo) {
        this.passVo = passVo;
    }

    public interface OnKeySelectListener{
        void onBuyKey(int bookId, PassVo passVo, int type);
        void onUsePoint(int bookId, PassVo passVo, int type);
    }

    public void showDialog() {
        Window localWindow = getWindow();
        localWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Width is 80% of the value DensityUtil.getWidth returns; for example, 1080 gives 864.
        localLayoutParams.width = (int) ( DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        localWindow.setAttributes(localLayoutParams);
        localWindow.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    @Override
    public void onClick(View view) {
        // A listener must be set before either view is clicked, because both cases call it
        // directly. Neither click closes the dialog.
        switch (view.getId()) {
            case R.id.buy_key_btn:
                listener.onBuyKey(bookId, passVo, 2);
                break;
            case R.id.use_point_tv:
                listener.onUsePoint(bookId, passVo, 1);
                break;
            default:
                break;
        }
    }
}
