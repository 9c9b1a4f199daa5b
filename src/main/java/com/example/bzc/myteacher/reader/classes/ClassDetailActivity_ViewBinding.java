/*
 * Wires ClassDetailActivity to its layout through ButterKnife. The constructor finds each required
 * view in source, stores it in the activity's fields, and gives seven controls debouncing click
 * listeners that all forward to the activity's single onClick. The one-argument constructor
 * searches the window's decor view, so it has to run after the activity's content is set. unbind
 * reverses this by clearing the target fields, removing each listener and dropping the stored
 * views, and it can run only once.
 */
package com.example.bzc.myteacher.reader.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private ClassDetailActivity target;

    /**
     * Clickable views are kept only so that unbind can detach their listeners.
     */
    private View view7f0900d4;
    private View view7f0900dd;
    private View view7f0900e0;
    private View view7f0902e2;
    private View view7f0902e8;
    private View view7f0902e0;
    private View view7f0902e9;

    public ClassDetailActivity_ViewBinding(ClassDetailActivity activity) {
        // The decor view covers the whole window, so every lookup searches the activity's entire
        // content.
        this(activity, activity.getWindow().getDecorView());
    }

    public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
        target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'classNameTv'", TextView.class);
        target.classInfoTv = Utils.findRequiredViewAsType(source, R.id.class_info, "field 'classInfoTv'", TextView.class);
        target.wordNumTv = Utils.findRequiredViewAsType(source, R.id.word_num_tv, "field 'wordNumTv'", TextView.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
        target.llNoTaskResult = Utils.findRequiredViewAsType(source, R.id.ll_no_task_layout, "field 'llNoTaskResult'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'recyclerView'", RecyclerView.class);
        target.ivNullData = Utils.findRequiredViewAsType(source, R.id.iv_null_data, "field 'ivNullData'", ImageView.class);
        // Clickable views are looked up untyped, since only setOnClickListener is needed; every
        // listener hands the clicked view to target.onClick, so one method serves all seven
        // controls.
        view = Utils.findRequiredView(source, R.id.claas_detail_back_arrow, "method 'onClick'");
        view7f0900d4 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, and that gate is shared by all such listeners, so a quick double tap across
        // controls fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Calls through the final constructor parameter captured by the listener, not
                // through the field that unbind clears.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_problem_btn, "method 'onClick'");
        view7f0900dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_setting_btn, "method 'onClick'");
        view7f0900e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_classmate_layout, "method 'onClick'");
        view7f0902e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_teacher_layout, "method 'onClick'");
        view7f0902e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_class_layout, "method 'onClick'");
        view7f0902e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_teger_list_layout, "method 'onClick'");
        view7f0902e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ClassDetailActivity target = this.target;
        // A second call throws here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so the check above catches any later
        // call.
        this.target = null;

        // Nulling the activity's view fields releases them from the activity while the activity
        // object itself lives on.
        target.classImg = null;
        target.classNameTv = null;
        target.classInfoTv = null;
        target.wordNumTv = null;
        target.messageTv = null;
        target.llNoTaskResult = null;
        target.recyclerView = null;
        target.ivNullData = null;

        // Removing each listener drops the anonymous object that holds the activity, and nulling
        // the field drops this binding's own reference to the view.
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
        view7f0900dd.setOnClickListener(null);
        view7f0900dd = null;
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
        view7f0902e2.setOnClickListener(null);
        view7f0902e2 = null;
        view7f0902e8.setOnClickListener(null);
        view7f0902e8 = null;
        view7f0902e0.setOnClickListener(null);
        view7f0902e0 = null;
        view7f0902e9.setOnClickListener(null);
        view7f0902e9 = null;
    }
}
