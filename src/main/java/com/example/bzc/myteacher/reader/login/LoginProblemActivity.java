/*
 * Shows the login-help screen: a reset-password link, a phone link that opens the dialer, and an
 * instruction text whose last five characters are a tappable link. init sets the layout and binds
 * views. afterInitView then sets the title, calls clickBack, creates the VertificationDialog and
 * builds the span whose click shows that dialog.
 */
package com.example.bzc.myteacher.reader.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.setting.FirstPasswordActivity;
import com.example.bzc.myteacher.reader.widget.VertificationDialog;

public class LoginProblemActivity extends BaseActivity {

    @BindView(R.id.instroduce_content1)
    public TextView content;
    /**
     * Created in initDialog and shown only from the span's click handler.
     */
    private VertificationDialog dialog;
    @BindString(R.string.login_problem_title)
    public String title;
    @Override
    public void init() {
       setContentView(R.layout.activity_login_problem);
       ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle(title);
        clickBack();
        initDialog();
        // Must run after initDialog, because the span's click handler calls showDialog on the
        // dialog field.
        verification();
    }

    @OnClick(R.id.reset_pass)
    public void setPassword(){
        Intent intent = new Intent(this,FirstPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.instroduce_phone)
    public void callPhone(){
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
        startActivity(intent);
    }

    /**
     * @describe 填入手机号验证码提示
     */
    private void verification(){
        String instruction = getResources().getString(R.string.login_problem_instruction);
        SpannableString spannableString = new SpannableString(instruction);
        // Only the last five characters of the instruction are clickable. For example, a
        // 20-character text is clickable on characters 15 to 19.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                dialog.showDialog();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // The transparent highlight removes the press flash, and the link is drawn in a
                // fixed colour with no underline.
                content.setHighlightColor(Color.TRANSPARENT);
                ds.setColor(Color.parseColor("#21BEA1"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

        },instruction.length() - 5,instruction.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    private void initDialog(){
        dialog = new VertificationDialog(this);
    }
}
