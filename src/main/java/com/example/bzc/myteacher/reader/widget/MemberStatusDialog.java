/*
 * Read-only dialog showing two membership states: a pass membership and a video membership.
 * setData stores the member record and the two catalogs of membership types, then inflates and
 * fills the view, so it must run before showDialog for the dialog to have content. Each section
 * switches between an active state and an inactive state. The active state shows the expiry date
 * and the matching plan's price, name and length; the inactive state hides those fields. The plan
 * is found by matching the classify id of the latest purchase record against the catalog.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.model.MemberClassifyVo;
import com.example.bzc.myteacher.reader.model.MemberVo;
import com.example.bzc.myteacher.reader.util.DensityUtil;

import java.util.List;

/**
 * 查看会员权益dialog
 */
public class MemberStatusDialog extends Dialog {

    private TextView tvPassDeadline;
    private TextView tvPassPrice;
    private TextView tvVideoDeadline;
    private TextView tvVideoPrice;
    private TextView tvPassTag;
    private TextView tvVideoTag;
    private TextView tvPassTypeName;
    private TextView tvVideoTypeName;
    private TextView tvPassTime;
    private TextView tvVideoTime;

    /**
     * Current member record; both sections read their active flag, expiry and purchase records
     * from it.
     */
    private MemberVo memberVo;
    /**
     * Catalog searched for the pass plan's price, name and length. May be null.
     */
    private List<MemberClassifyVo> passClassifyVos;
    private List<MemberClassifyVo> videoClassifyVos;

    /**
     * Context kept from the constructor and used to inflate the layout in initView.
     */
    public Context mContext;
    public SelectCallback mSelectCallback;



    /**
     * Calling this again inflates a fresh view from the new data and replaces the dialog's
     * content.
     */
    public void setData(MemberVo memberVo, List<MemberClassifyVo> passClassifyVos, List<MemberClassifyVo> videoClassifyVos) {
        this.memberVo = memberVo;
        this.passClassifyVos = passClassifyVos;
        this.videoClassifyVos = videoClassifyVos;
        initView();
    }


    public MemberStatusDialog(Context context) {
        super(context);
        mContext = context;
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_member_status_layout, null);

        tvPassTag = view.findViewById(R.id.tv_pass_tag);
        tvVideoTag = view.findViewById(R.id.tv_video_tag);
        tvPassDeadline = view.findViewById(R.id.tv_pass_deadline);
        tvVideoDeadline = view.findViewById(R.id.tv_video_deadline);
        tvPassPrice = view.findViewById(R.id.tv_pass_price);
        tvVideoPrice = view.findViewById(R.id.tv_video_price);
        tvPassTypeName = view.findViewById(R.id.tv_pass_type_name);
        tvVideoTypeName = view.findViewById(R.id.tv_video_type_name);
        tvPassTime = view.findViewById(R.id.tv_pass_time);
        tvVideoTime = view.findViewById(R.id.tv_video_time);

        // Active pass membership sets the tag to the "已开通" label on the orange shape and shows the
        // detail fields. The inactive branch uses "未开通" on grey and hides the fields with GONE, so
        // they take no space.
        if (memberVo.getMember()) {
            tvPassTag.setText("已开通");
            tvPassTag.setBackgroundResource(R.drawable.bg_shape_10_ffa73b);
            tvPassDeadline.setVisibility(View.VISIBLE);
            tvPassPrice.setVisibility(View.VISIBLE);
            tvPassTypeName.setVisibility(View.VISIBLE);
            tvPassTime.setVisibility(View.VISIBLE);

            // The expiry value is appended to the prefix exactly as getExpireTime returns it, with
            // no formatting.
            tvPassDeadline.setText("有限期至" + memberVo.getExpireTime());

            // With a null catalog no matching happens, and the price, name and length views keep
            // whatever text the layout defines.
            if (passClassifyVos != null) {
                for (MemberClassifyVo vo : passClassifyVos) {
                    // The last element of getRecords is taken as the current purchase, so records
                    // must be non-empty whenever getMember is true. Every catalog entry with that
                    // classify id overwrites the three texts, so the last match wins. Example:
                    // records ending in classify 5, matched by a catalog entry with price 99 and
                    // 30 days, show "¥99" and "30天".
                    if (vo.getClassifyId() == memberVo.getRecords().get(memberVo.getRecords().size() - 1).getClassifyId()) {
                        tvPassPrice.setText("¥" + vo.getOriginalPrice());
                        tvPassTypeName.setText(vo.getMemberName());
                        tvPassTime.setText(vo.getDaysCount() + "天");
                    }
                }
            }
        } else {
            tvPassTag.setText("未开通");
            tvPassTag.setBackgroundResource(R.drawable.bg_shape_10_ababab);
            tvPassDeadline.setVisibility(View.GONE);
            tvPassPrice.setVisibility(View.GONE);
            tvPassTypeName.setVisibility(View.GONE);
            tvPassTime.setVisibility(View.GONE);
        }

        // The video section follows the same rules, but reads its flag, expiry and records from
        // getVideoMemberStatus.
        if (memberVo.getVideoMemberStatus().isMember()) {
            tvVideoTag.setText("已开通");
            tvVideoTag.setBackgroundResource(R.drawable.bg_shape_10_ffa73b);
            tvVideoDeadline.setVisibility(View.VISIBLE);
            tvVideoPrice.setVisibility(View.VISIBLE);
            tvVideoTypeName.setVisibility(View.VISIBLE);
            tvVideoTime.setVisibility(View.VISIBLE);

            tvVideoDeadline.setText("有限期至" + memberVo.getVideoMemberStatus().getExpireTime());

            if (videoClassifyVos != null) {
                for (MemberClassifyVo vo : videoClassifyVos) {
                    if (vo.getClassifyId() == memberVo.getVideoMemberStatus().getRecords().get(memberVo.getVideoMemberStatus().getRecords().size() - 1).getClassifyId()) {
                        tvVideoPrice.setText("¥" + vo.getOriginalPrice());
                        tvVideoTypeName.setText(vo.getMemberName());
                        tvVideoTime.setText(vo.getDaysCount() + "天");
                    }
                }
            }

        } else {
            tvVideoTag.setText("未开通");
            tvVideoTag.setBackgroundResource(R.drawable.bg_shape_10_ababab);
            tvVideoDeadline.setVisibility(View.GONE);
            tvVideoPrice.setVisibility(View.GONE);
            tvVideoTypeName.setVisibility(View.GONE);
            tvVideoTime.setVisibility(View.GONE);
        }


        setContentView(view);

    }

    /**
     * Docks the dialog at the bottom at full screen width, with a transparent window background
     * and the bottomdialogstyle animations.
     */
    public void showDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        this.show();
    }


    /**
     * Callback with no arguments, held in the public mSelectCallback field.
     */
    public interface SelectCallback {
        void selectCallback();
    }
}
