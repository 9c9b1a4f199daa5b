/*
 * Turns a list of location entries into name rows for a RecyclerView and answers the two letter
 * questions an index bar needs. getSortLetters tells which letter a row belongs to, and
 * getSortLettersFirstPosition tells which row to scroll to for a touched letter. Both read the
 * same list the rows are drawn from. A scroll lands on a whole letter block only when that list is
 * grouped by letter, which LettersComparator's order gives.
 */
package com.example.bzc.myteacher.reader.view.azlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;

import java.util.List;

/**
 * Rows of the A-Z location list; a tap reports the row's position to the OnSelectListener. The
 * list is shared with the caller, who changes it and calls notifyDataSetChanged.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
    private List<AZItemEntity> dataList;
    private OnSelectListener listener;

    public ItemAdapter(List<AZItemEntity> dataList) {
        this.dataList = dataList;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Index letter of the row at position.
     */
    public String getSortLetters(int position) {
        return dataList.get(position).getSortLetters();
    }

    /**
     * First row whose index letter is letter, or -1 when there is none.
     */
    public int getSortLettersFirstPosition(String letter) {
        // Scans from the top, so in a list sorted by letter the first hit is the start of that
        // letter's block. For example, with letters A, A, B, C, asking for "B" returns 2 and
        // asking for "D" returns -1, which a caller has to check before scrolling.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_az_location, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        holder.nameTv.setText(dataList.get(position).getName());
        // A new click listener is set on every bind because holders are reused for other rows. It
        // reads the holder's position at tap time instead of the bound position, so a row that has
        // moved since binding still reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // NO_POSITION means the holder is detached or the data changed and hasn't been
                // laid out yet, so the tap is dropped rather than reporting -1.
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.select(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        ItemHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, not on every bind.
            nameTv = itemView.findViewById(R.id.az_item_name_tv);
        }
    }

    public interface OnSelectListener {
        void select(int position);
    }
}
