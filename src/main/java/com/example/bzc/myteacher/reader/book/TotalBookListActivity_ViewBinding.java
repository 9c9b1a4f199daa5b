/*
 * Looks up the activity's views under a root view and stores them in the activity's fields. It
 * also routes clicks on nine views to the activity's single readTogetherImgClick handler. The
 * one-argument constructor uses the window's decor view as that root. The two-argument constructor
 * does all lookups and keeps each clicked view in a private field so unbind can detach its
 * listener later. unbind nulls every field it set on the activity, removes those listeners, and
 * throws if the bindings were already cleared.
 */
package com.example.bzc.myteacher.reader.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TotalBookListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and a null here is how a second unbind
   * is detected.
   */
  private TotalBookListActivity target;

  /**
   * The nine View fields below hold the views that received click listeners, so unbind can remove
   * them; views that only go into an activity field need no copy here.
   */
  private View recommendReadTogetherImgView;

  private View leftReadTogetherImgView;

  private View middleReadTogetherImgView;

  private View rightReadTogetherImgView;

  private View ivCardView;

  private View readComprehendMoreView;

  private View happyMoreView;

  private View subjectMoreTvView;

  private View moreBookTvView;

  /**
   * Binds against the whole window, so the activity's content view must already be set or the
   * required lookups below fail.
   */
  public TotalBookListActivity_ViewBinding(TotalBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent under source or the view has another type, the
   * library throws and names the field or method from the given description string.
   */
  public TotalBookListActivity_ViewBinding(final TotalBookListActivity target, View source) {
    this.target = target;

    target.bookRecycle = Utils.findRequiredViewAsType(source, R.id.book_recycle, "field 'bookRecycle'", RecyclerView.class);
    target.happyBookRecycle = Utils.findRequiredViewAsType(source, R.id.happy_book_bar_recycle, "field 'happyBookRecycle'", RecyclerView.class);
    target.subjectRecycle = Utils.findRequiredViewAsType(source, R.id.booklist_subject_recycler, "field 'subjectRecycle'", RecyclerView.class);
    target.moreBookTagRecycle = Utils.findRequiredViewAsType(source, R.id.total_book_list_more_recycler, "field 'moreBookTagRecycle'", RecyclerView.class);
    target.readTogetherGradeRecycle = Utils.findRequiredViewAsType(source, R.id.grade_tag_recycle, "field 'readTogetherGradeRecycle'", RecyclerView.class);
    target.readTogetherLayout = Utils.findRequiredViewAsType(source, R.id.read_together_layout, "field 'readTogetherLayout'", LinearLayout.class);
    // Reused for each view that needs both a click listener and, in some cases, an activity field.
    View view;
    // The untyped view is fetched first and then cast, because the plain View is also needed to
    // attach the listener and to remember it for unbind.
    view = Utils.findRequiredView(source, R.id.recommend_read_together_img, "field 'readTogetherImg1' and method 'readTogetherImgClick'");
    target.readTogetherImg1 = Utils.castView(view, R.id.recommend_read_together_img, "field 'readTogetherImg1'", ImageView.class);
    recommendReadTogetherImgView = view;
    // The debouncing listener ignores clicks that follow one another very quickly, so a double tap
    // calls the handler once; the handler only gets the clicked view to tell the nine sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTogetherImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_read_together_img, "field 'readTogetherImg2' and method 'readTogetherImgClick'");
    target.readTogetherImg2 = Utils.castView(view, R.id.left_read_together_img, "field 'readTogetherImg2'", ImageView.class);
    leftReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTogetherImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_read_together_img, "field 'readTogetherImg3' and method 'readTogetherImgClick'");
    target.readTogetherImg3 = Utils.castView(view, R.id.middle_read_together_img, "field 'readTogetherImg3'", ImageView.class);
    middleReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTogetherImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_read_together_img, "field 'readTogetherImg4' and method 'readTogetherImgClick'");
    target.readTogetherImg4 = Utils.castView(view, R.id.right_read_together_img, "field 'readTogetherImg4'", ImageView.class);
    rightReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTogetherImgClick(p0);
      }
    });
    // The four captions only need a field, so they get no listener and no private copy.
    target.readTogetherTv1 = Utils.findRequiredViewAsType(source, R.id.recommend_read_together_tv, "field 'readTogetherTv1'", TextView.class);
    target.readTogetherTv2 = Utils.findRequiredViewAsType(source, R.id.left_read_together_tv, "field 'readTogetherTv2'", TextView.class);
    target.readTogetherTv3 = Utils.findRequiredViewAsType(source, R.id.middle_read_together_tv, "field 'readTogetherTv3'", TextView.class);
    target.readTogetherTv4 = Utils.findRequiredViewAsType(source, R.id.right_read_together_tv, "field 'readTogetherTv4'", TextView.class);
    // ivCard is wired to the same handler as the four cover images.
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'readTogetherImgClick'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    ivCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTogetherImgClick(p0);
      }
    });
    target.happyReadLayout = Utils.findRequiredViewAsType(source, R.id.happy_read_layout, "field 'happyReadLayout'", LinearLayout.class);
    target.subjectLayout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'subjectLayout'", LinearLayout.class);
    target.moreBookLayout = Utils.findRequiredViewAsType(source, R.id.more_book_layout, "field 'moreBookLayout'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The four "more" views below get a listener but no activity field, so the private field is
    // the only reference this class keeps to each.
    view = Utils.findRequiredView(source, R.id.read_comprehend_more, "method 'readTogetherImgClick'");
    readComprehendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTogetherImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.happy_more, "method 'readTogetherImgClick'");
    happyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTogetherImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_more_tv, "method 'readTogetherImgClick'");
    subjectMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTogetherImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_book_tv, "method 'readTogetherImgClick'");
    moreBookTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTogetherImgClick(p0);
      }
    });
  }

  /**
   * Must run at most once per binding; the activity's fields are unusable afterwards.
   */
  @Override
  public void unbind() {
    TotalBookListActivity target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Dropping these references lets the views be released together with the layout.
    target.bookRecycle = null;
    target.happyBookRecycle = null;
    target.subjectRecycle = null;
    target.moreBookTagRecycle = null;
    target.readTogetherGradeRecycle = null;
    target.readTogetherLayout = null;
    target.readTogetherImg1 = null;
    target.readTogetherImg2 = null;
    target.readTogetherImg3 = null;
    target.readTogetherImg4 = null;
    target.readTogetherTv1 = null;
    target.readTogetherTv2 = null;
    target.readTogetherTv3 = null;
    target.readTogetherTv4 = null;
    target.ivCard = null;
    target.happyReadLayout = null;
    target.subjectLayout = null;
    target.moreBookLayout = null;
    target.smartRefreshLayout = null;

    // Each anonymous listener captures the target activity, so removing the listeners keeps the
    // views from holding the activity after unbind.
    recommendReadTogetherImgView.setOnClickListener(null);
    recommendReadTogetherImgView = null;
    leftReadTogetherImgView.setOnClickListener(null);
    leftReadTogetherImgView = null;
    middleReadTogetherImgView.setOnClickListener(null);
    middleReadTogetherImgView = null;
    rightReadTogetherImgView.setOnClickListener(null);
    rightReadTogetherImgView = null;
    ivCardView.setOnClickListener(null);
    ivCardView = null;
    readComprehendMoreView.setOnClickListener(null);
    readComprehendMoreView = null;
    happyMoreView.setOnClickListener(null);
    happyMoreView = null;
    subjectMoreTvView.setOnClickListener(null);
    subjectMoreTvView = null;
    moreBookTvView.setOnClickListener(null);
    moreBookTvView = null;
  }
}
