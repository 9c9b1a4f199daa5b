/*
 * Lists the user's uploaded books, showing title, name and an update badge on each row, with a
 * background cycled from five drawables by position. Tapping a row opens NewUserBookInfoActivity
 * and passes that row's book under the extra key "bookEntity".
 */
package com.example.bzc.myteacher.reader.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.mine.NewUserBookInfoActivity;
import com.example.bzc.myteacher.reader.model.NewUseBookGuide;

import java.util.List;

/**
 * 用户上传书籍列表
 */
public class UserBookAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<NewUseBookGuide> userHandsBooks;
    /**
     * Row backgrounds chosen by position; the indexing below depends on there being exactly five.
     */
    private Integer[] itemBgs = {
            R.drawable.user_book_one,
            R.drawable.user_book_two,
            R.drawable.user_book_three,
            R.drawable.user_book_four,
            R.drawable.user_book_five
    };

    /**
     * The list is kept by reference, and it may be null, which getItemCount treats as empty.
     */
    public UserBookAdapter(Context context, List<NewUseBookGuide> userHandsBooks) {
        this.mContext = context;
        this.userHandsBooks = userHandsBooks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the row root's layout parameters
        // and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_book, parent, false);
        BookHolder bookHolder = new BookHolder(view);
        return bookHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((BookHolder) holder).tvTitle.setText(TextUtils.isEmpty(userHandsBooks.get(position).getTitle()) ? "" : userHandsBooks.get(position).getTitle());
        ((BookHolder) holder).tvName.setText(userHandsBooks.get(position).getName());
        // Visibility is set in both branches because holders are reused and would otherwise keep a
        // badge from an earlier book.
        if (userHandsBooks.get(position).isUpdate()) {
            ((BookHolder) holder).tvUpdate.setVisibility(View.VISIBLE);
        } else {
            ((BookHolder) holder).tvUpdate.setVisibility(View.GONE);
        }

        // Rows 0 to 4 use their own index, and later rows use (position + 1) % 5; for example
        // position 5 gives 1, position 9 gives 0 and position 10 gives 1.
        if (position < 5) {
            ((BookHolder) holder).rlItemBg.setBackgroundResource(itemBgs[position]);
        } else {
            ((BookHolder) holder).rlItemBg.setBackgroundResource(itemBgs[(position + 1) % 5]);
        }

        //图书详情点击事件
        ((BookHolder) holder).llUserBookTtem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewUserBookInfoActivity.class);
                // The detail screen must read the book back under the same "bookEntity" key.
                intent.putExtra("bookEntity", userHandsBooks.get(position));
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return userHandsBooks == null ? 0 : userHandsBooks.size();
    }


    class BookHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvName, tvUpdate;
        private LinearLayout llUserBookTtem;//最外层包含封面名字时间的布局
        private RelativeLayout rlItemBg;//整个item的背景布局

        public BookHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUpdate = itemView.findViewById(R.id.tv_update);
            llUserBookTtem = itemView.findViewById(R.id.ll_user_book_item);
            rlItemBg = itemView.findViewById(R.id.rl_item_bg);
        }
    }

}
