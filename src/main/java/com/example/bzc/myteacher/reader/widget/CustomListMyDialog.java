/*
 * Profile card for one ranking entry, showing the avatar, name, school, grade, level and one
 * statistic in a centered dialog that only its back image closes. Builder carries the list
 * position and a DataView with the entry's values, and the constructor fills every view from them
 * at once. For that reason setData must be called before build; an unset index counts as position
 * 0. When the type is 0, the statistic is formatted by transfom as hours and minutes; otherwise it
 * is shown with a character-count suffix. Positions 0, 1 and 2 each get their own set of
 * decoration drawables, and any other position hides the top badge and uses a default header
 * background.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * 排行榜的弹出框（我的排行榜）
 */
public class CustomListMyDialog extends Dialog implements View.OnClickListener {
    private Builder builder;
    private ImageView iv_back;
    private ImageView iv_top;
    private View view_bg_top;
    private RelativeLayout rl_img_bg;
    private ImageView iv_img;
    private TextView tv_name,tv_school_name,tv_group_name,tv_time,tv_type;

    public CustomListMyDialog(Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list_my_layout, null);
        iv_top = view.findViewById(R.id.iv_top);
        view_bg_top = view.findViewById(R.id.view_bg_top);
        iv_back = view.findViewById(R.id.iv_back);
        rl_img_bg = view.findViewById(R.id.rl_img_bg);
        iv_img = view.findViewById(R.id.iv_img);
        tv_name = view.findViewById(R.id.tv_name);
        tv_type = view.findViewById(R.id.tv_type);
        tv_group_name = view.findViewById(R.id.tv_group_name);
        tv_time = view.findViewById(R.id.tv_time);
        tv_school_name = view.findViewById(R.id.tv_school_name);
        // An empty or null avatar URL shows the default head icon; otherwise Glide loads the URL
        // cropped to a circle and uses the same icon if loading fails.
        if (!TextUtils.isEmpty(builder.getData().getAvatar()))
            Glide.with(getContext()).load(builder.getData().getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_head)).into(iv_img);
        else
            iv_img.setImageResource(R.mipmap.icon_head);

        tv_name.setText(builder.getData().getName());
        tv_school_name.setText(builder.getData().getSchool_name());
        tv_group_name.setText(builder.getData().getGrade_name());
        // type is read straight from the field, which works because the enclosing class may access
        // a nested class's private members. For type 0, text must parse as a long count of
        // seconds, or parseLong throws NumberFormatException and construction fails; for example,
        // "3725" is shown as 01小时02分钟.
        if (builder.getData().type==0){
            String time = transfom(Long.parseLong(builder.getData().getText()));
            tv_time.setText("累计总用时"+time);
        }else {
            tv_time.setText(builder.getData().getText()+"万字");
        }

        // A level name equal to the text "null" is shown as an empty string.
        tv_type.setText(builder.getData().getLevel_name().equals("null")? "":builder.getData().getLevel_name());

        // pos is the zero-based rank from Builder.setIndex. Each of the first three branches sets
        // the badge, the header background, the rl_img_bg background and the avatar background
        // together.
        if (builder.pos==0){
            iv_top.setVisibility(View.VISIBLE);
            iv_top.setBackground(context.getResources().getDrawable(R.mipmap.icon_dy_top));
            view_bg_top.setBackground(context.getResources().getDrawable(R.mipmap.icon_bg_dy_top));
            rl_img_bg.setBackground(context.getResources().getDrawable(R.mipmap.icon_guang1));
            iv_img.setBackground(context.getResources().getDrawable(R.drawable.shape_recommend_btn_round_100_bgfffzc38));
        }else if (builder.pos == 1){
            iv_top.setVisibility(View.VISIBLE);
            iv_top.setBackground(context.getResources().getDrawable(R.mipmap.icon_de_top));
            view_bg_top.setBackground(context.getResources().getDrawable(R.mipmap.icon_bg_de_top));
            rl_img_bg.setBackground(context.getResources().getDrawable(R.mipmap.icon_guang2));
            iv_img.setBackground(context.getResources().getDrawable(R.drawable.shape_recommend_btn_round_100_bg96b5e9));

        }else if (builder.pos == 2){
            iv_top.setVisibility(View.VISIBLE);
            iv_top.setBackground(context.getResources().getDrawable(R.mipmap.icon_ds_top));
            view_bg_top.setBackground(context.getResources().getDrawable(R.mipmap.icon_bg_ds_top));
            rl_img_bg.setBackground(context.getResources().getDrawable(R.mipmap.icon_guang3));
            iv_img.setBackground(context.getResources().getDrawable(R.drawable.shape_recommend_btn_round100_bgec9c7e));
        }else {
            // Every other position, negative ones included, hides the badge and clears both avatar
            // backgrounds.
            iv_top.setVisibility(View.GONE);
            view_bg_top.setBackground(context.getResources().getDrawable(R.mipmap.icon_bg_def_top));
            rl_img_bg.setBackground(null);
            iv_img.setBackground(null);
        }

        iv_back.setOnClickListener(this);
        setContentView(view);
        // Back and outside touches do not close the card, so iv_back is the only way to dismiss
        // it.
        setCancelable(false);
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the width from DensityUtil.getWidth, truncated to int, the same sizing
        // CustomDialog uses.
        int width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        lp.width = width;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle); // 添加动画
        this.show();
    }

    //反面按钮的点击事件回调
    public interface onBottomNegativeListener {
        void onBottomNegativeClick();
    }
    //反面按钮的点击事件回调
    public interface onNegativeListener {
        void onNegativeClick();
    }

    //正面按钮的点击事件回调
    public interface onPositiveListener {
        void onPositiveClick();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            dismiss();
        }
    }

    public static class Builder {
        private Context mContext;
        /**
         * Zero-based rank position; it defaults to 0, which selects the first-place styling.
         */
        private int pos;
        private DataView dataView;

        public Builder(Context context) {
            this.mContext = context;
        }

        public DataView getData() {
            return dataView;
        }

        public Builder setData(DataView data) {
            this.dataView = data;
            return Builder.this;
        }

        public Builder setIndex(int index) {
            this.pos = index;
            return Builder.this;
        }

        public CustomListMyDialog build() {
            return new CustomListMyDialog(mContext, Builder.this);
        }
    }

    /**
     * Value holder whose fields are set once by the constructor; it has no setters.
     */
    public static class DataView{
        private String avatar;
        private String name;
        private String school_name;
        private String grade_name;
        private String level_name;
        private String text;
        //0：用时（时分）1：汉字数）
        private int type;

        public DataView(String avatar, String name, String school_name, String grade_name, String level_name, String text, int type) {
            this.avatar = avatar;
            this.name = name;
            this.school_name = school_name;
            this.grade_name = grade_name;
            this.level_name = level_name;
            this.text = text;
            this.type = type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getText() {
            return text;
        }

        public String getLevel_name() {
            return level_name;
        }

    }

    //将秒 转换成 分时
    public String transfom(long second){
        // Splits the seconds into whole hours and leftover minutes and drops any remaining
        // seconds. For example, 3725 gives hour 1 and minute 2, shown as "01小时02分钟", while 36000
        // gives "10小时00分钟", since only values under 10 get a leading zero.
        final long hour = second/3600;
        final long minute = (second%3600) / 60;
        second = (second%3600)%60;
        return (hour < 10? "0"+hour : hour)+"小时"+(minute < 10? "0"+minute : minute)+"分钟";
    }
}
