/*
 * Search screen. As the user types, it filters a keyword list loaded once from preferences and
 * lists the matches; with empty input it shows the recommend area instead, holding hot words
 * fetched from the server and the stored search history. Every path that opens
 * SearchResultActivity passes the term as the "keyword" extra, and all but a history tap first
 * record it with saveHistoryWord. History is kept in preferences as a JSON string array under
 * "history_search_word".
 */
package com.example.bzc.myteacher.reader.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.KeyWord;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_title_icon)
    public ImageView iconImg;

    @BindView(R.id.search_recycle)
    public RecyclerView recyclerView;

    @BindView(R.id.search_eidt)
    public EditText searchEdit;

    @BindView(R.id.hotword_layout)
    FlowLayout hotWordLayout;

    @BindView(R.id.historyword_layout)
    FlowLayout historyWordLayout;

    SearchAdapter adapter;

    /**
     * keyWords is the list the adapter holds by reference, so it must be cleared and refilled in
     * place, never replaced; allKeywords is the full set that typing filters.
     */
    List<KeyWord> keyWords = new ArrayList<>();
    List<KeyWord> allKeywords = new ArrayList<>();
    private static final int REQUEST_RELEASE_SEARCH = 102;

    @Override
    public void init() {
        setContentView(R.layout.activity_search);
        // bind fills the @BindView fields, so it must run before the helpers below, which touch
        // recyclerView and the layouts.
        ButterKnife.bind(this);
        initHotWordLayout();
        initRecycle();
        initAllKeyWords();

        searchEdit.addTextChangedListener(new EditWatcher());

    }

    @Override
    protected void onStart() {
        super.onStart();
        // History is redrawn on every start, not only in init, so a word saved before opening the
        // result screen shows when the user comes back.
        displayHistoryWord();
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new SearchAdapter(keyWords);
        recyclerView.setAdapter(adapter);
    }

    private void initAllKeyWords() {
        // Expects JSON shaped {"keywords":{"data":[...]}}; the array is re-serialised and parsed
        // into KeyWord objects. A missing or empty string leaves allKeywords empty, and any
        // exception, such as a missing "keywords" object, is caught so the screen still opens with
        // no suggestions.
        String keyWords = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "key_words");
        try {
            if (!TextUtils.isEmpty(keyWords)) {
                JSONObject jsonObject = JSON.parseObject(keyWords);
                JSONObject kwObject = jsonObject.getJSONObject("keywords");
                JSONArray kwArr = kwObject.getJSONArray("data");
                if (kwArr != null) {
                    allKeywords.addAll(JSON.parseArray(kwArr.toJSONString(), KeyWord.class));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 保存历史搜索词，做缓存
     */
    private void saveHistoryWord(String word) {
        List<String> hiList = new ArrayList<>();
        String history = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "history_search_word");
        if (TextUtils.isEmpty(history)) {
            hiList.add(word);
            SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "history_search_word", JSON.toJSONString(hiList));
            return;
        } else {
            // Matching is exact and case-sensitive; a word already stored returns here without
            // moving or rewriting the list.
            hiList = JSON.parseArray(history, String.class);
            for (String word1 : hiList) {
                if (word1.equals(word)) {
                    return;
                }
            }
            // Holds at most 10 words. With [a,b,c], saving d appends to give [a,b,c,d]. With ten
            // words [a..j], saving k inserts at the front, making 11, and remove(10) drops j,
            // leaving [k,a,...,i].
            if (hiList.size() < 10) {
                hiList.add(word);
            } else {
                hiList.add(0, word);
                hiList.remove(10);
            }
        }
        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "history_search_word", JSON.toJSONString(hiList));
    }

    private void displayHistoryWord() {
        // Cleared first because onStart calls this on every return, and the views would otherwise
        // pile up.
        historyWordLayout.removeAllViews();
        String history = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "history_search_word");
        if (!TextUtils.isEmpty(history)) {
            List<String> hiList = JSON.parseArray(history, String.class);
            for (int i = 0; i < hiList.size(); i++) {
                // Inflated without attaching so it can be configured and then added explicitly;
                // hot words use the same item layout.
                final TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_hotword, historyWordLayout, false);
                view.setText(hiList.get(i));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // saveHistoryWord is not called here; the word is already in history, and
                        // saving it would return early as a duplicate anyway.
                        intent.putExtra("keyword", view.getText().toString().trim());
                        intent.setClass(SearchActivity.this, SearchResultActivity.class);
                        startActivity(intent);
                    }
                });
                historyWordLayout.addView(view);
            }
        }
    }

    private void initHotWordLayout() {
        // request.get is called on a ThreadUtil worker, and the success handler posts back with
        // runOnUiThread before touching any view, since views may only be changed on the main
        // thread.
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_HOT_WORD).build();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("热搜词成功" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jo = JSON.parseObject(result);
                                // Expects {"code":0,"data":[{"name":...}]}; a non-zero code or
                                // missing data adds nothing, leaving the hot word area empty.
                                int code = jo.getInteger("code");
                                if (code == 0) {
                                    JSONArray data = jo.getJSONArray("data");
                                    if (data != null) {
                                        for (int i = 0; i < data.size(); i++) {
                                            final TextView view = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_hotword, hotWordLayout, false);
                                            view.setText(data.getJSONObject(i).getString("name"));
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view1) {
                                                    // Saving before the launch means a tapped hot word
                                                    // shows in the history list on return.
                                                    saveHistoryWord(view.getText().toString().trim());
                                                    Intent intent = new Intent();
                                                    intent.putExtra("keyword", view.getText().toString().trim());
                                                    intent.setClass(SearchActivity.this, SearchResultActivity.class);
                                                    startActivity(intent);
                                                }
                                            });
                                            hotWordLayout.addView(view);
                                        }
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        System.out.println("热搜词失败");

                    }
                });
            }
        };
        ThreadUtil.getInstance().execute(runnable);

    }

    /**
     * A raw RecyclerView.Adapter, so onBindViewHolder must cast to SearchHolder; it shares the
     * keyWords list with the activity.
     */
    class SearchAdapter extends RecyclerView.Adapter {

        private List<KeyWord> words;

        public SearchAdapter(List<KeyWord> words) {
            this.words = words;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_keyword, viewGroup, false);
            return new SearchHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            SearchHolder searchHolder = (SearchHolder) viewHolder;
            searchHolder.keywordTv.setText(words.get(i).getKw());
            // dt 2 and 3 get their own labels, and every other value, including 0, falls back to
            // the book label.
            if (words.get(i).getDt() == 2) {
                searchHolder.typeTv.setText("视频课");
            } else if (words.get(i).getDt() == 3) {
                searchHolder.typeTv.setText("专题");
            } else {
                searchHolder.typeTv.setText("图书");
            }
            searchHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveHistoryWord(words.get(i).getKw());
                    Intent intent = new Intent();
                    intent.putExtra("keyword", words.get(i).getKw());
                    // Only this path passes dataType; the other launches send the keyword alone.
                    intent.putExtra("dataType", words.get(i).getDt());
                    intent.setClass(SearchActivity.this, SearchResultActivity.class);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }

    class SearchHolder extends RecyclerView.ViewHolder {
        TextView keywordTv;
        TextView typeTv;
        LinearLayout layout;

        public SearchHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.search_item_layout);
            keywordTv = itemView.findViewById(R.id.keyword_tv);
            typeTv = itemView.findViewById(R.id.type_tv);
        }
    }

    class EditWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Cleared before the empty check, so clearing the input also leaves no stale matches
            // behind.
            keyWords.clear();
            if (TextUtils.isEmpty(editable.toString().trim())) {
                findViewById(R.id.recommend_layout).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            } else {
                findViewById(R.id.recommend_layout).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            for (KeyWord keyWord : allKeywords) {
                // Substring match on the untrimmed text and case-sensitive: "ab" matches "abc" and
                // "cab" but not "AB". Whitespace-only input never reaches here.
                if (keyWord.getKw().contains(editable.toString())) {
                    keyWords.add(keyWord);
                }
            }
            // A full refresh, since the whole contents of the list have just been rebuilt.
            adapter.notifyDataSetChanged();

        }
    }

    @OnClick({R.id.back_arrow_img, R.id.search_tv, R.id.clean_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow_img:
                finish();
                break;
            case R.id.clean_tv:
                Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
                historyWordLayout.removeAllViews();
                // Storing an empty string makes both displayHistoryWord and saveHistoryWord treat
                // history as empty afterwards.
                SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "history_search_word", "");
                break;
            case R.id.search_tv:
                // Empty or whitespace-only input is refused with a toast; the trimmed term is what
                // gets saved and sent.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    Toast.makeText(SoftApplication.getInstance(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveHistoryWord(searchEdit.getText().toString().trim());
                Intent intent = new Intent();
                intent.putExtra("keyword", searchEdit.getText().toString().trim());
                intent.setClass(this, SearchResultActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
