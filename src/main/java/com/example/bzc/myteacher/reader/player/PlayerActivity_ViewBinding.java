/*
 * Ties the player screen's views to PlayerActivity's fields and sends clicks on the message
 * layout, the pass text and the exchange text to its onClick. The constructor binds everything at
 * once, against the decor view or a given root. unbind nulls every field and removes the three
 * listeners, and after that the object cannot be used again.
 */
package com.example.bzc.myteacher.reader.player;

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
import com.example.bzc.myteacher.reader.player.view.VideoPlayer;

/**
 * ButterKnife binding for PlayerActivity: the player, course, teacher and exchange/purchase
 * views, and the member, exchange and course-book clicks.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a second unbind is detected.
     */
    private PlayerActivity target;

    /**
     * The three clickable views are kept here apart from the fields, so their listeners can still
     * be removed after unbind has nulled the fields.
     */
    private View messageLayoutView;
    private View exchangeTvView;
    private View passTvView;

    public PlayerActivity_ViewBinding(PlayerActivity target) {
        // Looks ids up from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type fails here with the quoted description, not later at
        // first use.
        target.pointTv = Utils.findRequiredViewAsType(source, R.id.point_tv, "field 'pointTv'", TextView.class);
        target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
        target.realPriceTv = Utils.findRequiredViewAsType(source, R.id.real_price_tv, "field 'realPriceTv'", TextView.class);
        target.remainCourseTv = Utils.findRequiredViewAsType(source, R.id.remain_course_tv, "field 'remainCourseTv'", TextView.class);
        // The lookup's description names both the field and onClick, because this view is used for
        // both.
        view = Utils.findRequiredView(source, R.id.message_layout, "field 'messageLayout' and method 'onClick'");
        target.messageLayout = Utils.castView(view, R.id.message_layout, "field 'messageLayout'", FrameLayout.class);
        messageLayoutView = view;
        // The debouncing listener passes one click through and drops further clicks until the next
        // main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.headImg = Utils.findRequiredViewAsType(source, R.id.teacher_head_img, "field 'headImg'", ImageView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
        // The pass text follows the same pattern: it is stored as passTv, kept as passTvView, and
        // its clicks go to onClick.
        view = Utils.findRequiredView(source, R.id.pass_tv, "field 'passTv' and method 'onClick'");
        target.passTv = Utils.castView(view, R.id.pass_tv, "field 'passTv'", TextView.class);
        passTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.teacherContentTv = Utils.findRequiredViewAsType(source, R.id.teacher_content_tv, "field 'teacherContentTv'", TextView.class);
        target.categoryRadio = Utils.findRequiredViewAsType(source, R.id.course_category_radio, "field 'categoryRadio'", RadioButton.class);
        target.infoRadio = Utils.findRequiredViewAsType(source, R.id.teacher_info_radio, "field 'infoRadio'", RadioButton.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.teacher_info_layout, "field 'infoLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.catalog_recycle, "field 'recyclerView'", RecyclerView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.course_radio_group, "field 'radioGroup'", RadioGroup.class);
        // The exchange text is the third clickable view. Like the other two, its clicks go to the
        // single onClick method.
        view = Utils.findRequiredView(source, R.id.exchange_tv, "field 'exchangeTv' and method 'onClick'");
        target.exchangeTv = Utils.castView(view, R.id.exchange_tv, "field 'exchangeTv'", TextView.class);
        exchangeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'courseNameTv'", TextView.class);
        target.courseContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'courseContentTv'", TextView.class);
        target.exchangeLayout = Utils.findRequiredViewAsType(source, R.id.exchange_layout, "field 'exchangeLayout'", LinearLayout.class);
        // Typed as a plain View, so a view of any type with this id binds.
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
        target.pointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'pointLayout'", LinearLayout.class);
        target.saleLayout = Utils.findRequiredViewAsType(source, R.id.sale_layout, "field 'saleLayout'", LinearLayout.class);
        // The cast to VideoPlayer fails here if the layout holds a view of another type under this
        // id.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    }

    @Override
    public void unbind() {
        PlayerActivity target = this.target;
        // A second call throws instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pointTv = null;
        target.originalPriceTv = null;
        target.realPriceTv = null;
        target.remainCourseTv = null;
        target.messageLayout = null;
        target.headImg = null;
        target.teacherNameTv = null;
        target.passTv = null;
        target.teacherContentTv = null;
        target.categoryRadio = null;
        target.infoRadio = null;
        target.infoLayout = null;
        target.recyclerView = null;
        target.radioGroup = null;
        target.exchangeTv = null;
        target.courseNameTv = null;
        target.courseContentTv = null;
        target.exchangeLayout = null;
        target.line = null;
        target.pointLayout = null;
        target.saleLayout = null;
        target.videoPlayer = null;

        // Listeners are removed after the fields are nulled, through the views this object kept
        // for that purpose.
        messageLayoutView.setOnClickListener(null);
        messageLayoutView = null;
        exchangeTvView.setOnClickListener(null);
        exchangeTvView = null;
        passTvView.setOnClickListener(null);
        passTvView = null;
    }
}
