/*
 * Connects a MineFragment to its inflated layout and later disconnects it. The constructor looks
 * up eleven views by id and stores them in the fragment's fields. It then attaches a debouncing
 * click listener to sixteen views, and every listener forwards to the single target.onClick(v),
 * which must tell the views apart by v's id. unbind() reverses this: it clears the fragment fields
 * and removes each listener, using the view references kept in this object's fields. The binding
 * can be cleared only once.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind(), and that null is how a second
   * unbind() call is detected.
   */
  private MineFragment target;

  /**
   * Each view with a click listener is kept here so that unbind() can remove exactly the listener
   * this object set, without searching the layout again.
   */
  private View view7f090445;

  private View view7f090508;

  private View view7f090149;

  private View view7f090296;

  private View view7f0902df;

  private View view7f0902a8;

  private View view7f0902c4;

  private View view7f0902c0;

  private View view7f0902cf;

  private View view7f0902cc;

  private View view7f0902e3;

  private View view7f0902e5;

  private View view7f090365;

  private View view7f0902e6;

  private View view7f0902e7;

  private View view7f0905b2;

  /**
   * Every lookup below uses Butter Knife's "required" variants, which throw if the id is absent or
   * the view has the wrong type. Every listed id must therefore exist in the layout that source
   * comes from, or binding fails right here.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted string is used only in the exception message that names the field when the lookup
    // fails.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'headImg'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'myName'", TextView.class);
    target.myId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'myId'", TextView.class);
    target.myGrade = Utils.findRequiredViewAsType(source, R.id.mine_grade, "field 'myGrade'", TextView.class);
    target.mySchool = Utils.findRequiredViewAsType(source, R.id.mine_school, "field 'mySchool'", TextView.class);
    target.myPublishNum = Utils.findRequiredViewAsType(source, R.id.mine_publish_num, "field 'myPublishNum'", TextView.class);
    target.myStudentsNum = Utils.findRequiredViewAsType(source, R.id.mine_students_num, "field 'myStudentsNum'", TextView.class);
    target.studentsReadWordsNum = Utils.findRequiredViewAsType(source, R.id.mine_read_words_num, "field 'studentsReadWordsNum'", TextView.class);
    // share_tv is both a field and a click source, so it is fetched once as a plain View, cast for
    // the field, and reused for the listener. That is why its description mentions both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.share_tv, "field 'tvShare'", TextView.class);
    view7f090445 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    target.tvUpdateIcon = Utils.findRequiredViewAsType(source, R.id.tv_update_icon, "field 'tvUpdateIcon'", TextView.class);
    // From here on, the views are only click sources with no fragment field. They all share
    // target.onClick, so adding a clickable view means handling its id there.
    view = Utils.findRequiredView(source, R.id.use_book, "method 'onClick'");
    view7f0905b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pass_layout, "method 'onClick'");
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_level_layout, "method 'onClick'");
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_course_layout, "method 'onClick'");
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_point_layout, "method 'onClick'");
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_layout, "method 'onClick'");
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback_layout, "method 'onClick'");
    view7f0902c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_detail_layout, "method 'onClick'");
    view7f090365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_layout, "method 'onClick'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onClick'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_visit_layout, "method 'onClick'");
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help_layout, "method 'onClick'");
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sign_in_layout, "method 'onClick'");
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bookshelf_layout, "method 'onClick'");
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_data, "method 'onClick'");
    view7f090508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before any other work, so that a second call to
    // unbind() throws instead of clearing everything again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views of a layout that has been
    // destroyed, and any later use of them fails fast.
    target.headImg = null;
    target.myName = null;
    target.myId = null;
    target.myGrade = null;
    target.mySchool = null;
    target.myPublishNum = null;
    target.myStudentsNum = null;
    target.studentsReadWordsNum = null;
    target.tvShare = null;
    target.tvSignStatus = null;
    target.tvUpdateIcon = null;

    // Removing each listener breaks the view → listener → fragment reference chain. Each field is
    // then nulled as well, so this object keeps no views either.
    view7f090445.setOnClickListener(null);
    view7f090445 = null;
    view7f0905b2.setOnClickListener(null);
    view7f0905b2 = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f090508.setOnClickListener(null);
    view7f090508 = null;
  }
}
