/*
 * Shows grade tabs as text labels and marks one as selected with a green underline drawable. index
 * holds the selected position; it starts at 0 and changes through setIndex or a tap.
 * onBindViewHolder compares each position with index to choose between the underline and no
 * drawable. A tap also passes the Grade at that position to the OnGradeSelectListener, which has
 * to be set before any tag is tapped.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.Grade;

import java.util.List;

public class TogetherGradeAdapter extends RecyclerView.Adapter {

    private List<Grade> mData;
    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * Read only while binding, so changing it redraws nothing by itself; callers refresh the list
     * to move the underline.
     */
    private int index = 0;
    private OnGradeSelectListener listener;

    public void setListener(OnGradeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts any int; a value outside 0..size-1 leaves every tag without an underline.
     */
    public void setIndex(int i){
        index = i;
    }

    public TogetherGradeAdapter(Context mContext, List<Grade> data, RecyclerView recyclerView) {
        this.mContext = mContext;
        mData = data;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_together_grad_tag, parent, false);
        return new TogetherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TogetherHolder) holder).tag.setText(mData.get(position).getName());
        ((TogetherHolder) holder).tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped position before notifying, so a listener that refreshes the
                // adapter binds with the new selection.
                index = position;
                listener.onGradeSelect(mData.get(position));
            }
        });
        // the selected grade gets a green underline
        if (index == position)
            ((TogetherHolder) holder).tag.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    mContext.getResources().getDrawable(R.drawable.shape_location_dialog_title_green_line));
        else
            ((TogetherHolder) holder).tag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class TogetherHolder extends RecyclerView.ViewHolder {
        private TextView tag;

        public TogetherHolder(@NonNull View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.grade_tag);
        }
    }

    /**
     * Receives the tapped Grade object itself, not its position.
     */
    public interface OnGradeSelectListener{
        public void onGradeSelect(Grade gradeCode);
    }
}
