/*
 * Shows a full-width input dialog at the bottom of the screen for feedback of up to textMaxNum
 * characters, with a live character counter. onCreateDialog creates the Dialog and then calls
 * initView, setDialgParms and initEvent in that order, because the later steps use the views that
 * initView finds. Submitting trims the text, checks it and passes it to the callback. The keyboard
 * opens 300 ms after onResume and is hidden 200 ms after dismissal, both through the shared
 * handler. onDestroy cancels those pending tasks.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.bzc.myteacher.reader.R;

public class InputDialogForFeedBack extends DialogFragment {
    private Dialog dialog;
    private View contentView;

    private EditText editText;
    private TextView submit;
    private TextView textNumber;

    /**
     * Runs the delayed keyboard show and hide tasks; onDestroy removes its pending tasks and sets
     * it to null.
     */
    private Handler handler = new Handler();
    /**
     * Limit used both for the counter and for rejecting submissions.
     */
    private int textMaxNum = 150;
    private IInputFinishCallback callback;

    public InputDialogForFeedBack() {
    }

    /**
     * The callback can only be supplied here; with the no-argument constructor it stays null, and
     * submit just closes the dialog.
     */
    public InputDialogForFeedBack(IInputFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The Dialog must exist before initView, which sets its content, and before setDialgParms,
        // which changes its window.
        dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        initView();
        setDialgParms();
        initEvent();
        return dialog;
    }

    private void initEvent() {
        submit.setOnClickListener(view -> {
            // 提交发布
                String content = editText.getText().toString().trim();
                // Trimmed text that is empty, or longer than 150 characters, is rejected with the
                // same toast; otherwise the text is sent and the dialog closes.
                if (TextUtils.isEmpty(content) || content.length() > textMaxNum) {
                    Toast.makeText(getActivity(), "输入为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (callback != null) {
                        callback.sendStr(content);
                    }
                    dialog.dismiss();
                }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                if (!TextUtils.isEmpty(content)) {
                    // At 150 characters or more, a toast appears and the counter is not updated.
                    // For example, typing the 149th character shows "149/150", and the 150th
                    // character shows the toast while the counter still reads "149/150". Empty
                    // text skips the update too, so deleting everything leaves the last count
                    // shown.
                    if (content.length() >= textMaxNum) {
                        Toast.makeText(getActivity(),
                                "不能超过" + textMaxNum + "个字符", Toast.LENGTH_SHORT).show();
                    } else {
                        textNumber.setText(content.length() + "/" + textMaxNum);
                    }
                }
            }
        });
        // 对话框关闭后隐藏输入法
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public InputMethodManager mInputMethodManager;
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Hiding is delayed by 200 ms before hideSoftkeyboard runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftkeyboard();
                    }
                },200);
            }
        });
    }

    private void setDialgParms() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics dMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
        // The width comes from the activity's default display, so the dialog spans the full screen
        // width.
        layoutParams.width = dMetrics.widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.input_feed_back_dialog_layout, null);
        editText = contentView.findViewById(R.id.dialog_input_et);
        submit = contentView.findViewById(R.id.dialog_submit_tv);
        textNumber = contentView.findViewById(R.id.dialog_text_number_tv);
        // Starts the counter at "0/150".
        textNumber.setText("0/" + textMaxNum);

        dialog.setContentView(contentView);
    }

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     */
    public static void showKeyboard(View mEditText) {
        InputMethodManager imm = (InputMethodManager) mEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service there is no keyboard to show, so the method does
        // nothing.
        if (imm == null) {
            return;
        }
        mEditText.requestFocus();
        imm.showSoftInput(mEditText, 0);
    }

    /**
     * 关闭输入法键盘
     */
    public void hideSoftkeyboard() {
        // A null activity or a null focused view throws inside the try block; the catch turns that
        // into doing nothing.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity()
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening the keyboard is delayed by 300 ms after resume so the dialog window exists
        // before focus is requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(editText);
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (callback != null) {
            callback = null;
        }
        if (handler != null) {
            // Removes every pending task, including a queued keyboard show or hide, so none runs
            // after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public interface IInputFinishCallback {
        void sendStr(String content);
    }

}
