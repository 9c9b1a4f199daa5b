/*
 * Shows the name and cover of the book passed in the intent and collects the note text. It posts
 * the note to that book's comment endpoint and closes the screen once the server answers with code
 * 0.
 */
package com.example.bzc.myteacher.reader.book;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a reading note (读后感) on the book given as "bookInfo". Callers open it only once the
 * user may comment (all passes done).
 */
public class BookCommentActivity extends BaseActivity {

    private EditText commentEdit;
    private BookVo bookInfo;

    @Override
    public void init() {
        setContentView(R.layout.activity_book_comment);
    }

    @Override
    public void afterInitView() {
        setTitle("写读后感");
        clickBack();
        bookInfo = (BookVo) getIntent().getSerializableExtra("bookInfo");
        if (bookInfo == null) {
            // The book detail had not loaded when this screen was opened.
            finish();
            // Returning here skips wiring the submit button, so submit never runs with a null
            // book.
            return;
        }
        commentEdit = findViewById(R.id.comment_edit);
        ((TextView) findViewById(R.id.book_name_tv)).setText(bookInfo.getBookName());
        Glide.with(this).load(bookInfo.getCoverUrl()).into((ImageView) findViewById(R.id.book_cover_img));
        findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The text is trimmed first, so a note of only spaces counts as empty and is not sent.
        String comment = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(this, "请输入读后感内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("comment", comment);
        // The book id goes into the path; for book 12 the post goes to BASE_URL +
        // "v1/book/12/comment".
        postHttp("comment", Contance.BASE_URL + "v1/book/" + bookInfo.getBookId() + "/comment", params);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        // This screen sends only one kind of request, so the name is not checked.
        Toast.makeText(this, "发表成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
