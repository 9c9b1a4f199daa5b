/*
 * Shows a centered modal dialog filled from a YueRankingReadTogetherClassResponse and a UserInfo
 * handed over through the nested Builder, and can copy part of its content into a Bitmap.
 * Builder.setData stores both objects and build() runs the constructor, which calls initView once
 * to inflate the layout, bind the views and copy every response field into them. showDialog then
 * sizes the window and shows it. Taps on iv_back, ll_save and ll_shear all reach onClick, which
 * either calls a listener copied from the Builder or dismisses. createImage reads the current size
 * of ll_save_layout, so it only gives a usable image once the dialog has been laid out.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.main.rank.entity.YueRankingReadTogetherClassResponse;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.DensityUtil;

public class CustomListShearDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private RadarView radarView;
    private TextView tv_name;
    private TextView tv_list;
    private TextView tv_teacher_name;
    private TextView tv_jindu;
    private TextView tv_chuanguancishu;
    private TextView tv_pingjunchengji;
    private TextView tv_pingjunyongshi;
    private TextView tv_pingfen;
    private TextView tv_pingfen_0;
    private TextView tv_pingyu;
    private ImageView iv_dengji;
    private ImageView iv_img;
    private TextView tv_group_name;
    private TextView tv_school_name;
    private ImageView iv_teacher_image;
    private LinearLayout iv_right;
    private LinearLayout iv_left;
    private TextView tv_class_name;
    private LinearLayout ll_bottom_view;
    private ImageView iv_back;
    private LinearLayout ll_save_layout;
    private LinearLayout ll_class_view;
    /**
     * Kept for the dialog's whole life; initView reads all display data through it, so setData
     * must be called on the Builder before build().
     */
    private Builder builder;
    private onPositiveListener positiveListener;
    private onNegativeListener negativeListener;
    private onBottomNegativeListener bottomnegativeListener;
    private String title;
    private TextView tv_school_location;
    /**
     * 截取图片
     */
    public Bitmap createImage() {
        //创建一个与ll_save_layout大小相同的位图
        int w = ll_save_layout.getWidth();
        int h = ll_save_layout.getHeight();
        //对布局进行一次测量并布局
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        // EXACTLY specs with the view's current size make this measure and layout pass re-place
        // the children without changing the outer bounds, so the drawn image matches what is on
        // screen.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        ll_save_layout.measure(measuredWidth, measuredHeight);
        ll_save_layout.layout(0, 0, w, h);
        // If the dialog has not been laid out yet, w and h are 0 and Bitmap.createBitmap throws
        // IllegalArgumentException.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        //将布局文件的内容填充到位图中
        ll_save_layout.draw(canvas);
        return bmp;
    }
    /**
     * initView runs inside the constructor, so all views are filled at construction and Builder
     * setters called after build() do not change this dialog.
     */
    public CustomListShearDialog(Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null parent drops the root's layout params; the window width is set
        // later in showDialog instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list_shear_layout, null);
        iv_back = view.findViewById(R.id.iv_back);
        titleTv = view.findViewById(R.id.tv_title);

        iv_img = view.findViewById(R.id.iv_img);
        tv_name = view.findViewById(R.id.tv_name);
        tv_list = view.findViewById(R.id.tv_list);
        tv_school_location = view.findViewById(R.id.tv_school_location);
        tv_school_name = view.findViewById(R.id.tv_school_name);
        tv_group_name = view.findViewById(R.id.tv_group_name);
        ll_class_view = view.findViewById(R.id.ll_class_view);
        tv_class_name = view.findViewById(R.id.tv_class_name);
        iv_teacher_image = view.findViewById(R.id.iv_teacher_image);
        tv_teacher_name = view.findViewById(R.id.tv_teacher_name);

        tv_jindu = view.findViewById(R.id.tv_jindu);
        tv_chuanguancishu = view.findViewById(R.id.tv_chuanguancishu);
        tv_pingjunchengji = view.findViewById(R.id.tv_pingjunchengji);
        tv_pingjunyongshi = view.findViewById(R.id.tv_pingjunyongshi);

        tv_pingfen = view.findViewById(R.id.tv_pingfen);
        tv_pingfen_0 = view.findViewById(R.id.tv_pingfen_0);
        iv_dengji = view.findViewById(R.id.iv_dengji);
        tv_pingyu = view.findViewById(R.id.tv_pingyu);
        radarView = view.findViewById(R.id.radar_view);
        ll_save_layout = view.findViewById(R.id.ll_save_layout);
        ll_bottom_view = view.findViewById(R.id.ll_bottom_view);

        iv_left = view.findViewById(R.id.ll_save);
        iv_right = view.findViewById(R.id.ll_shear);

        // INVISIBLE keeps the bottom row's space in the layout; it only becomes visible in the
        // user-id check further down.
        ll_bottom_view.setVisibility(View.INVISIBLE);
        titleTv.setText("阅伴共读成绩单（"+builder.getTitle()+"）");
        String imgUrl = "";
        // An empty name makes the record show class_name as the main name, hide ll_class_view and
        // use the class icon; a non-empty name shows the name and avatar and keeps the class row
        // visible.
        if(TextUtils.isEmpty(builder.getData().getName())){
            tv_name.setText(builder.getData().getClass_name());
            ll_class_view.setVisibility(View.GONE);
            imgUrl = builder.getData().getClass_icon();
        }else{
            tv_name.setText(builder.getData().getName());
            ll_class_view.setVisibility(View.VISIBLE);
            imgUrl = builder.getData().getAvatar();
        }
        // An empty URL from either branch falls back to the icon_head drawable, still
        // circle-cropped.
        if(!TextUtils.isEmpty(imgUrl)){
            Glide.with(getContext()).load(imgUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_img);
        }else{
            Glide.with(getContext())
                    .load(getContext().getResources().getDrawable(R.mipmap.icon_head))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_img);
        }
        // Same fallback for the teacher picture, but loaded without the circle crop.
        if(!TextUtils.isEmpty(builder.getData().getTeacher_avatar())){
            Glide.with(getContext()).load(builder.getData().getTeacher_avatar()).into(iv_teacher_image);
        }else{
            Glide.with(getContext())
                    .load(getContext().getResources().getDrawable(R.mipmap.icon_head))
                    .into(iv_teacher_image);
        }
        // Concatenating with "" hands setText a String, so if the ranking is an int it cannot be
        // read as a resource id.
        tv_list.setText(""+builder.getData().getRanking());
        tv_school_location.setText(builder.getData().getSchool_location());
        tv_school_name.setText(builder.getData().getSchool_name());
        tv_group_name.setText(builder.getData().getGrade_name());
        tv_class_name.setText(builder.getData().getClass_name());
        tv_teacher_name.setText(builder.getData().getTeacher_name());

        tv_jindu.setText(builder.getData().getCalc_game_progress()+"%");
        tv_chuanguancishu.setText(builder.getData().getCount_game()+"次");
        tv_pingjunchengji.setText(builder.getData().getCalc_score_avg()+"%");
        tv_pingjunyongshi.setText(""+builder.getData().getTime_cost_avg());

        // Buckets the ability score: [0,6) icon_haixunuli, [6,7) icon_youdaijiaqiang, [7,8)
        // icon_haibucuo, [8,9) icon_henyouxiu, [9,10) icon_chaojibang. For example 7.5 picks
        // icon_haibucuo, while 10.0 or a negative value leaves resDengji at 0 and no image is
        // loaded.
        double dengji = builder.getData().getScore_ability();
        int resDengji = 0;
        if(0 <=dengji && dengji < 6){
            resDengji = R.mipmap.icon_haixunuli;
        }else if(6<=dengji && dengji < 7){
            resDengji = R.mipmap.icon_youdaijiaqiang;
        }else if(7<=dengji && dengji < 8){
            resDengji = R.mipmap.icon_haibucuo;
        }else if(8<=dengji && dengji < 9){
            resDengji = R.mipmap.icon_henyouxiu;
        }else if(9<=dengji && dengji < 10){
            resDengji = R.mipmap.icon_chaojibang;
        }
        if(resDengji!=0){
            Glide.with(getContext()).load(resDengji).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_dengji);
        }

        // A score of exactly 0 swaps tv_pingfen for tv_pingfen_0 and makes iv_dengji INVISIBLE, so
        // the icon loaded for the [0,6) bucket keeps its space but is not seen.
        if(0!=builder.getData().getScore_ability()){
            tv_pingfen.setVisibility(View.VISIBLE);
            tv_pingfen_0.setVisibility(View.GONE);
            iv_dengji.setVisibility(View.VISIBLE);
            tv_pingyu.setVisibility(View.VISIBLE);
        }else{
            tv_pingfen.setVisibility(View.GONE);
            tv_pingfen_0.setVisibility(View.VISIBLE);
            iv_dengji.setVisibility(View.INVISIBLE);
            tv_pingyu.setVisibility(View.GONE);
        }
        // The text is set whether or not the view is shown; double concatenation gives text such
        // as "7.5" or "8.0".
        tv_pingfen.setText(""+ builder.getData().getScore_ability());
        // This decides tv_pingyu's final visibility: a non-empty comment shows it even when the
        // score is 0, overriding the branch above.
        if(TextUtils.isEmpty(builder.getData().getComment_ability())){
            tv_pingyu.setVisibility(View.GONE);
        }else{
            tv_pingyu.setVisibility(View.VISIBLE);
            tv_pingyu.setText(builder.getData().getComment_ability());
        }

        // Each raw radar value is divided by 10.0 to fit the 0–10 scale set by setMaxValue, e.g.
        // 85 becomes 8.5; the order of values must match titles index by index.
        double[] values = {builder.getData().getRadar_count_game()/10.0, builder.getData().getRadar_time_cost_avg()/10.0,builder.getData().getRadar_score_avg()/10.0, builder.getData().getRadar_game_progress()/10.0};
        String[] titles = {"闯关","平均用时","成绩", "进度"};
        radarView.setData(values);
        radarView.setTitles(titles);
        radarView.setMaxValue(10.0F);
        // Queues a redraw so the radar view draws with the new data, titles and maximum.
        radarView.postInvalidate();

        // The bottom row is shown only when a user was given and its user id string equals the
        // response's student_id turned into a string, e.g. "123" against 123.
        if(null != builder.user && builder.user.getUserId().equals("" + builder.yueRankingReadTogetherClassResponse.getStudent_id())){
            ll_bottom_view.setVisibility(View.VISIBLE);
        }
        // Listeners are copied only when set; otherwise the fields stay null and onClick falls
        // back to dismiss().
        if (builder.positiveListener != null) {
            positiveListener = builder.positiveListener;
        }
        if (builder.negativeListener != null) {
            negativeListener = builder.negativeListener;
        }

        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        setContentView(view);
        // Non-cancelable: the back key and outside taps do not close it, so iv_back, or a tap with
        // no listener, is the only way to dismiss from the UI.
        setCancelable(false);
    }

    /**
     * show dialog
     */
    public void showDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the width from DensityUtil, e.g. 1080 px gives 864 px; the animation is
        // set before show() so it applies to the entrance.
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        this.show();
    }

    @Override
    public void onClick(View v) {
        // iv_back always dismisses; with a listener set, ll_save and ll_shear leave the dialog
        // open, so the listener must dismiss it itself.
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.ll_save:
                if(positiveListener != null){
                    positiveListener.onPositiveClick();
                }else{
                    dismiss();
                }
                break;
            case R.id.ll_shear:
                if(negativeListener != null){
                    negativeListener.onNegativeClick();
                }else{
                    dismiss();
                }
                break;
        }
    }

    /**
     * setTitle returns void and cannot be chained, unlike setData and the listener setters; a null
     * response from getData() makes initView throw NullPointerException at its first field read.
     */
    public static class Builder {
        private Context mContext;
        private onPositiveListener positiveListener;
        private onNegativeListener negativeListener;
        private String title;
        private YueRankingReadTogetherClassResponse yueRankingReadTogetherClassResponse;
        private UserInfo user;
        public void setTitle(String title){
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
        public Builder(Context context) {
            this.mContext = context;
        }

        public YueRankingReadTogetherClassResponse getData() {
            return yueRankingReadTogetherClassResponse;
        }

        public  Builder setData(YueRankingReadTogetherClassResponse yueRankingReadTogetherClassResponse, UserInfo user) {
            this.yueRankingReadTogetherClassResponse = yueRankingReadTogetherClassResponse;
            this.user = user;
            return this;
        }

        public onPositiveListener getPositiveListener() {
            return positiveListener;
        }

        public Builder setPositiveListener(onPositiveListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }
        public onNegativeListener getNegativeListener() {
            return negativeListener;
        }

        public Builder setNegativeListener(onNegativeListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }


        public CustomListShearDialog build() {
            CustomListShearDialog dialog = new CustomListShearDialog(mContext, this);
            return dialog;
        }
    }

    public interface onBottomNegativeListener {
        void onBottomNegativeClick();
    }

    public interface onNegativeListener {
        void onNegativeClick();
    }

    public interface onPositiveListener {
        void onPositiveClick();
    }
}
