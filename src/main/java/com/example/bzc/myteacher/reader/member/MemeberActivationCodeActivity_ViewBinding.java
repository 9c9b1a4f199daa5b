/*
 * Connects MemeberActivationCodeActivity to its layout by finding code_edit into the activity's
 * codeEdit field and sending clicks on activation_btn and phone_tv to its onClick. The click
 * listeners are DebouncingOnClickListener, so rapid repeat taps are collapsed into one. unbind
 * reverses this a single time by clearing the field and both listeners.
 */
package com.example.bzc.myteacher.reader.member;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class MemeberActivationCodeActivity_ViewBinding implements Unbinder {
  private MemeberActivationCodeActivity target;

  private View view7f090052;

  private View view7f090355;

  public MemeberActivationCodeActivity_ViewBinding(MemeberActivationCodeActivity target) {
    // When only the activity is given, its window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MemeberActivationCodeActivity_ViewBinding(final MemeberActivationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from source, and the quoted text names the
    // member in that error message.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activation_btn, "method 'onClick'");
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tv, "method 'onClick'");
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MemeberActivationCodeActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEdit = null;

    view7f090052.setOnClickListener(null);
    view7f090052 = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
  }
}
