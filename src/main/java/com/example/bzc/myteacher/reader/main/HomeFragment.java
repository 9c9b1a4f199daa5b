/*
 * Builds the student home screen. onCreateView binds the layout, reads the saved user's grade and
 * prepares the grade-change and grade-picker dialogs, and onStart fires eight independent requests
 * whose JSON replies each fill one section. Each loader builds its request on the calling thread,
 * sends it through ThreadUtil and parses the success reply on the UI thread before touching views;
 * failures are ignored or only printed. Shared state includes taskId from the grade-change check,
 * gradeId and gradeName from stored user info, and togetherBanner, which the four read-together
 * tiles read on tap.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.book.BookListActivity;
import com.example.bzc.myteacher.reader.book.CourseActivity;
import com.example.bzc.myteacher.reader.book.ReadTogetherListActivity;
import com.example.bzc.myteacher.reader.book.TotalBookListActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.main.adapter.BookAdapter;
import com.example.bzc.myteacher.reader.main.adapter.FuctionBlockAdapter;
import com.example.bzc.myteacher.reader.main.adapter.HotAdapter;
import com.example.bzc.myteacher.reader.main.adapter.MyClassAdapter;
import com.example.bzc.myteacher.reader.main.adapter.PassRecentlyAdapter;
import com.example.bzc.myteacher.reader.main.message.MessageCenterActivity;
import com.example.bzc.myteacher.reader.main.rank.RankActivity;
import com.example.bzc.myteacher.reader.main.rank.RankListActivity;
import com.example.bzc.myteacher.reader.model.BannerVo;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.HomeClassVo;
import com.example.bzc.myteacher.reader.model.HotClassVo;
import com.example.bzc.myteacher.reader.model.HotVo;
import com.example.bzc.myteacher.reader.model.MasterVo;
import com.example.bzc.myteacher.reader.model.PublicDialogEntity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.search.SearchActivity;
import com.example.bzc.myteacher.reader.util.AppUtil;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.GlideImageLoader;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.view.CustomizationDialogUtils;
import com.example.bzc.myteacher.reader.widget.CustomTegerDialog;
import com.example.bzc.myteacher.reader.widget.HomeQueryClassDialog;
import com.example.bzc.myteacher.reader.widget.NewTipDialog;
import com.example.bzc.myteacher.reader.widget.ReleaseTipDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields marked with BindView are null until onCreateView binds them and again after onDestroyView
 * unbinds them. The plain fields hold adapters, dialogs and the state that request callbacks and
 * click handlers share.
 */
public class HomeFragment extends Fragment {

