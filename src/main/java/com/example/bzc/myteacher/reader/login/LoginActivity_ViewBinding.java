/*
 * Connects LoginActivity's annotated fields and click methods to the views of a layout. Each
 * required view is found by id and cast to its field's type, and the clickable ones get a
 * debounced listener that calls the matching method. The one-argument constructor searches from
 * the activity window's decor view. unbind nulls the six fields, detaches all six listeners and
 * can succeed only once.
 */
package com.example.bzc.myteacher.reader.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * Each of these fields keeps a view that was given a click listener, so that unbind can detach
   * it later.
   */
  private View view2131296914;

  private View view2131296917;

  private View view2131296436;

  private View view2131297150;

  private View view2131296346;

  private View view2131297146;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from source. The description names the field and method that need
    // the view, for the error message.
    view = Utils.findRequiredView(source, R.id.login_change_tv, "field 'loginChangeTv' and method 'changeLoginType'");
    target.loginChangeTv = Utils.castView(view, R.id.login_change_tv, "field 'loginChangeTv'", TextView.class);
    view2131296914 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, so a fast double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLoginType();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ver_type, "field 'loginVerType' and method 'verLogin'");
    target.loginVerType = Utils.castView(view, R.id.login_ver_type, "field 'loginVerType'", TextView.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verLogin();
      }
    });
    // The two input fields are bound as fields only and get no click listener.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.login_phone_edit, "field 'phoneEdit'", EditText.class);
    target.verPassEdit = Utils.findRequiredViewAsType(source, R.id.login_ver_pass_edit, "field 'verPassEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'loginClick'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    // problem_tv, agreement_tv and privacy_tv have no field and are found only so that clicks
    // reach their methods.
    view = Utils.findRequiredView(source, R.id.problem_tv, "method 'startProblemActivity'");
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startProblemActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'agreementClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'privacyClick'");
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of throwing a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginChangeTv = null;
    target.loginVerType = null;
    target.phoneEdit = null;
    target.verPassEdit = null;
    target.loginBtn = null;
    target.ivCheck = null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // into it.
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
  }
}
