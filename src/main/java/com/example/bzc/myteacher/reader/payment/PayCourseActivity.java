/*
 * Shows a course's name, sale price and video titles, then hands the purchase to PaymentActivity.
 * afterInitView reads the serialized CourseVo from the "course_info" extra. initData copies its
 * fields into the labels and fills videoNames, and initRecycle gives that same list to
 * ExchangeAdapter, which renders one row per title. The pay button forwards goodsType 4 with the
 * course id, price and name; the member tip opens VideoClassMemberActivity instead.
 */
package com.example.bzc.myteacher.reader.payment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.member.newmember.VideoClassMemberActivity;
import com.example.bzc.myteacher.reader.model.CourseVideoVo;
import com.example.bzc.myteacher.reader.model.CourseVo;

import java.util.ArrayList;
import java.util.List;

public class PayCourseActivity extends BaseActivity {

    @BindView(R.id.course_name_tv)
    TextView courseNameTv;
    @BindView(R.id.top_point_tv)
    TextView topPointTv;
    @BindView(R.id.video_recycle)
    RecyclerView videoRecycle;
    @BindView(R.id.bottom_point_tv)
    TextView bottomPointTv;

    /**
     * Filled once by initData and shared by reference with the adapter, so it must be complete
     * before initRecycle sets the adapter; rows added later stay hidden until the adapter is
     * notified.
     */
    List<String> videoNames = new ArrayList<>();

    ExchangeAdapter adapter;

    CourseVo courseVo;

    @Override
    public void init() {
        setContentView(R.layout.activity_exchange_course);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("购买课程");
        clickBack();

        // The caller must supply a CourseVo under "course_info", because initData and onClick
        // dereference it without a null check.
        courseVo = (CourseVo) getIntent().getSerializableExtra("course_info");

        // Order matters here: initData fills videoNames before initRecycle creates the adapter
        // over it.
        initData();
        initRecycle();
    }

    private void initData(){
        courseNameTv.setText(courseVo.getSeriesName());
        topPointTv.setText("¥ "+ courseVo.getSalePrice());
        bottomPointTv.setText("需支付 ¥ " + courseVo.getSalePrice());
        // Adds one row per video in course order, so a course with three videos yields three rows.
        for (CourseVideoVo videoVo : courseVo.getVideos()) {
            videoNames.add(videoVo.getVideoName());
        }
    }

    private void initRecycle(){
        videoRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExchangeAdapter(videoNames);
        videoRecycle.setAdapter(adapter);
    }

    @OnClick({R.id.exchang_tv, R.id.member_tip_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchang_tv:
                Intent intent = new Intent(this, PaymentActivity.class);
                // PaymentActivity treats goods type 4 as a course purchase, and on Alipay success
                // it passes the value on as productType, which makes PayResultActivity open the
                // player.
                intent.putExtra("goodsType", 4);
                intent.putExtra("courseId", courseVo.getId());
                intent.putExtra("price", courseVo.getSalePrice());
                intent.putExtra("goodsName", courseVo.getSeriesName());
                startActivity(intent);
                break;
            case R.id.member_tip_layout:
                startActivity(new Intent(this, VideoClassMemberActivity.class));
                break;
            default:
        }
    }

    /**
     * The adapter is typed as the raw RecyclerView.Adapter, so onBindViewHolder casts each holder
     * back to ExchangeHolder. That cast holds because onCreateViewHolder only ever creates that
     * one type.
     */
    class ExchangeAdapter extends RecyclerView.Adapter {

        private List<String> videoNames;

        public ExchangeAdapter(List<String> videoNames) {
            this.videoNames = videoNames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_course, parent, false);
            return new ExchangeHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ExchangeHolder homeHolder = (ExchangeHolder) holder;
            homeHolder.videoTv.setText(videoNames.get(position));
        }

        @Override
        public int getItemCount() {
            return videoNames.size();
        }
    }

    class ExchangeHolder extends RecyclerView.ViewHolder{
        private TextView videoTv;

        public ExchangeHolder(View view) {
            super(view);

            // The view is looked up once per holder, so binding a recycled row only sets its text.
            videoTv = view.findViewById(R.id.video_name_tv);
        }
    }
}
