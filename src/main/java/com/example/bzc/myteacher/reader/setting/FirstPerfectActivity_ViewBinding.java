/*
 * Connects FirstPerfectActivity to its layout. The constructor finds the name, age and radio group
 * views under the root and wires debounced clicks on next_btn and age_layout to nextPage and
 * selectAge. unbind, allowed once, nulls those fields and detaches both listeners.
 */
package com.example.bzc.myteacher.reader.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class FirstPerfectActivity_ViewBinding implements Unbinder {
  private FirstPerfectActivity target;

  /**
   * next_btn and age_layout have no activity fields, so these references are the only way unbind
   * can reach their listeners.
   */
  private View nextPageView;

  private View selectAgeView;

  public FirstPerfectActivity_ViewBinding(FirstPerfectActivity target) {
    // Uses the window's decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public FirstPerfectActivity_ViewBinding(final FirstPerfectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'genderRadioGroup'", RadioGroup.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'nextPage'");
    nextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.age_layout, "method 'selectAge'");
    selectAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAge();
      }
    });
  }

  @Override
  public void unbind() {
    FirstPerfectActivity target = this.target;
    // Throws on a second call; target doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ageTv = null;
    target.genderRadioGroup = null;
    target.nameEdit = null;

    nextPageView.setOnClickListener(null);
    nextPageView = null;
    selectAgeView.setOnClickListener(null);
    selectAgeView = null;
  }
}
