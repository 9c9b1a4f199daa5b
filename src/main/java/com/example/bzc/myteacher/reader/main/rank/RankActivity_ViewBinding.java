/*
 * Binds RankActivity's radio group, its two radio buttons and its back arrow, and sends back-arrow
 * clicks to the activity's onClick. unbind clears all of them and can run only once.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View view2131296375;

  public RankActivity_ViewBinding(RankActivity target) {
    // Views are looked up from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another class, makes these lookups throw with the quoted field
    // name in the message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.hot_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.masterRadio = Utils.findRequiredViewAsType(source, R.id.master_radio, "field 'masterRadio'", RadioButton.class);
    target.hotClassRadio = Utils.findRequiredViewAsType(source, R.id.hot_class_radio, "field 'hotClassRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view2131296375 = view;
    // Repeat clicks that arrive too quickly are dropped before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // The first unbind nulled target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.masterRadio = null;
    target.hotClassRadio = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
