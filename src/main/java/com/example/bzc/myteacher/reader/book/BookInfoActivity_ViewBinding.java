/*
 * Finds the book-detail views under a root view and stores them in the activity's fields. It
 * routes taps on eight views to the activity's single onClick through debouncing listeners. unbind
 * clears every field and listener so the views and the activity can be released; it may run only
 * once per binding.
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

/**
 * ButterKnife binding for BookInfoActivity: the book, comment and bookshelf views, and the
 * clicks that onClick handles.
 */
public class BookInfoActivity_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, which is how a second unbind is detected.
     */
    private BookInfoActivity target;

    /**
     * The clickable views are kept here too, because the back arrow, pass button and write button
     * have no activity field, yet every listener must be removed on unbind.
     */
    private View backArrowView;
    private View passBtnView;
    private View tvHotView;
    private View tvNewView;
    private View tvVisiteCommentView;
    private View tvCommentedView;
    private View writeTvView;
    private View llAddBookView;

    public BookInfoActivity_ViewBinding(BookInfoActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for each id. The description strings name the field or method in
     * the error raised when a required view is missing or has the wrong type.
     */
    public BookInfoActivity_ViewBinding(final BookInfoActivity target, View source) {
        this.target = target;

        // This holder is reused for each clickable view between its lookup, its cast and setting
        // its listener.
        View view;
        // The ids do not all match the field names: bookCoverImg and bookAuthorTv are bound to
        // course_cover_img and course_author.
        target.bookCoverImg = Utils.findRequiredViewAsType(source, R.id.course_cover_img, "field 'bookCoverImg'", ImageView.class);
        target.bookAuthorTv = Utils.findRequiredViewAsType(source, R.id.course_author, "field 'bookAuthorTv'", TextView.class);
        target.bookWordsNumTv = Utils.findRequiredViewAsType(source, R.id.book_words_num_tv, "field 'bookWordsNumTv'", TextView.class);
        target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.book_name_tv, "field 'bookNameTv'", TextView.class);
        target.bookIsbnTv = Utils.findRequiredViewAsType(source, R.id.book_isbn_tv, "field 'bookIsbnTv'", TextView.class);
        target.bookPublishTv = Utils.findRequiredViewAsType(source, R.id.book_publish_tv, "field 'bookPublishTv'", TextView.class);
        target.bookInstrTv = Utils.findRequiredViewAsType(source, R.id.book_introduction, "field 'bookInstrTv'", TextView.class);
        target.recommendReasonTv = Utils.findRequiredViewAsType(source, R.id.recommend_reason, "field 'recommendReasonTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reading_recycle, "field 'recyclerView'", RecyclerView.class);
        // Views that have both a field and a click handler are fetched untyped first and then
        // cast, so the same View reference can also be kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
        target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
        tvHotView = view;
        // ButterKnife's debouncing listener drops a second tap that comes before the first has
        // been handled. It passes the tapped view on, so one onClick serves every bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
        target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
        tvNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_visite_comment and tv_commented follow the same find, cast, store and listen steps as
        // the two tabs above.
        view = Utils.findRequiredView(source, R.id.tv_visite_comment, "field 'tvVisiteComment' and method 'onClick'");
        target.tvVisiteComment = Utils.castView(view, R.id.tv_visite_comment, "field 'tvVisiteComment'", TextView.class);
        tvVisiteCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commented, "field 'tvCommented' and method 'onClick'");
        target.tvCommented = Utils.castView(view, R.id.tv_commented, "field 'tvCommented'", TextView.class);
        tvCommentedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a listener get only a typed lookup; unbind just clears their fields.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivAddBook = Utils.findRequiredViewAsType(source, R.id.iv_add_book, "field 'ivAddBook'", ImageView.class);
        // ll_add_book is bound as a LinearLayout; its click handling is attached to the whole row.
        view = Utils.findRequiredView(source, R.id.ll_add_book, "field 'llAddBook' and method 'onClick'");
        target.llAddBook = Utils.castView(view, R.id.ll_add_book, "field 'llAddBook'", LinearLayout.class);
        llAddBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvAddBook = Utils.findRequiredViewAsType(source, R.id.tv_add_book, "field 'tvAddBook'", TextView.class);
        target.ivShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
        target.tvCommentedImg = Utils.findRequiredViewAsType(source, R.id.tv_commented_img, "field 'tvCommentedImg'", TextView.class);
        target.myFeel = Utils.findRequiredViewAsType(source, R.id.my_feel, "field 'myFeel'", TextView.class);
        target.llYuebanjunRecommed = Utils.findRequiredViewAsType(source, R.id.ll_yuebanjun_recommed, "field 'llYuebanjunRecommed'", LinearLayout.class);
        target.tvYuebanjunRecommed = Utils.findRequiredViewAsType(source, R.id.tv_yuebanjun_recommend, "field 'tvYuebanjunRecommed'", TextView.class);
        target.llMyComment = Utils.findRequiredViewAsType(source, R.id.ll_my_comment, "field 'llMyComment'", LinearLayout.class);
        target.viewBlank = Utils.findRequiredViewAsType(source, R.id.view_blank, "field 'viewBlank'", View.class);
        // The back arrow, pass button and write button get click handling but no activity field,
        // so only the local View references remember them.
        view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pass_btn, "method 'onClick'");
        passBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.write_tv, "method 'onClick'");
        writeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BookInfoActivity target = this.target;
        // A second call finds target null and throws instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's view references; the activity must not use
        // these fields after unbind.
        target.bookCoverImg = null;
        target.bookAuthorTv = null;
        target.bookWordsNumTv = null;
        target.bookNameTv = null;
        target.bookIsbnTv = null;
        target.bookPublishTv = null;
        target.bookInstrTv = null;
        target.recommendReasonTv = null;
        target.recyclerView = null;
        target.tvHot = null;
        target.tvNew = null;
        target.tvVisiteComment = null;
        target.tvCommented = null;
        target.smartRefreshLayout = null;
        target.ivAddBook = null;
        target.llAddBook = null;
        target.tvNoData = null;
        target.tvAddBook = null;
        target.ivShopping = null;
        target.tvCommentedImg = null;
        target.myFeel = null;
        target.llYuebanjunRecommed = null;
        target.tvYuebanjunRecommed = null;
        target.llMyComment = null;
        target.viewBlank = null;

        // The listeners are removed as well, because each anonymous listener holds target and
        // would keep the activity reachable through its view.
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        passBtnView.setOnClickListener(null);
        passBtnView = null;
        tvHotView.setOnClickListener(null);
        tvHotView = null;
        tvNewView.setOnClickListener(null);
        tvNewView = null;
        tvVisiteCommentView.setOnClickListener(null);
        tvVisiteCommentView = null;
        tvCommentedView.setOnClickListener(null);
        tvCommentedView = null;
        writeTvView.setOnClickListener(null);
        writeTvView = null;
        llAddBookView.setOnClickListener(null);
        llAddBookView = null;
    }
}
