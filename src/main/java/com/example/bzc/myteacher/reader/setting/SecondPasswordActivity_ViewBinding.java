/*
 * Wires SecondPasswordActivity's two password fields and its confirm button to views under a given
 * root, and routes debounced clicks on the button to confirm. The one-argument form binds against
 * the window's decor view. unbind nulls the fields, removes the listener and throws if called a
 * second time.
 */
package com.example.bzc.myteacher.reader.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class SecondPasswordActivity_ViewBinding implements Unbinder {
  private SecondPasswordActivity target;

  /**
   * Held only so unbind can detach the confirm button's click listener.
   */
  private View view7f0900f3;

  public SecondPasswordActivity_ViewBinding(SecondPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondPasswordActivity_ViewBinding(final SecondPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.newPasswordEidt = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPasswordEidt'", EditText.class);
    target.confirmPasswordEdit = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordEdit'", EditText.class);
    // The button is looked up once, then assigned to confirmBtn and given the click listener, so
    // the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'confirm'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SecondPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPasswordEidt = null;
    target.confirmPasswordEdit = null;
    target.confirmBtn = null;

    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
