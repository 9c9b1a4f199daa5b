/*
 * Lets the user give points from a fixed budget to a list of students, either the same amount to
 * each or a separate amount per student. The host calls setStudents and showDialog, and the radio
 * group switches between the two modes. The shared field and the per-row fields both write into
 * one map keyed by student id. The grant button checks that map against the budget (and, per
 * student, against the student count), posts it as JSON with the stored access token, and closes
 * the dialog on code 0.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.model.StudentVo;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GrantPointDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView cancelImg;
    private TextView totalPointTv;
    private RadioGroup radioGroup;
    private RadioButton singleRadio,customRadio;
    private TextView grantStudentNumTv;
    private EditText singleEdit;
    private TextView leftNumTv;
    private RecyclerView recyclerView;
    private Button grantBtn;
    /**
     * 1 means the same amount for every student and 2 means per-student amounts; setGrantType and
     * grantPoint branch on it.
     */
    private int grantType = 1;
    StudentAdapter adapter;
    /**
     * totalNum is the budget that every check compares against; customTotalNum is the running sum
     * of the amounts stored from the per-student fields.
     */
    private int totalNum,customTotalNum;
    private List<StudentVo> studentVos = new ArrayList<>();
    /**
     * Maps student id to points and holds exactly what grantPoint sends; each mode overwrites it,
     * so it only ever holds the current mode's amounts.
     */
    private Map<Long,Integer> map = new HashMap<>();
    private int studentNum;
    public GrantPointDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_grant_point,null);
        cancelImg = view.findViewById(R.id.cancel_img);
        totalPointTv = view.findViewById(R.id.total_point_tv);
        radioGroup = view.findViewById(R.id.radio_group);
        singleRadio = view.findViewById(R.id.avrage_grant_tv);
        customRadio = view.findViewById(R.id.custom_grant_tv);
        grantStudentNumTv = view.findViewById(R.id.grant_student_num);
        singleEdit = view.findViewById(R.id.single_edit);
        leftNumTv = view.findViewById(R.id.left_num_tv);
        recyclerView = view.findViewById(R.id.recycle);
        grantBtn = view.findViewById(R.id.grant_btn);
        adapter = new StudentAdapter(studentVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        cancelImg.setOnClickListener(this);
        grantBtn.setOnClickListener(this);
        singleEditListener();
        radioListener();

        UserInfo userInfo = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        // The budget is fixed at 60, and the leftover text, the per-row check and grantPoint all
        // use this value.
        totalNum = 60;
        totalPointTv.setText(totalNum+"");

        setContentView(view);
        // Not cancelable, so the back key and outside taps do nothing; the cancel image or a
        // successful grant closes it.
        setCancelable(false);
    }

    public void showDialog(){
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        // Height is 80 percent of DensityUtil.getHeight; for 2000 that is 1600.
        wlp.height = (int) (DensityUtil.getHeight(SoftApplication.getInstance())*0.8);
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        this.show();
    }

    public void setStudents(List<StudentVo> data){
        this.studentVos.clear();
        // Amounts typed for a previous list are dropped, so they are never sent for the new
        // students.
        this.map.clear();
        studentVos.addAll(data);
        adapter.notifyDataSetChanged();
        studentNum = studentVos.size();
        grantStudentNumTv.setText("发放 "+studentNum+" 人");
    }

    private void radioListener(){
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()){
                    case R.id.avrage_grant_tv:
                        grantType = 1;
                        setGrantType(grantType);
                        // Returning to same-amount mode zeroes the per-student running sum, so
                        // amounts typed earlier in the rows no longer count against the budget.
                        customTotalNum = 0;
                        break;
                    case R.id.custom_grant_tv:
                        grantType = 2;
                        setGrantType(grantType);
                        break;
                }
            }
        });
    }


    private void setGrantType(int type){
        if (type == 1){
            customTotalNum = 0;
            singleEdit.setVisibility(View.VISIBLE);
            leftNumTv.setVisibility(View.VISIBLE);
            singleRadio.setTextColor(getContext().getResources().getColor(R.color.green_tv));
            customRadio.setTextColor(getContext().getResources().getColor(R.color.black_tv));
            recyclerView.setVisibility(View.GONE);
        }else {
            singleEdit.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            leftNumTv.setVisibility(View.GONE);
            singleRadio.setTextColor(getContext().getResources().getColor(R.color.black_tv));
            customRadio.setTextColor(getContext().getResources().getColor(R.color.green_tv));
        }
        // Each mode starts with an empty map, so amounts entered in the other mode are never sent.
        map.clear();
    }

    private void singleEditListener(){
        singleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field removes every amount and hides the leftover text.
                if (TextUtils.isEmpty(s.toString().trim())){
                    leftNumTv.setVisibility(View.INVISIBLE);
                    map.clear();
                    return;
                }
                leftNumTv.setVisibility(View.VISIBLE);
                int num = Integer.parseInt(s.toString().trim());
                // Example: 20 students at 3 points use 60 of the 60 budget and leave 0. At 4
                // points they need 80, leftNum is -20, and the shortage text shows.
                int totalGravNum = studentVos.size()*num;
                int leftNum = totalNum - totalGravNum;
                if (leftNum < 0){
                    leftNumTv.setText("阅芽数量不足");
                }else {
                    leftNumTv.setText("总计 "+totalGravNum+" 片，剩余 "+leftNum+" 片");
                }
                // Every student gets the amount even when the budget is short, and grantPoint's
                // total check then refuses to send. Keys are student ids, so students that share
                // an id share one entry.
                for (StudentVo vo : studentVos){
                    map.put(vo.getStudentId(),num);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_img:
                dismiss();
                break;
            case R.id.grant_btn:
                grantPoint();
                break;
        }
    }

    private void grantPoint(){
        // In per-student mode every student needs a stored amount: with 5 students and 4 filled
        // in, the map has 4 entries and sending stops with a toast.
        if (grantType == 2 && map.size()<studentVos.size()){
            Toast.makeText(mContext,"请填写全部学生",Toast.LENGTH_SHORT).show();
            return;
        }
        List<JSONObject> list = new ArrayList<>();
        int totalPoint = 0;
        // Builds one object with studentId and point per entry and sums the amounts; in
        // same-amount mode the sum is the amount times the number of entries.
        for (Map.Entry<Long,Integer> entry : map.entrySet()){
            JSONObject object = new JSONObject();
            object.put("studentId",entry.getKey());
            object.put("point",entry.getValue());
            list.add(object);
            totalPoint +=entry.getValue();
        }
        // Final budget guard, which also blocks the same-amount totals that the text watcher only
        // warned about.
        if (totalPoint > totalNum){
            Toast.makeText(mContext,"可发放阅芽不足",Toast.LENGTH_SHORT).show();
            return;
        }
        String token = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(),"access_token");
        // Without a stored token nothing is sent and no message is shown.
        if (TextUtils.isEmpty(token)){
            return;
        }
        // A new client is built for each grant, and the call is asynchronous, so grantPoint
        // returns before the server answers.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("access-token",token);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSONObject.toJSONString(list));
        // OkHttp calls back on its own thread, so the toasts go through the UI thread.
        final Handler ui = new Handler(Looper.getMainLooper());
        client.newCall(requestBuilder.url(HttpRequest.resolveUrl(Contance.URL_GRANT_POINT)).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ui.post(() -> Toast.makeText(mContext,"发放阅芽操作失败",Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status is checked; only HTTP 200 is parsed, and any
                // other status ends with no message.
                String result = response.body().string();
                if (response.code() == 200){
                    JSONObject object = JSON.parseObject(result);
                    // Code 0 closes the dialog; any other code shows the server's message field.
                    if (object.getInteger("code") == 0){
                        dismiss();
                    }else {
                        ui.post(() -> Toast.makeText(mContext,object.getString("message"),Toast.LENGTH_SHORT).show());
                    }
                }
            }
        });
    }

    /**
     * Reads the same studentVos list that setStudents fills, and stores each row's amount in the
     * outer map.
     */
    class StudentAdapter extends RecyclerView.Adapter{
        private List<StudentVo> students;
        public StudentAdapter(List<StudentVo> studentVos){
            this.students = studentVos;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_grant_point_list,parent,false);
            StudentHolder studentHolder = new StudentHolder(view);
            return studentHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            Glide.with(mContext).load(students.get(position).getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((StudentHolder)holder).headImg);
            ((StudentHolder)holder).nameTv.setText(students.get(position).getName());
            ((StudentHolder)holder).levelTv.setText(students.get(position).getRankValue());
            ((StudentHolder)holder).pointNumTv.setText(students.get(position).getPoint()+"阅芽");
            StudentHolder studentHolder = (StudentHolder)holder;
            // The holder may have been recycled from another student, so its old watcher is
            // detached first. Otherwise the setText below would fire it and rewrite that other
            // student's entry in the map and the running sum.
            if (studentHolder.pointWatcher != null){
                studentHolder.pointEdit.removeTextChangedListener(studentHolder.pointWatcher);
            }
            Integer current = map.get(students.get(position).getStudentId());
            // Restores this student's stored amount, or an empty field, so scrolling back shows
            // what was typed.
            studentHolder.pointEdit.setText(current == null ? "" : String.valueOf(current));
            studentHolder.pointWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The value this student had before is taken out of customTotalNum first, so
                    // re-editing one student counts only the new value. Example: typing 1 then 12
                    // in one field counts 12, and emptying the field counts nothing.
                    Long studentId = students.get(position).getStudentId();
                    Integer old = map.remove(studentId);
                    if (old != null){
                        customTotalNum -= old;
                    }
                    if (TextUtils.isEmpty(s.toString().trim())){
                        return;
                    }
                    int points = Integer.parseInt(s.toString().trim());
                    // Example: with a budget of 60 and 50 already stored for other students,
                    // typing 15 gives 65. That shows a toast and stores nothing, so grantPoint
                    // treats the student as not filled in.
                    if ((customTotalNum+points)>totalNum){
                        Toast.makeText(mContext,"可发放阅芽不足",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    customTotalNum+=points;
                    map.put(studentId,points);
                }
            };
            studentHolder.pointEdit.addTextChangedListener(studentHolder.pointWatcher);
        }

        @Override
        public int getItemCount() {
            return students.size();
        }
    }

    class StudentHolder extends RecyclerView.ViewHolder{
        private ImageView headImg;
        private TextView nameTv, levelTv, pointNumTv;
        private EditText pointEdit;
        /**
         * The watcher currently attached to pointEdit, kept so the next bind can remove it.
         */
        private TextWatcher pointWatcher;
        public StudentHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.student_img);
            nameTv = itemView.findViewById(R.id.student_name_tv);
            levelTv = itemView.findViewById(R.id.student_level_tv);
            pointEdit = itemView.findViewById(R.id.point_edit);
            pointNumTv = itemView.findViewById(R.id.point_num);
        }
    }
}
