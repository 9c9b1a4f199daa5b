/*
 * Binds MyLevelActivity's seven annotated view fields to views under a source view and sends
 * clicks on back_arrow to its onClick. The one-argument constructor looks the views up under the
 * activity's window decor view. unbind clears every field, removes the back-arrow listener held in
 * backArrowView, and throws if it is called again after target has been cleared.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.view.LevelLayout;

public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  private View backArrowView;

  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that message.
    target.ivMyLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivMyLevel'", ImageView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvNextLevelName = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevelName'", TextView.class);
    target.tvNeedRead = Utils.findRequiredViewAsType(source, R.id.tv_need_read, "field 'tvNeedRead'", TextView.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'levelLayout'", LevelLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Only the click method needs this view, so it is kept in backArrowView rather than in an
    // activity field, which lets unbind detach the listener later.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyLevelActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyLevel = null;
    target.tvLevelName = null;
    target.tvReadNum = null;
    target.tvNextLevelName = null;
    target.tvNeedRead = null;
    target.levelLayout = null;
    target.scrollView = null;

    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
