/*
 * Binds the two QR button fields of ContactNumberActivity and sets debounced click listeners on
 * four views, all of which forward to onClick. The two QR buttons are both fields and click
 * targets, so a single lookup serves both roles, and castView then checks the type. The four
 * clicked views are kept in fields so unbind can detach their listeners.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class ContactNumberActivity_ViewBinding implements Unbinder {
  private ContactNumberActivity target;

  private View view2131296773;

  private View view2131296785;

  private View view2131296437;

  private View view2131296438;

  /**
   * Uses the activity window's decor view as the root for all lookups.
   */
  public ContactNumberActivity_ViewBinding(ContactNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactNumberActivity_ViewBinding(final ContactNumberActivity target, View source) {
    this.target = target;

    View view;
    // A single findRequiredView call serves both the field and the listener. castView throws if
    // the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_ybj, "field 'btnYbj' and method 'onClick'");
    target.btnYbj = Utils.castView(view, R.id.btn_ybj, "field 'btnYbj'", TextView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ybj_ql, "field 'btnYbjQl' and method 'onClick'");
    target.btnYbjQl = Utils.castView(view, R.id.btn_ybj_ql, "field 'btnYbjQl'", TextView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_tel and iv_wechart receive only click listeners; no field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_tel, "method 'onClick'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechart, "method 'onClick'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls both fields and removes all four listeners. A second call throws because target has
   * already been cleared.
   */
  @Override
  public void unbind() {
    ContactNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYbj = null;
    target.btnYbjQl = null;

    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
