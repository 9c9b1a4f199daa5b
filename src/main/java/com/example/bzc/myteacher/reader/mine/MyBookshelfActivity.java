/*
 * Shows a paged, three-column grid of saved books from the server, narrowed by a search box, three
 * pick-list filters and an ascending or descending order on creation time. The filter state lives
 * in the current* ids, sortType and the search text, and every change to it ends in loadCourse.
 * loadCourse posts a request whose reply arrives in setHttpData, which replaces the adapter's rows
 * when pageNum is 1 and appends them otherwise. The pick-list options are fetched by
 * loadBookCategory and shown in a SendTaskMoreGroupDialog that is rebuilt on each tap. A long
 * press arms a delete dialog whose confirm button calls removeBookList, which reloads the first
 * page on success.
 */
package com.example.bzc.myteacher.reader.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.mine.entity.YueBookshelfStudentRequest;
import com.example.bzc.myteacher.reader.mine.entity.YueBookshelfStudentResponse;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.TimeUtil;
import com.example.bzc.myteacher.reader.widget.NewTipZDialog;
import com.example.bzc.myteacher.reader.widget.SendTaskMoreGroupDialog;
import com.example.bzc.myteacher.reader.widget.adapter.BaseQuelyAdapter;
import com.example.bzc.myteacher.reader.widget.adapter.BaseQuelyCallBack;
import com.example.bzc.myteacher.reader.widget.adapter.CourseHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 我的书架
 */
public class MyBookshelfActivity extends BaseActivity {

