/*
 * Connects ModifyNameActivity to its layout. The constructor assigns nameEdit and routes debounced
 * clicks on modify_name_confirm to onClick, and unbind undoes both exactly once.
 */
package com.example.bzc.myteacher.reader.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  /**
   * Kept because the confirm view has no activity field, and unbind needs it to remove the
   * listener.
   */
  private View modifyNameConfirmView;

  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming nameEdit, when the id is missing or is not an EditText.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_name_confirm, "method 'onClick'");
    modifyNameConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNameActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;

    modifyNameConfirmView.setOnClickListener(null);
    modifyNameConfirmView = null;
  }
}
