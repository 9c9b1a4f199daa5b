/*
 * Renders a book detail screen: book metadata, a paged list of other readers' published reading
 * notes with their replies, and the current user's own note with its official-review state.
 * afterInitView reads the book id, builds the dialogs and the comment list, and then starts
 * separate requests for the detail, the first comment page and the user's own note. Each request
 * runs on ThreadUtil's executor, and its JSON response is handled on the UI thread through
 * runOnUiThread, because the handling touches views. Click handlers and responses share the fields
 * bookInfo, pageNum, type, commentSeq, myCommentId and isCommented. Long texts are cut to a few
 * rows and get an inline span that toggles between the cut and the full text.
 */
package com.example.bzc.myteacher.reader.book;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.adapter.CommentAdapter;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.member.MemberCenterActivity;
import com.example.bzc.myteacher.reader.model.BookCommentVo;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.pass.PassActivity;
import com.example.bzc.myteacher.reader.util.AppUtil;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookInfoActivity extends BaseActivity {

    @BindView(R.id.course_cover_img)
    ImageView bookCoverImg;
    @BindView(R.id.course_author)
    TextView bookAuthorTv;
    @BindView(R.id.book_words_num_tv)
    TextView bookWordsNumTv;
    @BindView(R.id.book_name_tv)
    TextView bookNameTv;
    @BindView(R.id.book_isbn_tv)
    TextView bookIsbnTv;
    @BindView(R.id.book_publish_tv)
    TextView bookPublishTv;
    @BindView(R.id.book_introduction)
    TextView bookInstrTv;
    @BindView(R.id.recommend_reason)
    TextView recommendReasonTv;
    @BindView(R.id.reading_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_visite_comment)
    TextView tvVisiteComment;
    @BindView(R.id.tv_commented)
    TextView tvCommented;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Built once in initRecycle around commentVos, and told to refresh after every change to that
     * list or to a reply list inside one of its items.
     */
    private CommentAdapter adapter;
    /**
     * Null until loadDetail succeeds, so every reader either checks for null or runs only after a
     * detail response. The bookshelf handlers also change its shelf flag in place.
     */
    private BookVo bookInfo;
    /**
     * Comes from the "bookId" intent extra and is 0 when that extra is missing. It is sent in
     * every request this screen makes.
     */
    private int bookId;
    @BindView(R.id.iv_add_book)
    ImageView ivAddBook;
    @BindView(R.id.ll_add_book)
    LinearLayout llAddBook;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_add_book)
    TextView tvAddBook;
    @BindView(R.id.iv_shopping)
    ImageView ivShopping;
    /**
     * Backing list for the comment adapter. It is only changed in place: cleared and refilled for
     * page 1, appended to for later pages.
     */
    private List<BookCommentVo> commentVos = new ArrayList<>();
    @BindView(R.id.tv_commented_img)
    TextView tvCommentedImg;
    @BindView(R.id.my_feel)
    TextView myFeel;
    @BindView(R.id.ll_yuebanjun_recommed)
    LinearLayout llYuebanjunRecommed;
    @BindView(R.id.tv_yuebanjun_recommend)
    TextView tvYuebanjunRecommed;
    @BindView(R.id.ll_my_comment)
    LinearLayout llMyComment;
    @BindView(R.id.view_blank)
    View viewBlank;
    /**
     * One-based page of the comment list. Load-more raises it, a sort change resets it to 1, and a
     * failed load steps it back so the same page is requested again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Value sent as the "sort" parameter, either "praise" (hot tab) or "createTime" (new tab).
     */
    private String type = "praise";
    private int commentSeq;   // bumped when the comment list restarts from page 1
    /**
     * Id of the user's own first note, set by loadMyComment. commentDialog sends an invite for
     * whatever value this holds at tap time, which is 0 before that response arrives.
     */
    public long myCommentId;
    /**
     * Set only when the user's note already has an official reply (status 2). Both review buttons
     * then show dianpingDialog instead of their usual dialog.
     */
    private boolean isCommented;
    /**
     * All five dialogs are built in initDialog before any request starts, so the click handlers
     * and response handlers can show them without null checks.
     */
    TipDialog tipDialog, commentDialog, notYueyaDialog,visitedDialog,dianpingDialog;


    @Override
    public void init() {
        setContentView(R.layout.activity_book_info);
        // The @BindView fields stay null until this bind, so afterInitView and every response
        // handler rely on init having run first.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        bookId = getIntent().getIntExtra("bookId", 0);
        // Dialogs and the adapter must exist before the loads start, because the response handlers
        // use both.
        initDialog();
        initRecycle();
        loadDetail();
        loadComments();
        loadMyComment();
        initSmartLayout();

        // setBounds takes pixels, so each icon is drawn at 40x40 px whatever the screen density.
        Drawable dra2 = getDrawable(R.drawable.icon_comment);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        dra2.setBounds(0, 0, 40, 40);
        tvVisiteComment.setCompoundDrawables(dra2, null, null, null);

        Drawable dra3 = getDrawable(R.drawable.icon_commented);
        dra3.setBounds(0, 0, 40, 40);
        tvCommented.setCompoundDrawables(dra3, null, null, null);

        Drawable dra4 = getDrawable(R.drawable.icon_hot);
        dra4.setBounds(0, 0, 40, 40);
        tvHot.setCompoundDrawables(dra4, null, null, null);

        Drawable dra5 = getDrawable(R.drawable.icon_new);
        dra5.setBounds(0, 0, 40, 40);
        tvNew.setCompoundDrawables(dra5, null, null, null);
    }


    private void initSmartLayout() {

        // Only load-more is used here; the first page comes from afterInitView and from the sort
        // tabs.
        smartRefreshLayout.setEnableRefresh(false); // 关掉刷新
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Closes the footer after 800 ms whether or not the request has returned. The
                // response handler, not this delay, decides if more data exists.
                refreshlayout.finishLoadMore(800);
                // Raised before the request, so loadComments sends the next page. On failure it
                // steps back so a retry asks for the same page.
                pageNum++;
                loadComments();
            }
        });
    }


    private void initRecycle() {
        // The adapter also gets bookId, and it gets the very list that loadComments fills.
        adapter = new CommentAdapter(this,bookId, commentVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initDialog() {

        // Shown by checkComment when the user may not write a note yet. Its button opens
        // PassActivity with the same extras as the pass button.
        tipDialog = new TipDialog.Builder(this).setTitle("温馨提示").setContent("闯完本书所有关卡\n才能写读后感")
                .setBtnStr("去闯关")
                .setImgUrl(R.drawable.icon_write_comment_tip)
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        tipDialog.dismiss();
                        Intent intent = new Intent(BookInfoActivity.this, PassActivity.class);
                        intent.putExtra("bookId", bookId);
                        // Falls back to 0 words if the detail has not loaded yet.
                        intent.putExtra("wordsNum", bookInfo == null ? 0 : bookInfo.getWords());
                        startActivity(intent);
                    }

                    @Override
                    public void onClickTwo() {

                    }
                }).build();

        // Confirming dismisses the dialog and then sends the review invite for myCommentId. The
        // outcome is handled in inviteComment.
        commentDialog = new TipDialog.Builder(this).setTitle("温馨提示").setContent("请阅芽君点评需要消\n耗50片阅芽")
                .setBtnStr("确定").setImgUrl(R.drawable.icon_used_yueya)
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        commentDialog.dismiss();
                        inviteComment(myCommentId);
                    }

                    @Override
                    public void onClickTwo() {

                    }
                }).build();

        // Shown only by inviteComment on its code -42001. The first button dismisses it; the
        // second opens MemberCenterActivity and leaves the dialog open.
        notYueyaDialog = new TipDialog.Builder(this).setTitle("温馨提示").setContent("当前阅芽不足")
                .setBtnStr("我知道了").setBtnTwoStr("购买会员").setTwoButtonVisible(View.VISIBLE)
                .setImgUrl(R.drawable.icon_no_yueya)
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        notYueyaDialog.dismiss();
                    }

                    @Override
                    public void onClickTwo() {
                        Intent intent = new Intent(BookInfoActivity.this, MemberCenterActivity.class);
                        startActivity(intent);
                    }
                }).build();

        // Shown when the review button is tapped after an invite was sent but no official reply
        // exists yet.
        visitedDialog = new TipDialog.Builder(this).setTitle("温馨提示").setContent("您已邀请阅伴君点评\n请耐心等待")
                .setBtnStr("我知道了").setTwoButtonVisible(View.GONE)
                .setImgUrl(R.drawable.icon_no_yueya)
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        visitedDialog.dismiss();
                    }

                    @Override
                    public void onClickTwo() {

                    }
                }).build();

        // Shown by either review button once isCommented is true.
        dianpingDialog = new TipDialog.Builder(this).setTitle("温馨提示").setContent("阅伴君已点评")
                .setBtnStr("我知道了").setTwoButtonVisible(View.GONE)
                .setImgUrl(R.drawable.icon_no_yueya)
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        dianpingDialog.dismiss();
                    }

                    @Override
                    public void onClickTwo() {

                    }
                }).build();
    }

    /**
     * Fills every book view from one BookVo. It runs on the UI thread after each successful detail
     * response.
     */
    private void initBookInfo(BookVo bookInfo){

        // The listener is set here, after the detail has arrived, rather than in afterInitView.
        ivShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.linkWxStore();
            }
        });

        // The cover is resized to 168x227 px, and the platform alert icon is shown if loading
        // fails.
        Glide.with(this).
                load(bookInfo.getCoverUrl())
                .error(android.R.drawable.ic_dialog_alert)
                .override(168, 227)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide still applies the result or the error
                    // drawable to the ImageView itself.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(bookCoverImg);

        bookNameTv.setText(bookInfo.getBookName());
        // For example, country "英国" and author "X" give "[英国]X". A null country appears as
        // "[null]".
        String country = "[" + bookInfo.getCountry() + "]";
        bookAuthorTv.setText(country + bookInfo.getAuthor());
        bookWordsNumTv.setText(bookInfo.getWords() + "万字");
        bookIsbnTv.setText("ISBN：" + bookInfo.getIsbn());
        bookPublishTv.setText(bookInfo.getPublish());
        // The introduction and the recommendation reason are each cut to 3 rows with an expand
        // link.
        setTextExtend(bookInstrTv, bookInfo.getContent());
        setTextExtend(recommendReasonTv, bookInfo.getRecommendReason());

        // These two branches match the UI updates in addBookList and removeBookList, so a change
        // to the shelf look must be made in all three places.
        if (bookInfo.isB_in_bookshelf()) {
            ivAddBook.setImageResource(R.drawable.icon_added_book);
            tvAddBook.setText("已加入书架");
            tvAddBook.setTextColor(getResources().getColor(R.color.textColorFour));
        } else {
            ivAddBook.setImageResource(R.drawable.icon_add_book);
            tvAddBook.setText("加入书架");
            tvAddBook.setTextColor(getResources().getColor(R.color.textColorOne));
        }
    }

    /**
     * Uses the default of 3 visible rows.
     */
    private void setTextExtend(TextView textView, String content) {
        setTextExtend(textView, content, 3);
    }

    /**
     * Estimates how many characters fit in the given rows and, if the content is longer, shows a
     * cut text ending in a clickable "展开" that expands it through ExtendClickableSpan.
     */
    private void setTextExtend(TextView textView, String content, int row) {
        // The estimate treats each character as one text-size wide, which suits square CJK glyphs.
        // If the view has not been measured yet, the width is 0, so lineEms is 0 and the full text
        // is shown.
        int lineEms = (int) (textView.getMeasuredWidth() / textView.getTextSize());
        int contentLength = content.length();
        int lineTotal = lineEms * row;
        // With width 600 px and text size 40 px, lineEms is 15 and lineTotal is 45 for 3 rows.
        // Content of 45 characters or fewer is shown as is, and so is any content when lineTotal
        // is 6 or less, since the suffix would leave no room for text.
        if (contentLength <= lineTotal || lineTotal - 6 <= 0) {
            textView.setText(content);
            return;
        }

        // 截断到可显示长度并追加"展开"，长度不足时保留原文
        String clickContent = content;
        if (lineTotal - 6 > 0) {
            // Continuing the example, 100 characters become the first 39 plus the 6-character "……
            // 展开", giving 45 characters in total.
            clickContent = content.substring(0, lineTotal - 6);
            clickContent += "……  展开";
        }

        SpannableString spannableString = new SpannableString(clickContent);
        // The last 4 characters, "  展开", are coloured, and the clickable span below covers the
        // same range.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#21BEA1")),
                clickContent.length() - 4,
                clickContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod, a ClickableSpan inside a TextView does not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The span keeps the full original text and the measured values, so it can switch between
        // the cut and full forms later without measuring again.
        spannableString.setSpan(new ExtendClickableSpan(content, lineEms, row), clickContent.length() - 4,
                clickContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);

    }


    /**
     * One ButterKnife handler for every clickable view on the screen, dispatched by view id.
     */
    @OnClick({R.id.back_arrow, R.id.pass_btn, R.id.tv_hot, R.id.tv_new, R.id.tv_visite_comment, R.id.tv_commented,
            R.id.write_tv, R.id.ll_add_book})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;

            case R.id.ll_add_book:
                // Ignores the tap until the detail has loaded, because both branches need
                // bookInfo's id and shelf flag.
                if (bookInfo == null) {
                    break;
                }
                // The local shelf flag decides the request. Each request's success handler flips
                // the flag, so the next tap sends the opposite request.
                if (bookInfo.isB_in_bookshelf()) {
                    removeBookList(bookInfo.getBookId());
                } else {
                    addBookList(bookInfo.getBookId());
                }
                break;
            case R.id.tv_visite_comment:
                // Once an official reply exists, both review buttons show the same dialog.
                if(isCommented){
                    dianpingDialog.showDialog();
                }else {
                    commentDialog.showDialog();
                }

                break;

            case R.id.tv_commented:
                if(isCommented){
                    dianpingDialog.showDialog();
                }else {
                    visitedDialog.showDialog();
                }
                break;

            case R.id.pass_btn:
                // Same extras as tipDialog's button, which also opens the level screen for this
                // book.
                Intent intent = new Intent(this, PassActivity.class);
                intent.putExtra("wordsNum",bookInfo == null ? 0 : bookInfo.getWords());
                intent.putExtra("bookId", bookId);
                startActivity(intent);
                break;

            case R.id.tv_hot:
                tvHot.setBackground(getResources().getDrawable(R.drawable.shape_grey_bg));
                tvNew.setBackground(getResources().getDrawable(R.drawable.shape_translation_bg));
                // Returning to page 1 and bumping commentSeq makes any response still in flight
                // for the old sort get dropped. The page-1 response then clears the list.
                pageNum = 1;
                commentSeq++;
                type = "praise";
                loadComments();
                break;
            case R.id.tv_new:
                tvNew.setBackground(getResources().getDrawable(R.drawable.shape_grey_bg));
                tvHot.setBackground(getResources().getDrawable(R.drawable.shape_translation_bg));
                pageNum = 1;
                commentSeq++;
                type = "createTime";
                loadComments();
                break;
            case R.id.write_tv:
                checkComment();
                break;
        }
    }

    // 图书详情
    private void loadDetail() {

        // The book id is appended directly to the detail URL constant.
        String url = Contance.URL_BOOK_DETAIL + bookId;
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        // The request is built on the UI thread, but request.get is called on the executor. Every
        // response handler here is wrapped in runOnUiThread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("图书详情--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject obj = JSON.parseObject(result);
                                // Only code 0 carries data. Any other code shows the server's
                                // "message" as a toast.
                                if (obj.getInteger("code") == 0) {
                                    String str = obj.getJSONObject("data").toJSONString();
                                    // The "data" object is turned back into a string and parsed as
                                    // BookVo. Only a non-null result replaces what the screen
                                    // shows.
                                    bookInfo = JSON.parseObject(str, BookVo.class);
                                    if (bookInfo != null) {
                                        initBookInfo(bookInfo);
                                    }
                                } else {
                                    Toast.makeText(BookInfoActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    // Network failures of the detail request are ignored, so the screen keeps its
                    // layout defaults and bookInfo stays null.
                    @Override
                    public void onFailed(String errMsg) {

                    }
                });

            }
        });
    }

    // 图书评论
    private void loadComments() {

        // Requests one page of published notes for this book, sorted by type. Page 1 replaces the
        // list; later pages append to it.
        String url = Contance.BASE_URL + "v1/book/comments";
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("page", pageNum);
        params.put("limit", pageSize);
        params.put("sort", type);
        params.put("commentStatus", 2);
        params.put("recomend", true);
        // The seq value captured here tags the response. If the user switches tabs before it
        // returns, commentSeq has moved on and the handlers below drop the result.
        final int seq = commentSeq;

        HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("图书评论" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, a page-2 "praise" request started at seq 0 is
                                // ignored if the user has since tapped the new tab, which set
                                // commentSeq to 1.
                                if (seq != commentSeq) return;

                                JSONObject obj = JSON.parseObject(result);
                                if (obj.getInteger("code") == 0) {
                                    String jsonStr = obj.getJSONArray("data").toJSONString();
                                    List<BookCommentVo> list = JSON.parseArray(jsonStr, BookCommentVo.class);
                                    if (list != null && list.size() > 0) {
                                        tvNoData.setVisibility(View.GONE);
                                        smartRefreshLayout.setEnableLoadMore(true);
                                        // Page 1 also clears an earlier no-more-data state, so
                                        // load-more works again after a sort change.
                                        if (pageNum == 1) {
                                            smartRefreshLayout.resetNoMoreData();
                                            commentVos.clear();
                                            commentVos.addAll(list);

                                        } else {
                                            commentVos.addAll(list);
                                        }

                                        // Refreshes the whole list, which also covers the page-1
                                        // clear.
                                        adapter.notifyDataSetChanged();

                                        // Each comment that reports replies gets its own reply
                                        // request. Those responses update that comment object
                                        // later and do not check commentSeq.
                                        for (BookCommentVo bookCommentVo : list) {
                                            if (bookCommentVo.isHasReply()) {
                                                loadTwoComments(bookCommentVo);
                                            }
                                        }
                                    } else {
                                        // An empty or missing page shows the no-data text, turns
                                        // load-more off and marks the footer as having no more
                                        // data.
                                        tvNoData.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setEnableLoadMore(false);
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    Toast.makeText(BookInfoActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    }

                    @Override
                    public void onFailed(final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != commentSeq) return;
                                // Undoes the increment made in onLoadMore, so the next load-more
                                // asks for the same page again. Page 1 is never stepped below 1.
                                if (pageNum > 1) pageNum--;
                                Toast.makeText(BookInfoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }
        });

    }

    // 加入书架
    private void addBookList(int bookId) {
        // Sends the book id as a query parameter on a POST with no body.
        String url = Contance.URL_ADD_BOOK + "?book_id=" + bookId;

        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("加入书架" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject obj = JSON.parseObject(result);
                                if (obj.getInteger("code") == 0) {
                                    Toast.makeText(BookInfoActivity.this, "已添加至我的书架", Toast.LENGTH_SHORT).show();
                                    // Flips the local flag so the next tap on ll_add_book sends a
                                    // remove. Any non-zero code leaves the flag and the views
                                    // unchanged.
                                    bookInfo.setB_in_bookshelf(true);
                                    ivAddBook.setImageResource(R.drawable.icon_added_book);
                                    tvAddBook.setText("已加入书架");
                                    tvAddBook.setTextColor(getResources().getColor(R.color.textColorFour));
                                } else {
                                    Toast.makeText(BookInfoActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    }

                    @Override
                    public void onFailed(String errMsg) {

                    }
                });

            }
        });

    }

    // 删除书架图书
    private void removeBookList(int bookId) {
        // Mirror of addBookList against the remove endpoint.
        String url = Contance.URL_REMOVE_BOOK + "?book_id=" + bookId;

        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("取消收藏" + result);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject obj = JSON.parseObject(result);
                                if (obj.getInteger("code") == 0) {
                                    Toast.makeText(BookInfoActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
                                    // Flips the flag back so the next tap adds the book again.
                                    bookInfo.setB_in_bookshelf(false);
                                    ivAddBook.setImageResource(R.drawable.icon_add_book);
                                    tvAddBook.setText("加入书架");
                                    tvAddBook.setTextColor(getResources().getColor(R.color.textColorOne));
                                } else {
                                    Toast.makeText(BookInfoActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String errMsg) {

                    }
                });

            }
        });

    }

    // 评论回复
    private void loadTwoComments(BookCommentVo bookCommentVo) {

        // The comment's id fills the placeholder in the replies URL. Only the first 10 published
        // replies are requested.
        String url = String.format(Contance.URL_BOOK_COMMENT_REPLIES,""+bookCommentVo.getCommendId());
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", 1);
        params.put("status", "2");
        params.put("recomend",true);

        HttpRequest request = new HttpRequest.Builder().setParams(params).setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {


                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("获取读后感评论2" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject obj = JSON.parseObject(result);
                                if (obj.getInteger("code") == 0) {

                                    JSONArray arr = obj.getJSONArray("data");
                                    if (arr != null) {

                                        // Stores the replies on the same object that sits in
                                        // commentVos, so refreshing the adapter shows them under
                                        // that comment. A missing "data" array leaves the comment
                                        // as it was.
                                        List<BookCommentVo.CommentReply> commentReplyList = JSON.parseArray(arr.toJSONString(), BookCommentVo.CommentReply.class);
                                        bookCommentVo.setCommentReplyList(commentReplyList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        });


                    }

                    @Override
                    public void onFailed(String errMsg) {

                    }
                });


            }
        });

    }

    //我的读后感
    private void loadMyComment() {

        // Fetches the current user's published notes for this book. Only the first one drives the
        // own-note section and the review buttons.
        String url = Contance.BASE_URL + "v1/book/comments/current";
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", 10);
        params.put("book_id", bookId);
        params.put("commentStatus", 2);
        params.put("sort", "createTime");
        HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("我的读后感" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject obj = JSON.parseObject(result);
                                if (obj.getInteger("code") == 0) {
                                    String jsonStr = obj.getJSONArray("data").toJSONString();
                                    List<BookCommentVo> list = JSON.parseArray(jsonStr, BookCommentVo.class);
                                    if (list != null && list.size() > 0) {
                                        llMyComment.setVisibility(View.VISIBLE);
                                        viewBlank.setVisibility(View.VISIBLE);
                                        // Saved for later use by commentDialog's invite and by
                                        // getYuebanjunComments.
                                        myCommentId = list.get(0).getCommendId();
                                        // Each official-reply state picks which review button is
                                        // visible. An invite value other than 1 or 2 leaves both
                                        // buttons as they were.
                                        if (list.get(0).getOfficialReplyStatus() == 1) {// 未点评
                                            llYuebanjunRecommed.setVisibility(View.GONE); // 阅伴君推荐
                                            tvCommentedImg.setVisibility(View.GONE);

                                            if (list.get(0).getInviteOfficialReply() == 1) {// 未邀请点评
                                                tvVisiteComment.setVisibility(View.VISIBLE);
                                                tvCommented.setVisibility(View.GONE);
                                            } else if (list.get(0).getInviteOfficialReply() == 2) { //已经邀请点评
                                                tvVisiteComment.setVisibility(View.GONE);
                                                tvCommented.setVisibility(View.VISIBLE);
                                            }

                                        } else if (list.get(0).getOfficialReplyStatus() == 2) { //已点评
                                            if (list.get(0).getInviteOfficialReply() == 1) {// 未邀请点评
                                                tvVisiteComment.setVisibility(View.VISIBLE);
                                                tvCommented.setVisibility(View.GONE);
                                            } else if (list.get(0).getInviteOfficialReply() == 2) { //已经邀请点评
                                                tvVisiteComment.setVisibility(View.GONE);
                                                tvCommented.setVisibility(View.VISIBLE);
                                            }
                                            // Only this branch sets isCommented, and no code here
                                            // sets it back to false.
                                            isCommented = true;
                                            llYuebanjunRecommed.setVisibility(View.VISIBLE); // 阅伴君推荐
                                            tvCommentedImg.setVisibility(View.GONE);
                                            // The section is made visible first, and
                                            // getYuebanjunComments hides it again if no official
                                            // reply is returned.
                                            getYuebanjunComments(myCommentId);
                                        }
                                        // The user's note is cut to the default 3 rows with an
                                        // expand link.
                                        setTextExtend(myFeel, list.get(0).getComment());
                                    } else {
                                        // No note hides the whole own-note section and its spacer.
                                        llMyComment.setVisibility(View.GONE);
                                        viewBlank.setVisibility(View.GONE);
                                    }
                                } else {

                                    Toast.makeText(BookInfoActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });


                    }

                    @Override
                    public void onFailed(String errMsg) {

                    }
                });


            }
        });

    }

    // 阅伴君点评
    private void getYuebanjunComments(long commentId) {

        // Uses the same replies endpoint as loadTwoComments, filtered to the official replier's
        // user type, and shows the first reply in the own-note section.
        String url = String.format(Contance.URL_BOOK_COMMENT_REPLIES,""+commentId);
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", 1);
        params.put("userType", 5); // 阅伴君读后感userType为5
        params.put("status",2);

        HttpRequest request = new HttpRequest.Builder().setParams(params).setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {


                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("获取我的读后感评论" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject obj = JSON.parseObject(result);
                                if (obj.getInteger("code") == 0) {

                                    JSONArray arr = obj.getJSONArray("data");
                                    // An empty or missing array hides the section, even though
                                    // loadMyComment showed it just before.
                                    if (arr != null && !arr.isEmpty()) {

                                        llYuebanjunRecommed.setVisibility(View.VISIBLE);
                                        List<BookCommentVo.CommentReply> commentReplyList = JSON.parseArray(arr.toJSONString(), BookCommentVo.CommentReply.class);
                                        // The official reply is cut to 2 rows instead of the
                                        // default 3.
                                        setTextExtend(tvYuebanjunRecommed, commentReplyList.get(0).getContent(), 2);
                                    }else {
                                        llYuebanjunRecommed.setVisibility(View.GONE);
                                    }
                                }

                            }
                        });

                    }

                    @Override
                    public void onFailed(String errMsg) {

                    }
                });


            }
        });

    }

    // 评论资格
    private void checkComment() {

        // Asks the server whether the user may write a note for this book. Writing is only opened
        // when "data" is true.
        String url = Contance.BASE_URL + "v1/book/" + bookId + "/comment/qualification";
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("评论资格" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject object = JSON.parseObject(result);
                                if (object.getInteger("code") == 0) {
                                    // "true" opens the writing screen; "false" shows tipDialog,
                                    // which sends the user to the levels.
                                    boolean data = object.getBoolean("data");
                                    if (data) {
                                        Intent intent = new Intent(BookInfoActivity.this, BookCommentActivity.class);
                                        // Passing a BookVo through putExtra compiles only because
                                        // it is Serializable or Parcelable. The extra is null if
                                        // the detail has not loaded.
                                        intent.putExtra("bookInfo", bookInfo);
                                        startActivity(intent);
                                    } else {

                                        tipDialog.showDialog();
                                    }
                                }else {
                                    Toast.makeText(BookInfoActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String errMsg) {

                    }
                });

            }
        });

    }

    // 邀请点评
    private void inviteComment(long commentId) {

        // POSTs an invite for an official review of the given note. The cost stated in
        // commentDialog is handled on the server.
        String url = Contance.BASE_URL + "v1/book/comment/" + commentId + "/official/reply/invite";
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {


                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {

                        System.out.println("邀请点评" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject object = JSON.parseObject(result);
                                // Success needs both code 0 and a true "ok"; the button swap then
                                // matches loadMyComment's invited state. Codes other than 0 and
                                // -42001 are silently ignored.
                                if (object.getInteger("code") == 0 && object.getBoolean("ok")) {

                                    tvVisiteComment.setVisibility(View.GONE);
                                    tvCommented.setVisibility(View.VISIBLE);
                                }else if(object.getInteger("code") == -42001){// 阅芽不足
                                    notYueyaDialog.showDialog();
                                }

                            }
                        });


                    }

                    @Override
                    public void onFailed(String errMsg) {

                    }
                });

            }
        });


    }

    /**
     * Click target for the trailing 4 characters of a cut text. Each tap rebuilds the whole
     * TextView text in the other form and puts this same span back on it.
     */
    class ExtendClickableSpan extends ClickableSpan {
        /**
         * false means the cut form is showing, which is how setTextExtend first sets it up.
         */
        private boolean isShow = false;
        private String text = "";
        private int lineEms = 0; // 每行文字长度
        private int row = 3; //默认3行

        public ExtendClickableSpan(String text, int lineEms, int row) {
            this.text = text;
            this.lineEms = lineEms;
            this.row = row;
        }

        @Override
        public void onClick(View widget) {
            // The span is only attached to TextViews, so the cast holds for its own clicks.
            TextView tv = (TextView) widget;
            // Stops the TextView from painting a highlight over the tapped span.
            tv.setHighlightColor(Color.TRANSPARENT);
            String clickContent;
            if (isShow) {
                // Cuts again to the same length setTextExtend used. With lineEms 15 and row 3,
                // that is 39 characters plus the 6-character suffix.
                clickContent = text.substring(0, lineEms * row - 6);
                clickContent += "……  展开";
            } else {
                // The full text gets "  收起", which is also 4 characters, so the same
                // length-minus-4 range covers the link in both forms.
                clickContent = text + "  收起";
            }
            isShow = !isShow;
            SpannableString spannableString = new SpannableString(clickContent);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#21BEA1")),
                    clickContent.length() - 4,
                    clickContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // Putting this instance back on the new text keeps isShow across taps, so the text
            // keeps switching between the two forms.
            spannableString.setSpan(this, clickContent.length() - 4,
                    clickContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spannableString);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link colour and underline are skipped. The link
            // colour comes from the ForegroundColorSpan set next to this span.
            ds.setUnderlineText(false);
        }
    }
}