    /**
     * Grid of book cards; its adapter is set up in initView.
     */
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView rvBookList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.tv_column)
    TextView tvColumn;
    @BindView(R.id.iv_column)
    ImageView ivColumn;
    @BindView(R.id.tv_classification)
    TextView tvClassification;
    @BindView(R.id.iv_classification)
    ImageView ivClassification;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    /**
     * Empty-state view: hidden at start and shown by setHttpData only when a first-page reply
     * holds no rows.
     */
    @BindView(R.id.ll_empty)
    View llEmpty;
    @BindView(R.id.tv_null)
    TextView tvNull;
    /**
     * Shows the total count that the server reports for the current query, not the number of rows
     * loaded so far.
     */
    @BindView(R.id.tv_book_num)
    TextView tvBookNum;
    /**
     * Search box; each edit reloads page 1 with its text sent as the book-name-or-author
     * criterion.
     */
    @BindView(R.id.et_id_search_key)
    EditText etIdSearchKey;

    /**
     * Holds the rows shown in the grid; setHttpData replaces or extends its data depending on
     * pageNum.
     */
    private BaseQuelyAdapter<YueBookshelfStudentResponse> adapter;

    /**
     * 1-based page of the last request; loadCourse resets it to 1 or adds 1, and setHttpData reads
     * it to decide between replacing and appending rows.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per page, which fills four rows of the three-column grid.
     */
    private int pageSize = 12;

    /**
     * Selected filter ids sent to the server; 0 is the starting value and the value the dismiss
     * callback treats as no choice made.
     */
    private int currentGrade = 0;
    private int currentCategery = 0;
    private int currentCloum = 0;
    /**
     * Option lists for the grade, classification and column pickers, filled by loadBookCategory;
     * each entry's status is 2 when selected and 1 otherwise.
     */
    private ArrayList<SendTaskMoreGroupDialog.SelectGrade> selectGrades = new ArrayList<>();
    private ArrayList<SendTaskMoreGroupDialog.SelectGrade> selectCategery = new ArrayList<>();
    private ArrayList<SendTaskMoreGroupDialog.SelectGrade> selectCloum = new ArrayList<>();
    /**
     * Sort direction on timeCreate, toggled between 1 and 2 by the sort button; 2 turns the arrow
     * 180 degrees and is labelled as reverse order.
     */
    private int sortType = 1;
    /**
     * Names of the current choice in each picker, passed to the dialog so it can mark that entry;
     * setSelectView swaps an "all" label for the plain header word.
     */
    private String selectColum = "全部栏目";
    private String selectClassification = "全部分类";
    private String selectGroup = "全部年级";
    /**
     * Which header bar was tapped last (0 sort, 1 column, 2 classification, 3 grade);
     * setSelectView uses it to pick which header to update.
     */
    private int index = 0;
    /**
     * Filter dialog, set to null and rebuilt in showDagiog so that its callback captures the type
     * and list of the bar just tapped.
     */
    private SendTaskMoreGroupDialog sendTaskDialog;
    private NewTipZDialog deleteDialog;
    /**
     * Book chosen by the last long press; the delete dialog's confirm button reads its bookId.
     */
    private YueBookshelfStudentResponse currentItemEntity = null;


    @Override
    public void init() {
        setContentView(R.layout.activity_my_bookshelf);
        // Binds the @BindView fields; it must follow setContentView so the views exist, and must
        // run before afterInitView touches any of them.
        ButterKnife.bind(this);

    }

    /**
     * Order matters: initView creates the adapter and delete dialog, and the refresh listeners
     * must be set before initData calls autoRefresh, which triggers them.
     */
    @Override
    public void afterInitView() {
        setTitle("我的书架");
        clickBack();
        initView();
        initRefreshLayout();
        initData();
    }

    private void initView() {
        initDeleteDialog();
        llEmpty.setVisibility(View.GONE);
        // Three books per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvBookList.setLayoutManager(gridLayoutManager);
        // The adapter starts with an empty list; rows arrive only through setHttpData.
        adapter = new BaseQuelyAdapter<>(R.layout.layout_bookshelf_list_item, new ArrayList<YueBookshelfStudentResponse>(),
                new BaseQuelyCallBack<YueBookshelfStudentResponse>() {
                    @Override
                    public void onBindViewHolder(CourseHolder holder, YueBookshelfStudentResponse entity, int possition) {
                        Glide.with(getApplicationContext())
                                .load(entity.getCoverUrl())
                                .placeholder(R.mipmap.bg_book_cover)
                                .into(holder.getImageView(R.id.iv_book_bg));
                        holder.setTextView(R.id.tv_book_name, entity.getBookName());
                        // timeCreate is split on "T" into date and time parts and rejoined with a
                        // space to match this pattern; on a ParseException date stays null and
                        // that null is passed to TimeUtil.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String[] createTime = entity.getTimeCreate().split("T");
                        Date date = null;
                        try {
                            date = simpleDateFormat.parse(createTime[0] + " " + createTime[1]);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        holder.setTextView(R.id.tv_time_num, TimeUtil.getTimeFormatText(date));
                    }

                    @Override
                    public void setOnItemClick(YueBookshelfStudentResponse entity, int possition) {
                        Intent intent = new Intent(MyBookshelfActivity.this, BookInfoActivity.class);
                        intent.putExtra("bookId", entity.getBookId());
                        startActivity(intent);
                    }

                    @Override
                    public void setOnLongItemClick(YueBookshelfStudentResponse entity, int possition) {
                        currentItemEntity = entity;
                        deleteDialog.showDialog(false);
                    }
                });
        rvBookList.setAdapter(adapter);
        etIdSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each change to the text, including each typed character, sends a fresh page-1 query
            // with no delay between them.
            @Override
            public void afterTextChanged(Editable s) {
                loadCourse(false);
            }
        });
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // The header is closed after 500 ms, separate from the reply arriving; the reload then
            // starts again from page 1.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
                loadCourse(false);
            }
        });
        //load more
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Asks for the next page; the footer is closed after 500 ms whether or not the reply
            // has arrived.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                loadCourse(true);
            }
        });
    }

    /**
     * autoRefresh shows the refresh header and fires the onRefresh listener, so the first page is
     * loaded through that listener, not by a direct loadCourse call.
     */
    private void initData() {
        smartRefreshLayout.autoRefresh();
        loadBookCategory();
    }

    /**
     * Handles the sort bar and the three filter bars; index records which one was tapped so that
     * setSelectView updates the right header later.
     */
    @OnClick({R.id.ll_screen_view, R.id.ll_column_view, R.id.ll_grade_view, R.id.ll_classification_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_screen_view:
                // 书籍排序
                index = 0;
                if (sortType == 1) {
                    ivScreen.setImageResource(R.drawable.icon_screen_pre);
                    ivScreen.setRotation(180);
                    sortType = 2;
                } else if (sortType == 2) {
                    ivScreen.setImageResource(R.drawable.icon_screen_pre);
                    ivScreen.setRotation(0);
                    sortType = 1;
                }
                setSelectView(null);
                break;
            case R.id.ll_column_view:
                // 书籍栏目
                index = 1;
                // Ignores a second tap while a filter dialog is already open.
                if (sendTaskDialog != null && sendTaskDialog.isShowing()) {
                    return;
                }
                // When the header still shows its blank or plain word, the all-columns label is
                // passed as the current choice so the dialog marks that option.
                if (TextUtils.isEmpty(tvColumn.getText().toString()) || "栏目".equals(tvColumn.getText().toString())) {
                    selectColum = "全部栏目";

                }
                ivColumn.setImageResource(R.drawable.icon_column_pre);
                tvColumn.setTextColor(getResources().getColor(R.color.green_52b69d));
                showDagiog("全部栏目", selectColum, selectCloum, 1);
                break;
            case R.id.ll_classification_view:
                // 书籍分类
                index = 2;
                if (sendTaskDialog != null && sendTaskDialog.isShowing()) {
                    return;
                }
                if (TextUtils.isEmpty(tvClassification.getText().toString()) || "分类".equals(tvClassification.getText().toString())) {
                    selectClassification = "全部分类";
                }
                ivClassification.setImageResource(R.drawable.icon_classification_pre);
                tvClassification.setTextColor(getResources().getColor(R.color.green_52b69d));
                showDagiog("全部分类", selectClassification, selectCategery, 2);
                break;
            case R.id.ll_grade_view:
                // 书籍年级
                index = 3;
                if (sendTaskDialog != null && sendTaskDialog.isShowing()) {
                    return;
                }
                if (TextUtils.isEmpty(tvGrade.getText().toString()) || "年级".equals(tvGrade.getText().toString())) {
                    selectGroup = "全部年级";
                }
                ivGrade.setImageResource(R.drawable.icon_grade_pre);
                tvGrade.setTextColor(getResources().getColor(R.color.green_52b69d));
                showDagiog("全部年级", selectGroup, selectGrades, 3);
                break;
        }
    }

    /**
     * text is the "all" label for the dialog and name is the current choice; the old dialog
     * reference is cleared so initDagiog always builds a new one for this type and list.
     */
    private void showDagiog(String text, String name, ArrayList<SendTaskMoreGroupDialog.SelectGrade> list, int type) {
        if (sendTaskDialog != null) {
            sendTaskDialog = null;
        }
        initDagiog(type, list);
        sendTaskDialog.setDefoutName(text);
        sendTaskDialog.setSelectGradeName(name);
        sendTaskDialog.setData(list, name);
        sendTaskDialog.setCancelable(false);
        sendTaskDialog.showDialog();
    }

    /**
     * type is 1 for column, 2 for classification and 3 for grade, and chooses which current* id
     * the callback updates; list is the matching option list whose statuses get rewritten.
     */
    private void initDagiog(int type, ArrayList<SendTaskMoreGroupDialog.SelectGrade> list) {
        if (sendTaskDialog == null) {
            sendTaskDialog = new SendTaskMoreGroupDialog(this, new SendTaskMoreGroupDialog.SelectCallback() {
                @Override
                public void selectCallback(SendTaskMoreGroupDialog.SelectGrade selectGrade) {
                    // sortId stays 0 unless the chosen id differs from the current one. For
                    // example, with column 5 selected, choosing column 7 sets currentCloum and
                    // sortId to 7; choosing 5 again leaves sortId at 0.
                    pageNum = 1;
                    int sortId = 0;
                    if (type == 1) {
                        if (selectGrade.gradeId != currentCloum) {
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            currentCloum = selectGrade.gradeId;
                            sortId = selectGrade.gradeId;
                        }
                    } else if (type == 2) {
                        if (selectGrade.gradeId != currentCategery) {
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            currentCategery = selectGrade.gradeId;
                            sortId = selectGrade.gradeId;
                        }
                    } else if (type == 3) {
                        if (selectGrade.gradeId != currentGrade) {
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            currentGrade = selectGrade.gradeId;
                            sortId = selectGrade.gradeId;
                        }
                    }
                    // setSelectView updates the header and reloads page 1; the loop below then
                    // gives status 2 to the entry whose id equals sortId and status 1 to the rest.
                    setSelectView(selectGrade);
                    for (SendTaskMoreGroupDialog.SelectGrade s : list) {
                        if (s.gradeId == sortId) {
                            s.setStatus(2);
                        } else {
                            s.setStatus(1);
                        }
                    }
                }

                @Override
                public void dismiss() {
                    SendTaskMoreGroupDialog.SelectGrade selectGrade1 = new SendTaskMoreGroupDialog.SelectGrade();
                    selectGrade1.setGradeId(0);
                    selectGrade1.setStatus(1);
                    if (type == 1 && currentCloum == 0) {
                        selectGrade1.setGradeText("全部栏目");
                        setSelectView(selectGrade1);
                    } else if (type == 2 && currentCategery == 0) {
                        selectGrade1.setGradeText("全部分类");
                        setSelectView(selectGrade1);
                    } else if (type == 3 && currentGrade == 0) {
                        selectGrade1.setGradeText("全部年级");
                        setSelectView(selectGrade1);
                    }
                }
            });
        }
    }

    /**
     * selectGrade may be null only when index is 0 (the sort bar); for indexes 1 to 3 its
     * gradeText becomes the header text. Every path ends with a page-1 reload.
     */
    private void setSelectView(SendTaskMoreGroupDialog.SelectGrade selectGrade) {
        if (index == 0) {
            if (sortType == 2) {
                ivScreen.setImageResource(R.drawable.icon_screen_pre);
                ivScreen.setRotation(180);
                tvScreen.setText("倒序");
                tvScreen.setTextColor(getResources().getColor(R.color.green_52b69d));
            } else if (sortType == 1) {
                ivScreen.setImageResource(R.drawable.icon_screen_pre);
                ivScreen.setRotation(0);
                tvScreen.setText("正序");
                tvScreen.setTextColor(getResources().getColor(R.color.green_52b69d));
            }
        } else if (index == 1) {
            selectColum = selectGrade.gradeText;
            // An "all" choice is shown as the plain header word with the normal icon and colour;
            // any other choice is shown highlighted.
            if ("全部栏目".equals(selectColum)) {
                selectColum = "栏目";
                ivColumn.setImageResource(R.drawable.icon_column_nor);
                tvColumn.setTextColor(getResources().getColor(R.color.textColorOne));
            } else {
                ivColumn.setImageResource(R.drawable.icon_column_pre);
                tvColumn.setTextColor(getResources().getColor(R.color.green_52b69d));
            }
            tvColumn.setText(selectColum);
        } else if (index == 2) {
            selectClassification = selectGrade.gradeText;
            if ("全部分类".equals(selectClassification)) {
                selectClassification = "分类";
                ivClassification.setImageResource(R.drawable.icon_classification_nor);
                tvClassification.setTextColor(getResources().getColor(R.color.textColorOne));
            } else {
                ivClassification.setImageResource(R.drawable.icon_classification_pre);
                tvClassification.setTextColor(getResources().getColor(R.color.green_52b69d));
            }
            tvClassification.setText(selectClassification);
        } else if (index == 3) {
            selectGroup = selectGrade.gradeText;
            if ("全部年级".equals(selectGroup)) {
                selectGroup = "年级";
                ivGrade.setImageResource(R.drawable.icon_grade_nor);
                tvGrade.setTextColor(getResources().getColor(R.color.textColorOne));
            } else {
                ivGrade.setImageResource(R.drawable.icon_grade_pre);
                tvGrade.setTextColor(getResources().getColor(R.color.green_52b69d));
            }
            tvGrade.setText(selectGroup);
        }
        loadCourse(false);
    }

    /****
     * 删除图书弹窗
     */
    private void initDeleteDialog() {
        deleteDialog = new NewTipZDialog.Builder(this)
                .setTitle("删除图书")
                .setContent("你确定要从书架中删\n除该图书吗？")
                .setContentCenter(true)
                .setTwoButtonVisible(true)
                .setBtnTwoStr("取消")
                .setBtnStr("确认删除")
                .setImgUrl(R.drawable.icon_delete_book)
                .setBtnBackground(R.drawable.shape_100_21bea1_bg)
                .setListener(new NewTipZDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Uses the book stored by the last long press; the dialog is closed at
                        // once, before the server answers.
                        removeBookList(currentItemEntity.getBookId());
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void onClickTwo() {
                        deleteDialog.dismiss();
                    }
                }).build();
    }

    /****
     * 查询收藏列表
     */
    private void loadCourse(boolean isLoadMore) {
        // A load-more call moves to the next page; every other caller starts again from page 1,
        // which makes setHttpData replace the list.
        if (isLoadMore) {
            pageNum += 1;
        } else {
            pageNum = 1;
        }
        YueBookshelfStudentRequest bookshelfStudentRequest = new YueBookshelfStudentRequest();
        bookshelfStudentRequest.setPageSize(pageSize);
        bookshelfStudentRequest.setPage(pageNum);
        bookshelfStudentRequest.setCriteria(new YueBookshelfStudentRequest.YueBookshelfStudent());
        // The filters go into the criteria: search text, classification id as bookType, column id
        // as categoryId and grade id, with 0 sent for any filter left unset.
        bookshelfStudentRequest.getCriteria().setBookNameOrAuthor(etIdSearchKey.getText().toString());
        bookshelfStudentRequest.getCriteria().setBookType(currentCategery);
        bookshelfStudentRequest.getCriteria().setCategoryId(currentCloum);
        bookshelfStudentRequest.getCriteria().setGradeId(currentGrade);
        bookshelfStudentRequest.setSortFields(new ArrayList<YueBookshelfStudentRequest.PagerSort>());
        // One sort field on timeCreate, with its direction taken from sortType.
        YueBookshelfStudentRequest.PagerSort pagerSort = new YueBookshelfStudentRequest.PagerSort();
        pagerSort.setSortType(sortType);
        pagerSort.setField("timeCreate");
        bookshelfStudentRequest.getSortFields().add(pagerSort);
        bookshelfStudentRequest.setSort(new HashMap<>());
        String params = JSONObject.toJSONString(bookshelfStudentRequest);
        // The request name is the key setHttpData matches to recognise the reply.
        postHttp("查询收藏列表", Contance.URL_BOOK_SHELF, params);
    }

    @Override
    public void setHttpData(String requestName, JSONObject response) {
        if ("查询收藏列表".equals(requestName)) {
            // The reply nests its rows, total and hasMore inside a "data" object under the
            // top-level "data".
            JSONObject dataObject = response.getJSONObject("data");
            JSONArray jsonArray = dataObject.getJSONArray("data");
            int total = dataObject.getInteger("total");
            boolean hasNext = dataObject.getBoolean("hasMore");
            if (jsonArray != null) {
                List<YueBookshelfStudentResponse> yueBookshelfStudentResponseList = JSON.parseArray(jsonArray.toJSONString(), YueBookshelfStudentResponse.class);
                // pageNum is read when the reply arrives, so a reply to a first-page query
                // replaces the rows and sets the empty view, while later pages are appended.
                if (pageNum == 1) {
                    adapter.setData(yueBookshelfStudentResponseList);
                    if (yueBookshelfStudentResponseList != null && yueBookshelfStudentResponseList.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    adapter.addData(yueBookshelfStudentResponseList);
                }
            }
            // Load-more stays on only while the server reports more pages.
            smartRefreshLayout.setEnableLoadMore(hasNext);
            tvBookNum.setText("已经收藏" + total + "本书");
        }
    }

    /***
     * 获取书籍列表查询条件
     */
    private void loadBookCategory() {
        // Fetches the option lists for the three pickers.
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_BOOK_CONDITION)
                .build();
        // The GET runs on a ThreadUtil worker thread, and the reply is parsed inside runOnUiThread
        // because it changes views and the lists the dialog reads.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("请求图书--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                // A code of 0 marks success; any other code shows the server's
                                // message in a toast.
                                if (code == 0) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    // bookTypes fill the classification picker, categoryList the
                                    // column picker and gradeLists the grade picker; each entry
                                    // whose id equals the current id gets status 2 and puts its
                                    // name on the header.
                                    JSONArray bookTypesArray = dataObject.getJSONArray("bookTypes");
                                    JSONArray categoryListArray = dataObject.getJSONArray("categoryList");
                                    JSONArray gradeListsArray = dataObject.getJSONArray("gradeLists");
                                    if (bookTypesArray != null) {
                                        for (int i = 0; i < bookTypesArray.size(); i++) {
                                            SendTaskMoreGroupDialog.SelectGrade selectGrade = new SendTaskMoreGroupDialog.SelectGrade();
                                            selectGrade.gradeId = bookTypesArray.getJSONObject(i).getInteger("id");
                                            selectGrade.gradeText = bookTypesArray.getJSONObject(i).getString("name");
                                            if (bookTypesArray.getJSONObject(i).getInteger("id") == currentCategery) {
                                                tvClassification.setText(bookTypesArray.getJSONObject(i).getString("name"));
                                                selectGrade.status = 2;
                                            } else {
                                                selectGrade.status = 1;
                                            }
                                            // Entries are appended, not replaced, so the lists
                                            // grow with each call; the only call is from initData.
                                            selectCategery.add(selectGrade);
                                        }
                                    }
                                    if (categoryListArray != null) {
                                        for (int i = 0; i < categoryListArray.size(); i++) {
                                            SendTaskMoreGroupDialog.SelectGrade selectGrade = new SendTaskMoreGroupDialog.SelectGrade();
                                            selectGrade.gradeId = categoryListArray.getJSONObject(i).getInteger("id");
                                            selectGrade.gradeText = categoryListArray.getJSONObject(i).getString("categoryName");
                                            if (categoryListArray.getJSONObject(i).getInteger("id") == currentCloum) {
                                                tvColumn.setText(categoryListArray.getJSONObject(i).getString("categoryName"));
                                                selectGrade.status = 2;
                                            } else {
                                                selectGrade.status = 1;
                                            }
                                            selectCloum.add(selectGrade);
                                        }
                                    }
                                    if (gradeListsArray != null) {
                                        for (int i = 0; i < gradeListsArray.size(); i++) {
                                            SendTaskMoreGroupDialog.SelectGrade selectGrade = new SendTaskMoreGroupDialog.SelectGrade();
                                            selectGrade.gradeId = gradeListsArray.getJSONObject(i).getInteger("id");
                                            selectGrade.gradeText = gradeListsArray.getJSONObject(i).getString("name");
                                            if (gradeListsArray.getJSONObject(i).getInteger("id") == currentGrade) {
                                                tvGrade.setText(gradeListsArray.getJSONObject(i).getString("name"));
                                                selectGrade.status = 2;
                                            } else {
                                                selectGrade.status = 1;
                                            }
                                            selectGrades.add(selectGrade);
                                        }
                                    }
                                } else {
                                    Toast.makeText(MyBookshelfActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {

                    }
                });
            }
        });
    }

    /***
     * 取消收藏
     * @param bookId
     */
    private void removeBookList(int bookId) {
        // The book id goes in the query string of the POST.
        String url = Contance.URL_REMOVE_BOOK + "?book_id=" + bookId;
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .build();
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
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                // On success the shelf reloads from page 1, so the removed book
                                // drops out of the grid.
                                if (code == 0) {
                                    Toast.makeText(MyBookshelfActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
                                    loadCourse(false);
                                } else {
                                    Toast.makeText(MyBookshelfActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {

                    }
                });
            }
        });
    }
}
