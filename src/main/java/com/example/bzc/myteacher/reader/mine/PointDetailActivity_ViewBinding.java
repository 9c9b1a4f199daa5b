/*
 * Binds PointDetailActivity's eleven annotated view fields and routes clicks on the all, get and
 * consume tab layouts to its onClick. The constructor resolves each field with a checked lookup
 * and cast, then attaches a debouncing listener to each tab layout and keeps that layout in its
 * own field. unbind may run only once: it nulls the activity's fields, then detaches and forgets
 * the three listeners.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private PointDetailActivity target;

  /**
   * The tab layouts are held only so unbind can remove their listeners: view2131296625 is
   * get_layout, view2131296503 is consume_layout and view2131296352 is all_layout.
   */
  private View view2131296625;

  private View view2131296503;

  private View view2131296352;

  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    // Resolves every view under the window's decor view, so setContentView must already have run,
    // as init does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PointDetailActivity_ViewBinding(final PointDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field, so a
    // layout change that drops one of these ids fails at bind time rather than at first use.
    target.leftPointTv = Utils.findRequiredViewAsType(source, R.id.left_point_tv, "field 'leftPointTv'", TextView.class);
    target.getPointTv = Utils.findRequiredViewAsType(source, R.id.get_point_tv, "field 'getPointTv'", TextView.class);
    target.consumePointTv = Utils.findRequiredViewAsType(source, R.id.consume_point_tv, "field 'consumePointTv'", TextView.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allTv'", TextView.class);
    target.allLine = Utils.findRequiredViewAsType(source, R.id.all_line, "field 'allLine'", ImageView.class);
    target.getTv = Utils.findRequiredViewAsType(source, R.id.get_tv, "field 'getTv'", TextView.class);
    target.getLine = Utils.findRequiredViewAsType(source, R.id.get_line, "field 'getLine'", ImageView.class);
    target.consumeTv = Utils.findRequiredViewAsType(source, R.id.consume_tv, "field 'consumeTv'", TextView.class);
    target.consumeLine = Utils.findRequiredViewAsType(source, R.id.consume_line, "field 'consumeLine'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The tab layouts are not stored in activity fields; only the click handler needs them.
    view = Utils.findRequiredView(source, R.id.all_layout, "method 'onClick'");
    view2131296352 = view;
    // Debounced so a rapid second tap is handled once; onClick then reads the layout's own id to
    // pick the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_layout, "method 'onClick'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consume_layout, "method 'onClick'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointDetailActivity target = this.target;
    // Fails fast on a second unbind instead of touching fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftPointTv = null;
    target.getPointTv = null;
    target.consumePointTv = null;
    target.allTv = null;
    target.allLine = null;
    target.getTv = null;
    target.getLine = null;
    target.consumeTv = null;
    target.consumeLine = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners means these views no longer hold the click handlers that reach the
    // activity.
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
