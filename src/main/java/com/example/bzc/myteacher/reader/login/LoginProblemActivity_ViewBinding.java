/*
 * Binds LoginProblemActivity: the content TextView, debounced click listeners that call
 * setPassword and callPhone, and the title string. The one-argument constructor searches from the
 * window's decor view. unbind clears content and both listeners once but leaves title untouched.
 */
package com.example.bzc.myteacher.reader.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class LoginProblemActivity_ViewBinding implements Unbinder {
  private LoginProblemActivity target;

  /**
   * These fields keep the clicked views so that unbind can remove their listeners.
   */
  private View view2131297247;

  private View view2131296697;

  public LoginProblemActivity_ViewBinding(LoginProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginProblemActivity_ViewBinding(final LoginProblemActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.instroduce_content1, "field 'content'", TextView.class);
    // reset_pass and instroduce_phone are found only for click handling and have no matching
    // field.
    view = Utils.findRequiredView(source, R.id.reset_pass, "method 'setPassword'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.instroduce_phone, "method 'callPhone'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    // Resources come from the source view's context, so title follows that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.login_problem_title);
  }

  @Override
  public void unbind() {
    LoginProblemActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
