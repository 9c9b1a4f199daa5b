/*
 * Builds a book-overview screen for one grade from a single response that may hold up to four
 * section blocks: shared-reading banners with a grade tag row, a row of grades, activity covers,
 * and a typed book list that pages on scroll. afterInitView reads the stored user grade, wires the
 * views and calls loadBookList; its network call runs on a ThreadUtil worker, and the UI thread
 * then shows, fills or hides each section according to which block is present. Picking a grade
 * calls onGradeSelect, which reloads the whole screen. Picking a type tag calls onSelect and
 * scrolling calls load-more; both reload only the book list, sharing pageNum, currentType and
 * bookVos. Tapping a banner opens a reading list if the banner is released, or else a dialog
 * showing its release date.
 */
package com.example.bzc.myteacher.reader.book;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.book.adapter.HappyBookBarAdapter;
import com.example.bzc.myteacher.reader.book.adapter.MoreBookTagAdapter;
import com.example.bzc.myteacher.reader.book.adapter.SubjectCoverAdapter;
import com.example.bzc.myteacher.reader.book.adapter.TogetherGradeAdapter;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.adapter.BookAdapter;
import com.example.bzc.myteacher.reader.model.BannerVo;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.Grade;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.subject.SubjectListActivity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.view.CustomizationDialogUtils;
import com.example.bzc.myteacher.reader.widget.ReleaseTipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapters report taps back through the two listener interfaces: grade tags arrive in
 * onGradeSelect and book-type tags arrive in onSelect.
 */
public class TotalBookListActivity extends BaseActivity implements TogetherGradeAdapter.OnGradeSelectListener, MoreBookTagAdapter.onBookTagSelectListener {
    @BindView(R.id.read_together_layout)
    LinearLayout readTogetherLayout;
    @BindView(R.id.happy_read_layout)
    LinearLayout happyReadLayout;
    @BindView(R.id.subject_layout)
    LinearLayout subjectLayout;
    @BindView(R.id.more_book_layout)
    LinearLayout moreBookLayout;
    @BindView(R.id.recommend_read_together_tv)
    TextView readTogetherTv1;
    @BindView(R.id.left_read_together_img)
    ImageView readTogetherImg2;
    @BindView(R.id.middle_read_together_img)
    ImageView readTogetherImg3;
    @BindView(R.id.right_read_together_img)
    ImageView readTogetherImg4;
    @BindView(R.id.recommend_read_together_img)
    ImageView readTogetherImg1;
    @BindView(R.id.left_read_together_tv)
    TextView readTogetherTv2;
    @BindView(R.id.middle_read_together_tv)
    TextView readTogetherTv3;
    @BindView(R.id.right_read_together_tv)
    TextView readTogetherTv4;
    @BindView(R.id.grade_tag_recycle)
    RecyclerView readTogetherGradeRecycle;
    @BindView(R.id.book_recycle)
    RecyclerView bookRecycle;
    @BindView(R.id.booklist_subject_recycler)
    RecyclerView subjectRecycle;
    @BindView(R.id.total_book_list_more_recycler)
    RecyclerView moreBookTagRecycle;
    @BindView(R.id.happy_book_bar_recycle)
    RecyclerView happyBookRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    /**
     * Created once in initGradeListener and bound to the grades list, so anything added to grades
     * shows after a notify call.
     */
    TogetherGradeAdapter togetherGradeAdapter;
    /**
     * Indexes 0 to 3 match the four banner image slots, and the click handler reads this list by
     * the same indexes.
     */
    List<BannerVo> togetherBanner = new ArrayList<>();
    /**
     * Starts at 1 and is replaced in initGrade, where a stored value of 0 or below also becomes 1.
     * Grade 1 is the fallback in initTogetherRead as well.
     */
    private int gradeId = 1;
    /**
     * Page size sent as "limit" with every book request.
     */
    private int limitSize = 10;
    /**
     * One-based page counter shared by the request code and its callbacks. The callbacks read the
     * current value, not the value that was sent.
     */
    private int pageNum = 1;
    /**
     * Stays null until the first response that carries the book-list block reaches initMoreBook;
     * the book callbacks use it after that point.
     */
    BookAdapter bookAdapter;
    MoreBookTagAdapter tagAdapter;
    ReleaseTipDialog releaseTipDialog;
    /**
     * Id of the selected book-type tag, which load-more reuses.
     */
    private int currentType;
    /**
     * Taken from the stored user info and later from the chosen grade tag. It feeds the shortened
     * banner titles and the reading-list title.
     */
    private String gradeName = "";
    /**
     * The same list object is handed to each new BookAdapter and only changed in place, so
     * notifyDataSetChanged picks up edits.
     */
    List<BookVo> bookVos = new ArrayList<>();
    List<JSONObject> bookTypes = new ArrayList<>();
    /**
     * Shared with togetherGradeAdapter; it starts empty and is filled by initTogetherRead.
     */
    List<Grade> grades = new ArrayList<>();

