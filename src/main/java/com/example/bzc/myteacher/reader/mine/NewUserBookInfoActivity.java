/*
 * Shows a guide passed in through the intent as a swipeable pager of step images, and reports to
 * the server that the guide was opened. afterInitView reads the guide, fires the status update on
 * a worker thread, builds one Glide-loaded ImageView per step and hands that list to
 * ViewPagerAdatper. A page-scroll listener keeps the caption and the previous/next bars in line
 * with the visible page. onClick moves the pager or closes the screen, choosing by the next
 * button's current label.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.NewUseBookGuide;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class NewUserBookInfoActivity extends BaseActivity {

    @BindView(R.id.tab_name)
    TextView tabName;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.tv_previous)
    TextView tvPrevious;
    @BindView(R.id.rl_up)
    RelativeLayout rlUp;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.tv_again)
    TextView tvAgain;


    /**
     * One ImageView per guide step, in step order; the adapter adds and removes these same
     * instances rather than creating new ones.
     */
    private List<ImageView> views;
    /**
     * Guide read from the intent; its step list drives the page count, the captions and the button
     * states.
     */
    private NewUseBookGuide newUseBookGuide;

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it and
        // fails on a missing id.
        setContentView(R.layout.activity_new_user_book_info);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("新手必备宝典");
        clickBack();
        // Requires the starting intent to carry a NewUseBookGuide under "bookEntity"; its id is
        // read at once with no null check.
        newUseBookGuide = (NewUseBookGuide) getIntent().getSerializableExtra("bookEntity");

//        更新宝典状态
        updateUserBookStatus(newUseBookGuide.getId());
        views = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater.from(this);
        // Image loads only start here and finish asynchronously, so a page can show empty until
        // Glide fills its ImageView.
        for (NewUseBookGuide.Step step : newUseBookGuide.getDemo_steps()) {
            ImageView imageView = new ImageView(this);
            RequestOptions options = new RequestOptions();
            Glide.with(this).load(step.getImg()).apply(options).into(imageView);
            views.add(imageView);
        }
        initVp();
    }

    private void initVp() {
        // With a single step there is nothing to move between, so both navigation bars and the
        // restart button start hidden.
        if (newUseBookGuide.getDemo_steps().size() == 1) {
            rlUp.setVisibility(View.GONE);
            rlNext.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        }
        vpView.setAdapter(new ViewPagerAdatper(views));
        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Runs on every scroll step with i as the leftmost visible page, so the caption
                // and buttons follow that page while a swipe is under way.
                tabName.setText(newUseBookGuide.getDemo_steps().get(i).getText());
                // With 3 steps: i = 0 hides previous and labels next 下一步, i = 1 shows both bars
                // with 下一步, and i = 2 falls to the last branch and labels next 明白了, which onClick
                // treats as finish.
                if (i == 0 && newUseBookGuide.getDemo_steps().size() > 1) {
                    rlUp.setVisibility(View.GONE);
                    rlNext.setVisibility(View.VISIBLE);
                    tvNext.setText("下一步");
                } else if (i > 0 && newUseBookGuide.getDemo_steps().size() > 1 && i < newUseBookGuide.getDemo_steps().size() - 1) {
                    rlUp.setVisibility(View.VISIBLE);
                    rlNext.setVisibility(View.VISIBLE);
                    tvNext.setText("下一步");
                } else {
                    // Reached on the last page, and also whenever the guide has one step, since
                    // neither earlier test can match then.
                    rlUp.setVisibility(View.VISIBLE);
                    rlNext.setVisibility(View.VISIBLE);
                    tvNext.setText("明白了");
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Pages over a fixed list of prebuilt views: each position's own ImageView doubles as the page
     * key, so isViewFromObject is an identity check, and destroyItem must detach the view because
     * a view can have only one parent when it is added again.
     */
    public class ViewPagerAdatper extends PagerAdapter {

        private List<ImageView> mViewList;//view数组 作用：联系viewpager与布局

        public ViewPagerAdatper(List<ImageView> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();//返回图片的数量
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == (o);//判断view和object的对应关系
        }
    }

    @OnClick({R.id.tv_previous, R.id.tv_next, R.id.tv_again})
    public void onClick(View view) {
        int index = 0;
        switch (view.getId()) {
            case R.id.tv_next:
                // The label set by the scroll listener picks the action: 下一步 advances one page and
                // any other label closes the screen, so the strings here and in the listener must
                // stay identical.
                if (tvNext.getText().toString().equals("下一步")) {
                    index = vpView.getCurrentItem();
                    vpView.setCurrentItem(index + 1);
                } else {
                    finish();
                }
                break;
            case R.id.tv_previous:
                index = vpView.getCurrentItem();
                vpView.setCurrentItem(index - 1);
                break;
            case R.id.tv_again:
                vpView.setCurrentItem(0);
                break;
        }
    }

    private void updateUserBookStatus(int id) {
        // The guide id is substituted into the Contance.URL_UPDATE_BOOK_STATUS format string.
        String url = String.format(Contance.URL_UPDATE_BOOK_STATUS, id);
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        // The POST runs on the ThreadUtil worker so the UI thread is not blocked; the reply is
        // parsed back on the UI thread because it may show a Toast.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("更新宝典状态---" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // A non-zero code shows the server's message; a zero code changes
                                // nothing on screen.
                                if (jsonObject.getInteger("code") != 0) {
                                    Toast.makeText(NewUserBookInfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        });
    }
}
