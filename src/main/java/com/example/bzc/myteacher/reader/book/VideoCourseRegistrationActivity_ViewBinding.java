/*
 * Finds the activity's back button, two action buttons and WeChat input under a root view and
 * stores them in the activity's fields; unbind nulls them again. No listeners are attached here,
 * because the activity sets its own. The one-argument constructor uses the window's decor view, so
 * the content view must already be set.
 */
package com.example.bzc.myteacher.reader.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class VideoCourseRegistrationActivity_ViewBinding implements Unbinder {
  private VideoCourseRegistrationActivity target;

  public VideoCourseRegistrationActivity_ViewBinding(VideoCourseRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCourseRegistrationActivity_ViewBinding(VideoCourseRegistrationActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImageView.class);
    target.tvEnterBtn = Utils.findRequiredViewAsType(source, R.id.tv_enter_btn, "field 'tvEnterBtn'", TextView.class);
    target.tvNormalApply = Utils.findRequiredViewAsType(source, R.id.tv_normal_apply, "field 'tvNormalApply'", TextView.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
  }

  @Override
  public void unbind() {
    VideoCourseRegistrationActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvEnterBtn = null;
    target.tvNormalApply = null;
    target.etWechat = null;
  }
}
