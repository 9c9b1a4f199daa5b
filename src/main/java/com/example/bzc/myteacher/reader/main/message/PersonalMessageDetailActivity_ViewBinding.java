/*
 * Generated ButterKnife binder for PersonalMessageDetailActivity. The constructor looks up each
 * annotated view by id in the given root and assigns it to the activity's field, and unbind nulls
 * those fields and drops the target. Binding has to happen after the layout is set, and unbind may
 * run only once.
 */
package com.example.bzc.myteacher.reader.main.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class PersonalMessageDetailActivity_ViewBinding implements Unbinder {
  private PersonalMessageDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view has to be set before
   * this runs.
   */
  public PersonalMessageDetailActivity_ViewBinding(PersonalMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalMessageDetailActivity_ViewBinding(PersonalMessageDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; it fails with the quoted
    // field description when the view is absent or has the wrong type.
    target.ivIconMy = Utils.findRequiredViewAsType(source, R.id.iv_icon_my, "field 'ivIconMy'", ImageView.class);
    target.ivTileMy = Utils.findRequiredViewAsType(source, R.id.iv_tile_my, "field 'ivTileMy'", TextView.class);
    target.tvTypeMy = Utils.findRequiredViewAsType(source, R.id.tv_type_my, "field 'tvTypeMy'", TextView.class);
    target.tvTimeMy = Utils.findRequiredViewAsType(source, R.id.tv_time_my, "field 'tvTimeMy'", TextView.class);
    target.tvMyPersonal = Utils.findRequiredViewAsType(source, R.id.tv_my_personal, "field 'tvMyPersonal'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivTile = Utils.findRequiredViewAsType(source, R.id.iv_tile, "field 'ivTile'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.rlImages = Utils.findRequiredViewAsType(source, R.id.rl_images, "field 'rlImages'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalMessageDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the activity.
    target.ivIconMy = null;
    target.ivTileMy = null;
    target.tvTypeMy = null;
    target.tvTimeMy = null;
    target.tvMyPersonal = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivIcon = null;
    target.ivTile = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvPersonal = null;
    target.rlImages = null;
  }
}
