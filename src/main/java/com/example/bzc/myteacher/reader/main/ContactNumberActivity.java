/*
 * Contact screen that shows two QR code images as top drawables on two buttons, plus WeChat and
 * phone icons. Tapping a QR button opens ImageViewActivity with that image's resource id. The
 * WeChat icon opens a dialog whose positive button copies the WeChat id to the clipboard, and the
 * phone icon opens PhoneDialog with a number. Both dialogs are created on first use and reused
 * after that.
 */
package com.example.bzc.myteacher.reader.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.widget.CustomDialog;
import com.example.bzc.myteacher.reader.widget.PhoneDialog;

public class ContactNumberActivity extends BaseActivity {
    @BindView(R.id.btn_ybj)
    TextView btnYbj;
    @BindView(R.id.btn_ybj_ql)
    TextView btnYbjQl;
    /**
     * Obtained in initView and used later by the dialog's copy button, so initView must run before
     * any copy can happen.
     */
    private ClipboardManager mClipboardManager;
    private PhoneDialog phoneDialog;
    private CustomDialog customDialog;
    @Override
    public void init() {
        setContentView(R.layout.activity_contact_number);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("联系老师");
        clickBack();
        initView();
    }

    private void initView(){
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // setCompoundDrawables draws each drawable using the bounds already set on it, so each
        // image is given a fixed 300 by 300 size before it is attached.
        Drawable drawable1 = getDrawable(R.mipmap.icon_ercode_yb_dl);
        drawable1.setBounds(0,0,300,300);
        btnYbj.setCompoundDrawables(null,drawable1,null,null);

        Drawable drawable2 = getDrawable(R.drawable.qrcode_two);
        drawable2.setBounds(0,0,300,300);
        btnYbjQl.setCompoundDrawables(null,drawable2,null,null);
    }

    @OnClick({R.id.btn_ybj,R.id.btn_ybj_ql,R.id.iv_wechart,R.id.iv_tel})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_ybj:  //第一个二维码
                showImageActivity(R.mipmap.icon_ercode_yb_dl);
                break;
            case R.id.btn_ybj_ql:  //第二个二维码
                showImageActivity(R.drawable.qrcode_two);
                break;
            case R.id.iv_wechart:   //微信
                // The dialog is built only on the first tap, but its title and content are set
                // again on every tap.
                if(customDialog == null){
                    initCustomDialog();
                }
                customDialog.setTitle("复制微信");
                customDialog.setContent("微信号码：demo_wechat");
                customDialog.showDialog();
                break;
            case R.id.iv_tel:   //电话
                // Created on the first tap and reused; the number is passed in each time the
                // dialog is shown.
                if(phoneDialog == null){
                    phoneDialog = new PhoneDialog(this);
                }
                phoneDialog.showDialog("000-00000000");
                break;
        }
    }

    /**
     * Passes the drawable's integer resource id under the "IMAGE_URL" key; no URL string is sent.
     */
    private void showImageActivity(int image){
        Intent intent = new Intent(this,ImageViewActivity.class);
        intent.putExtra("IMAGE_URL",image);
        startActivity(intent);
    }

    private void initCustomDialog() {
        customDialog = new CustomDialog.Builder(this)
                .setPositiveStr("复制")
                .setNegativeStr("取消")
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // Only the id text is copied, with "Simple test" as the clip's label.
                        ClipData mClipData = ClipData.newPlainText("Simple test", "demo_wechat");
                        mClipboardManager.setPrimaryClip(mClipData);
                        Toast.makeText(getApplicationContext(), "文本已经复制成功！", Toast.LENGTH_SHORT).show();
                        customDialog.dismiss();
                    }
                })
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.dismiss();
                    }
                }).build();
    }
}
