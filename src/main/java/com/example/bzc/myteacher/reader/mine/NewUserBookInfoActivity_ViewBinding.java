/*
 * Binds NewUserBookInfoActivity's annotated fields to views in its layout and routes clicks on the
 * previous, next and again buttons to its onClick. The constructor looks up each required view,
 * casting it to the field's type, and attaches a debouncing listener to the three clickable views,
 * keeping each in its own field. unbind reverses this: it nulls the activity's fields, detaches
 * and forgets the three listeners, and may be called only once.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class NewUserBookInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private NewUserBookInfoActivity target;

  /**
   * Held only so unbind can remove the tv_previous click listener; the next two fields do the same
   * for tv_next and tv_again.
   */
  private View view2131297614;

  private View view2131297585;

  private View view2131297504;

  public NewUserBookInfoActivity_ViewBinding(NewUserBookInfoActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public NewUserBookInfoActivity_ViewBinding(final NewUserBookInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type, naming the field in the message.
    target.tabName = Utils.findRequiredViewAsType(source, R.id.tab_name, "field 'tabName'", TextView.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onClick'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    view2131297614 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on a button is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlUp = Utils.findRequiredViewAsType(source, R.id.rl_up, "field 'rlUp'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onClick'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewUserBookInfoActivity target = this.target;
    // A second unbind fails fast here rather than touching fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabName = null;
    target.vpView = null;
    target.tvPrevious = null;
    target.rlUp = null;
    target.tvNext = null;
    target.rlNext = null;
    target.tvAgain = null;

    view2131297614.setOnClickListener(null);
    view2131297614 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
  }
}
