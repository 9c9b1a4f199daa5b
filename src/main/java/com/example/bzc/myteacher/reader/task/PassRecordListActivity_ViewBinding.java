/*
 * Connects PassRecordListActivity to its layout. The constructor looks up the title, list and
 * empty-state views by id and stores them in the activity's fields. It also wires the back arrow
 * to the activity's onClick through a debouncing listener. unbind reverses all of this and may
 * succeed only once.
 */
package com.example.bzc.myteacher.reader.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class PassRecordListActivity_ViewBinding implements Unbinder {
  private PassRecordListActivity target;

  private View view7f090079;

  public PassRecordListActivity_ViewBinding(PassRecordListActivity target) {
    // Without an explicit root view, this constructor searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PassRecordListActivity_ViewBinding(final PassRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pass_list_recycler, "field 'recyclerView'", RecyclerView.class);
    target.flNoPassLayout = Utils.findRequiredViewAsType(source, R.id.fl_no_pass_layout, "field 'flNoPassLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back_arrow_img, "method 'onClick'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PassRecordListActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.flNoPassLayout = null;

    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
