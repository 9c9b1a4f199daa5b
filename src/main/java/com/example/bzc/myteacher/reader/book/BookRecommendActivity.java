/*
 * A form for suggesting a book the catalogue lacks. It trims both fields, refuses an empty book
 * name, posts the name and author to the book-need endpoint and closes with a thank-you once the
 * server accepts.
 */
package com.example.bzc.myteacher.reader.book;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.util.Contance;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a book the library lacks (opened when a search finds nothing): its name, which is
 * required, and its author.
 */
public class BookRecommendActivity extends BaseActivity {

    private EditText bookNameEdit;
    private EditText authorEdit;

    @Override
    public void init() {
        setContentView(R.layout.activity_book_recommend);
    }

    @Override
    public void afterInitView() {
        setTitle("推荐图书");
        clickBack();
        bookNameEdit = findViewById(R.id.book_name_edit);
        authorEdit = findViewById(R.id.author_edit);
        findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The name is trimmed first, so a name of only spaces is rejected.
        String bookName = bookNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(bookName)) {
            Toast.makeText(this, "请输入书名", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("bookName", bookName);
        // The author is optional and is sent even when empty, as an empty string.
        params.put("author", authorEdit.getText().toString().trim());
        postHttp("recommend", Contance.URL_BOOK_NEED, params);
    }

    @Override
    public void setHttpData(String name, JSONObject response) {
        Toast.makeText(this, "推荐成功，感谢你的推荐", Toast.LENGTH_SHORT).show();
        // The screen closes only on a code-0 answer, so after an error the form keeps its text and
        // can be sent again.
        finish();
    }
}
