/*
 * Shows a list of BannerVo entries as cover images and opens SubjectDetailActivity for the tapped
 * entry. onCreateViewHolder inflates item_subject_list into a SubjectHolder. onBindViewHolder then
 * either loads the banner image through Glide or, for an entry whose id is -1, hides the card and
 * shows a bundled image. The adapter keeps the list passed to its constructor by reference, so
 * changes made to that list show up once the adapter is notified.
 */
package com.example.bzc.myteacher.reader.subject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.BannerVo;
import com.example.bzc.myteacher.reader.subject.SubjectDetailActivity;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<BannerVo> subjectList;

    public SubjectAdapter(Context mContext, List<BannerVo> subjectList) {
        this.mContext = mContext;
        this.subjectList = subjectList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView adds the row to the
        // parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject_list, parent,false);
        return new SubjectHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An id of -1 marks an entry with no subject behind it. Its card is hidden, a local mipmap
        // takes the place of the remote image, and the click handler below ignores taps on it.
        if (subjectList.get(position).getId() == -1){
            ((SubjectHolder)holder).cardView.setVisibility(View.GONE);
            ((SubjectHolder)holder).coverImg.setImageResource(R.mipmap.bg_read_visiable);
        }else {
            ((SubjectHolder)holder).cardView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(subjectList.get(position).getBannerUrl()).into(((SubjectHolder)holder).coverImg);
        }

        ((SubjectHolder)holder).coverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats the -1 check at tap time, so a placeholder entry never starts the
                // detail screen.
                if (subjectList.get(position).getId() == -1){
                    return;
                }
                Intent intent = new Intent(mContext, SubjectDetailActivity.class);
                // The detail screen gets the entry's id under the subjectId extra.
                intent.putExtra("subjectId",subjectList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    class SubjectHolder extends RecyclerView.ViewHolder{
        private ImageView coverImg;
        private CardView cardView;
        private ImageView readVisibleImg;

        public SubjectHolder(View view) {
            super(view);
            coverImg = view.findViewById(R.id.subject_corver_img);
            cardView = view.findViewById(R.id.cardview);
            readVisibleImg = view.findViewById(R.id.read_visible_img);
        }
    }
}
