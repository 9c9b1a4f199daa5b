/*
 * Shows a teacher a paged list of students' reading reflections for one class, with three tabs
 * that pick which list to fetch, and lets the teacher like, review or delete entries. Each fetch
 * is built on the UI thread, run on a ThreadUtil worker, and handled back on the UI thread through
 * runOnUiThread, so tempList, pageNum, hasMore and requestSeq are only touched on the UI thread.
 * The outer adapter renders tempList, which the activity fills. Reply threads for entries that
 * have them are fetched separately and attached to the entry objects. Likes, reviews and deletes
 * call the server and then either patch one entry or reload from page 1.
 */
package com.example.bzc.myteacher.reader.classes;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BookCommentResponse;
import com.example.bzc.myteacher.reader.model.CommentReply;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.widget.InputDialogForFeedBack;
import com.example.bzc.myteacher.reader.widget.ReleaseTipDialog;
import com.example.bzc.myteacher.reader.widget.SendTaskDialog;
import com.example.bzc.myteacher.reader.widget.TipDialog;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * afterInitView must run after init, because init binds the ButterKnife views that every later
 * step uses.
 */
public class StudentsReadingManageActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tab_layout_select)
    TabLayout tabLayoutSelect;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Current 1-based page; it moves forward on load-more, goes back to 1 on reload, and steps
     * back by one when a load-more request fails.
     */
    private int pageNum = 1;
    private int limit = 10;
    private int classId = 0;
    /**
     * Cleared once a page comes back shorter than limit or empty; while it is false, load-more
     * ends at once without a request.
     */
    private boolean hasMore = true;
    // bumped on every reload from page 1 so replies to older list requests are ignored
    private int requestSeq = 0;
    /**
     * The order of these labels gives the tab positions 0, 1 and 2 that loadStudents checks when
     * it chooses the URL and parameters.
     */
    private String[] tabSelect = {"我的", "班级", "推荐"};
    private TipDialog customDialog;
    // comment the reused delete dialog acts on
    private BookCommentResponse pendingDelComment;
    private ReleaseTipDialog customReadingDialog;
    /**
     * Shared by reference with the adapter, so any clear or addAll here changes what the adapter
     * shows and must be followed by notifyDataSetChanged.
     */
    List<BookCommentResponse> tempList = new ArrayList<>();
    StudentReadingAdapter studentReadingAdapter;
    private SendTaskDialog sendTaskDialog;
    /**
     * Compared with the filter dialog's value when it closes; a change triggers a reload from page
     * 1.
     */
    private boolean isOpenFilter = true;
    /**
     * Compared with each comment's author id to decide whether the delete button is shown.
     */
    private String userId;

    @Override
    public void init() {
        setContentView(R.layout.activity_students_reading_manage);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // Defaults to 0 when the launching intent carries no classId extra.
        classId = getIntent().getIntExtra("classId", 0);
        // The user id comes from the JSON that SharePreferenceUtil stores under "user_info", read
        // before any row is bound.
        UserInfo userInfo = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        userId = userInfo.getUserId();
        // The order matters: tabs must exist before loadStudents reads the selected position, and
        // initRecycle must create the adapter before loadStudents(false) calls
        // notifyDataSetChanged on it.
        initTableView();
        initRefreshLayout();
        initRecycle();
        loadStudents(false);
    }

    /**
     * Adding the first tab to an empty TabLayout selects it, so position 0 is selected at startup.
     * The listener is attached after the tabs, so that first selection does not start a second
     * load next to the one in afterInitView.
     */
    private void initTableView() {
        for (int i = 0; i < tabSelect.length; i++) {
            tabLayoutSelect.addTab(tabLayoutSelect.newTab().setText(tabSelect[i]));
        }
        tabLayoutSelect.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Starting the refresh animation fires the onRefresh listener, which reloads page
                // 1 for the newly selected tab.
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh spinner after 500 ms without waiting for the reply;
                // loadStudents also closes it itself once a non-empty page arrives.
                refreshLayout.finishRefresh(500);
                loadStudents(false);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same as for refresh: the footer is closed after a delay whether or not the next
                // page has arrived.
                refreshLayout.finishLoadMore(500);
                loadStudents(true);
            }
        });
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        studentReadingAdapter = new StudentReadingAdapter(tempList);
        recyclerView.setAdapter(studentReadingAdapter);
    }

    /**
     * loadMore true asks for the next page and appends it; false resets to page 1, clears the list
     * at once and starts a new request generation. Example with limit 10: page 1 returns 10 rows,
     * so hasMore stays true; page 2 returns 4 rows, so hasMore becomes false and the next
     * load-more returns early.
     */
    private void loadStudents(boolean loadMore) {
        if (loadMore) {
            if (!hasMore) {
                smartRefreshLayout.finishLoadMore();
                return;
            }
            // Incremented before the request, so the callback sees the page number of this request
            // when it tests pageNum == 1.
            pageNum++;
        } else {
            pageNum = 1;
            // Bumping the sequence before the request makes replies to any earlier request fail
            // the seq check. Example: tab 0 page 1 is in flight with seq 1, the user switches tab,
            // requestSeq becomes 2, and the late tab-0 reply is dropped.
            requestSeq++;
            // The list is cleared now rather than when the reply comes, so rows from the previous
            // tab are gone even if this request fails.
            tempList.clear();
            studentReadingAdapter.notifyDataSetChanged();
        }
        Map<String, Object> map = new HashMap<>();
        // Captured in a final local so the callbacks can compare it with the field, which may have
        // moved on by then.
        final int seq = requestSeq;
        map.put("limit", limit);
        map.put("page", pageNum);
        map.put("sort", "createTime");
        map.put("sortType", 2);
        String url;
        // Position 0 sends no class_id; positions 1 and 2 use the same URL with the class id, and
        // position 2 also sends recomend=true.
        if (tabLayoutSelect.getSelectedTabPosition() == 0) {
            url = String.format(Contance.URL_COMMENT_CLASS_OR_BOOK_current);
        } else if (tabLayoutSelect.getSelectedTabPosition() == 1) {
            map.put("class_id", classId);
            url = String.format(Contance.URL_COMMENT_CLASS_OR_BOOK_myclass);
        } else {
            map.put("class_id", classId);
            map.put("recomend", true);
            url = String.format(Contance.URL_COMMENT_CLASS_OR_BOOK_myclass);
        }
        HttpRequest request = new HttpRequest.Builder().setParams(map).setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("读后感列表" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops replies to a list request that a later reload has
                                // replaced, so two tabs' rows never mix in tempList.
                                if (seq != requestSeq) return;
                                JSONObject jsonObject = JSON.parseObject(result);
                                // The reply must be a JSON object with an integer "code"; 0 means
                                // success and "data" is an array of comment entries. Any other
                                // code only shows the server's "message" and leaves pageNum as it
                                // is.
                                if (jsonObject.getInteger("code") == 0) {
                                    List<BookCommentResponse> volist = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), BookCommentResponse.class);
                                    if (volist != null && volist.size() > 0) {
                                        // On page 1 this ends the pull-to-refresh; on later pages
                                        // it ends the load-more footer.
                                        if (pageNum == 1) smartRefreshLayout.finishRefresh();
                                        else smartRefreshLayout.finishLoadMore();
                                        llEmpty.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        tempList.addAll(volist);
                                        studentReadingAdapter.notifyDataSetChanged();
                                        if (volist.size() > 0) {
                                            for (BookCommentResponse item : volist) {
                                                if (item.isHasReply()) {
                                                    // Each entry that reports replies gets its own
                                                    // request, and the rows redraw as each one arrives.
                                                    loadTwoComments(item);
                                                }
                                            }
                                        }
                                        // A page shorter than limit is taken as the last one; a
                                        // full page keeps load-more open even if the next page
                                        // turns out to be empty.
                                        if (volist.size() < limit) hasMore = false;
                                        else hasMore = true;
                                    } else {
                                        // An empty result shows the empty view only on page 1; an
                                        // empty later page keeps the rows already shown and just
                                        // stops paging.
                                        if (pageNum == 1) {
                                            llEmpty.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                        }
                                        hasMore = false;
                                    }
                                } else {
                                    Toast.makeText(StudentsReadingManageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != requestSeq) return;
                                // Undoes the increment made before this load-more, so the next
                                // attempt asks for the same page again; a failed page-1 load needs
                                // no undo because pageNum is already 1.
                                if (loadMore) pageNum--;
                                Toast.makeText(StudentsReadingManageActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    @OnClick({R.id.back_arrow, R.id.tv_filter_settings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.tv_filter_settings:
                showDagiog();
                break;
        }
    }

    private void showDagiog() {
        // The filter dialog and its dismiss listener are created once and reused on every later
        // tap.
        if (sendTaskDialog == null) {
            sendTaskDialog = new SendTaskDialog(this);
            sendTaskDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Reloads only when the dialog's open value differs from the one last seen, so
                    // closing the dialog without a change does not fetch again.
                    if (isOpenFilter != sendTaskDialog.getOpen()) {
                        isOpenFilter = sendTaskDialog.getOpen();
                        loadStudents(false);
                    }
                }
            });
        }
        sendTaskDialog.showDialog();
    }

    /**
     * Holds the list it is given rather than a copy, so it always shows the activity's current
     * tempList.
     */
    class StudentReadingAdapter extends RecyclerView.Adapter {
        private List<BookCommentResponse> tempList;

        public StudentReadingAdapter(List<BookCommentResponse> tempList) {
            this.tempList = tempList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_comment_reading_list, parent, false);
            return new StudentReadingHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final StudentReadingHolder holderView = ((StudentReadingHolder) holder);
            BookCommentResponse bookCommentVo = tempList.get(position);
            Glide.with(StudentsReadingManageActivity.this)
                    .load(bookCommentVo.getPhoto())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.icon_head)
                    .error(R.mipmap.icon_head)
                    .into(holderView.headImg);
            holderView.nameTv.setText(bookCommentVo.getUserName());
            holderView.rankIcon.setVisibility(View.GONE);
            holderView.rankTv.setText(bookCommentVo.getRankValue());
            holderView.tvBookTextNum.setText(bookCommentVo.getWords() + "万字");
            // The 3 covers the two characters "@《" and the closing "》". Example: a 10-character
            // comment and a 4-character book name give a 17-character string, and the link and
            // colour cover characters 10 to 17, which is the whole "@《name》" suffix.
            int spanLength = bookCommentVo.getBookName().length() + 3;
            SpannableString span = new SpannableString(bookCommentVo.getComment() + "@《" + bookCommentVo.getBookName() + "》");
            span.setSpan(new MyClickableSpan(bookCommentVo.getBookId()), span.length() - spanLength, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#21BEA1")), span.length() - spanLength, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not send taps to MyClickableSpan, so
            // the book link would not open.
            holderView.commentTv.setMovementMethod(LinkMovementMethod.getInstance());
            holderView.commentTv.setHighlightColor(Color.parseColor("#21BEA1"));
            holderView.commentTv.setText(span);
            String time1 = Util.dateFormat(bookCommentVo.getCreateTime(), "yyyy-MM-dd HH:mm");
            holderView.tvTime.setText(time1);

            // The stored user id is compared with the author id as a string; only the author's own
            // entries show the delete button. INVISIBLE keeps the button's space so the row layout
            // does not shift.
            if (Objects.equals(userId, bookCommentVo.getUserId().toString())) {
                holderView.deleteBtn.setVisibility(View.VISIBLE);
                holderView.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initCustomDialog(bookCommentVo);
                    }
                });
            } else holderView.deleteBtn.setVisibility(View.INVISIBLE);

            holderView.cbPraiseRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action follows the entry's current like flag: liked entries send a
                    // cancel (0), the others send a like (1).
                    if (bookCommentVo.isCurrentUserPraise()) {
                        praise(bookCommentVo, 0);//取消
                    } else praise(bookCommentVo, 1);//点赞
                }
            });

            holderView.cbReading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox flips its own state when tapped, so this puts it back to the
                    // entry's real reviewed state; the displayed state changes only after a later
                    // bind.
                    holderView.cbReading.setChecked(bookCommentVo.isCurrentUserReply());
                    // Already reviewed entries only show a notice; the others open the input
                    // dialog for a new review.
                    if (bookCommentVo.isCurrentUserReply()) {
                        initReadingDialog();
                    } else {
                        reading(bookCommentVo);
                    }
                }
            });

            if (bookCommentVo.isCurrentUserPraise()) {
                holderView.cbPraiseRadio.setText("已赞");
                holderView.cbPraiseRadio.setChecked(true);
            } else {
                holderView.cbPraiseRadio.setText("点赞");
                holderView.cbPraiseRadio.setChecked(false);
            }
            if (!bookCommentVo.isCurrentUserReply()) {
                holderView.cbReading.setText("点评");
                holderView.cbReading.setChecked(false);
            } else {
                holderView.cbReading.setText("已评");
                holderView.cbReading.setChecked(true);
            }
            // A new layout manager and reply adapter are created on every bind, built from the
            // reply list that loadTwoComments stored on the entry.
            if (bookCommentVo.getBookCommentResponseList() != null && bookCommentVo.getBookCommentResponseList().size() > 0) {
                holderView.commentReplyRv.setVisibility(View.VISIBLE);
                holderView.commentReplyRv.setLayoutManager(new LinearLayoutManager(StudentsReadingManageActivity.this));
                CommentReplyAdapter adapter = new CommentReplyAdapter(bookCommentVo);
                holderView.commentReplyRv.setAdapter(adapter);
            } else {
                holderView.commentReplyRv.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return tempList.size();
        }

        class StudentReadingHolder extends RecyclerView.ViewHolder {
            ImageView headImg;
            TextView nameTv;
            ImageView rankIcon;
            TextView rankTv;
            TextView tvBookTextNum;
            TextView commentTv;
            TextView tvTime;
            TextView deleteBtn;
            CheckBox cbPraiseRadio;
            CheckBox cbReading;
            RecyclerView commentReplyRv;

            public StudentReadingHolder(View itemView) {
                super(itemView);
                headImg = itemView.findViewById(R.id.head_img);
                nameTv = itemView.findViewById(R.id.name_tv);
                rankIcon = itemView.findViewById(R.id.rank_icon);
                rankTv = itemView.findViewById(R.id.rank_tv);
                commentTv = itemView.findViewById(R.id.comment_tv);
                tvTime = itemView.findViewById(R.id.tv_time);
                deleteBtn = itemView.findViewById(R.id.delete_btn);
                tvBookTextNum = itemView.findViewById(R.id.tv_book_text_num);
                cbPraiseRadio = itemView.findViewById(R.id.cb_praise_radio);
                cbReading = itemView.findViewById(R.id.cb_reading);
                commentReplyRv = itemView.findViewById(R.id.comment_reply_rv);
            }
        }

        /**
         * Shows the replies stored on one entry; it keeps the list that was on the entry when the
         * adapter was built.
         */
        class CommentReplyAdapter extends RecyclerView.Adapter {
            BookCommentResponse bookCommentVo;
            List<CommentReply> commentReplyList;

            public CommentReplyAdapter(BookCommentResponse bookCommentVo) {
                this.bookCommentVo = bookCommentVo;
                commentReplyList = bookCommentVo.getBookCommentResponseList();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_comment_reply_mange_list, parent, false);
                return new CommentReplyHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CommentReplyHolder holder1 = (CommentReplyHolder) holder;
                holder1.commentTv.setText(commentReplyList.get(position).getContent());
                // userType 5 selects the first label and icon, and every other value is shown with
                // the teacher label and icon.
                if (commentReplyList.get(position).getUserType() == 5) {
                    holder1.nameTv.setText("阅伴君点评：");
                    holder1.ivReplyTypeIcon.setImageResource(R.drawable.icon_yuebanjun_newhead);
                } else {
                    holder1.nameTv.setText("教师点评：");
                    holder1.ivReplyTypeIcon.setImageResource(R.drawable.icon_teacher_img);
                }
                // The type label is hidden on every reply row in this list.
                holder1.typeTv.setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {
                return commentReplyList.size();
            }

            class CommentReplyHolder extends RecyclerView.ViewHolder {
                private TextView nameTv;
                private TextView commentTv;
                private TextView typeTv;
                private TextView deleteBtn;
                private ImageView ivReplyTypeIcon;

                public CommentReplyHolder(@NonNull View itemView) {
                    super(itemView);
                    nameTv = itemView.findViewById(R.id.name_tv);
                    commentTv = itemView.findViewById(R.id.comment_tv);
                    typeTv = itemView.findViewById(R.id.type_tv);
                    deleteBtn = itemView.findViewById(R.id.delete_btn);
                    ivReplyTypeIcon = itemView.findViewById(R.id.iv_reply_type_icon);
                }
            }
        }

        /**
         * Link over the book title at the end of each comment; it opens that book's detail screen.
         */
        class MyClickableSpan extends ClickableSpan {
            private int bookId;

            public MyClickableSpan(int bookId) {
                this.bookId = bookId;
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the default underline; the colour comes from the ForegroundColorSpan
                // set over the same range.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent1 = new Intent(StudentsReadingManageActivity.this, BookInfoActivity.class);
                intent1.putExtra("bookId", bookId);
                startActivity(intent1);
            }
        }
    }

    /**
     * The tip dialog is built once and kept. pendingDelComment is set on every call, so the single
     * confirm listener always deletes the entry that was tapped last.
     */
    private void initCustomDialog(BookCommentResponse bookCommentVo) {
        pendingDelComment = bookCommentVo;
        if (customDialog != null) {
            customDialog.showDialog();
            return;
        }

        TipDialog.Builder builder = new TipDialog.Builder(StudentsReadingManageActivity.this);
        customDialog = builder.setTitle("温馨提示")
                .setContent("删除评论\n需要消耗5片阅芽")
                .setBtnStr("确定")
                .setImgUrl(R.mipmap.icon_used_del)
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Closes the dialog before the request starts, so a second tap on confirm
                        // cannot send the delete twice through this dialog.
                        customDialog.dismiss();
                        delStudents(pendingDelComment);
                    }

                    @Override
                    public void onClickTwo() {

                    }
                })
                .build();
        customDialog.showDialog();
    }

    /**
     * Built on the first call and then shown again as it is on later calls.
     */
    private void initReadingDialog() {
        if (customReadingDialog != null) {
            customReadingDialog.showDialog();
            return;
        }

        customReadingDialog = new ReleaseTipDialog(StudentsReadingManageActivity.this);
        customReadingDialog.setTitle("温馨提示");
        customReadingDialog.setContent("您已点评过读后感");
        customReadingDialog.showDialog();
    }

    /**
     * Fetches the replies for one entry and stores them on that entry object, then redraws the
     * whole list so the row's nested list appears. A failed request leaves the entry without
     * replies.
     */
    private void loadTwoComments(BookCommentResponse bookCommentVo) {
        // The entry id is turned into a string before it is put into the format.
        String url = String.format(Contance.URL_BOOK_COMMENT_REPLIES, bookCommentVo.getCommendId() + "");
        Map<String, Object> map = new HashMap<>();
        HttpRequest request = new HttpRequest.Builder().setParams(map).setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("获取读后感评论" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // The entry is changed only when code is 0 and "data" is present.
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null) {
                                        List<CommentReply> commentReplyList = JSON.parseArray(jsonArray.toJSONString(), CommentReply.class);
                                        bookCommentVo.setBookCommentResponseList(commentReplyList);
                                        studentReadingAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }

    /**
     * On success this reloads from page 1 instead of removing the row locally, so paging starts
     * again from the top.
     */
    private void delStudents(BookCommentResponse bookCommentVo) {
        String url = String.format(Contance.URL_BOOK_COMMENT_REPLY_DEL, bookCommentVo.getCommendId());
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.delete(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("删除读后感" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // Success here is read from a boolean "ok" field, not the "code"
                                // field used by the list request.
                                if (jsonObject.getBoolean("ok")) {
                                    loadStudents(false);
                                    Toast.makeText(StudentsReadingManageActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(StudentsReadingManageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }

    /***
     *
     *@Param: type, 0代表取消，1代表点赞
     */

    private void praise(BookCommentResponse bookCommentVo, int type) {
        // The same URL is used for both actions; the HTTP method chooses between them, with POST
        // for a like and PUT for a cancel.
        String url = Contance.BASE_URL + "v1/book/" + bookCommentVo.getCommendId() + "/praise";
        Map<String, Object> map = new HashMap<>();
        // The body carries the entry's author id and book id, not the id of the signed-in user.
        map.put("userId", bookCommentVo.getUserId());
        map.put("bookId", bookCommentVo.getBookId());
        HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    request.post(new RequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            System.out.println("点赞--" + result);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0) {
                                        // Only this entry's flag changes, and the next bind sets
                                        // the button text and checked state from it.
                                        bookCommentVo.setCurrentUserPraise(true);
                                        studentReadingAdapter.notifyDataSetChanged();
                                        Toast.makeText(getApplicationContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailed(String error) {

                        }
                    });
                } else {
                    request.put(new RequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            System.out.println("取消--" + result);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getInteger("code") == 0) {
                                        bookCommentVo.setCurrentUserPraise(false);
                                        studentReadingAdapter.notifyDataSetChanged();
                                        Toast.makeText(getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailed(String error) {

                        }
                    });
                }
            }
        });
    }

    /**
     * The dialog gives the typed text to its callback, which sends it to submit for this entry.
     */
    private void reading(BookCommentResponse bookCommentVo) {
        InputDialogForFeedBack inputDialog = new InputDialogForFeedBack(new InputDialogForFeedBack.IInputFinishCallback() {
            @Override
            public void sendStr(String str) {
                submit(bookCommentVo, str);
            }
        });//将输入的内容传到回调中
        // showNow adds the dialog fragment at once under the tag "input".
        inputDialog.showNow(getSupportFragmentManager(), "input");
    }

    /**
     * Posts the review text with the entry's pid to a URL made from the entry id. On success it
     * reloads from page 1, so the entry's reviewed flag comes back from the server.
     */
    private void submit(BookCommentResponse bookCommentVo, String msg) {
        String url = String.format(Contance.URL_BOOK_COMMENT_REPLY, bookCommentVo.getCommendId());
        Map<String, Object> map = new HashMap<>();
        map.put("content", msg);
        map.put("pid", bookCommentVo.getPid());
        HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("提交读后感点评" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // Like delStudents, this reads the boolean "ok" field to decide
                                // success.
                                if (jsonObject.getBoolean("ok")) {
                                    loadStudents(false);
                                    Toast.makeText(StudentsReadingManageActivity.this, "提交读后感点评成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(StudentsReadingManageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }
}
