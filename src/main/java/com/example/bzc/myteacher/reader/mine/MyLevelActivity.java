/*
 * Shows the user's reading level. One request returns the current rank, the words read, the next
 * rank, the words still needed and the list of ranks. loadLevel parses the reply on the UI thread
 * and fills the header through initRankInfo. addLevelView then stacks one item per rank into
 * LevelLayout, alternating left and right, and records which item matches rankId. Last,
 * locationFlag scrolls the ScrollView down to that item once layout has had time to measure it.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.RankVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.view.LevelLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLevelActivity extends BaseActivity {

    @BindView(R.id.iv_level)
    ImageView ivMyLevel;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_next_level)
    TextView tvNextLevelName;
    @BindView(R.id.tv_need_read)
    TextView tvNeedRead;
    @BindView(R.id.ll_level)
    LevelLayout levelLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Ranks in the order the server sends them; the index of the user's rank here becomes
     * position.
     */
    private List<RankVo> rankVos = new ArrayList<>();
    /**
     * Index of the user's rank in rankVos. It stays 0 when nothing matches, and locationFlag then
     * skips the scroll.
     */
    private int position = 0;

    private String nextRankName;
    private double errandReadWords;
    private int rankCode;
    private String rankIcon;
    private int rankId;
    private String rankValue;
    private double readWords;

    @Override
    public void init() {
        setContentView(R.layout.activity_my_level);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        super.afterInitView();
        loadLevel();
    }

    private void addLevelView() {
        for (int i = 0; i < rankVos.size(); i++) {
            // Matches by id; LevelLayout is told the matching index and the words read.
            if (rankId == rankVos.get(i).getId()) {
                position = i;
                levelLayout.setRankPosition(i);
                levelLayout.setReadWord(readWords);
            }
            // Inflated without a parent, so the layout params are built by hand below.
            View view = LayoutInflater.from(this).inflate(R.layout.item_level_layout, null);
            ImageView icon = view.findViewById(R.id.iv_level);
            TextView levelName = view.findViewById(R.id.tv_level);
            TextView wordNum = view.findViewById(R.id.tv_word_num);
            levelName.setText(rankVos.get(i).getRankName());
            wordNum.setText(rankVos.get(i).getExperience() + "万字");
            Glide.with(this).load(rankVos.get(i).getRankIcon()).into(icon);

            // Ids start at 1 because RelativeLayout reads an anchor of 0 as no rule. Item i is
            // placed BELOW the view with id i, which is the item before it. For example, i=2 gets
            // id 3 and sits below id 2.
            view.setId(i + 1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dip2px(this,35);
            params.bottomMargin = DensityUtil.dip2px(this,15);
            if (i != 0) {
                params.addRule(RelativeLayout.BELOW,i);
            }
            // Even indexes sit at the left edge and odd ones at the right, each inset 50dp, which
            // gives a zig-zag path.
            if (i%2 == 0) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = DensityUtil.dip2px(this,50);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = DensityUtil.dip2px(this,50);
            }
            view.setLayoutParams(params);
            levelLayout.addView(view);
        }
    }
    //定位到我现在的等级的位置
    private void locationFlag() {
        if (position != 0) {
            // Delayed 500 ms so the children have been measured before their height is read.
            levelLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Every item is taken to be as tall as the first one.
                    int height = levelLayout.getChildAt(0).getMeasuredHeight();
                    // Skips position items plus 50dp for each gap between them. For example, with
                    // items 120px tall and dip2px(50) giving 100px, position 3 gives 120*3 + 100*2
                    // = 560.
                    int scrollY = height * position + DensityUtil.dip2px(MyLevelActivity.this,50)*(position -1);
                    scrollView.smoothScrollTo(0,scrollY);
                }
            },500);
        }
    }

    private void initRankInfo(JSONObject jsonObject) {
        // Reads the user's rank fields from the data object; the two word counts are doubles, so
        // they are shown with a decimal part, such as 12.0.
        nextRankName = jsonObject.getString("errandRankValue");
        errandReadWords = jsonObject.getDouble("errandReadWords");
        rankCode = jsonObject.getInteger("rankCode");
        rankIcon = jsonObject.getString("rankIcon");
        rankId = jsonObject.getInteger("rankId");
        rankValue = jsonObject.getString("rankValue");
        readWords = jsonObject.getDouble("readWords");

        tvNextLevelName.setText(nextRankName);
        tvNeedRead.setText(errandReadWords + "");
        Glide.with(this).load(rankIcon).into(ivMyLevel);
        tvReadNum.setText(readWords + "");
        tvLevelName.setText(rankValue);
    }

    @OnClick(R.id.back_arrow)
    public void onClick() {
        this.finish();
    }

    private void loadLevel() {
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_LEVEL).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("等级--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    // data holds both the header fields and passRankResponses.
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    initRankInfo(object);
                                    JSONArray jsonArray = object.getJSONArray("passRankResponses");
                                    // Without a rank list the header is still filled in, but no
                                    // items are added and no scroll happens.
                                    if (jsonArray != null){
                                        // This local shadows the field, which is why the next line
                                        // names MyLevelActivity.this.rankVos.
                                        List<RankVo> rankVos = JSON.parseArray(jsonArray.toJSONString(),RankVo.class);
                                        MyLevelActivity.this.rankVos.addAll(rankVos);
                                        addLevelView();
                                        locationFlag();
                                    }

                                } else {
                                    Toast.makeText(MyLevelActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    }

                    // Failures are ignored, so the screen keeps its empty layout.
                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }
}
