/*
 * Loads a book's passes from the server each time the screen starts, shows the book header with a
 * completion bar, and lists the passes in a RecyclerView that ends with one extra footer row.
 * Tapping a pass button either asks the server whether the pass may be entered (unlocked passes)
 * or offers a skip (locked passes); the reply decides between the detail screen, a one-time intro
 * dialog, or dialogs that lead to a deduction request or the payment screen. Every request runs on
 * ThreadUtil's executor, and each callback switches to the UI thread with runOnUiThread before
 * touching views or fields. The adapter holds the same list object as passVos, so reloads refill
 * that list in place.
 */
package com.example.bzc.myteacher.reader.pass;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.mine.ExchangePointActivity;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.payment.PaymentActivity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.FirstPassDialog;
import com.example.bzc.myteacher.reader.widget.KeyDialog;
import com.example.bzc.myteacher.reader.widget.LoadingDialog;
import com.example.bzc.myteacher.reader.widget.RepeatPassDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both dialog listener interfaces, so confirmations from repeatPassDialog and keyDialog
 * come back to onUnclick, onUsePoint and onBuyKey at the end of the class.
 */
public class PassActivity extends BaseActivity implements RepeatPassDialog.OnUnclockListener, KeyDialog.OnKeySelectListener {
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.course_cover_img)
    ImageView bookCoverImg;
    @BindView(R.id.book_name_tv)
    TextView bookNameTv;
    @BindView(R.id.book_words_tv)
    TextView bookWordsTv;
    @BindView(R.id.pass_ranking_tv)
    TextView passRankingTv;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.pass_shop_tv)
    TextView passShopTv;
    RepeatPassDialog repeatPassDialog;
    KeyDialog keyDialog;
    LoadingDialog loadingDialog;
    /**
     * Uses the same dialog class as repeatPassDialog, but it gets its own listener, which calls
     * unlock instead of deduction.
     */
    RepeatPassDialog skipDialog;
    FirstPassDialog firstPassDialog;
    /**
     * The adapter keeps this exact reference. The list must therefore be changed in place, with
     * clear and addAll, and never reassigned, or the adapter would keep showing the old rows.
     */
    private List<PassVo> passVos = new ArrayList<>();
    private PassAdapter adapter;
    private int bookId;
    private String wordsNum;
    private BookVo bookVo;
    /**
     * Only loadData writes this field, and only to set it to true, when any loaded pass reports
     * getPass(). It is one of three conditions that gate the intro dialog.
     */
    private boolean passed = false;
    /**
     * Cleared the first time the intro dialog is shown. The dialog then appears at most once per
     * activity instance, even if its callback never stores the preference flag.
     */
    private boolean isCurrentFirst = true;
    /**
     * passNum counts the passes whose follow value is 1, and totalPassNum is the size of the
     * loaded list. loadData recomputes both on every load, and parseBook reads them for the
     * progress bar.
     */
    private int passNum = 0;
    private int totalPassNum = 0;


    @Override
    public void init() {
        setContentView(R.layout.activity_pass);
        // Binding has to follow setContentView, or the @BindView fields cannot be resolved from
        // the inflated layout.
        ButterKnife.bind(this);
    }


    @Override
    public void afterInitView() {
        // Defaults to 0 when the extra is absent. bookId feeds every request URL and the per-book
        // preference key.
        bookId = getIntent().getIntExtra("bookId", 0);
        // Turns the double extra into text by string concatenation. For example, 12.5 becomes
        // "12.5" and the default 0 becomes "0.0".
        wordsNum = getIntent().getDoubleExtra("wordsNum", 0) + "";
        initRecycle();
        repeatPassDialog = new RepeatPassDialog(this);
        // The activity itself is the listener, so confirming this dialog reaches onUnclick below
        // and then deduction.
        repeatPassDialog.setListener(this);
        keyDialog = new KeyDialog(this);
        keyDialog.setListener(this);
        loadingDialog = new LoadingDialog(this);
        initSkipDialog();
        initFirstPassDialog();
    }

    private void initSkipDialog() {
        skipDialog = new RepeatPassDialog(this);
        // Sets the tip texts that the skip dialog shows before it unlocks a pass early.
        skipDialog.setTips("提前解锁关卡", "需要消耗 2 片阅芽");
        skipDialog.setListener(new RepeatPassDialog.OnUnclockListener() {
            @Override
            public void onUnclick(int bookId, PassVo passVo) {
                unlock(bookId, passVo);
            }
        });
    }

    private void initFirstPassDialog() {
        firstPassDialog = new FirstPassDialog(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart reloads the list every time the screen becomes visible again, for
        // example after returning from PassDetailActivity or PaymentActivity. Progress and button
        // states then reflect the latest results.
        loadData();
    }

    private void initRecycle() {
        adapter = new PassAdapter(passVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * back_img and detail_tv both close the screen. pass_rule_tv opens WebViewActivity with a
     * title and a rules URL, and pass_shop_tv opens the exchange screen.
     */
    @OnClick({R.id.back_img, R.id.detail_tv, R.id.pass_rule_tv, R.id.pass_shop_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.detail_tv:
                finish();
                break;
            case R.id.pass_rule_tv:
                Intent intent = new Intent(PassActivity.this, WebViewActivity.class);
                intent.putExtra("title", "闯关规则");
                intent.putExtra("url", Contance.WEB_URL_PASS);
                startActivity(intent);
                break;
            case R.id.pass_shop_tv:
                startActivity(new Intent(PassActivity.this, ExchangePointActivity.class));
                break;
        }
    }

    /**
     * Reads totalPassNum and passNum, so it must run after loadData has recomputed them.
     */
    private void parseBook(BookVo bookVo) {
        bookNameTv.setText(bookVo.getBookName());
        passRankingTv.setText("全网第 " + bookVo.getClassRankIng() + " 名");
        bookWordsTv.setText(bookVo.getWords() + "万字");
        // The max is set before the progress because ProgressBar clamps the progress to the
        // current max. Setting it afterwards could cut off the value against a stale max.
        progressBar.setMax(totalPassNum);
        progressBar.setProgress(passNum);
        // With 3 of 8 passes followed, 3 * 100.0 / 8 = 37.5, which is shown as "37.5%". When the
        // total is 0 the text is left as it was, which avoids a NaN result from 0 / 0.
        if (totalPassNum != 0) {
            progressTv.setText(String.format("%.1f", passNum * 100.0 / totalPassNum) + "%");
        }
        // Any exception from Glide, for instance when the activity is already being destroyed, is
        // logged here instead of crashing the screen.
        try {
            // An empty or null URL is passed to Glide as it is.
            Glide.with(this).load(bookVo.getCoverUrl()).into(bookCoverImg);
        } catch (Exception e) {
            Log.e("PassActivity  parseBook", e.toString());
        }
    }


    /**
     * Requests GET BASE_URL + "v1/book/{bookId}/pass", so bookId 15 gives ".../v1/book/15/pass".
     * Network errors are passed to onFailed, which does nothing, so the list simply stays as it
     * was.
     */
    private void loadData() {
        String url = Contance.BASE_URL + "v1/book/" + bookId + "/pass";
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("关卡列表---" + result);
                        PassActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsing happens on the UI thread. The reply is expected to carry
                                // an integer "code", and 0 means success with a "data" object that
                                // holds "book" and a "pass" array.
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    bookVo = JSON.parseObject(data.getJSONObject("book").toJSONString(), BookVo.class);
                                    List<PassVo> list = JSON.parseArray(data.getJSONArray("pass").toJSONString(), PassVo.class);
                                    // For five passes with follow values 1, 1, 0, 0, 0, passNum is
                                    // 2 and totalPassNum is 5, so parseBook shows 40.0%.
                                    totalPassNum = list.size();
                                    passNum = 0;
                                    for (PassVo v : list) {
                                        if (v.getFollow() == 1) {
                                            passNum++;
                                        }
                                    }
                                    parseBook(bookVo);
                                    // The rows are replaced in the shared list and redrawn. The
                                    // footer row is redrawn as well, because it is computed from
                                    // the list size.
                                    passVos.clear();
                                    passVos.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    // passed becomes true if at least one loaded pass reports
                                    // getPass(). It stays true for the rest of this activity
                                    // instance.
                                    for (PassVo vo : passVos) {
                                        if (vo.getPass()) {
                                            passed = true;
                                        }
                                    }
                                    // Scrolling runs after notifyDataSetChanged, so the target
                                    // position exists in the adapter.
                                    scrollPass();
                                } else {
                                    Toast.makeText(PassActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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


    /**
     * Finds the first pass that is either unlocked and never attempted, or attempted with follow
     * 0, and puts it at the top of the list. && binds tighter than ||, which groups the condition
     * as two pairs. For passes [attempted with follow 1, attempted with follow 0, unlocked and
     * unattempted], index 1 is chosen. If no pass matches, the list does not scroll.
     */
    private void scrollPass() {
        for (int i = 0; i < passVos.size(); i++) {
            if (passVos.get(i).getUnlock() && passVos.get(i).getTotalCount() == 0 || passVos.get(i).getTotalCount() > 0 && passVos.get(i).getFollow() == 0) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }


    /**
     * Sends GET URL_CHECK_PASS with a passId parameter; the caller has already shown
     * loadingDialog. Code 0 opens the intro dialog or the detail screen, -41024 opens
     * repeatPassDialog, -41025 opens keyDialog, and any other code shows the server message.
     */
    private void checkPass(final PassVo passVo, final View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("passId", passVo.getId());
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_CHECK_PASS).setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("闯关资格--" + result);
                        PassActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                final int code = jsonObject.getInteger("code");
                                // Dismissing before any branch clears the spinner for every server
                                // reply, whatever the code.
                                loadingDialog.dismiss();
                                if (code == 0) {
                                    boolean firstPass = SharePreferenceUtil.getBooleanValue(PassActivity.this, "first_pass_status" + bookId);
                                    // The intro dialog is shown only when no pass has been passed,
                                    // it has not yet been shown in this instance, and the stored
                                    // flag for this bookId is false. When it is shown, this tap
                                    // does not open the detail screen.
                                    if (!passed && isCurrentFirst && !firstPass) {
                                        isCurrentFirst = false;
                                        firstPassDialog.showDialog();
                                        // The per-book flag is stored only when the dialog's own
                                        // callback fires. Closing the dialog any other way leaves
                                        // the preference unset, and only isCurrentFirst stops a
                                        // repeat.
                                        firstPassDialog.setListener(new FirstPassDialog.OnUnclockListener() {
                                            @Override
                                            public void onUnclick() {
                                                SharePreferenceUtil.setBooleanValue(PassActivity.this, "first_pass_status" + bookId, true);
                                            }
                                        });
                                    } else {
                                        // The cast to Serializable works because passVos is an
                                        // ArrayList. The detail screen gets the whole list, the
                                        // book and the pass's readExplain as "passPage".
                                        Intent intent = new Intent(PassActivity.this, PassDetailActivity.class);
                                        intent.putExtra("passId", passVo.getId());
                                        intent.putExtra("passName", passVo.getPassName());
                                        intent.putExtra("bookId", bookId);
                                        intent.putExtra("passVos", (Serializable) passVos);
                                        intent.putExtra("bookVo", bookVo);
                                        intent.putExtra("passPage", passVo.getReadExplain());
                                        startActivity(intent);
                                    }
                                } else if (code == -41024) {
                                    // The dialog keeps bookId and the pass, so its callback to
                                    // onUnclick can hand both back to deduction.
                                    repeatPassDialog.setBookId(bookId);
                                    repeatPassDialog.setPassVo(passVo);
                                    repeatPassDialog.showDialog();
                                } else if (code == -41025) {
                                    // The dialog keeps bookId and the pass. Its choices come back
                                    // through onUsePoint or onBuyKey with the same values.
                                    keyDialog.setBookId(bookId);
                                    keyDialog.setPassVo(passVo);
                                    keyDialog.showDialog();
                                } else {
                                    Toast.makeText(PassActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    // A network failure only removes the spinner and shows no message.
                    @Override
                    public void onFailed(String errorMsg) {
                        PassActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                            }
                        });

                    }
                });
            }
        });
    }


    /**
     * 扣除阅芽
     */
    private void deduction(final int bookId, final PassVo passVo, int type) {
        // The path uses the pass id, not the book id, so pass 42 gives ".../v1/book/42/deduction"
        // with a PUT carrying "type". Both callers in this class pass type 1. The bookId parameter
        // shadows the field and is used for the preference key and the intent extras.
        String url = Contance.BASE_URL + "v1/book/" + passVo.getId() + "/deduction";
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.put(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("扣除阅芽--" + result);
                        PassActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                // This success branch works the same way as the code-0 branch in
                                // checkPass: it opens either the intro dialog or the detail
                                // screen.
                                if (code == 0) {
                                    boolean firstPass = SharePreferenceUtil.getBooleanValue(PassActivity.this, "first_pass_status" + bookId);
                                    if (!passed && isCurrentFirst && !firstPass) {
                                        isCurrentFirst = false;
                                        firstPassDialog.showDialog();
                                        firstPassDialog.setListener(new FirstPassDialog.OnUnclockListener() {
                                            @Override
                                            public void onUnclick() {
                                                SharePreferenceUtil.setBooleanValue(PassActivity.this, "first_pass_status" + bookId, true);
                                            }
                                        });
                                    } else {
                                        Intent intent = new Intent(PassActivity.this, PassDetailActivity.class);
                                        intent.putExtra("passId", passVo.getId());
                                        intent.putExtra("passName", passVo.getPassName());
                                        intent.putExtra("bookId", bookId);
                                        intent.putExtra("passVos", (Serializable) passVos);
                                        intent.putExtra("bookVo", bookVo);
                                        intent.putExtra("passPage", passVo.getReadExplain());
                                        startActivity(intent);
                                    }
                                } else if (code == -42001) {
                                    Toast.makeText(PassActivity.this, "阅芽不足", Toast.LENGTH_SHORT).show();
                                    keyDialog.setBookId(bookId);
                                    keyDialog.setPassVo(passVo);
                                    keyDialog.showDialog();
                                } else if (code == -41025) {
                                    Toast.makeText(PassActivity.this, "累计重复闯关超过三次则需要购买金钥匙", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PassActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    // A network failure here is silently ignored, and no spinner is involved.
                    @Override
                    public void onFailed(String errorMsg) {
                    }
                });
            }
        });
    }


    private void unlock(final int bookId, final PassVo passVo) {
        // POSTs to "v1/book/{bookId}/{passId}/skip", so book 15 and pass 42 give
        // ".../v1/book/15/42/skip". Only skipDialog's listener calls it.
        String url = Contance.BASE_URL + "v1/book/" + bookId + "/" + passVo.getId() + "/skip";
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("解锁--" + result);
                        PassActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                // A successful skip uses the same branch as checkPass and
                                // deduction. Any non-zero code only shows the server message.
                                if (code == 0) {
                                    boolean firstPass = SharePreferenceUtil.getBooleanValue(PassActivity.this, "first_pass_status" + bookId);
                                    if (!passed && isCurrentFirst && !firstPass) {
                                        isCurrentFirst = false;
                                        firstPassDialog.showDialog();
                                        firstPassDialog.setListener(new FirstPassDialog.OnUnclockListener() {
                                            @Override
                                            public void onUnclick() {
                                                SharePreferenceUtil.setBooleanValue(PassActivity.this, "first_pass_status" + bookId, true);
                                            }
                                        });
                                    } else {
                                        Intent intent = new Intent(PassActivity.this, PassDetailActivity.class);
                                        intent.putExtra("passId", passVo.getId());
                                        intent.putExtra("passName", passVo.getPassName());
                                        intent.putExtra("bookId", bookId);
                                        intent.putExtra("passVos", (Serializable) passVos);
                                        intent.putExtra("bookVo", bookVo);
                                        intent.putExtra("passPage", passVo.getReadExplain());
                                        startActivity(intent);
                                    }
                                } else {
                                    Toast.makeText(PassActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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


    /**
     * Reports one more item than there are passes. The last position is a footer inflated from
     * layout_read_visiable, and its holder leaves every child view field null.
     */
    class PassAdapter extends RecyclerView.Adapter {
        private List<PassVo> passVoList;
        /**
         * Pass rows use the default view type from super.getItemViewType, which is 0, so the value
         * 1 keeps footer and pass views in separate recycling pools.
         */
        private int FOOTVIEW = 1;

        public PassAdapter(List<PassVo> passVoList) {
            this.passVoList = passVoList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTVIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_read_visiable, parent, false);
                return new PassHolder(view, viewType);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pass_list, parent, false);
                return new PassHolder(view, viewType);
            }

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The footer sits at position == size. Skipping it here keeps the bind code from
            // touching its null child views.
            if (position != passVoList.size()) {
                PassHolder passHolder = (PassHolder) holder;
                passHolder.passNameTv.setText(passVoList.get(position).getPassName());
                // Splits the best time in seconds, so 135 becomes 2 minutes 15 seconds. A time of
                // 0 leaves both parts at 0.
                int seconds = 0;
                int minute = 0;
                int time = passVoList.get(position).getPassTime();
                if (time != 0) {
                    minute = time / 60;
                    seconds = time % 60;
                }
                // The button state is chosen in this order: passKey first, then attempted
                // (totalCount > 0), then unlocked, and otherwise locked. Each branch sets all
                // three visibilities, because recycled holders would otherwise keep the previous
                // row's state.
                if (passVoList.get(position).getPassKey()) {
                    passHolder.passPageNumTv.setVisibility(View.GONE);
                    passHolder.passInfoLayout.setVisibility(View.VISIBLE);
                    passHolder.readNumTv.setVisibility(View.VISIBLE);
                    passHolder.passSoreTv.setText("最优成绩：" + passVoList.get(position).getAccuracy() + "%（正确率）" + minute + "分" + seconds + "秒（用时）");
                    passHolder.passNumTv.setText("累计闯关 " + passVoList.get(position).getTotalCount() + " 次 ");
                    passHolder.passBtn.setBackgroundResource(R.mipmap.icon_infinite_pass);
                } else if (passVoList.get(position).getTotalCount() > 0) {
                    passHolder.passPageNumTv.setVisibility(View.GONE);
                    passHolder.passInfoLayout.setVisibility(View.VISIBLE);
                    passHolder.readNumTv.setVisibility(View.VISIBLE);
                    passHolder.passSoreTv.setText("最优成绩：" + passVoList.get(position).getAccuracy() + "%（正确率）" + minute + "分" + seconds + "秒（用时）");
                    passHolder.passNumTv.setText("累计闯关 " + passVoList.get(position).getTotalCount() + " 次 ");
                    passHolder.passBtn.setBackgroundResource(R.mipmap.icon_repeat_pass);
                } else if (passVoList.get(position).getUnlock()) {
                    passHolder.passPageNumTv.setVisibility(View.VISIBLE);
                    passHolder.passInfoLayout.setVisibility(View.GONE);
                    passHolder.readNumTv.setVisibility(View.GONE);
                    passHolder.passBtn.setBackgroundResource(R.mipmap.icon_start_pass);
                } else {
                    passHolder.passPageNumTv.setVisibility(View.VISIBLE);
                    passHolder.passInfoLayout.setVisibility(View.GONE);
                    passHolder.readNumTv.setVisibility(View.GONE);
                    passHolder.passBtn.setBackgroundResource(R.mipmap.icon_lock_pass);
                }
                // The result icon depends only on totalCount and follow. An attempted pass with
                // follow 0 shows the failed icon, and any other follow value shows the success
                // icon.
                if (passVoList.get(position).getTotalCount() > 0) {
                    passHolder.passResultImg.setVisibility(View.VISIBLE);
                    if (passVoList.get(position).getFollow() == 0) {
                        passHolder.passResultImg.setImageResource(R.mipmap.icon_pass_failed);
                    } else {
                        passHolder.passResultImg.setImageResource(R.mipmap.icon_pass_success);
                    }
                } else {
                    passHolder.passResultImg.setVisibility(View.GONE);
                }
                // Listeners are set again on every bind and capture the bound position.
                // notifyDataSetChanged in loadData rebinds every row, so after a reload they read
                // the refreshed list.
                passHolder.lookRecordTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PassActivity.this, SinglePassRecordActivity.class);
                        intent.putExtra("passName", passVoList.get(position).getPassName());
                        intent.putExtra("passId", passVoList.get(position).getId());
                        intent.putExtra("bookId", bookId);
                        // The book name is taken from the header text that parseBook filled in,
                        // not from bookVo.
                        intent.putExtra("bookName", bookNameTv.getText().toString());
                        startActivity(intent);
                    }
                });

                // Both labels embed the pass's readExplain value. Which one is visible depends on
                // the branch chosen above.
                passHolder.passPageNumTv.setText("请阅读第" + passVoList.get(position).getReadExplain() + "页闯关");
                passHolder.readNumTv.setText("第" + passVoList.get(position).getReadExplain() + "页");
                passHolder.passBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An unlocked pass shows the spinner and asks the server through
                        // checkPass. A locked pass opens skipDialog for this pass, and confirming
                        // it calls unlock.
                        if (passVoList.get(position).getUnlock()) {
                            loadingDialog.show();
                            checkPass(passVoList.get(position), ((PassHolder) holder).passBtn);
                        } else {
                            skipDialog.setBookId(bookId);
                            skipDialog.setPassVo(passVoList.get(position));
                            skipDialog.showDialog();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return passVoList.size() + 1;
        }

        class PassHolder extends RecyclerView.ViewHolder {
            private TextView passNameTv;
            private TextView passSoreTv;
            private TextView passNumTv;
            private TextView passPageNumTv;
            private LinearLayout passInfoLayout;
            private Button passBtn;
            private ImageView passResultImg;
            private TextView readNumTv;
            private TextView lookRecordTv;

            /**
             * Child views are looked up only for pass rows. The footer layout is never searched
             * for them.
             */
            public PassHolder(View itemView, int viewType) {
                super(itemView);
                if (viewType != FOOTVIEW) {
                    passNameTv = itemView.findViewById(R.id.pass_name_tv);
                    passPageNumTv = itemView.findViewById(R.id.pass_page_num_tv);
                    passInfoLayout = itemView.findViewById(R.id.pass_info_layout);
                    passSoreTv = itemView.findViewById(R.id.pass_score_tv);
                    passNumTv = itemView.findViewById(R.id.pass_num_tv);
                    readNumTv = itemView.findViewById(R.id.read_page_num);
                    passBtn = itemView.findViewById(R.id.pass_btn);
                    passResultImg = itemView.findViewById(R.id.pass_result_img);
                    lookRecordTv = itemView.findViewById(R.id.look_record);
                }
            }
        }


        @Override
        public int getItemViewType(int position) {
            // Marks the extra last position, index passVoList.size(), as the footer.
            if (position == passVoList.size()) {
                return FOOTVIEW;
            }
            return super.getItemViewType(position);
        }
    }


    /**
     * Confirmation from repeatPassDialog: the dialog is closed, then deduction runs with type 1
     * for the pass it was given.
     */
    @Override
    public void onUnclick(int bookId, PassVo passVo) {
        repeatPassDialog.dismiss();
        deduction(bookId, passVo, 1);
    }

    /**
     * Uses the same deduction call as onUnclick. dialogType is not read here.
     */
    @Override
    public void onUsePoint(int bookId, PassVo passVo, int dialogType) {
        keyDialog.dismiss();
        deduction(bookId, passVo, 1);
    }

    /**
     * Opens PaymentActivity with the pass id, book id and goodsType -9999 instead of deducting.
     * When the user returns, onStart reloads the list.
     */
    @Override
    public void onBuyKey(int bookId, PassVo passVo, int dialogType) {
        keyDialog.dismiss();
        Intent intent = new Intent(PassActivity.this, PaymentActivity.class);
        intent.putExtra("passId", passVo.getId());
        intent.putExtra("bookId", bookId);
        intent.putExtra("goodsType", -9999);
        startActivity(intent);
    }

}