    @Override
    public void init() {
        setContentView(R.layout.activity_total_book_list);
        // Binding has to come after setContentView, because the @BindView fields are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("阅伴书目");
        clickBack();
        // initGrade must run before loadBookList so the first request sends the user's own grade.
        initGrade();
        initRefreshLayout();
        // The grade adapter has to exist before the first response arrives, because
        // initTogetherRead calls notifyDataSetChanged on it.
        initGradeListener();
        // Built here so it exists before any unreleased banner can be tapped.
        releaseTipDialog = new ReleaseTipDialog(this);
        loadBookList();
        CustomizationDialogUtils customizationDialogUtils = new CustomizationDialogUtils(this);
        customizationDialogUtils.loadPopupsreadtogether("p.student.readtogether.books");
    }

    private void initGrade() {
        String userJson = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
        UserInfo userInfo = JSON.parseObject(userJson, UserInfo.class);
        // Example: a stored grade id of 0 gives gradeId 1, and a stored id of 5 stays 5.
        this.gradeId = userInfo.getGradeId() <= 0 ? 1 : userInfo.getGradeId();
        this.gradeName = userInfo.getGradeValue();
    }

    private void initGradeListener() {
        readTogetherGradeRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        readTogetherGradeRecycle.setNestedScrollingEnabled(false);
        // The adapter is given the still-empty grades list; the tags appear once initTogetherRead
        // adds to that list and notifies.
        togetherGradeAdapter = new TogetherGradeAdapter(this, grades, readTogetherGradeRecycle);
        togetherGradeAdapter.setListener(this);
        readTogetherGradeRecycle.setAdapter(togetherGradeAdapter);
    }

