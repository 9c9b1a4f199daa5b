/*
 * Connects a VideoClassMemberActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields, then routes three clickable views to the
 * activity's single onClick; unbind later undoes all of this. The click views are also kept in
 * this object's own fields because unbind must still reach them to remove the listeners after the
 * activity's references are cleared. Binding has to happen after the activity's content view is
 * set, and unbind may run only once.
 */
package com.example.bzc.myteacher.reader.member.newmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.google.android.material.tabs.TabLayout;

public class VideoClassMemberActivity_ViewBinding implements Unbinder {
    private VideoClassMemberActivity target;

    private View view2131296323;

    private View view2131296324;

    private View view2131296403;

    /**
     * Binds against the window's decor view, so the activity's content must already be inflated;
     * otherwise the required lookups fail.
     */
    public VideoClassMemberActivity_ViewBinding(VideoClassMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call fails with an exception quoting its description string when the
     * id is absent, and castView or the AsType variant also fail when the view is not of the
     * stated class. A layout edit that drops or retypes one of these views therefore breaks
     * binding here rather than later.
     */
    public VideoClassMemberActivity_ViewBinding(final VideoClassMemberActivity target, View source) {
        this.target = target;

        View view;
        target.llVideoClassMemberView = Utils.findRequiredViewAsType(source, R.id.ll_video_class_member_view, "field 'llVideoClassMemberView'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.video_class_tablayout, "field 'tabLayout'", TabLayout.class);
        target.rlMemberTab = Utils.findRequiredViewAsType(source, R.id.rl_member_tab, "field 'rlMemberTab'", RelativeLayout.class);
        target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
        target.tvTabTime = Utils.findRequiredViewAsType(source, R.id.tv_tab_time, "field 'tvTabTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'tvMemberTime'", TextView.class);
        target.tvTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tvTimeNum'", TextView.class);
        target.tvNumSets = Utils.findRequiredViewAsType(source, R.id.tv_num_sets, "field 'tvNumSets'", TextView.class);
        target.tvTextMessage = Utils.findRequiredViewAsType(source, R.id.tv_text_message, "field 'tvTextMessage'", TextView.class);
        target.tvUserd = Utils.findRequiredViewAsType(source, R.id.tv_userd, "field 'tvUserd'", TextView.class);
        target.viewLean = Utils.findRequiredView(source, R.id.view_lean, "field 'viewLean'");
        // The shared local view is reused for each click source, so the cast field and the saved
        // listener holder point to the same instance.
        view = Utils.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onClick'");
        target.tvRenew = Utils.castView(view, R.id.tv_renew, "field 'tvRenew'", TextView.class);
        view2131296323 = view;
        // The debouncing listener drops repeat clicks that arrive too quickly. All three listeners
        // forward to the same target.onClick, which has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activation_code, "field 'tvActivationCode' and method 'onClick'");
        target.tvActivationCode = Utils.castView(view, R.id.tv_activation_code, "field 'tvActivationCode'", TextView.class);
        view2131296324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvInterests = Utils.findRequiredViewAsType(source, R.id.tv_interests, "field 'tvInterests'", TextView.class);
        target.ivQuanyi = Utils.findRequiredViewAsType(source, R.id.iv_quanyi, "field 'ivQuanyi'", ImageView.class);
        // back_arrow gets a click listener but no activity field.
        view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoClassMemberActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llVideoClassMemberView = null;
        target.tabLayout = null;
        target.rlMemberTab = null;
        target.tvTabTitle = null;
        target.tvTabTime = null;
        target.tvMoney = null;
        target.tvMemberTime = null;
        target.tvTimeNum = null;
        target.tvNumSets = null;
        target.tvTextMessage = null;
        target.tvUserd = null;
        target.viewLean = null;
        target.tvRenew = null;
        target.tvActivationCode = null;
        target.tvInterests = null;
        target.ivQuanyi = null;

        // Listeners are detached because each anonymous listener captures the activity, and the
        // views would otherwise keep holding it.
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
    }
}
