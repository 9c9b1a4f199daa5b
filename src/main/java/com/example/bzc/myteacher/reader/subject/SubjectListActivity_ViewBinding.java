/*
 * ButterKnife binding for SubjectListActivity: it finds the RecyclerView, the SmartRefreshLayout
 * and the no-more ImageView in the given view, by default the window's decor view, and assigns
 * them to the activity. findRequiredViewAsType throws if an id is missing or has another type.
 * unbind clears the three fields.
 */
package com.example.bzc.myteacher.reader.subject;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubjectListActivity_ViewBinding implements Unbinder {
  private SubjectListActivity target;

  public SubjectListActivity_ViewBinding(SubjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectListActivity_ViewBinding(SubjectListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noMoreImg = Utils.findRequiredViewAsType(source, R.id.no_more_img, "field 'noMoreImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.noMoreImg = null;
  }
}
