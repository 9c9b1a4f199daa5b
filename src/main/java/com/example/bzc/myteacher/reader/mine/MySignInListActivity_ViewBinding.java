/*
 * ButterKnife binder that fills MySignInListActivity's four view fields from its layout and clears
 * them again on unbind.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySignInListActivity_ViewBinding implements Unbinder {
    private MySignInListActivity target;

    /**
     * With only an activity given, lookups start from its window's decor view, so any view in the
     * layout set by setContentView can be found.
     */
    public MySignInListActivity_ViewBinding(MySignInListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MySignInListActivity_ViewBinding(MySignInListActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, naming the field
        // in the message.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.refreshLayoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'refreshLayoutRecyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    @Override
    public void unbind() {
        MySignInListActivity target = this.target;
        // A second unbind throws, since target is set to null just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.refreshLayoutRecyclerView = null;
        target.llEmpty = null;
        target.tvNull = null;
    }
}
