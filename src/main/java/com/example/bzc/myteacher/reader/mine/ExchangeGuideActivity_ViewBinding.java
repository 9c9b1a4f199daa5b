/*
 * Binds ExchangeGuideActivity's two text views by id and sends clicks on iv_back through a
 * debouncing listener to the activity's onClick. unbind reverses this and may run only once.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class ExchangeGuideActivity_ViewBinding implements Unbinder {
    private ExchangeGuideActivity target;

    private View view2131296403;

    public ExchangeGuideActivity_ViewBinding(ExchangeGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeGuideActivity_ViewBinding(final ExchangeGuideActivity target, View source) {
        this.target = target;

        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
        // The back view is kept in a field only so unbind can remove its listener, which captures
        // the activity.
        view2131296403 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296403.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeGuideActivity target = this.target;
        // target is cleared before the fields so that a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOne = null;
        target.tvFive = null;

        view2131296403.setOnClickListener(null);
        view2131296403 = null;
    }
}
