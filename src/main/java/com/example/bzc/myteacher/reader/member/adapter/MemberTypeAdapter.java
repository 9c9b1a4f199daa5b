/*
 * Lists membership plans (MemberClassifyVo) as cards showing the original price, the saving, a
 * time rule and the sale price. index holds the selected position and starts at 0. When memberType
 * is 1, tapping a card moves index, redraws every row and then notifies the listener. For any
 * other memberType, each card gets the VIP style and no click handler is attached here. On each
 * bind, initStyle runs before the texts are filled in and picks colours from memberType and index,
 * and when memberType is 1, setListener must be called before a tap because the click calls it
 * directly.
 */
package com.example.bzc.myteacher.reader.member.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.MemberClassifyVo;

import java.util.List;

public class MemberTypeAdapter extends RecyclerView.Adapter {


    private OnMemberClassifySelectListener listener;
    /**
     * This is the selected position, and 0 makes the first card start out selected. It is kept
     * across rebinds and is not reset when the data changes.
     */
    private int index = 0;
    private List<MemberClassifyVo> classifyVos;
    /**
     * Only the value 1 enables selection, and every other value gets the VIP look.
     */
    private int memberType = 1; //1为普通会员,2为vip会员

    public MemberTypeAdapter(List<MemberClassifyVo> data) {
        this.classifyVos = data;
    }


    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setListener(OnMemberClassifySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_type, parent, false);
        return new MemberTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initStyle(holder,position);
        ((MemberTypeHolder) holder).originalPriceTv.setText("¥ " + classifyVos.get(position).getOriginalPrice());
        ((MemberTypeHolder) holder).savePriceTv.setText("立省" + classifyVos.get(position).getDiscountsPrice() + "元");
        ((MemberTypeHolder) holder).dateTv.setText(classifyVos.get(position).getTimeRule());
        ((MemberTypeHolder) holder).realPriceTv.setText(classifyVos.get(position).getSalePrice());

        // The click handler is attached only for ordinary members, so other member types cannot
        // change the selection here.
        if(memberType ==1) {  //只有普通会员可以切换选中项
            ((MemberTypeHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time. For example, tapping the third card
                    // sets index to 2, and notifyDataSetChanged then rebinds every row, so the old
                    // card loses the selected style and card 2 gains it. Only after that does the
                    // listener receive 2.
                    index = position;
                    notifyDataSetChanged();
                    listener.onClassifySelect(position);
                }
            });
        }
    }

    /**
     * For memberType 1, the card at index gets the selected background and darker price colours,
     * and the other cards get the lighter ones. Every branch sets each styled property, so a
     * recycled holder never keeps stale styling.
     */
    private void initStyle(RecyclerView.ViewHolder holder, int position) {
        if(memberType ==1) {
            if (index == position) {
                ((MemberTypeHolder) holder).rootView.setBackgroundResource(R.drawable.shape_ordinary_member_selected_bg);
                ((MemberTypeHolder) holder).priceUnitTv.setTextColor(Color.parseColor("#70C6B6"));
                ((MemberTypeHolder) holder).realPriceTv.setTextColor(Color.parseColor("#70C6B6"));

            } else {
                ((MemberTypeHolder) holder).rootView.setBackgroundResource(R.drawable.shape_ordinary_member_item_bg);
                ((MemberTypeHolder) holder).priceUnitTv.setTextColor(Color.parseColor("#A8DEC7"));
                ((MemberTypeHolder) holder).realPriceTv.setTextColor(Color.parseColor("#A8DEC7"));

            }
            ((MemberTypeHolder) holder).savePriceTv.setBackgroundResource(R.drawable.shape_ordinary_member_price_bg);

        }else{
            ((MemberTypeHolder) holder).rootView.setBackgroundResource(R.drawable.shape_vip_member_bg);
            ((MemberTypeHolder) holder).priceUnitTv.setTextColor(Color.parseColor("#B6731F"));
            ((MemberTypeHolder) holder).realPriceTv.setTextColor(Color.parseColor("#B6731F"));
            ((MemberTypeHolder) holder).savePriceTv.setBackgroundResource(R.drawable.shape_vip_member_price_bg);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, so that list must not be null.
        return classifyVos.size();
    }

    /**
     * Keeps the card root as rootView for its background and clicks, plus the card's five text
     * views.
     */
    class MemberTypeHolder extends RecyclerView.ViewHolder {

        private TextView dateTv, originalPriceTv, savePriceTv, priceUnitTv, realPriceTv;
        private View rootView;

        public MemberTypeHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            dateTv = itemView.findViewById(R.id.date_tv);
            priceUnitTv = itemView.findViewById(R.id.price_unit_tv);
            realPriceTv = itemView.findViewById(R.id.real_price_tv);
            originalPriceTv = itemView.findViewById(R.id.original_price_tv);
            savePriceTv = itemView.findViewById(R.id.save_price_tv);
        }
    }

    /**
     * Callback for a plan the user picks, given the adapter position of the tapped card.
     */
    public interface OnMemberClassifySelectListener {
        void onClassifySelect(int position);
    }
}