    @BindView(R.id.rv_function_block)
    RecyclerView rvFunctionBlock;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.my_class_layout)
    LinearLayout myClassLayout;
    @BindView(R.id.hot_recycle)
    RecyclerView hotRecycle;
    @BindView(R.id.new_book_layout)
    LinearLayout newBookLayout;
    @BindView(R.id.new_book_recycle)
    RecyclerView bookRecycle;
    @BindView(R.id.my_class_recycle)
    RecyclerView myClassRecycle;
    @BindView(R.id.hot_radio)
    RadioButton hotRadio;
    @BindView(R.id.hot_class_radio)
    RadioButton hotClassRadio;
    @BindView(R.id.class_recycle)
    RecyclerView hotClassRecycle;
    @BindView(R.id.recently_pass_layout)
    LinearLayout recentlyPassLayout;
    @BindView(R.id.pass_recycle)
    RecyclerView passRecentlyRecycle;
    @BindView(R.id.hot_list_layout)
    LinearLayout hotListLayout;
    @BindView(R.id.yueban_guide_img)
    ImageView pointGuideImg;
    @BindView(R.id.yueban_guide_tv)
    TextView pointGuidetv;
    @BindView(R.id.point_factory_img)
    ImageView pointFactoryImg;
    @BindView(R.id.point_factory_tv)
    TextView pointFacotyTv;
    @BindView(R.id.factory_layout)
    FrameLayout factoryLayout;
    @BindView(R.id.course_category_img)
    ImageView courseCategoryImg;
    @BindView(R.id.course_category_tv)
    TextView courseCategoryTv;
    @BindView(R.id.book_category_img)
    ImageView bookCategoryImg;
    @BindView(R.id.book_category_tv)
    TextView bookCategoryTv;
    @BindView(R.id.rank_list_img)
    ImageView rankListImg;
    @BindView(R.id.rank_list_tv)
    TextView rankListTv;
    @BindView(R.id.recommend_read_together_img)
    ImageView readTogetherImg1;
    @BindView(R.id.recommend_read_together_tv)
    TextView readTogetherTv1;
    @BindView(R.id.left_read_together_img)
    ImageView readTogetherImg2;
    @BindView(R.id.left_read_together_tv)
    TextView readTogetherTv2;
    @BindView(R.id.middle_read_together_img)
    ImageView readTogetherImg3;
    @BindView(R.id.middle_read_together_tv)
    TextView readTogetherTv3;
    @BindView(R.id.right_read_together_img)
    ImageView readTogetherImg4;
    @BindView(R.id.right_read_together_tv)
    TextView readTogetherTv4;
    @BindView(R.id.hot_radio_group)
    RadioGroup hotRadioGroup;
    @BindView(R.id.read_together_layout)
    LinearLayout readTogetherLayout;
    @BindView(R.id.read_together_des_tv)
    TextView readTogetherDesTv;
    @BindView(R.id.read_title_tv)
    TextView readTitelTv;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    /**
     * Shown by readTogetherClick for a tile whose banner is not yet released. A new instance is
     * created each time the view is created.
     */
    ReleaseTipDialog releaseTipDialog;
    /**
     * Replaced by initMyClass on every my-class reply, together with the list's layout manager.
     */
    MyClassAdapter myClassAdapter;
    /**
     * Shown when getChangeClass reports that a grade change is required. Its buttons lead to
     * queryClassDialog, to ChangeClassInfoActivity, or to logout.
     */
    private NewTipDialog editClassDialog;
    /**
     * Grade picker whose positive click sends the chosen grade to changeClass.
     */
    private HomeQueryClassDialog queryClassDialog;
    /**
     * Rebuilt on each parsePopupsreadtogetherData call; the previous instance is dismissed first.
     */
    private CustomTegerDialog tegerCustomDialog;
    /**
     * Host activity captured in onAttach. It supplies the context for intents and adapters and
     * posts request replies to the UI thread.
     */
    private Activity mActivity;
    BookAdapter bookAdapter;
    /**
     * Set from the last getChangeClass reply. changeClass sends it back, and the edit dialog
     * passes it to ChangeClassInfoActivity. It stays null until that reply arrives.
     */
    private String taskId;
    /**
     * Grade read from stored user info in onCreateView, where -1 becomes 1. loadReadTogether sends
     * it, and the grade picker is preselected with it.
     */
    private int gradeId;
    PassRecentlyAdapter passRecentlyAdapter;
    HotAdapter hotAdapter;
    HotAdapter hotClassAdapter;
    private Unbinder binder;
    /**
     * Prefix for read-together titles. While it is empty, setReadTogetherTitle leaves semester
     * titles unchanged.
     */
    private String gradeName = "";
    /**
     * Banners behind the four read-together tiles, kept in tile order. initTogetherRead clears and
     * refills the list, and the tile click cases index into it.
     */
    List<BannerVo> togetherBanner = new ArrayList<>();
    /**
     * Holds 1 while the personal ranking tab is checked and 2 for the class tab. The radio group
     * listener sets it.
     */
    private int hotType = 1;

    @Override
    public void onAttach(Context context) {
        // The cast assumes the host context is an Activity. Every later callback, including those
        // from background requests, uses mActivity from here on.
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        binder = ButterKnife.bind(this, view);
        // Stored user_info JSON is parsed each time the view is created. A grade saved later by
        // changeClass therefore reaches gradeId and gradeName only when the view is next created.
        UserInfo info = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        gradeId = info.getGradeId();
        gradeName = info.getGradeValue();
        // -1 marks a missing grade. It falls back to grade 1 and its label, so loadReadTogether
        // and the picker get grade 1 instead of -1.
        if(gradeId == -1){
            gradeId = 1;
            gradeName = "一年级";
        }

        releaseTipDialog = new ReleaseTipDialog(mActivity);

        // Both dialogs must exist before onStart, because getChangeClass's reply may show or
        // dismiss editClassDialog. The edit dialog's first button reads queryClassDialog only at
        // click time, so the order of these two calls does not matter.
        initEditClassDialog();
        initQueryGradeDialog();
        // The radio listener is attached once per view. It only switches the styling and
        // visibility of the two ranking lists that the loaders fill.
        initHotRadioGroup();
        return view;
    }

    @Override
    public void onStart() {
        // Runs on every start, so each return to this screen refreshes all sections. The eight
        // requests do not depend on each other, and their replies may arrive and update views in
        // any order.
        super.onStart();
        loadHome();
        getChangeClass();
        loadMyClass();
        loadRecentlyPass();
        loadRanking();
        loadClassRanking();
        loadReadTogether();
        loadNewBook();
    }

    /**
     * 修改当前年级弹窗
     */
    private void initEditClassDialog() {
        // Built with two buttons and a cancel button. The first button opens the grade picker, the
        // second opens ChangeClassInfoActivity with the current taskId, and cancel logs the user
        // out.
        editClassDialog = new NewTipDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setContent("Hi，亲爱的同学，新学年开\n始啦！请修改为你当前就读\n的年级哦~")
                .setBtnStr("去修改年级")
                .setBtnTwoStr("了解详情")
                .setCancleBtn(true)
                .setTwoButtonVisible(View.VISIBLE)
                .setImgUrl(R.drawable.icon_edit_class)
                .setListener(new NewTipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        queryClassDialog.showDialog();
                    }

                    @Override
                    public void onClickTwo() {
                        Intent intent = new Intent(getActivity(), ChangeClassInfoActivity.class);
                        // taskId holds whatever getChangeClass stored. The dialog only appears
                        // after that reply, so taskId is set by the time this button can be
                        // pressed.
                        intent.putExtra("taskId", taskId);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancle() {
                        // Declining the grade change ends the session: logout clears stored user
                        // info and opens the login screen.
                        logout();
                    }
                })
                .build();
    }

    /**
     * 选择年级弹窗
     */
    private void initQueryGradeDialog() {
        queryClassDialog = new HomeQueryClassDialog.Builder(getActivity())
                .setPositiveListener(new HomeQueryClassDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick(int grade, final String name) {
                        // Only the numeric grade is sent. changeClass derives the stored label
                        // from that number, not from name.
                        changeClass(grade);
                    }
                })
                .build();

        // Preselects the grade resolved in onCreateView, so this call must come after gradeId is
        // set there.
        queryClassDialog.setCurrentGradeId(gradeId);
    }

    /**
     * 头部功能区域
     */
    private void initTopFunction(String json) {
        // Takes the home reply's data object as JSON text. The unread count is read before
        // messageTv is checked. A null view ends the method before the banner and navigation
        // sections, so a reply that arrives after unbinding changes no view.
        if (json == null) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject == null) {
            return;
        }
        int msgCount = jsonObject.getInteger("userMessageCount");
        if (messageTv == null) {
            return;
        }
        // A count of 3, for example, shows 你有3条未读消息，请查看.
        messageTv.setText("你有" + msgCount + "条未读消息，请查看");

        // 轮播图
        JSONArray bannerArray = jsonObject.getJSONArray("banners");
        // Converting to text and parsing again turns the generic JSON array into typed BannerVo
        // objects.
        List<BannerVo> banners = JSON.parseArray(bannerArray.toJSONString(), BannerVo.class);
        initBanner(banners);

        // 导航功能
        JSONArray buttionArray = jsonObject.getJSONArray("navButtions");
        // Navigation buttons go to FuctionBlockAdapter as raw JSONObject entries, with no mapping
        // to a model class.
        List<JSONObject> objects = JSON.parseArray(buttionArray.toJSONString(), JSONObject.class);
        initNavFunction(objects);
    }

    /**
     * 轮播图
     */
    private void initBanner(final List<BannerVo> banners) {
        // Image URLs are collected in the same order as banners, so a click position from the
        // carousel indexes the matching BannerVo.
        List<String> imgs = new ArrayList<>();
        for (BannerVo banner : banners) {
            imgs.add(banner.getBannerUrl());
        }
        // Loader, images and listener are set before start, which runs the carousel. Each home
        // reply replaces the images and listener on the same Banner.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgs);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A null or empty link makes the tap do nothing. Links are routed by substring:
                // one containing taobao goes to AppUtil.linkTaobao, one containing weidianshop
                // goes to AppUtil.linkWxStore, and any other opens WebViewActivity with the
                // banner's link and title.
                if (!TextUtils.isEmpty(banners.get(position).getLink())) {
                    if (banners.get(position).getLink().contains("taobao")) {
                        AppUtil.linkTaobao(mActivity);
                    } else if (banners.get(position).getLink().contains("weidianshop")) {
                        AppUtil.linkWxStore();
                    } else {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("url", banners.get(position).getLink());
                        intent.putExtra("title", banners.get(position).getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
        banner.start();

    }

    /**
     * 导航功能
     */
    private void initNavFunction(List<JSONObject> objects) {
        // Each home reply sets a new adapter and a new horizontal layout manager, replacing the
        // previous list.
        FuctionBlockAdapter adapter = new FuctionBlockAdapter(mActivity, objects);
        rvFunctionBlock.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvFunctionBlock.setAdapter(adapter);
    }

    /**
     * 我的班级
     */
    private void initMyClass(List<HomeClassVo> classVos) {
        // The whole body sits in a catch, so an exception from an unbound view or from the adapter
        // is logged instead of reaching the UI thread.
        try {
            myClassLayout.setVisibility(View.VISIBLE);
            myClassAdapter = new MyClassAdapter(mActivity, classVos);
            myClassRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            myClassRecycle.setAdapter(myClassAdapter);

            // Joins class ids with commas. For ids 12 and 34 the builder holds 12,34, with a
            // trailing comma, and the substring cuts that comma so class_id is saved as 12,34.
            StringBuilder sb = new StringBuilder();
            for (HomeClassVo vo : classVos) {
                sb.append(vo.getClassId() + ",");
            }
            // An empty list leaves the builder empty. The section is then hidden, and class_id
            // keeps its previously saved value.
            if (!TextUtils.isEmpty(sb.toString())) {
                SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "class_id", sb.toString().substring(0, sb.length() - 1));
            } else {
                myClassLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(getClass().toString(), e.toString());
        }
    }

    /**
     * 最近闯关
     */
    private void initRecentlyPass(List<JSONObject> objects) {
        try {
            // loadRecentlyPass calls this only for a non-empty list, so an empty reply leaves the
            // section's visibility unchanged. The section is made visible only after the adapter
            // is in place.
            passRecentlyAdapter = new PassRecentlyAdapter(mActivity, objects);
            passRecentlyRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            passRecentlyRecycle.setAdapter(passRecentlyAdapter);
            recentlyPassLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Log.e(getClass().toString() + "initRecentlyPass", e.toString());
        }
    }

    /**
     * 个人热榜
     */
    private void initHotRecycle(List<HotVo> hotVos) {
        // Personal ranking list. Its section is shown before the adapter is set, and the catch
        // logs any failure from unbound views.
        try {
            hotListLayout.setVisibility(View.VISIBLE);
            hotAdapter = new HotAdapter(mActivity, hotVos);
            hotRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            // Nested scrolling is off, so this list does not pass nested scroll events to a
            // scrolling parent.
            hotRecycle.setNestedScrollingEnabled(false);
            hotRecycle.setAdapter(hotAdapter);
        } catch (Exception e) {
            Log.e(getClass().toString() + "initHotRecycle", e.toString());
        }
    }

    /**
     * 千般共读
     */
    private void initTogetherRead(JSONObject jsonObject) {
        // The list is cleared before the null check, so a reply without banners also empties it.
        togetherBanner.clear();
        JSONArray bannerArray = jsonObject.getJSONArray("bannerResponses");
        // With no banners the four tiles keep whatever they showed before; togetherBanner stays
        // empty, so tapping a tile then does nothing.
        if (bannerArray == null || bannerArray.size() == 0) {
            return;
        }
        // Tile n shows entry n for indices 0 to 3. A null entry leaves its tile's image and title
        // unchanged.
        togetherBanner.addAll(JSON.parseArray(bannerArray.toJSONString(), BannerVo.class));
        if (togetherBanner.get(0) != null) {
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(togetherBanner.get(0).getBannerUrl()).into(readTogetherImg1);
            setReadTogetherTitle(readTogetherTv1, togetherBanner.get(0).getTitle());
        }
        if (togetherBanner.get(1) != null) {
            Glide.with(this).load(togetherBanner.get(1).getBannerUrl()).into(readTogetherImg2);
            setReadTogetherTitle(readTogetherTv2, togetherBanner.get(1).getTitle());
        }
        if (togetherBanner.get(2) != null) {
            Glide.with(this).load(togetherBanner.get(2).getBannerUrl()).into(readTogetherImg3);
            setReadTogetherTitle(readTogetherTv3, togetherBanner.get(2).getTitle());
        }
        if (togetherBanner.get(3) != null) {
            Glide.with(this).load(togetherBanner.get(3).getBannerUrl()).into(readTogetherImg4);
            setReadTogetherTitle(readTogetherTv4, togetherBanner.get(3).getTitle());
        }
    }

    private void setReadTogetherTitle(TextView textView, String title) {
        // A title containing 学期 becomes the first character of gradeName followed by the title's
        // first character in brackets. For example, gradeName 一年级 and title 上学期 give 一 (上). Other
        // titles, and any title while gradeName is empty, are shown as sent. title must not be
        // null.
        if (title.contains("学期") && !TextUtils.isEmpty(gradeName)) {
            title = gradeName.substring(0, 1) + " (" + title.substring(0, 1) + ")";
        }
        textView.setText(title);
    }

    /**
     * 初始化RadioGroup
     */
    private void initHotRadioGroup() {
        hotRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switches on the group's checked id. The checked tab gets green 18sp text and its
                // list shown; the other tab gets grey 16sp text and its list hidden.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.hot_radio:
                        hotType = 1;
                        hotRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        hotRadio.setTextSize(18);
                        hotClassRadio.setTextColor(getResources().getColor(R.color.grey_tv));
                        hotClassRadio.setTextSize(16);
                        hotRecycle.setVisibility(View.VISIBLE);
                        hotClassRecycle.setVisibility(View.GONE);
                        break;
                    case R.id.hot_class_radio:
                        try {
                            hotType = 2;
                            hotClassRadio.setTextColor(getResources().getColor(R.color.green_tv));
                            hotClassRadio.setTextSize(18);
                            hotRadio.setTextColor(getResources().getColor(R.color.grey_tv));
                            hotRadio.setTextSize(16);
                            hotRecycle.setVisibility(View.GONE);
                            hotClassRecycle.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            Log.e(getClass().toString(), "onCheckedChanged: " + e.toString());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 班级热榜
     */
    private void initHotClass(List<HotVo> hotVos) {
        // Returns early once the views are unbound, so a late class-ranking reply does nothing.
        if (hotListLayout == null || hotClassRecycle == null) {
            return;
        }
        hotListLayout.setVisibility(View.VISIBLE);
        // Uses HotAdapter with the HotVo list that loadClassRanking builds from class entries, so
        // both ranking tabs render through the same adapter type.
        hotClassAdapter = new HotAdapter(mActivity, hotVos);
        hotClassRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        hotClassRecycle.setNestedScrollingEnabled(false);
        hotClassRecycle.setAdapter(hotClassAdapter);
    }

    /**
     * 新书推荐
     */
    private void initBookRecycle(List<BookVo> bookVos) {
        // Returns early once the views are unbound. The section becomes visible only after its
        // adapter is set.
        if (bookRecycle == null || newBookLayout == null) {
            return;
        }
        bookAdapter = new BookAdapter(mActivity, bookVos);
        // Uses the default vertical LinearLayoutManager, unlike the horizontal lists elsewhere on
        // this screen.
        bookRecycle.setLayoutManager(new LinearLayoutManager(mActivity));
        bookRecycle.setAdapter(bookAdapter);
        newBookLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 更改年级
     */
    private void changeClass(final int gradeId) {

        // The gradeId parameter shadows the field, so the field and gradeName keep their values;
        // only the stored user_info changes.
        Map<String, Object> params = new HashMap<>();
        params.put("gradeId", gradeId);
        // taskId comes from the most recent getChangeClass reply.
        params.put("taskId", taskId);

        final com.example.bzc.myteacher.reader.http.HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_CHANGE_CLASS)
                .setParams(params)
                .build();
        // The request object is built on the calling thread and only sent from inside the
        // ThreadUtil runnable.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("更换修改年级--" + result);

                        // This reply reaches the UI thread through PictureThreadUtils; the loaders
                        // below use mActivity.runOnUiThread instead.
                        PictureThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                // On code 0, the stored user_info is read again, given the new id
                                // and its label, and saved back as Gson JSON. Ids outside 1 to 6
                                // keep the default label 一年级. Grade 3, for example, stores 三年级.
                                if (json.getInteger("code") == 0) {
                                    UserInfo userInfo = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
                                    userInfo.setGradeId(gradeId);
                                    String gradeValue = "一年级";
                                    switch (gradeId) {
                                        case 1:
                                            gradeValue = "一年级";
                                            break;
                                        case 2:
                                            gradeValue = "二年级";
                                            break;
                                        case 3:
                                            gradeValue = "三年级";
                                            break;
                                        case 4:
                                            gradeValue = "四年级";
                                            break;
                                        case 5:
                                            gradeValue = "五年级";
                                            break;
                                        case 6:
                                            gradeValue = "六年级";
                                            break;
                                    }
                                    userInfo.setGradeValue(gradeValue);
                                    Gson gson = new Gson();
                                    String userInfoJson = gson.toJson(userInfo);
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", userInfoJson);
                                    // Both dialogs are dismissed only on success. On an error code
                                    // the server message is shown and the picker stays open.
                                    Toast.makeText(getActivity(), "年级修改成功", Toast.LENGTH_SHORT).show();
                                    queryClassDialog.dismiss();
                                    editClassDialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                                // Runs after either outcome, so the home popup check follows every
                                // reply to the change request.
                                new CustomizationDialogUtils(getActivity()).loadPopupsreadtogether("p.student.home");
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });

    }

    /**
     * 解析时间
     */
    public static long getStringToDate(String dateString, String pattern) {
        // Parses dateString with pattern and returns epoch milliseconds. On a ParseException the
        // stack trace is printed, and the time of the call is returned because date starts as new
        // Date(). Pattern yyyy-MM-dd with the text abc, for example, returns the current time.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 首页
     */
    private void loadHome() {

        // Fetches the home summary. A reply with code 0 but no data object returns without
        // touching views, and any other code shows the server message.
        final com.example.bzc.myteacher.reader.http.HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_HOME)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("首页--" + result);

                        // Replies are handed to the UI thread because initTopFunction changes
                        // views.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code") == 0) {
                                    if (json.getJSONObject("data") == null) {
                                        return;
                                    }
                                    // The data object is passed on as text, and initTopFunction
                                    // parses it again.
                                    initTopFunction(json.getJSONObject("data").toJSONString());
                                } else {
                                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }

    /**
     * 新书推荐
     */
    private void loadNewBook() {

        final com.example.bzc.myteacher.reader.http.HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_HOME_NEW_BOOKS)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("新书推荐--" + result);

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code") == 0) {
                                    JSONArray jsonArray = json.getJSONArray("data");
                                    // A missing or empty list leaves the new-book section
                                    // unchanged.
                                    if (jsonArray != null && jsonArray.size() > 0) {
                                        initBookRecycle(JSON.parseArray(jsonArray.toJSONString(), BookVo.class));
                                    }
                                } else {
                                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }

    /**
     * 是否需要修改班级状态
     */
    private void getChangeClass() {

        final com.example.bzc.myteacher.reader.http.HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_CHANGE_CLASS_STATUS)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("修改班级--" + result);

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code") == 0) {
                                    // data.required chooses the dialog. True shows
                                    // editClassDialog; false dismisses it and asks
                                    // CustomizationDialogUtils for the home popup. taskId is
                                    // stored in both cases, and String.valueOf turns a missing
                                    // taskId into the text null.
                                    JSONObject dataObject = json.getJSONObject("data");
                                    boolean requireUpdate = (Boolean) dataObject.get("required");
                                    taskId = String.valueOf(dataObject.get("taskId"));
                                    if (requireUpdate) {
                                        editClassDialog.showDialog();
                                    } else {
                                        editClassDialog.dismiss();
                                        new CustomizationDialogUtils(getActivity()).loadPopupsreadtogether("p.student.home");
                                    }
                                } else {
                                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }

    /**
     * 班级热榜
     */
    private void loadClassRanking() {

        Map<String, Object> params = new HashMap<>();
        // Sends type 2 as a request parameter, the same value loadRanking sends to its own
        // endpoint.
        params.put("type", 2);
        final com.example.bzc.myteacher.reader.http.HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_HOME_HOT_CLASS)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("班级热榜--" + result);

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code") == 0) {
                                    // Each class entry becomes a HotVo built from its class name,
                                    // words read and icon. An empty result leaves the class list
                                    // untouched.
                                    List<HotClassVo> classVos = JSON.parseArray(json.getJSONArray("data").toJSONString(), HotClassVo.class);
                                    List<HotVo> hotVos = new ArrayList<>();
                                    if (classVos != null) {
                                        for (HotClassVo classVo : classVos) {
                                            HotVo hotVo = new HotVo();
                                            hotVo.setName(classVo.getClassName());
                                            hotVo.setWordsNum(classVo.getClassReadWord());
                                            hotVo.setImgUrl(classVo.getClassIcon());
                                            hotVos.add(hotVo);
                                        }
                                    }
                                    if (hotVos.size() > 0) {
                                        initHotClass(hotVos);
                                    }
                                } else {
                                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }

    /**
     * 达人热榜
     */
    private void loadRanking() {

        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        final com.example.bzc.myteacher.reader.http.HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_HOME_RANKING)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("达人--" + result);

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code") == 0) {
                                    // Each MasterVo becomes a HotVo built from name, words read
                                    // and avatar, so the personal list uses the same adapter type
                                    // as the class list.
                                    List<MasterVo> masterVos = JSON.parseArray(json.getJSONArray("data").toJSONString(), MasterVo.class);
                                    List<HotVo> hotVos = new ArrayList<>();
                                    if (masterVos != null) {
                                        for (MasterVo masterVo : masterVos) {
                                            HotVo hotVo = new HotVo();
                                            hotVo.setName(masterVo.getName());
                                            hotVo.setWordsNum(masterVo.getReadWords());
                                            hotVo.setImgUrl(masterVo.getAvatar());
                                            hotVos.add(hotVo);
                                        }
                                    }
                                    // Only a non-empty mapping reaches initHotRecycle; otherwise
                                    // the previous list stays.
                                    if (hotVos.size() > 0) {
                                        initHotRecycle(hotVos);
                                    }

                                } else {
                                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }

    /**
     * 我的班级
     */
    private void loadMyClass() {

        final com.example.bzc.myteacher.reader.http.HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_HOME_MY_CLASS)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("我的班级--" + result);

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code") == 0) {
                                    JSONArray jsonArray = json.getJSONArray("data");
                                    // Unlike the other loaders, an empty array is still passed on
                                    // so that initMyClass can hide the section. Only a missing
                                    // array is skipped.
                                    if (jsonArray != null) {
                                        initMyClass(JSON.parseArray(jsonArray.toJSONString(), HomeClassVo.class));
                                    }
                                } else {
                                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }

    /**
     * 千般共读推荐
     */
    private void loadReadTogether() {

        Map<String, Object> params = new HashMap<>();
        // Sends the grade resolved in onCreateView. A grade changed through changeClass is sent
        // only after the view is recreated.
        params.put("gradeId", gradeId);
        final com.example.bzc.myteacher.reader.http.HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_TOTAL_BOOK)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("千般共读列表成功---" + result);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The try covers parsing and the view updates, so a missing data
                                // object or an unbound layout is logged instead of thrown.
                                try {
                                    JSONObject json = JSON.parseObject(result);
                                    if (json.getInteger("code") == 0) {
                                        JSONObject template01 = json.getJSONObject("data").getJSONObject("template01");
                                        // A present template01 shows the section and fills the
                                        // tiles; an absent one hides the section.
                                        if (template01 != null) {
                                            readTogetherLayout.setVisibility(View.VISIBLE);
                                            initTogetherRead(template01);
                                        } else {
                                            readTogetherLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // This message uses the application context, while the
                                        // other loaders use mActivity.
                                        Toast.makeText(SoftApplication.getInstance(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.e(getClass().toString() + "请求书目列表等", e.toString());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                        // Only prints a line; the section keeps its current state.
                        System.out.println("千般共读列表失败");
                    }
                });
            }
        });
    }

    /**
     * 退出
     */
    private void logout() {

        // The request is handed to ThreadUtil and the login screen starts right away, without
        // waiting for the reply. Stored user info is cleared in both the success and failure
        // callbacks.
        final com.example.bzc.myteacher.reader.http.HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_LOGOUT).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String message) {
                        SharePreferenceUtil.clearUserInfo();
                    }

                    @Override
                    public void onFailed(String message) {
                        SharePreferenceUtil.clearUserInfo();
                    }
                });
            }
        });
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // Started from the fragment with a plain intent, so this fragment's activity stays in the
        // back stack unless LoginActivity itself closes it.
        startActivity(intent);
    }

    /**
     * 我的最近闯关
     */
    private void loadRecentlyPass() {
        final com.example.bzc.myteacher.reader.http.HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_HOME_RECENTLY_PASS)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("最近闯关--" + result);

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSON.parseObject(result);
                                if (json.getInteger("code") == 0) {
                                    // A missing or empty list leaves the recently-passed section
                                    // unchanged.
                                    JSONArray jsonArray = json.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.size() > 0) {
                                        initRecentlyPass(JSON.parseArray(jsonArray.toJSONString(), JSONObject.class));
                                    }
                                } else {
                                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }

    @OnClick({R.id.search_layout, R.id.more_book_tv, R.id.rank_list_layout, R.id.book_category_layout,
            R.id.message_tv, R.id.hot_look_more, R.id.yueban_guide_layout, R.id.read_together_more,
            R.id.point_factory_layout, R.id.recommend_read_together_img, R.id.left_read_together_img,
            R.id.middle_read_together_img, R.id.right_read_together_img, R.id.course_category_layout, R.id.iv_card})
    public void onClick(View view) {
        // One handler serves every clickable view bound by ButterKnife. Each case opens a screen,
        // except the tile cases, which go through readTogetherClick, and the card image.
        switch (view.getId()) {
            case R.id.search_layout:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
            case R.id.more_book_tv:
                Intent intent = new Intent(mActivity, BookListActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.rank_list_layout:
                startActivity(new Intent(mActivity, RankActivity.class));
                break;
            case R.id.book_category_layout:
                Intent toBookCategoryIntent = new Intent(mActivity, TotalBookListActivity.class);
                mActivity.startActivity(toBookCategoryIntent);
                break;
            case R.id.message_tv:
                startActivity(new Intent(mActivity, MessageCenterActivity.class));
                break;
            case R.id.hot_look_more:
                startActivity(new Intent(getActivity(), RankListActivity.class));
                break;
            case R.id.yueban_guide_layout: {
                Intent pointGuideIntent = new Intent(mActivity, WebViewActivity.class);
                pointGuideIntent.putExtra("url", Contance.WEB_URL_GUIDE);
                pointGuideIntent.putExtra("title", "阅伴指南");
                startActivity(pointGuideIntent);
                break;
            }
            case R.id.read_together_more:
                startActivity(new Intent(mActivity, TotalBookListActivity.class));
                break;
            case R.id.point_factory_layout: {
                // The point farm page gets the saved access token appended directly to
                // FARMWE_BASE_URL, with no separator added here.
                String token = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token");
                String url = Contance.FARMWE_BASE_URL + token;
                Intent farmWebIntent = new Intent(mActivity, WebViewActivity.class);
                farmWebIntent.putExtra("url", url);
                farmWebIntent.putExtra("title", "阅伴农场");
                mActivity.startActivity(farmWebIntent);
                break;
            }
            case R.id.recommend_read_together_img:
                // Tile taps index togetherBanner only when it holds an entry for that tile;
                // otherwise the tap is ignored.
                if (togetherBanner.size() > 0) readTogetherClick(togetherBanner.get(0), readTogetherTv1.getText().toString().trim());
                break;
            case R.id.left_read_together_img:
                if (togetherBanner.size() > 1) readTogetherClick(togetherBanner.get(1), readTogetherTv2.getText().toString().trim());
                break;
            case R.id.middle_read_together_img:
                if (togetherBanner.size() > 2) readTogetherClick(togetherBanner.get(2), readTogetherTv3.getText().toString().trim());
                break;
            case R.id.right_read_together_img:
                if (togetherBanner.size() > 3) readTogetherClick(togetherBanner.get(3), readTogetherTv4.getText().toString().trim());
                break;
            case R.id.course_category_layout:
                Intent intentC = new Intent(mActivity, CourseActivity.class);
                mActivity.startActivity(intentC);
                break;
            case R.id.iv_card:
                // The card image defers entirely to Util.openWechat.
                Util.openWechat();
                break;
        }
    }

    //显示共读弹窗
    private void parsePopupsreadtogetherData(PublicDialogEntity entity) {
        // The current popup is dismissed before a new one is built, so only the latest entity's
        // dialog is on screen. Building and showing run on the UI thread through mActivity.
        if (tegerCustomDialog != null) {
            tegerCustomDialog.dismiss();
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initTegerDialog(entity);
                tegerCustomDialog.showDialog();
            }
        });
    }

    private void initTegerDialog(PublicDialogEntity entity) {
        // Image, semester id and name are read once. The listeners capture id and title, so later
        // clicks use this entity's values.
        String bgUrl = entity.getImg();
        int id = entity.getSemesterId();
        String title = entity.getName();

        tegerCustomDialog = new CustomTegerDialog.Builder(getActivity())
                .setBgUrl(bgUrl)
                .setNegativeListener(new CustomTegerDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // The negative button opens the read-together list for the semester id,
                        // with the entity's name as its title.
                        Intent intent = new Intent(getActivity(), ReadTogetherListActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("title", title);
                        getActivity().startActivity(intent);
                    }
                })
                .setBottomnegativeListener(new CustomTegerDialog.onBottomNegativeListener() {
                    @Override
                    public void onBottomNegativeClick() {
                        // The bottom negative button opens ReviseGradeActivity with no extras.
                        Intent intent = new Intent(getActivity(), ReviseGradeActivity.class);
                        getActivity().startActivity(intent);
                    }
                })
                .setPositiveListener(new CustomTegerDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // The positive button opens the full book list.
                        Intent intent = new Intent(getActivity(), TotalBookListActivity.class);
                        getActivity().startActivity(intent);
                    }
                })
                .build();
    }

    private void readTogetherClick(BannerVo bannerVo, String title) {
        // A released banner opens its read-together list, titled with gradeName, the banner title
        // and 共读推荐, for example 一年级上学期共读推荐. An unreleased banner shows releaseTipDialog with its
        // title and release date.
        if (bannerVo.getRelease()) {
            Intent intent = new Intent(mActivity, ReadTogetherListActivity.class);
            intent.putExtra("id", bannerVo.getId());
            intent.putExtra("title", gradeName + bannerVo.getTitle() + "共读推荐");
            startActivity(intent);
        } else {
            releaseTipDialog.setReleaseTitle(bannerVo.getTitle());
            // releaseTime is read as YYYY-MM-DDThh:mm: the part before T is split on dashes and
            // rebuilt as YYYY年MM月DD日. It needs at least three dash-separated parts before T.
            String time = bannerVo.getReleaseTime().split("T")[0];
            String[] times = time.split("-");
            releaseTipDialog.setReleaseTime(times[0] + "年" + times[1] + "月" + times[2] + "日");
            releaseTipDialog.showDialog();
        }
    }


    @Override
    public void onDestroyView() {
        // Dialogs and adapters in the other fields are not cleared here; onCreateView replaces
        // them when the view is next created.
        super.onDestroyView();
        // Releases ButterKnife bindings; responses arriving after this see null views, and each
        // handler checks for them or catches before touching a view.
        binder.unbind();
    }
}
