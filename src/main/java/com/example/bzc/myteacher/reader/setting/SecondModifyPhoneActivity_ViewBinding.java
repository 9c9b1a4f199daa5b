/*
 * Connects SecondModifyPhoneActivity's annotated fields to views under a given root and forwards
 * clicks on the code label and the submit button to its onClick. The one-argument constructor uses
 * the window's decor view as the root. unbind clears the fields and listeners and may run only
 * once per binding.
 */
package com.example.bzc.myteacher.reader.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class SecondModifyPhoneActivity_ViewBinding implements Unbinder {
  private SecondModifyPhoneActivity target;

  /**
   * Kept so unbind can remove the click listener from the code label; the next field does the same
   * for the submit button.
   */
  private View view7f090441;

  private View view7f090442;

  public SecondModifyPhoneActivity_ViewBinding(SecondModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequired and castView helpers fail when an id is missing from the layout or has the
   * wrong view type, so a layout mismatch surfaces at bind time.
   */
  public SecondModifyPhoneActivity_ViewBinding(final SecondModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.setting_pass_phone_edit, "field 'phoneEdit'", EditText.class);
    target.verEdit = Utils.findRequiredViewAsType(source, R.id.setting_pass_ver_edit, "field 'verEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setting_pass_ver_tv, "field 'verTv' and method 'onClick'");
    target.verTv = Utils.castView(view, R.id.setting_pass_ver_tv, "field 'verTv'", TextView.class);
    view7f090441 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_step_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.setting_step_btn, "field 'submitBtn'", Button.class);
    view7f090442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondModifyPhoneActivity target = this.target;
    // A second call throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.verEdit = null;
    target.verTv = null;
    target.submitBtn = null;

    view7f090441.setOnClickListener(null);
    view7f090441 = null;
    view7f090442.setOnClickListener(null);
    view7f090442 = null;
  }
}
