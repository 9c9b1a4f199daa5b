/*
 * Shows a list of strings in a dialog anchored to the bottom of the window, with a title and a
 * close image. Builder collects the title, items, click callback and style, and build passes them
 * to the constructor. The constructor inflates the layout, copies the builder values and wires a
 * vertical RecyclerView before setting the content view. Tapping a row reports its position
 * through ItemClickInterface but does not close the dialog; only the close image dismisses it.
 * Call showDialog rather than show to get the bottom placement, the width and the animation.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

import java.util.List;

/**
 * 底部弹出列表框
 */
public class BottomDialog extends Dialog {
    /**
     * Root of the inflated dialog_bottom layout; it becomes the content view only after initData
     * has filled its child views.
     */
    private View rootView;
    private TextView titleTv;
    private ImageView cancelImg;
    private RecyclerView recyclerView;
    private Builder builder;
    private ItemClickInterface itemClickInterface;
    private List<String> items;
    private String title;
    /**
     * Holds the same list reference as items, so changes made later to the caller's list appear
     * only after the adapter is notified.
     */
    ItemAdapter itemAdapter;

    //定义点击条目的接口
    public interface ItemClickInterface {
        /**
         * Receives the adapter position of the tapped row, counted from 0 in the order of the
         * items list.
         */
        void itemClick(int position);
    }

    protected BottomDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        initView(context);
    }

    protected BottomDialog(Context context, int styleId, Builder builder) {
        super(context, styleId);
        this.builder = builder;
        initView(context);
    }

    /**
     * 加载控件
     */
    private void initView(Context context) {
        // Child views are looked up before initData runs, because initData writes the title and
        // attaches the adapter to them.
        rootView = View.inflate(context, R.layout.dialog_bottom, null);
        titleTv = rootView.findViewById(R.id.dialog_bottom_title);
        cancelImg = rootView.findViewById(R.id.dialog_bottom_cancel);
        recyclerView = rootView.findViewById(R.id.dialog_bottom_recycleview);
        initData(context);
        setContentView(rootView);
    }


    private void initData(Context context) {
        // With a null builder, title and items stay null, so the title keeps the layout's text and
        // the list shows no rows, because getItemCount returns 0 for a null list.
        if (builder != null) {
            title = builder.title;
            items = builder.items;
            itemClickInterface = builder.itemClickInterface;
            titleTv.setText(title);
        }
        itemAdapter = new ItemAdapter(items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(itemAdapter);

        // The close image is the only control that dismisses the dialog; row taps leave it open.
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void showDialog() {
        // Any exception while configuring the window or showing it is logged under the class name
        // and not thrown to the caller.
        try {
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width comes from DensityUtil.getWidth called with the application instance, not
            // with the dialog's own context.
            lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.bottomdialogstyle); // 添加动画
            this.show();
        } catch (Exception e) {
            Log.e(BottomDialog.this.getClass().toString(), "showDialog: " + e.toString());
        }
    }

    public static class Builder {
        private Context mContext;
        private int styleId;
        private String title;
        private List<String> items;
        private ItemClickInterface itemClickInterface;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setStyleId(int styleId) {
            this.styleId = styleId;
            return Builder.this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return Builder.this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return Builder.this;
        }

        public Builder setItemClickInterface(ItemClickInterface itemClickInterface) {
            this.itemClickInterface = itemClickInterface;
            return Builder.this;
        }

        public BottomDialog build() {
            // Always uses the style constructor; if setStyleId was never called, styleId is 0 and
            // Dialog falls back to its default theme.
            return new BottomDialog(mContext, styleId, Builder.this);
        }
    }

    /**
     * Inner class, so it can use the dialog's layout inflater and read itemClickInterface
     * directly.
     */
    class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<String> items;

        public ItemAdapter(List<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_bottom_dialog_layout,parent,false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemHolder itemHolder = (ItemHolder)holder;
            itemHolder.titleTv.setText(items.get(position));
            // A new listener is set on each bind, so a recycled holder reports the position it was
            // last bound to; with no callback set, a tap does nothing.
            itemHolder.titleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickInterface!=null){
                        itemClickInterface.itemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.bottom_dialog_tv);
        }
    }
}
