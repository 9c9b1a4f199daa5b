/*
 * Binds ModifyPersonalInfoActivity to its layout. The constructor finds each required view, writes
 * the annotated fields, and points every clickable view at the activity's single onClick. unbind
 * undoes all of it: it clears the fields and listeners and drops the activity reference, so it can
 * run once.
 */
package com.example.bzc.myteacher.reader.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.view.FlowLayout;

public class ModifyPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ModifyPersonalInfoActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View headImgClick;
  private View nameTvClick;
  private View birthdayLayoutClick;
  private View schoolLayoutClick;
  private View gradeLayoutClick;
  private View submitClick;
  private View genderLayoutClick;

  /**
   * Uses the window's decor view, so the activity's layout must already be set.
   */
  public ModifyPersonalInfoActivity_ViewBinding(ModifyPersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPersonalInfoActivity_ViewBinding(final ModifyPersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the text names the field and
    // method for that message.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onClick'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", ImageView.class);
    headImgClick = view;
    // The debouncing listener drops a repeated tap that arrives before the first one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onClick'");
    target.nameTv = Utils.castView(view, R.id.name_tv, "field 'nameTv'", TextView.class);
    nameTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'schoolTv'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    // The layout rows get only a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'onClick'");
    birthdayLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_layout, "method 'onClick'");
    schoolLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_layout, "method 'onClick'");
    gradeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_layout, "method 'onClick'");
    genderLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPersonalInfoActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to the layout.
    target.headImg = null;
    target.nameTv = null;
    target.birthdayTv = null;
    target.schoolTv = null;
    target.gradeTv = null;
    target.genderTv = null;
    target.flowLayout = null;

    // The listeners refer back to the activity, so each one is removed before its view is dropped.
    headImgClick.setOnClickListener(null);
    headImgClick = null;
    nameTvClick.setOnClickListener(null);
    nameTvClick = null;
    birthdayLayoutClick.setOnClickListener(null);
    birthdayLayoutClick = null;
    schoolLayoutClick.setOnClickListener(null);
    schoolLayoutClick = null;
    gradeLayoutClick.setOnClickListener(null);
    gradeLayoutClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    genderLayoutClick.setOnClickListener(null);
    genderLayoutClick = null;
  }
}
