/*
 * Connects SearchActivity to its views. The constructor looks up five views by id and writes them
 * into the activity's fields, then attaches click listeners to the back arrow, search and clean
 * views that forward to SearchActivity.onClick. unbind reverses this and may run only once. The
 * one-argument constructor binds against the window's decor view, so setContentView must already
 * have run.
 */
package com.example.bzc.myteacher.reader.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.view.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f090079;

  private View view7f0900e1;

  private View view7f090432;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_eidt, "field 'searchEdit'", EditText.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.search_title_icon, "field 'iconImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'recyclerView'", RecyclerView.class);
    target.hotWordLayout = Utils.findRequiredViewAsType(source, R.id.hotword_layout, "field 'hotWordLayout'", FlowLayout.class);
    target.historyWordLayout = Utils.findRequiredViewAsType(source, R.id.historyword_layout, "field 'historyWordLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.back_arrow_img, "method 'onClick'");
    // Kept so unbind can remove this listener later.
    view7f090079 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    view7f090432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_tv, "method 'onClick'");
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.iconImg = null;
    target.recyclerView = null;
    target.hotWordLayout = null;
    target.historyWordLayout = null;

    // Removing the listeners stops the views from keeping a reference back to the activity.
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f090432.setOnClickListener(null);
    view7f090432 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
