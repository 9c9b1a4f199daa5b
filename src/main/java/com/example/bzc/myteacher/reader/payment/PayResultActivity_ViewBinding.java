/*
 * Binds PayResultActivity's four views by id and wires the back arrow to its onClick. Lookups fail
 * fast on a missing or mistyped view. unbind clears the fields and the arrow's listener so the
 * views stop referencing the activity, and it refuses to run twice.
 */
package com.example.bzc.myteacher.reader.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View view7f090077;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Searches the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.resultTitleTv = Utils.findRequiredViewAsType(source, R.id.result_title_tv, "field 'resultTitleTv'", TextView.class);
    target.resultContentTv = Utils.findRequiredViewAsType(source, R.id.result_content_tv, "field 'resultContentTv'", TextView.class);
    target.resultImg = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'resultImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view7f090077 = view;
    // Debounced so that a rapid double tap on the arrow does not run back() twice and start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a repeat call hits the check above.
    this.target = null;

    target.resultTitleTv = null;
    target.resultContentTv = null;
    target.resultImg = null;
    target.titleTv = null;

    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}
