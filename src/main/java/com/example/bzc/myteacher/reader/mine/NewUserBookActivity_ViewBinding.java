/*
 * ButterKnife binder for NewUserBookActivity: it fills nine view fields from the layout, routes
 * clicks on the two tab rows to onClick, and on unbind clears the fields and detaches those two
 * listeners.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewUserBookActivity_ViewBinding implements Unbinder {
    private NewUserBookActivity target;

    /**
     * view7f09025c and view7f09023a keep the two clickable rows so unbind can still reach them and
     * remove their listeners after the target's fields are nulled.
     */
    private View view7f09025c;
    private View view7f09023a;

    /**
     * With only an activity given, lookups start from its window's decor view.
     */
    public NewUserBookActivity_ViewBinding(NewUserBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewUserBookActivity_ViewBinding(final NewUserBookActivity target, View source) {
        this.target = target;

        View view;
        // The tab row is looked up once as a plain View, cast to LinearLayout for the field, and
        // kept for its listener; a missing id or a wrong type throws with the quoted text.
        view = Utils.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onClick'");
        target.llNew = Utils.castView(view, R.id.ll_new, "field 'llNew'", LinearLayout.class);
        view7f09025c = view;
        // DebouncingOnClickListener drops further clicks, on any such listener, until a re-enable
        // it posts to the main thread has run, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The listener holds the final target it captured, so the views keep the activity
                // reachable until unbind detaches it.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
        target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        view7f09023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.viewLineAll = Utils.findRequiredView(source, R.id.view_line_all, "field 'viewLineAll'");
        target.viewLineNew = Utils.findRequiredView(source, R.id.view_line_new, "field 'viewLineNew'");
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewUserBookActivity target = this.target;
        // A second unbind throws, since target is set to null just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNew = null;
        target.llAll = null;
        target.tvNew = null;
        target.tvAll = null;
        target.viewLineAll = null;
        target.viewLineNew = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.llEmpty = null;

        // Detaching the listeners removes the views' hold on the activity through the captured
        // target.
        view7f09025c.setOnClickListener(null);
        view7f09025c = null;
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
    }
}
