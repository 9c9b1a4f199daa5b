/*
 * Binds the list and placeholder fields of ClassFragment, and routes clicks on three views (public
 * classes, search, join) to target.onClick. Each clicked view is kept in its own field so that
 * unbind can remove its listener. A DebouncingOnClickListener drops any further click, on any
 * debounced view, until a re-enable step posted to the view's message queue has run.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  private View view2131297322;

  private View view2131297161;

  private View view2131296796;

  /**
   * This class has only the root-view constructor: the fragment passes in the view it inflated,
   * and the lookups search inside that view.
   */
  public ClassFragment_ViewBinding(final ClassFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycle, "field 'recyclerView'", RecyclerView.class);
    target.noClassLayout = Utils.findRequiredViewAsType(source, R.id.no_class_layout, "field 'noClassLayout'", FrameLayout.class);
    // The quoted text names the method in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.public_clsss_tv, "method 'onClick'");
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_class_btn, "method 'onClick'");
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the two fields and detaches all three listeners so the views no longer call back into
   * target. A second call throws.
   */
  @Override
  public void unbind() {
    ClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noClassLayout = null;

    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
  }
}
