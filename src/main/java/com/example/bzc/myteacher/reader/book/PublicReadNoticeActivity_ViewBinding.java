/*
 * Looks up PublicReadNoticeActivity's three view fields by id in a given root view and clears them
 * in unbind. No click listeners are set here, because the activity registers them itself.
 */
package com.example.bzc.myteacher.reader.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class PublicReadNoticeActivity_ViewBinding implements Unbinder {

    private PublicReadNoticeActivity target;


    public PublicReadNoticeActivity_ViewBinding(PublicReadNoticeActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public PublicReadNoticeActivity_ViewBinding(PublicReadNoticeActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch fails at bind time.
        target.tvBuyPublicBook = Utils.findRequiredViewAsType(source, R.id.tv_buy_public_book, "field 'tvBuyPublicBook'", TextView.class);
        target.tvPayByYueya = Utils.findRequiredViewAsType(source, R.id.tv_pay_by_yueya, "field 'tvPayByYueya'", TextView.class);
        target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    }


    @Override
    public void unbind() {
        PublicReadNoticeActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvBuyPublicBook = null;
        target.tvPayByYueya = null;
        target.ivTel = null;
    }
}
