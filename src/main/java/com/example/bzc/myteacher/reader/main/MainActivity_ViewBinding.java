/*
 * Binds MainActivity's radio group and four radio buttons to their layout views, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one takes any root view. Each lookup throws when the id is missing or the view has
 * a different type.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.main_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.homeRadio = Utils.findRequiredViewAsType(source, R.id.home_radio, "field 'homeRadio'", RadioButton.class);
    target.classRadio = Utils.findRequiredViewAsType(source, R.id.class_radio, "field 'classRadio'", RadioButton.class);
    target.shopRadio = Utils.findRequiredViewAsType(source, R.id.shop_radio, "field 'shopRadio'", RadioButton.class);
    target.mineRadio = Utils.findRequiredViewAsType(source, R.id.mine_radio, "field 'mineRadio'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity after unbinding.
    target.radioGroup = null;
    target.homeRadio = null;
    target.classRadio = null;
    target.shopRadio = null;
    target.mineRadio = null;
  }
}
