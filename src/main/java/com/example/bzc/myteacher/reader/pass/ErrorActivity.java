/*
 * Shows a list of wrong questions in a RecyclerView. init inflates the layout and binds the
 * recycler view. afterInitView then copies any list passed as the "errorList" intent extra into
 * errorQuestions and attaches ErrorAdapter to that same list. loadErrorQuestions fetches the list
 * over HTTP on a worker thread and replaces the contents on the UI thread. Because the adapter
 * holds the activity's list object itself, every change must be followed by notifyDataSetChanged
 * for the screen to update.
 */
package com.example.bzc.myteacher.reader.pass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.ErrorQuestion;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorActivity extends BaseActivity {
    @BindView(R.id.error_recycle)
    RecyclerView recyclerView;
    List<ErrorQuestion> errorQuestions = new ArrayList<>();
    ErrorAdapter adapter;
    String token = "";
    long passId;

    @Override
    public void init() {
        setContentView(R.layout.activity_error);
        // Binding must follow setContentView, because the binder looks up error_recycle in the
        // window's view tree and throws if it is not there yet.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("查看错题");
        clickBack();
        // The cast is unchecked. A missing extra gives null and leaves the list empty, so no rows
        // are shown.
        List<ErrorQuestion> errorQuestions1 = (List<ErrorQuestion>) getIntent().getSerializableExtra("errorList");
        if (errorQuestions1 != null)
            errorQuestions.addAll(errorQuestions1);
        initRecycle();
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ErrorAdapter(errorQuestions);
        recyclerView.setAdapter(adapter);
    }

    private void loadErrorQuestions() {
        // For a passId of 42 the URL is BASE_URL + "v1/book/42/questions/errors", with the token
        // sent as a request parameter.
        final String url = Contance.BASE_URL + "v1/book/" + passId + "/questions/errors";
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        // The request runs on ThreadUtil's executor, which keeps network work off the main thread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("错题--" + result);
                        // Parsing and list changes are posted to the UI thread, since the
                        // adapter's list must only be changed there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    JSONArray questions = jsonObject.getJSONArray("data");
                                    // A success response with no data keeps the current rows
                                    // rather than clearing them.
                                    if (questions == null) {
                                        return;
                                    }
                                    List<ErrorQuestion> list = JSON.parseArray(questions.toJSONString(), ErrorQuestion.class);
                                    // Clear followed by addAll keeps the adapter's reference
                                    // valid; assigning a new list would leave the adapter showing
                                    // the old one.
                                    errorQuestions.clear();
                                    errorQuestions.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(ErrorActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Extends the raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder and are
     * cast in onBindViewHolder. The cast holds because onCreateViewHolder only creates
     * ErrorHolder.
     */
    class ErrorAdapter extends RecyclerView.Adapter {
        List<ErrorQuestion> errors;

        public ErrorAdapter(List<ErrorQuestion> errors) {
            this.errors = errors;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View questionView = LayoutInflater.from(ErrorActivity.this).inflate(R.layout.item_error_layout, parent, false);

            return new ErrorHolder(questionView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ErrorHolder) holder).questionTv.setText(errors.get(position).getQuestionsValue());
        }

        @Override
        public int getItemCount() {
            return errors.size();
        }
    }

    class ErrorHolder extends RecyclerView.ViewHolder {
        private TextView questionTv;

        public ErrorHolder(@NonNull View itemView) {
            super(itemView);
            questionTv = itemView.findViewById(R.id.error_question_tiv);
        }
    }
}
