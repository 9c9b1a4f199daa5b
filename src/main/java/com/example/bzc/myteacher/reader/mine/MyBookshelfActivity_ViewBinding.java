/*
 * Binds MyBookshelfActivity's search field, four filter rows (screen, column, classification and
 * grade), each with an icon and a label, plus the book count, the refresh layout with its list and
 * the empty-state views. Clicks on all four filter-row containers go to the activity's one
 * onClick, which must branch on view id. The containers are kept only so that unbind can detach
 * their listeners. unbind then nulls every bound field, and it throws if called again.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBookshelfActivity_ViewBinding implements Unbinder {
  private MyBookshelfActivity target;

  private View screenView;

  private View columnView;

  private View classificationView;

  private View gradeView;

  public MyBookshelfActivity_ViewBinding(MyBookshelfActivity target) {
    // Searches the whole window hierarchy through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyBookshelfActivity_ViewBinding(final MyBookshelfActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws when the id is missing or the view type does not match, so any mismatch
    // with the layout shows up here.
    target.etIdSearchKey = Utils.findRequiredViewAsType(source, R.id.et_id_search_key, "field 'etIdSearchKey'", EditText.class);
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.ivColumn = Utils.findRequiredViewAsType(source, R.id.iv_column, "field 'ivColumn'", ImageView.class);
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tv_column, "field 'tvColumn'", TextView.class);
    target.ivClassification = Utils.findRequiredViewAsType(source, R.id.iv_classification, "field 'ivClassification'", ImageView.class);
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvBookList = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'rvBookList'", RecyclerView.class);
    // llEmpty is bound as a plain View with no cast, so the activity field can be any View type.
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    // The four row containers are not stored on the activity; only the local fields here keep
    // them, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_screen_view, "method 'onClick'");
    screenView = view;
    // Debouncing drops rapid repeated taps, so a filter row reacts once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_column_view, "method 'onClick'");
    columnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classification_view, "method 'onClick'");
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade_view, "method 'onClick'");
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBookshelfActivity target = this.target;
    // target doubles as a bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdSearchKey = null;
    target.ivScreen = null;
    target.tvScreen = null;
    target.ivColumn = null;
    target.tvColumn = null;
    target.ivClassification = null;
    target.tvClassification = null;
    target.ivGrade = null;
    target.tvGrade = null;
    target.tvBookNum = null;
    target.smartRefreshLayout = null;
    target.rvBookList = null;
    target.llEmpty = null;
    target.tvNull = null;

    // Detaching the listeners keeps the captured activity from staying reachable through these
    // views.
    screenView.setOnClickListener(null);
    screenView = null;
    columnView.setOnClickListener(null);
    columnView = null;
    classificationView.setOnClickListener(null);
    classificationView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
  }
}
