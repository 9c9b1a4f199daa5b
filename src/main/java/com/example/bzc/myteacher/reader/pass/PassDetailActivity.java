/*
 * Runs one timed quiz attempt. loadQuestions fetches the questions, the token and the time limit
 * on a worker thread, then back on the UI thread fills the shared questions list, sets the pager
 * adapter and starts the timer. QuestionAdapter builds each page from questions and answers, and
 * an option click calls choose, which records the answer and turns the page. submit runs either
 * from the submit button, which shows only on the last page and needs every question answered, or
 * from the timer running out. The submitting flag lets only one submission run at a time; on
 * success the scored result is handed on and the activity finishes.
 */
package com.example.bzc.myteacher.reader.pass;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.PassViewpager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One pass of a book's quiz. GET questions gives the questions, a token for this attempt and the
 * time limit (limitTime, seconds; 0 = none). The student answers one question a page (the pager
 * lets them go back, never forward past an unanswered one) and submits; the time running out
 * submits what is there. The answers go back to the same questions path (POST), and the server's
 * reply, the scored result, opens PassResultActivity.
 * Started by PassActivity and PassResultActivity with passId, passName, bookId, passVos, bookVo
 * and (from PassActivity) passPage.
 */
public class PassDetailActivity extends BaseActivity {
    private TextView timeTv;
    private TextView indexTv;
    private PassViewpager viewPager;
    private Button submitBtn;

    private long passId;
    private String passName;
    private int bookId;
    private List<PassVo> passVos;
    private BookVo bookVo;
    private String passPage;

    /**
     * Stays null until the questions load; it is sent back with the answers and passed on to the
     * result screen.
     */
    private String token;
    /**
     * Filled once by loadQuestions. Page positions index this list, so it must not change after
     * the adapter is set.
     */
    private final List<JSONObject> questions = new ArrayList<>();
    // question id -> chosen option key, in the order of the questions
    private final Map<Long, String> answers = new LinkedHashMap<>();
    /**
     * Taken from elapsedRealtime when the questions appear, so passTime counts from then and
     * ignores changes to the wall clock.
     */
    private long startTime;
    /**
     * Stays null when the pass has no time limit; every cancel call checks for that.
     */
    private CountDownTimer timer;
    /**
     * Set by submit and cleared only by submitFailed, so a button press and the timer running out
     * cannot send two submissions. After a successful submit the activity finishes instead of
     * clearing it.
     */
    private boolean submitting = false;

    @Override
    public void init() {
        setContentView(R.layout.activity_pass_detail);
        timeTv = findViewById(R.id.pass_time_tv);
        indexTv = findViewById(R.id.question_index_tv);
        viewPager = findViewById(R.id.question_pager);
        submitBtn = findViewById(R.id.submit_btn);
    }

