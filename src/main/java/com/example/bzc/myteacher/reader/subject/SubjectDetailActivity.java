/*
 * Screen for one subject, showing its banner, title and book list. afterInitView reads subjectId
 * from the intent (0 if absent) and calls loadData, which sends a GET to the subject-detail URL
 * with the id appended, on ThreadUtil, and handles the reply on the UI thread. Code 0 fills the
 * banner, list and title; any other code shows the server message as a toast.
 */
package com.example.bzc.myteacher.reader.subject;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.adapter.BookAdapter;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.List;

/**
 * @description: 专题书籍详情
 */
public class SubjectDetailActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.book_recycle)
    RecyclerView recyclerView;
    private int subjectId;

    @Override
    public void init() {
        // setContentView must run before ButterKnife.bind so that the img and book_recycle views
        // exist to be bound.
        setContentView(R.layout.activity_subject_detail);
        ButterKnife.bind(this);

    }

    @Override
    public void afterInitView() {
        clickBack();
        subjectId = getIntent().getIntExtra("subjectId",0);
        loadData();
    }

    /**
     * Builds a fresh BookAdapter over the whole list on each call; with nested scrolling off, the
     * RecyclerView does not dispatch nested scroll events to a scrolling parent.
     */
    private void initRecycle(List<BookVo> list) {
        BookAdapter subjectAdapter= new BookAdapter(this,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(subjectAdapter);
    }

    private void loadData() {
        // E.g. subjectId 12 gives URL_SUBJECT_DETAIL followed by 12.
        String url = Contance.URL_SUBJECT_DETAIL+subjectId;
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("专题详情---"+result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply that arrives after the screen has closed is dropped
                                // here, so Glide is never started for a destroyed activity.
                                if (isDestroyed()) {
                                    return;
                                }
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                if(code ==0){
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    String bannerUrl =jsonObject1.getString("bannerUrl");
                                    Glide.with(SubjectDetailActivity.this).load(bannerUrl).into(img);
                                    JSONArray jsonArray = jsonObject1.getJSONArray("books");
                                    // With no books array, no adapter is set; an empty array gives
                                    // an adapter with no rows.
                                    if(jsonArray !=null){
                                        List<BookVo> bookVos = JSON.parseArray(jsonArray.toJSONString(),BookVo.class);
                                        initRecycle(bookVos);
                                    }
                                    //title
                                    String title =jsonObject1.getString("title");
                                    // The current title is replaced only by a non-empty one.
                                    if(!TextUtils.isEmpty(title)){
                                        setTitle(title);
                                    }

                                }else {
                                    Toast.makeText(SubjectDetailActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String res) {

                    }
                });
            }
        });

    }
}
