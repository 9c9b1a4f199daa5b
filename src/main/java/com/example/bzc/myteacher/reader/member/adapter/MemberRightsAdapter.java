/*
 * Shows one row per MemberRightsVo in a RecyclerView, with an icon loaded through Glide, a name,
 * an intro and a usage label. Two caller-set flags shape every row: isMember shows or hides the
 * usage label, and memberType picks its ordinary or VIP colours. The flags are read only while
 * binding, so rows already on screen change only after the caller refreshes the adapter. The
 * context is kept for Glide, and the list's size is the item count.
 */
package com.example.bzc.myteacher.reader.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.MemberRightsVo;

import java.util.List;

public class MemberRightsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<MemberRightsVo> memberRightsVos;
    private boolean isMember;  //是否开通会员
    /**
     * Any value other than 1 is treated as VIP in onBindViewHolder.
     */
    private int memberType =1;  //1表示普通会员,2表示vip会员

    public MemberRightsAdapter(Context context, List<MemberRightsVo> memberRightsVos) {
        this.mContext = context;
        this.memberRightsVos = memberRightsVos;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_rights, parent, false);
        return new RightsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Visibility is set in both directions because a recycled holder otherwise keeps the state
        // of its previous row.
        if (isMember) {
            ((RightsHolder) holder).rightsConsumeTv.setVisibility(View.VISIBLE);
        } else {
            ((RightsHolder) holder).rightsConsumeTv.setVisibility(View.GONE);
        }
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // other member type's style.
        if(memberType == 1){
            ((RightsHolder) holder).rightsConsumeTv.setBackgroundResource(R.drawable.shape_member_consume_bg);
            ((RightsHolder) holder).rightsConsumeTv.setTextColor(Color.parseColor("#75C9B5"));
        }else {
            ((RightsHolder) holder).rightsConsumeTv.setBackgroundResource(R.drawable.shape_vip_member_consume_bg);
            ((RightsHolder) holder).rightsConsumeTv.setTextColor(Color.parseColor("#D6B069"));
        }



        // Glide loads with mContext, and the request targets this holder's image view, which
        // replaces any earlier load into that same view.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(memberRightsVos.get(position).getIcon());
        requestBuilder.into(((RightsHolder) holder).rightsImg);
        ((RightsHolder) holder).rightsNameTv.setText(memberRightsVos.get(position).getName());
        ((RightsHolder) holder).rightsDesTv.setText(memberRightsVos.get(position).getIntro());
        // An empty comment is filled with a label built from getUseCount(); for example, 3 becomes
        // 已使用3次. The label is written back into the model, so later binds of this row reuse it
        // even if useCount changes afterwards.
        if(TextUtils.isEmpty(memberRightsVos.get(position).getComment())){
            memberRightsVos.get(position).setComment("已使用" + memberRightsVos.get(position).getUseCount() + "次");
        }
        ((RightsHolder) holder).rightsConsumeTv.setText(memberRightsVos.get(position).getComment());

    }


    @Override
    public int getItemCount() {
        return memberRightsVos.size();
    }

    /**
     * Caches the four child views once for each inflated row, so binding does not repeat the
     * lookups.
     */
    class RightsHolder extends RecyclerView.ViewHolder {

        private ImageView rightsImg;
        private TextView rightsNameTv, rightsDesTv, rightsConsumeTv;

        public RightsHolder(View itemView) {
            super(itemView);
            rightsImg = itemView.findViewById(R.id.rights_img);
            rightsNameTv = itemView.findViewById(R.id.rights_name);
            rightsDesTv = itemView.findViewById(R.id.rights_des);
            rightsConsumeTv = itemView.findViewById(R.id.rights_consume);
        }
    }
}
