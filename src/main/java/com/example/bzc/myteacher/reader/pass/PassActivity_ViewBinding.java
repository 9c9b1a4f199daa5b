/*
 * Connects PassActivity's layout to its fields through ButterKnife: the constructor looks up each
 * required view by id and assigns it, and unbind clears them again. Four views forward clicks to
 * the single target.onClick, which tells them apart by the clicked view. Lookups run in
 * constructor order, and a missing id fails the bind at once with a message naming the field or
 * method. unbind may run only once; a second call throws.
 */
package com.example.bzc.myteacher.reader.pass;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

/**
 * Binds PassActivity's book header, pass list and its four clickable views to onClick.
 */
public class PassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private PassActivity target;

  /**
   * Views that carry listeners, kept only so unbind can remove those listeners.
   */
  private View backImgView;

  private View detailTvView;

  private View passRuleTvView;

  private View passShopTvView;

  public PassActivity_ViewBinding(PassActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PassActivity_ViewBinding(final PassActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.bookCoverImg = Utils.findRequiredViewAsType(source, R.id.course_cover_img, "field 'bookCoverImg'", ImageView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.book_name_tv, "field 'bookNameTv'", TextView.class);
    target.bookWordsTv = Utils.findRequiredViewAsType(source, R.id.book_words_tv, "field 'bookWordsTv'", TextView.class);
    target.passRankingTv = Utils.findRequiredViewAsType(source, R.id.pass_ranking_tv, "field 'passRankingTv'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // passShopTv is both a field and a click target, so it is first found untyped and then cast.
    view = Utils.findRequiredView(source, R.id.pass_shop_tv, "field 'passShopTv' and method 'onClick'");
    target.passShopTv = Utils.castView(view, R.id.pass_shop_tv, "field 'passShopTv'", TextView.class);
    passShopTvView = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely on an earlier
    // one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_img, detail_tv and pass_rule_tv have no fields on the target; only their listeners are
    // set.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv, "method 'onClick'");
    detailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_rule_tv, "method 'onClick'");
    passRuleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so even if a later step fails, the binding is already marked as
    // unbound.
    this.target = null;

    target.recyclerView = null;
    target.bookCoverImg = null;
    target.bookNameTv = null;
    target.bookWordsTv = null;
    target.passRankingTv = null;
    target.progressTv = null;
    target.progressBar = null;
    target.passShopTv = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // listener classes.
    passShopTvView.setOnClickListener(null);
    passShopTvView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    detailTvView.setOnClickListener(null);
    detailTvView = null;
    passRuleTvView.setOnClickListener(null);
    passRuleTvView = null;
  }
}
