/*
 * Connects a HomeFragment to its inflated view through ButterKnife. The constructor looks up each
 * required view, stores it in the fragment's fields, and gives the clickable ones a debouncing
 * listener that forwards to target.onClick. It also keeps its own reference to every clickable
 * view, because unbind needs them to remove those listeners after it has nulled the fragment's
 * fields. unbind can run only once; a second call throws.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.youth.banner.Banner;

/**
 * Binds HomeFragment's @BindView fields and routes its @OnClick views to onClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private HomeFragment target;
  /**
   * One holder per click target, kept here because several of these views, such as search_layout,
   * have no fragment field and could not otherwise be reached in unbind.
   */
  private View searchLayoutView;
  private View moreBookTvView;
  private View rankListLayoutView;
  private View bookCategoryLayoutView;
  private View messageTvView;
  private View hotLookMoreView;
  private View yuebanGuideLayoutView;
  private View readTogetherMoreView;
  private View pointFactoryLayoutView;
  private View recommendReadTogetherImgView;
  private View leftReadTogetherImgView;
  private View middleReadTogetherImgView;
  private View rightReadTogetherImgView;
  private View courseCategoryLayoutView;
  private View ivCardView;

  /**
   * source is the root of the inflated layout; every id below must be in it, since the required
   * lookups throw IllegalStateException instead of returning null when a view is missing.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each click target in turn; each view is copied into its own holder before the
    // next lookup overwrites this variable.
    View view;
    // The description string is used only in that exception's message, and the class argument
    // checks the view's type, so a layout view of another type fails here at bind time rather than
    // later in the fragment.
    target.rvFunctionBlock = Utils.findRequiredViewAsType(source, R.id.rv_function_block, "field 'rvFunctionBlock'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.myClassLayout = Utils.findRequiredViewAsType(source, R.id.my_class_layout, "field 'myClassLayout'", LinearLayout.class);
    target.hotRecycle = Utils.findRequiredViewAsType(source, R.id.hot_recycle, "field 'hotRecycle'", RecyclerView.class);
    target.newBookLayout = Utils.findRequiredViewAsType(source, R.id.new_book_layout, "field 'newBookLayout'", LinearLayout.class);
    // Several ids differ from their field names: new_book_recycle fills bookRecycle, class_recycle
    // fills hotClassRecycle, pass_recycle fills passRecentlyRecycle, yueban_guide_img and
    // yueban_guide_tv fill pointGuideImg and pointGuidetv, and read_title_tv fills readTitelTv.
    // Renaming a layout id means changing it here too.
    target.bookRecycle = Utils.findRequiredViewAsType(source, R.id.new_book_recycle, "field 'bookRecycle'", RecyclerView.class);
    target.myClassRecycle = Utils.findRequiredViewAsType(source, R.id.my_class_recycle, "field 'myClassRecycle'", RecyclerView.class);
    target.hotRadio = Utils.findRequiredViewAsType(source, R.id.hot_radio, "field 'hotRadio'", RadioButton.class);
    target.hotClassRadio = Utils.findRequiredViewAsType(source, R.id.hot_class_radio, "field 'hotClassRadio'", RadioButton.class);
    target.hotClassRecycle = Utils.findRequiredViewAsType(source, R.id.class_recycle, "field 'hotClassRecycle'", RecyclerView.class);
    target.recentlyPassLayout = Utils.findRequiredViewAsType(source, R.id.recently_pass_layout, "field 'recentlyPassLayout'", LinearLayout.class);
    target.passRecentlyRecycle = Utils.findRequiredViewAsType(source, R.id.pass_recycle, "field 'passRecentlyRecycle'", RecyclerView.class);
    target.hotListLayout = Utils.findRequiredViewAsType(source, R.id.hot_list_layout, "field 'hotListLayout'", LinearLayout.class);
    target.pointGuideImg = Utils.findRequiredViewAsType(source, R.id.yueban_guide_img, "field 'pointGuideImg'", ImageView.class);
    target.pointGuidetv = Utils.findRequiredViewAsType(source, R.id.yueban_guide_tv, "field 'pointGuidetv'", TextView.class);
    target.pointFactoryImg = Utils.findRequiredViewAsType(source, R.id.point_factory_img, "field 'pointFactoryImg'", ImageView.class);
    target.pointFacotyTv = Utils.findRequiredViewAsType(source, R.id.point_factory_tv, "field 'pointFacotyTv'", TextView.class);
    target.factoryLayout = Utils.findRequiredViewAsType(source, R.id.factory_layout, "field 'factoryLayout'", FrameLayout.class);
    target.courseCategoryImg = Utils.findRequiredViewAsType(source, R.id.course_category_img, "field 'courseCategoryImg'", ImageView.class);
    target.courseCategoryTv = Utils.findRequiredViewAsType(source, R.id.course_category_tv, "field 'courseCategoryTv'", TextView.class);
    target.bookCategoryImg = Utils.findRequiredViewAsType(source, R.id.book_category_img, "field 'bookCategoryImg'", ImageView.class);
    target.bookCategoryTv = Utils.findRequiredViewAsType(source, R.id.book_category_tv, "field 'bookCategoryTv'", TextView.class);
    target.rankListImg = Utils.findRequiredViewAsType(source, R.id.rank_list_img, "field 'rankListImg'", ImageView.class);
    target.rankListTv = Utils.findRequiredViewAsType(source, R.id.rank_list_tv, "field 'rankListTv'", TextView.class);
    // The four read-together slots map by position: recommend is 1, left 2, middle 3, right 4. The
    // matching images are bound in the same order in the click section below.
    target.readTogetherTv1 = Utils.findRequiredViewAsType(source, R.id.recommend_read_together_tv, "field 'readTogetherTv1'", TextView.class);
    target.readTogetherTv2 = Utils.findRequiredViewAsType(source, R.id.left_read_together_tv, "field 'readTogetherTv2'", TextView.class);
    target.readTogetherTv3 = Utils.findRequiredViewAsType(source, R.id.middle_read_together_tv, "field 'readTogetherTv3'", TextView.class);
    target.readTogetherTv4 = Utils.findRequiredViewAsType(source, R.id.right_read_together_tv, "field 'readTogetherTv4'", TextView.class);
    target.hotRadioGroup = Utils.findRequiredViewAsType(source, R.id.hot_radio_group, "field 'hotRadioGroup'", RadioGroup.class);
    target.readTogetherLayout = Utils.findRequiredViewAsType(source, R.id.read_together_layout, "field 'readTogetherLayout'", LinearLayout.class);
    target.readTogetherDesTv = Utils.findRequiredViewAsType(source, R.id.read_together_des_tv, "field 'readTogetherDesTv'", TextView.class);
    target.readTitelTv = Utils.findRequiredViewAsType(source, R.id.read_title_tv, "field 'readTitelTv'", TextView.class);
    // From here on each view receives clicks; views with no fragment field use findRequiredView
    // alone.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    searchLayoutView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and re-enables
    // it through a post to the main thread. A second tap on this or any other bound view before
    // that post runs is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target passes itself as p0 to the same onClick, so the fragment tells them apart
        // by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_book_tv, "method 'onClick'");
    moreBookTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_list_layout, "method 'onClick'");
    rankListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_category_layout, "method 'onClick'");
    bookCategoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // messageTv is both a field and a click target: one lookup serves both, with castView doing
    // the type check that findRequiredViewAsType does for the fields above.
    view = Utils.findRequiredView(source, R.id.message_tv, "field 'messageTv' and method 'onClick'");
    target.messageTv = Utils.castView(view, R.id.message_tv, "field 'messageTv'", TextView.class);
    messageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_look_more, "method 'onClick'");
    hotLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yueban_guide_layout, "method 'onClick'");
    yuebanGuideLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_together_more, "method 'onClick'");
    readTogetherMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_factory_layout, "method 'onClick'");
    pointFactoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // readTogetherImg1 to readTogetherImg4 follow the same field-plus-click pattern, in the
    // recommend, left, middle, right order of the matching text views.
    view = Utils.findRequiredView(source, R.id.recommend_read_together_img, "field 'readTogetherImg1' and method 'onClick'");
    target.readTogetherImg1 = Utils.castView(view, R.id.recommend_read_together_img, "field 'readTogetherImg1'", ImageView.class);
    recommendReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_read_together_img, "field 'readTogetherImg2' and method 'onClick'");
    target.readTogetherImg2 = Utils.castView(view, R.id.left_read_together_img, "field 'readTogetherImg2'", ImageView.class);
    leftReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_read_together_img, "field 'readTogetherImg3' and method 'onClick'");
    target.readTogetherImg3 = Utils.castView(view, R.id.middle_read_together_img, "field 'readTogetherImg3'", ImageView.class);
    middleReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_read_together_img, "field 'readTogetherImg4' and method 'onClick'");
    target.readTogetherImg4 = Utils.castView(view, R.id.right_read_together_img, "field 'readTogetherImg4'", ImageView.class);
    rightReadTogetherImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the whole layout takes clicks here; course_category_img and course_category_tv above
    // are fields with no listener of their own, and the book category views are bound the same
    // way.
    view = Utils.findRequiredView(source, R.id.course_category_layout, "method 'onClick'");
    courseCategoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A new click target needs its own holder field like ivCardView and a matching listener clear
    // and null in unbind.
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onClick'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    ivCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field first, so a second unbind finds null and
    // throws instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no views from the old layout. The list
    // must include every field assigned in the constructor, including messageTv, the four images
    // and ivCard set in the click section.
    target.rvFunctionBlock = null;
    target.banner = null;
    target.myClassLayout = null;
    target.hotRecycle = null;
    target.newBookLayout = null;
    target.bookRecycle = null;
    target.myClassRecycle = null;
    target.hotRadio = null;
    target.hotClassRadio = null;
    target.hotClassRecycle = null;
    target.recentlyPassLayout = null;
    target.passRecentlyRecycle = null;
    target.hotListLayout = null;
    target.pointGuideImg = null;
    target.pointGuidetv = null;
    target.pointFactoryImg = null;
    target.pointFacotyTv = null;
    target.factoryLayout = null;
    target.courseCategoryImg = null;
    target.courseCategoryTv = null;
    target.bookCategoryImg = null;
    target.bookCategoryTv = null;
    target.rankListImg = null;
    target.rankListTv = null;
    target.readTogetherImg1 = null;
    target.readTogetherTv1 = null;
    target.readTogetherImg2 = null;
    target.readTogetherTv2 = null;
    target.readTogetherImg3 = null;
    target.readTogetherTv3 = null;
    target.readTogetherImg4 = null;
    target.readTogetherTv4 = null;
    target.hotRadioGroup = null;
    target.readTogetherLayout = null;
    target.readTogetherDesTv = null;
    target.readTitelTv = null;
    target.messageTv = null;
    target.ivCard = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, and nulling
    // the holder leaves this binding with no views either.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    moreBookTvView.setOnClickListener(null);
    moreBookTvView = null;
    rankListLayoutView.setOnClickListener(null);
    rankListLayoutView = null;
    bookCategoryLayoutView.setOnClickListener(null);
    bookCategoryLayoutView = null;
    messageTvView.setOnClickListener(null);
    messageTvView = null;
    hotLookMoreView.setOnClickListener(null);
    hotLookMoreView = null;
    yuebanGuideLayoutView.setOnClickListener(null);
    yuebanGuideLayoutView = null;
    readTogetherMoreView.setOnClickListener(null);
    readTogetherMoreView = null;
    pointFactoryLayoutView.setOnClickListener(null);
    pointFactoryLayoutView = null;
    recommendReadTogetherImgView.setOnClickListener(null);
    recommendReadTogetherImgView = null;
    leftReadTogetherImgView.setOnClickListener(null);
    leftReadTogetherImgView = null;
    middleReadTogetherImgView.setOnClickListener(null);
    middleReadTogetherImgView = null;
    rightReadTogetherImgView.setOnClickListener(null);
    rightReadTogetherImgView = null;
    courseCategoryLayoutView.setOnClickListener(null);
    courseCategoryLayoutView = null;
    ivCardView.setOnClickListener(null);
    ivCardView = null;
  }
}