    @Override
    public void afterInitView() {
        passId = getIntent().getLongExtra("passId", 0);
        passName = getIntent().getStringExtra("passName");
        bookId = getIntent().getIntExtra("bookId", 0);
        // Unchecked cast of the serializable extra; passVos and bookVo are only carried on to
        // PassResultActivity.
        passVos = (List<PassVo>) getIntent().getSerializableExtra("passVos");
        bookVo = (BookVo) getIntent().getSerializableExtra("bookVo");
        passPage = getIntent().getStringExtra("passPage");
        setTitle(passName == null ? "闯关" : passName);
        clickBack();
        // Keeps the index text and the submit button in step with swipes and with the
        // setCurrentItem calls from choose and from the check below.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every question needs an answer before a submit by hand; the time running out
                // submits without this check.
                for (int i = 0; i < questions.size(); i++) {
                    if (!answers.containsKey(questions.get(i).getLong("id"))) {
                        Toast.makeText(PassDetailActivity.this, "第" + (i + 1) + "题还没有作答", Toast.LENGTH_SHORT).show();
                        viewPager.setCurrentItem(i);
                        return;
                    }
                }
                submit();
            }
        });
        loadQuestions();
    }

    /**
     * Drops the first character of URL_QUESTIONS and puts passId in place of "{pass_id}", so
     * passId 12 puts "12" in the path. The GET for questions and the POST of answers both use this
     * URL.
     */
    private String questionsUrl() {
        return Contance.BASE_URL + Contance.URL_QUESTIONS.substring(1).replace("{pass_id}", passId + "");
    }

    private void loadQuestions() {
        final HttpRequest request = new HttpRequest.Builder().setUrl(questionsUrl()).build();
        // The request runs on ThreadUtil's worker. Each callback posts back with runOnUiThread
        // because it touches views and the shared lists.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // A non-zero code shows the server's message and leaves the page
                                // empty, with no adapter and no timer.
                                if (object.getIntValue("code") != 0) {
                                    Toast.makeText(PassDetailActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                JSONObject data = object.getJSONObject("data");
                                JSONArray list = data.getJSONArray("questions");
                                if (list == null || list.isEmpty()) {
                                    Toast.makeText(PassDetailActivity.this, "本关暂无题目", Toast.LENGTH_SHORT).show();
                                    // A pass with no questions closes the screen, since the pager
                                    // and submit need at least one question.
                                    finish();
                                    return;
                                }
                                token = data.getString("token");
                                questions.addAll(list.toJavaList(JSONObject.class));
                                // The adapter is set only after questions is filled, because
                                // getCount reads its size.
                                viewPager.setAdapter(new QuestionAdapter());
                                // Setting the adapter does not report page 0 as selected, so the
                                // index text and the button are set here by hand.
                                showIndex(0);
                                // Timing starts only once the questions are shown, so loading time
                                // is not counted.
                                startTime = SystemClock.elapsedRealtime();
                                startTimer(data.getIntValue("limitTime"));
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PassDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    private void startTimer(int limitSeconds) {
        // A limit of 0 or less means no countdown: the time view hides and timer stays null.
        if (limitSeconds <= 0) {
            timeTv.setVisibility(View.GONE);
            return;
        }
        // Multiplying by 1000L does the millisecond total in long arithmetic, so a large limit
        // cannot overflow int.
        timer = new CountDownTimer(limitSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 61500 ms left gives 62, which shows as "01:02", so
                // the display reads 00:00 only at the end.
                long left = (millisUntilFinished + 999) / 1000;
                timeTv.setText(String.format("剩余时间 %02d:%02d", left / 60, left % 60));
            }

            @Override
            public void onFinish() {
                timeTv.setText("剩余时间 00:00");
                Toast.makeText(PassDetailActivity.this, "时间到，自动交卷", Toast.LENGTH_SHORT).show();
                // Submits whatever is in answers; unanswered questions are simply left out of the
                // list.
                submit();
            }
        };
        timer.start();
    }

    /**
     * At position 2 of 5 questions the text reads "第 3/5 题". The submit button shows only on the
     * last page.
     */
    private void showIndex(int position) {
        indexTv.setText("第 " + (position + 1) + "/" + questions.size() + " 题");
        submitBtn.setVisibility(position == questions.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * put replaces an earlier choice for the same question id, and the LinkedHashMap keeps that
     * entry in its first place. A choice on the last page does not move the pager, so the student
     * then presses submit.
     */
    private void choose(int position, String key) {
        answers.put(questions.get(position).getLong("id"), key);
        if (position < questions.size() - 1) {
            viewPager.setCurrentItem(position + 1);
        }
    }

    private void submit() {
        if (submitting) {
            return;
        }
        submitting = true;
        // The button stays disabled for the whole request so it cannot start a second try;
        // submitFailed enables it again.
        submitBtn.setEnabled(false);
        List<Map<String, Object>> list = new ArrayList<>();
        // Builds one {questionId, answer} map per answered question, in the order of answers.
        for (Map.Entry<Long, String> entry : answers.entrySet()) {
            Map<String, Object> answer = new HashMap<>();
            answer.put("questionId", entry.getKey());
            answer.put("answer", entry.getValue());
            list.add(answer);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // Counts whole seconds since the questions were shown; integer division drops the rest, so
        // 95400 ms sends 95.
        params.put("passTime", (SystemClock.elapsedRealtime() - startTime) / 1000);
        params.put("answers", list);
        final HttpRequest request = new HttpRequest.Builder().setUrl(questionsUrl()).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                if (object.getIntValue("code") == 0) {
                                    // Cancelled before leaving so that onFinish cannot fire on a
                                    // finished screen.
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                    Intent intent = new Intent(PassDetailActivity.this, PassResultActivity.class);
                                    intent.putExtra("passName", passName);
                                    // The reply's data object goes on as a JSON string for
                                    // PassResultActivity to read.
                                    intent.putExtra("result", object.getJSONObject("data").toJSONString());
                                    intent.putExtra("passVos", (Serializable) passVos);
                                    intent.putExtra("token", token);
                                    intent.putExtra("bookVo", bookVo);
                                    intent.putExtra("passPage", passPage);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    submitFailed(object.getString("message"));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                submitFailed(message);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Clears the guard and enables the button again so that a new submit can run.
     */
    private void submitFailed(String message) {
        submitting = false;
        submitBtn.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that onFinish cannot call submit after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * One page a question: its text and its options as radio buttons; a choice is kept and moves
     * on to the next question.
     */
    class QuestionAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is
            // enough here.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // The pager rebuilds a page each time it comes back into range, so its state comes
            // only from questions and answers.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pass_question, container, false);
            JSONObject question = questions.get(position);
            ((TextView) page.findViewById(R.id.question_tv)).setText((position + 1) + ". " + question.getString("questionsValue"));
            RadioGroup group = page.findViewById(R.id.option_group);
            // Null when the question has no answer yet; key.equals(null) is then false and no
            // option is checked.
            String chosen = answers.get(question.getLong("id"));
            JSONArray options = question.getJSONArray("options");
            for (int i = 0; options != null && i < options.size(); i++) {
                final String key = options.getJSONObject(i).getString("key");
                RadioButton button = (RadioButton) LayoutInflater.from(container.getContext()).inflate(R.layout.item_pass_option, group, false);
                button.setText(key + ". " + options.getJSONObject(i).getString("value"));
                button.setChecked(key.equals(chosen));
                // Uses a click listener rather than a group change listener, so the setChecked
                // above, when a page is restored, records nothing and does not turn the page.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(position, key);
                    }
                });
                group.addView(button);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages away from the current one are dropped; the choice survives in answers.
            container.removeView((View) object);
        }
    }
}
