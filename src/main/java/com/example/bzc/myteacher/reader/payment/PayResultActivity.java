/*
 * Shows the outcome message after a payment and decides where leaving the screen leads.
 * afterInitView copies the product type, message and item ids from the intent. Both the back arrow
 * and the system back key go through back(). It reopens PassActivity with the book id for the
 * default type, PlayerActivity with the course id for type 4, and otherwise just closes.
 */
package com.example.bzc.myteacher.reader.payment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.pass.PassActivity;
import com.example.bzc.myteacher.reader.player.PlayerActivity;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.result_img)
    ImageView resultImg;
    @BindView(R.id.result_title_tv)
    TextView resultTitleTv;
    @BindView(R.id.result_content_tv)
    TextView resultContentTv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * -9999 is both the key product's type and the default when the extra is absent, so a missing
     * productType routes like a key purchase.
     */
    private int productType = -9999;
    private int courseId;
    private int bookId;
    private int resultType = 1;
    private String resultContent;

    @Override
    public void init() {
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        titleTv.setText("确认结果");

        productType = getIntent().getIntExtra("productType", -9999);
        resultContent = getIntent().getStringExtra("resultContent");
        courseId = getIntent().getIntExtra("courseId", 0);
        bookId = getIntent().getIntExtra("bookId", 0);

        // Without a message the layout's own text stays in place.
        if (!TextUtils.isEmpty(resultContent)) {
            resultContentTv.setText(resultContent);
        }

    }


    @OnClick(R.id.back_arrow)
    public void onClick(View view) {
        back();
    }


    /**
     * Overridden so that the system back key follows the same routing as the arrow instead of
     * simply popping this screen.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {

        if (productType == -9999) {
            Intent intent = new Intent(this, PassActivity.class);
            intent.putExtra("bookId", bookId);
            // CLEAR_TOP removes any activities stacked above an existing instance of the target,
            // so the purchase screens do not stay beneath it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (productType == 4) {
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra("courseId", courseId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
