/*
 * Shows a ranked list of books in a RecyclerView. onCreateViewHolder inflates
 * item_book_list_with_star and wraps it in a BookHolder that looks up each child view once, and
 * onBindViewHolder fills those views from the BookVo at the given position. The constructor's list
 * is kept by reference and read on every bind and by getItemCount, so its size and contents decide
 * what is shown. Tapping an item's pass view opens BookInfoActivity with that book's dataId as the
 * "bookId" extra.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.model.BookVo;

import java.util.List;

public class ReadTogetherBookAdapter<T> extends RecyclerView.Adapter {

    /**
     * Caller's list, not a copy; edits to it appear only once the RecyclerView is told to rebind.
     */
    private List<BookVo> bookVos;
    private Context mContext;

    public ReadTogetherBookAdapter(Context context, List<BookVo> bookVos) {
        mContext = context;
        this.bookVos = bookVos;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book_list_with_star, parent, false);
        return new BookHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every cast to BookHolder holds because onCreateViewHolder is the only source of holders
        // and always returns one; the rank text below is position + 1, so the first row reads 1.
        Glide.with(mContext).load(bookVos.get(position).getCoverUrl()).into(((BookHolder) holder).corverImg);
        ((BookHolder) holder).bookName.setText(bookVos.get(position).getBookName());
        ((BookHolder) holder).sortNumTv.setText(position +1 +"");
        ((BookHolder) holder).ratingStar.setRating(bookVos.get(position).getStar());
        // INVISIBLE rather than GONE keeps the read-count view's layout space when the count is 0;
        // its text is set in both cases.
        if (bookVos.get(position).getPersonDidTotalCount() == 0)
            ((BookHolder) holder).readNum.setVisibility(View.INVISIBLE);
        else
            ((BookHolder) holder).readNum.setVisibility(View.VISIBLE);
        ((BookHolder) holder).readNum.setText(bookVos.get(position).getPersonDidTotalCount() + "人已闯关");
        ((BookHolder) holder).bookDes.setText(bookVos.get(position).getContent() == null?"":bookVos.get(position).getContent());
        String author = bookVos.get(position).getCountry();
        // A non-empty country goes in brackets before the author, so country "UK" and author
        // "Smith" give "[UK] Smith"; a null or empty country shows the author alone.
        String wordAuthor = TextUtils.isEmpty(author) ? bookVos.get(position).getAuthor() :"[" + author+"] " + bookVos.get(position).getAuthor();
        ((BookHolder) holder).bookAuthor.setText(wordAuthor);
        // "未知" is shown only when the type is empty and the grade is empty or "0"; any other case
        // builds the text in the else branch.
        if (TextUtils.isEmpty(bookVos.get(position).getBookType()) && (TextUtils.isEmpty(bookVos.get(position).getRecommendGrade()) || "0".equals(bookVos.get(position).getRecommendGrade())))
            ((BookHolder) holder).bookGrade.setText("未知");
        else {
            String type = TextUtils.isEmpty(bookVos.get(position).getBookType()) ? "" : bookVos.get(position).getBookType() + " ";
            // Type "Novel" with grade "3" gives "Novel 推荐3年级", and an empty type gives "推荐3年级".
            // "0" counts as missing only in the check above, so type "Novel" with grade "0" yields
            // "Novel 推荐0年级", and an empty grade leaves "Novel " with its trailing space.
            String grade = type + (TextUtils.isEmpty(bookVos.get(position).getRecommendGrade()) ? "" : "推荐" + bookVos.get(position).getRecommendGrade() + "年级");
            ((BookHolder) holder).bookGrade.setText(grade);
        }
        ((BookHolder) holder).passTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookInfoActivity.class);
                // Uses the position captured at bind time and reads the book's id from the list
                // when the tap happens.
                intent.putExtra("bookId", bookVos.get(position).getDataId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookVos.size();
    }

    class BookHolder extends RecyclerView.ViewHolder {

        private ImageView corverImg;
        private TextView bookName;
        private TextView sortNumTv;
        private RatingBar ratingStar;
        private TextView bookGrade;
        private TextView bookAuthor;
        private TextView bookDes;
        private TextView readNum;
        private TextView passTv;

        public BookHolder(@NonNull View itemView) {
            super(itemView);
            corverImg = itemView.findViewById(R.id.book_cover_img);
            readNum = itemView.findViewById(R.id.read_num);
            bookName = itemView.findViewById(R.id.book_name);
            sortNumTv = itemView.findViewById(R.id.sort_num);
            ratingStar = itemView.findViewById(R.id.rating_star);
            bookDes = itemView.findViewById(R.id.book_des);
            bookAuthor = itemView.findViewById(R.id.book_author);
            // The field named bookGrade is found by the id book_type and shows the combined type
            // and grade text.
            bookGrade = itemView.findViewById(R.id.book_type);
            passTv = itemView.findViewById(R.id.pass_tv);
        }
    }
}