    /**
     * The grade tags are filled only from the first response that carries them, and later grade
     * changes reuse that list. The loop then finds the tag matching gradeId. If no tag matches and
     * gradeId is not already 1, gradeId falls back to 1 and the whole screen is reloaded.
     */
    private void initTogetherRead(JSONObject jsonObject) {
        if (grades.size() == 0) {
            List<Grade> list = JSON.parseArray(jsonObject.getJSONArray("gradeLists").toJSONString(), Grade.class);
            grades.addAll(list);
            togetherGradeAdapter.notifyDataSetChanged();
        }
        // Example: grade ids [1, 2, 3] with gradeId 7. No id matches, so at i = 2 gradeId becomes
        // 1 and a new request goes out. With gradeId 2, index 1 is selected and gradeName takes
        // that tag's name.
        for (int i = 0; i < grades.size(); i++) {
            if (grades.get(i).getId() == gradeId) {
                togetherGradeAdapter.setIndex(i);
                togetherGradeAdapter.notifyDataSetChanged();
                gradeName = grades.get(i).getName();
                break;
            } else if (i == grades.size() - 1 && gradeId != 1) {
                gradeId = 1;
                // The reload is asynchronous, so this method keeps going and draws this response's
                // banners; the second response redraws them afterwards.
                loadBookList();
            }
        }
        // The banners are cleared before the null check, so a response without banners leaves
        // togetherBanner empty. Clicking a banner image then does nothing.
        togetherBanner.clear();
        JSONArray bannerResponses = jsonObject.getJSONArray("bannerResponses");
        if (bannerResponses == null || bannerResponses.size() == 0) return;
        List<BannerVo> list = JSON.parseArray(bannerResponses.toJSONString(), BannerVo.class);
        togetherBanner.addAll(list);
        // The four banner slots map to indexes 0 to 3. Slots past the end of the list are skipped,
        // as are entries that are present but null.
        if (togetherBanner.get(0) != null) {
            Glide.with(this).load(togetherBanner.get(0).getBannerUrl()).into(readTogetherImg1);
            setReadTogetherTitle(readTogetherTv1, togetherBanner.get(0).getTitle());
        }
        if (togetherBanner.size() > 1 && togetherBanner.get(1) != null) {
            Glide.with(this).load(togetherBanner.get(1).getBannerUrl()).into(readTogetherImg2);
            setReadTogetherTitle(readTogetherTv2, togetherBanner.get(1).getTitle());
        }
        if (togetherBanner.size() > 2 && togetherBanner.get(2) != null) {
            Glide.with(this).load(togetherBanner.get(2).getBannerUrl()).into(readTogetherImg3);
            setReadTogetherTitle(readTogetherTv3, togetherBanner.get(2).getTitle());
        }
        if (togetherBanner.size() > 3 && togetherBanner.get(3) != null) {
            Glide.with(this).load(togetherBanner.get(3).getBannerUrl()).into(readTogetherImg4);
            setReadTogetherTitle(readTogetherTv4, togetherBanner.get(3).getTitle());
        }
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is turned off, so this layout only gives load-more at the bottom.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the loading footer after 500 ms whether or not the request has finished.
                refreshLayout.finishLoadMore(500);
                // Asks for the next page of whichever tag was selected last.
                loadBookByType(currentType, true);
            }
        });
    }

    private void setReadTogetherTitle(TextView textView, String bookTitle) {
        // A title is shortened only if it contains "学期" and a grade name is known. Example:
        // gradeName "ABC" with title "XY学期" shows "A (X)". Any other title is shown unchanged.
        if (bookTitle.contains("学期") && !TextUtils.isEmpty(gradeName)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(gradeName.substring(0, 1)).append(" (").append(bookTitle.substring(0, 1)).append(")");
            textView.setText(stringBuilder.toString());
        } else {
            textView.setText(bookTitle);
        }
    }

    private void initMoreBook(JSONObject moreBook) {
        // The tag data is swapped in place. The adapters below are then rebuilt on every full
        // reload, and the new BookAdapter gets the same bookVos list.
        bookTypes.clear();
        bookTypes.addAll(JSON.parseArray(moreBook.getJSONArray("bookTypes").toJSONString(), JSONObject.class));
        moreBookTagRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        moreBookTagRecycle.setNestedScrollingEnabled(false);
        tagAdapter = new MoreBookTagAdapter(this, bookTypes, moreBookTagRecycle);
        tagAdapter.setListener(this);
        moreBookTagRecycle.setAdapter(tagAdapter);
        bookRecycle.setLayoutManager(new LinearLayoutManager(this));
        bookRecycle.setNestedScrollingEnabled(false);
        bookAdapter = new BookAdapter(this, bookVos);
        bookRecycle.setAdapter(bookAdapter);
        // Each full reload starts the book list on the first tag at page 1. The request is
        // asynchronous, so setting currentType on the next line happens before its callback runs.
        loadBookByType(bookTypes.get(0).getInteger("id"), false);
        currentType = bookTypes.get(0).getInteger("id");
    }

    private void initHappyBookBar(JSONObject happyBook) {
        // A new adapter is built from each response; the parsed grades are not kept anywhere else
        // in this class.
        List<Grade> list = JSON.parseArray(happyBook.getJSONArray("gradeLists").toJSONString(), Grade.class);
        happyBookRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        happyBookRecycle.setNestedScrollingEnabled(false);
        HappyBookBarAdapter adapter = new HappyBookBarAdapter(this, list);
        happyBookRecycle.setAdapter(adapter);
    }

    private void initSubject(JSONObject subject) {
        // The activity covers are rebuilt from each response in the same way, with nothing kept
        // between loads.
        List<JSONObject> list = JSON.parseArray(subject.getJSONArray("activityList").toJSONString(), JSONObject.class);
        subjectRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subjectRecycle.setNestedScrollingEnabled(false);
        SubjectCoverAdapter adapter = new SubjectCoverAdapter(this, list);
        subjectRecycle.setAdapter(adapter);
    }

    @OnClick({R.id.recommend_read_together_img, R.id.left_read_together_img, R.id.middle_read_together_img, R.id.right_read_together_img
            , R.id.read_comprehend_more
            , R.id.happy_more
            , R.id.more_book_tv
            , R.id.subject_more_tv
            , R.id.iv_card})
    public void readTogetherImgClick(View view) {
        // One Intent variable is shared by the cases that start another screen; the card and
        // banner cases never use it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_card:
                //跳转名片
                Util.openWechat();

                break;

            case R.id.recommend_read_together_img:
                // Each size check matches the slot index, so a response with fewer than four
                // banners makes the empty slots ignore taps.
                if (togetherBanner.size() > 0)
                    readTogetherClick(togetherBanner.get(0), readTogetherTv1.getText().toString().trim());
                break;
            case R.id.left_read_together_img:
                if (togetherBanner.size() > 1)
                    readTogetherClick(togetherBanner.get(1), readTogetherTv2.getText().toString().trim());
                break;
            case R.id.middle_read_together_img:
                if (togetherBanner.size() > 2)
                    readTogetherClick(togetherBanner.get(2), readTogetherTv3.getText().toString().trim());
                break;
            case R.id.right_read_together_img:
                if (togetherBanner.size() > 3)
                    readTogetherClick(togetherBanner.get(3), readTogetherTv4.getText().toString().trim());
                break;
            case R.id.read_comprehend_more:
                // The address is read from preferences under "student_together_more" and opened in
                // the in-app web view.
                String _url = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "student_together_more");
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", _url);
                intent.putExtra("title", "了解更多");
                startActivity(intent);
                break;
            case R.id.happy_more:
                // Same target screen as more_book_tv, but this one also passes a column name.
                intent = new Intent(this, BookListActivity.class);
                intent.putExtra("columnName", "快乐读书吧");
                startActivity(intent);
                break;
            case R.id.more_book_tv:
                intent = new Intent(this, BookListActivity.class);
                startActivity(intent);
                break;
            case R.id.subject_more_tv:
                intent = new Intent(this, SubjectListActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void readTogetherClick(BannerVo vo, String title) {
        // A released banner opens its list by id. Otherwise the dialog shows the banner title and
        // release date.
        if (vo.getRelease()) {
            Intent intent = new Intent(this, ReadTogetherListActivity.class);
            intent.putExtra("id", vo.getId());
            // The list title is the grade name, then the banner title, then the fixed suffix.
            intent.putExtra("title", gradeName + vo.getTitle() + "共读推荐");
            startActivity(intent);
        } else {
            releaseTipDialog.setReleaseTitle(vo.getTitle());
            // The date part before "T" is split at hyphens into year, month and day, which are
            // then joined with the 年, 月 and 日 markers.
            String[] date = vo.getReleaseTime().split("T")[0].split("-");
            releaseTipDialog.setReleaseTime(date[0] + "年" + date[1] + "月" + date[2] + "日");
            releaseTipDialog.showDialog();
        }
    }

    private void loadBookList() {
        Map<String, Object> params = new HashMap<>();
        // Only the grade is sent; the server decides which section blocks come back.
        params.put("gradeId", gradeId);
        HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_TOTAL_BOOK)
                .setParams(params)
                .build();
        // The request is built on the calling thread and sent on a ThreadUtil worker. The response
        // is handled on the UI thread because it changes views.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("千般共读列表成功---" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject resultObj = JSON.parseObject(result);
                                // Code 0 means success. Any other code shows the server message
                                // and leaves every section as it was.
                                if (resultObj.getInteger("code") == 0) {
                                    JSONObject data = resultObj.getJSONObject("data");
                                    JSONObject togetherRead = data.getJSONObject("template01");
                                    // Each block is handled on its own. A missing key hides only
                                    // its section, and a section that was shown before is hidden
                                    // again if a later grade lacks it.
                                    if (togetherRead != null) {
                                        readTogetherLayout.setVisibility(View.VISIBLE);
                                        initTogetherRead(togetherRead);
                                    } else {
                                        readTogetherLayout.setVisibility(View.GONE);
                                    }
                                    JSONObject happyBook = data.getJSONObject("template02");
                                    if (happyBook != null) {
                                        happyReadLayout.setVisibility(View.VISIBLE);
                                        initHappyBookBar(happyBook);
                                    } else {
                                        happyReadLayout.setVisibility(View.GONE);
                                    }
                                    JSONObject subject = data.getJSONObject("template03");
                                    if (subject != null) {
                                        subjectLayout.setVisibility(View.VISIBLE);
                                        initSubject(subject);
                                    } else {
                                        subjectLayout.setVisibility(View.GONE);
                                    }
                                    JSONObject moreBook = data.getJSONObject("template04");
                                    if (moreBook != null) {
                                        moreBookLayout.setVisibility(View.VISIBLE);
                                        // This resets the book list to the first tag, so changing
                                        // grade drops any paging state.
                                        initMoreBook(moreBook);
                                    } else {
                                        moreBookLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(TotalBookListActivity.this, resultObj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failed load only logs a line, so the screen keeps whatever was on it
                        // before.
                        System.out.println("千般共读列表失败");
                    }
                });
            }
        });


    }

    /**
     * Page counter rule: a load-more call advances pageNum by one, and any other call resets it
     * to 1. With limitSize 10, the third load-more after a reset requests page 4, which holds
     * items 31 to 40.
     */
    private void loadBookByType(int type, boolean isLoadMore) {
        // The counter is changed as the request is made, before any reply, and the callbacks then
        // read this new value.
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("limit", limitSize);
        params.put("page", pageNum);
        // The type id, page size and page number go to the book endpoint as query parameters.
        HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_BOOK)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply is parsed on the worker thread, and only the list update is
                        // posted to the UI thread.
                        JSONObject resultObj = JSON.parseObject(result);
                        if (resultObj.getInteger("code") == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject data = resultObj.getJSONObject("data");
                                    JSONArray list = data.getJSONArray("data");
                                    // When page 1 comes back with no list, the old items are
                                    // cleared so the previous tag's books do not stay. On later
                                    // pages a missing list leaves the loaded items in place.
                                    if (pageNum == 1 && list == null) {
                                        bookVos.clear();
                                        bookAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    if (list == null) return;
                                    List<BookVo> bookVoList = JSON.parseArray(list.toJSONString(), BookVo.class);
                                    if (bookVoList != null) {
                                        // Page 1 replaces the list and later pages append.
                                        // Example: page 1 gives 10 items, page 2 adds 10 more for
                                        // 20.
                                        if (pageNum == 1) {
                                            bookVos.clear();
                                        }
                                        bookVos.addAll(bookVoList);
                                        bookAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The application context is used here, so the message does
                                    // not depend on this activity's context.
                                    Toast.makeText(SoftApplication.getInstance(), resultObj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed load-more takes back its increment, so the next scroll
                                // asks for the same page again. Example: a failed page 3 sets
                                // pageNum back to 2, and the next load-more asks for page 3. A
                                // failed page 1 stays at 1.
                                if (pageNum > 1) pageNum--;
                                Toast.makeText(SoftApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

    }


    @Override
    public void onGradeSelect(Grade grade) {
        // Both values are set before the reload. gradeName is then used for titles, and gradeId
        // may still be reset by initTogetherRead if the returned tags don't include it.
        gradeId = grade.getId();
        gradeName = grade.getName();
        loadBookList();
    }


    @Override
    public void onSelect(int position) {
        // loadBookByType resets pageNum to 1 again when isLoadMore is false.
        pageNum = 1;
        // Stored so that load-more after this tap pages through the newly chosen type.
        currentType = bookTypes.get(position).getInteger("id");
        loadBookByType(bookTypes.get(position).getInteger("id"), false);
    }
}
