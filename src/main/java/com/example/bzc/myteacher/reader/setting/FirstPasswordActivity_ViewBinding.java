/*
 * Connects FirstPasswordActivity to its layout. The constructor looks up each view by id under the
 * given root, assigns the activity's fields, and attaches debounced click listeners that call
 * getVertification, nextStep and takePhone. unbind reverses this once, clearing the fields and
 * detaching the listeners.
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

public class FirstPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; setting it to null on unbind marks the binding
   * as released.
   */
  private FirstPasswordActivity target;

  /**
   * Clicked views are kept apart from the activity fields so their listeners can still be removed
   * after those fields are nulled; phone_tv has no field at all.
   */
  private View vertificationTvView;

  private View nextBtnView;

  private View takePhoneView;

  public FirstPasswordActivity_ViewBinding(FirstPasswordActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FirstPasswordActivity_ViewBinding(final FirstPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field when the id is missing or the view has the wrong
    // type.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.setting_pass_phone_edit, "field 'phoneEdit'", EditText.class);
    target.vertificationEdit = Utils.findRequiredViewAsType(source, R.id.setting_pass_ver_edit, "field 'vertificationEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setting_pass_ver_tv, "field 'vertificationTv' and method 'getVertification'");
    target.vertificationTv = Utils.castView(view, R.id.setting_pass_ver_tv, "field 'vertificationTv'", TextView.class);
    vertificationTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls getVertification
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVertification();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_step_btn, "field 'nextBtn' and method 'nextStep'");
    target.nextBtn = Utils.castView(view, R.id.setting_step_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tv, "method 'takePhone'");
    takePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhone();
      }
    });
  }

  @Override
  public void unbind() {
    FirstPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.vertificationEdit = null;
    target.vertificationTv = null;
    target.nextBtn = null;

    vertificationTvView.setOnClickListener(null);
    vertificationTvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    takePhoneView.setOnClickListener(null);
    takePhoneView = null;
  }
}
