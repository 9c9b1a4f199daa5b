/*
 * Connects the three view fields of ChangeClassInfoActivity to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any given root view. findRequiredViewAsType throws if a view is
 * missing or has the wrong type, and the quoted field text names the field in that error.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class ChangeClassInfoActivity_ViewBinding implements Unbinder {
  private ChangeClassInfoActivity target;

  public ChangeClassInfoActivity_ViewBinding(ChangeClassInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeClassInfoActivity_ViewBinding(ChangeClassInfoActivity target, View source) {
    this.target = target;

    target.tvChangeBtn = Utils.findRequiredViewAsType(source, R.id.tv_change_btn, "field 'tvChangeBtn'", TextView.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeClassInfoActivity target = this.target;
    // Unbinding is allowed only once. A second call throws, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeBtn = null;
    target.tvExit = null;
    target.ivBack = null;
  }
}
