/*
 * Fills rows of a RecyclerView from a list of BookVo. Each row shows the cover, name, description,
 * author, a count of how many people have passed it, and a type/grade label. Both the "pass" text
 * and the whole row open BookInfoActivity for that book. The adapter keeps a reference to the
 * caller's list instead of copying it, so changes to that list show up after the adapter is
 * notified.
 */
package com.example.bzc.myteacher.reader.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.model.BookVo;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<BookVo> bookVos;

    public BookAdapter(Context  mContext, List<BookVo> bookVos) {
        this.mContext = mContext;
        this.bookVos= bookVos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_list, parent, false);
        return new BookHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 绑定数据
        BookHolder bookHolder = (BookHolder) holder;
        // Every field is read again through bookVos.get(position) rather than from a local item.
        // The list must therefore hold an entry at this position for the whole bind.
        bookHolder.bookName.setText(bookVos.get(position).getBookName());
        int readNum = bookVos.get(position).getPersonDidTotalCount();
        String readNumStr = readNum + "";
        // The count is shortened by its number of digits: 9999 has four digits and prints as
        // "9999", while 10000 has five digits, so any count of 10000 or more shows "1W+".
        if (readNumStr != null && readNumStr.length() >= 5) {
            readNumStr = "1W+";
        }
        bookHolder.readNumTv.setText(readNumStr + "人已闯关");
        bookHolder.bookDes.setText(bookVos.get(position).getContent());
        String country = bookVos.get(position).getCountry();
        String authorStr;
        // When there is a country it is shown in brackets before the author, for example country
        // "UK" and author "X" give "[UK] X". With no country, only the author is shown.
        if (TextUtils.isEmpty(country)) {
            authorStr = bookVos.get(position).getAuthor();
        } else {
            authorStr = "[" + country + "] " + bookVos.get(position).getAuthor();
        }
        bookHolder.bookAuthor.setText(authorStr);
        // The label becomes "未知" only when the type is empty and the grade is empty or "0".
        // Otherwise the two parts are joined. For example, type empty with grade "3" gives "推荐 3
        // 年级", and type "T" with grade "0" gives "T 推荐 0 年级", because the "0" check applies only
        // to the first branch.
        if (TextUtils.isEmpty(bookVos.get(position).getBookType())
                && (TextUtils.isEmpty(bookVos.get(position).getRecommendGrade())
                || "0".equals(bookVos.get(position).getRecommendGrade()))) {
            bookHolder.bookType.setText("未知");
        } else {
            String bookType1 = TextUtils.isEmpty(bookVos.get(position).getBookType())
                    ? "" : bookVos.get(position).getBookType() + " ";
            String bookType2 = (TextUtils.isEmpty(bookVos.get(position).getRecommendGrade()))
                    ? "" : "推荐 " + bookVos.get(position).getRecommendGrade() + " 年级";
            bookHolder.bookType.setText(bookType1 + bookType2);
        }

        Glide.with(mContext).load(bookVos.get(position).getCoverUrl()).into(bookHolder.coverImg);

        // Both listeners capture the position at bind time and read bookVos again when the tap
        // happens. The dataId sent as "bookId" is whatever is at that index when tapped.
        bookHolder.passTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookInfoActivity.class);
                intent.putExtra("bookId", bookVos.get(position).getDataId());
                mContext.startActivity(intent);
            }
        });

        bookHolder.rlBookTtem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookInfoActivity.class);
                intent.putExtra("bookId", bookVos.get(position).getDataId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, which shows no rows instead of throwing.
        return bookVos == null ? 0 : bookVos.size();
    }


    class BookHolder extends RecyclerView.ViewHolder {
        private ImageView coverImg;
        private TextView readNumTv;
        private TextView bookName;
        private TextView bookDes;
        private TextView bookAuthor;
        private TextView bookType;
        private TextView passTv;
        private RelativeLayout rlBookTtem;
        public BookHolder(View v) {
            super(v);
            coverImg = v.findViewById(R.id.course_cover_img);
            readNumTv = v.findViewById(R.id.read_num_tv);
            bookName = v.findViewById(R.id.course_name);
            bookDes = v.findViewById(R.id.course_des);
            bookAuthor = v.findViewById(R.id.course_author);
            bookType = v.findViewById(R.id.course_type);
            passTv = v.findViewById(R.id.pass_tv);
            rlBookTtem = v.findViewById(R.id.rl_book_item);
        }
    }

}
