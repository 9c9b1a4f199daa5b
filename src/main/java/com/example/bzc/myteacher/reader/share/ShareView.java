/*
 * Builds a fixed 1080×1920 share card for a student's reading result and renders it to a bitmap.
 * The constructor inflates view_share, fills the name, avatar and three counters from the
 * user_info JSON in shared preferences, and starts a background fetch of remote background URLs.
 * Callers then choose a layout with setContent (one book, whole or up to a page) or
 * setPersonalShare (overall report), and each picks a random background; createImage comes last.
 * The shareBg list is written by the fetch callback and read by setShareBg, which uses one of
 * three bundled images while the list is empty.
 */
package com.example.bzc.myteacher.reader.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:分享页面
 */
public class ShareView extends FrameLayout {

    private ImageView ivBg;
    private ImageView headImg;
    private TextView classNameTv;
    private TextView contentTv;
    private LinearLayout bookInfoLayout;
    private TextView passNumTv;
    private TextView bookNumTv;
    private TextView wordsNumTv;

    private Context mContext;
    /**
     * Output size in pixels; createImage measures, lays out and draws the whole view at exactly
     * this size, even if the view is never attached to a window.
     */
    private final int IMAGE_WIDTH = 1080;
    private final int IMAGE_HEIGHT =1920;
    private int passNum;
    private int bookNum;
    private double wordsNum;
    private String headUrl;
    private String userName;
    /**
     * Bundled fallback backgrounds; the code indexes them with (int)(Math.random()*3), which
     * always lands in 0..2.
     */
    private int[] imgs ={R.mipmap.bg_share_student1,R.mipmap.bg_share_student2,R.mipmap.bg_share_student3};
    /**
     * Remote background URLs, appended by the getBackgroundImgs callback on a worker thread and
     * read by setShareBg.
     */
    private List<String> shareBg = new ArrayList<>();
    /**
     * Set by setContent; empty or null means the whole book was finished.
     */
    private String passPage;//结束页码

    public ShareView(Context context) {
        super(context);
        this.mContext =context;
        View view = View.inflate(getContext(), R.layout.view_share,this);
        ivBg =view.findViewById(R.id.iv_bg);
        headImg = view.findViewById(R.id.head_img);
        classNameTv = view.findViewById(R.id.class_name_tv);
        contentTv = view.findViewById(R.id.content_tv);
        bookInfoLayout =view.findViewById(R.id.book_info_layout);
        passNumTv = view.findViewById(R.id.pass_num_tv);
        bookNumTv = view.findViewById(R.id.book_num_tv);
        wordsNumTv = view.findViewById(R.id.word_num_tv);
        // Local user data is filled in first, so the card has content before any network result
        // arrives; the fetch can only change the background later.
        initUserInfo(context);
        getBackgroundImgs();
    }

    /**
     * Parses the stored user_info JSON into UserInfo and fills the avatar, name and counters;
     * userName is kept for setPersonalShare. Glide crops the avatar to a circle and shows
     * icon_head if the load fails.
     */
    private void initUserInfo(Context context) {
        String userInfoStr = SharePreferenceUtil.getStringValue(context, "user_info");
        UserInfo userInfo = JSON.parseObject(userInfoStr,UserInfo.class);
        userName = userInfo.getUsername();
        headUrl = userInfo.getAvatar();
        Glide.with(mContext).load(headUrl).error(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
        classNameTv.setText(userName);
        bookNum = userInfo.getStudentBookCount();
        passNum = userInfo.getStudentPassCount();
        wordsNum = userInfo.getStudentWordsCount();
        passNumTv.setText(""+passNum);
        bookNumTv.setText(""+bookNum);
        // The word count is shown with one decimal digit, e.g. 12.36 becomes 12.4.
        wordsNumTv.setText(""+String.format("%.1f",wordsNum));
    }

    public void setContent(String bookName,String passPage){
        this.passPage = passPage;
        String content;
        // Empty or null passPage gives the whole-book sentence and keeps the stats row visible;
        // otherwise the page sentence is used and the stats row is removed from layout with GONE.
        if(TextUtils.isEmpty(passPage)){
            content = "在阅伴App完成了"+bookName+"整本书的阅读闯关。";
            bookInfoLayout.setVisibility(VISIBLE);
        }else {
            content = "在阅伴App完成了"+bookName + "第"+passPage+"页的阅读闯关。";
            bookInfoLayout.setVisibility(GONE);
        }

        SpannableString spannableString = new SpannableString(content);
        // Index 9 is the length of the fixed prefix 在阅伴App完成了, so the span covers exactly
        // bookName; e.g. a 4-character name is colored at indices 9 to 12 (end 13 exclusive).
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E64340")), 9,9+bookName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentTv.setText(spannableString);
        setShareBg();
    }


    /**
     * INVISIBLE hides the sentence but keeps its space, so the rest of the card does not shift.
     */
    public void setPersonalShare(){
        contentTv.setVisibility(INVISIBLE);
        classNameTv.setText(userName+"同学的阅伴成绩单");
        setShareBg();
    }

    /**
     * Uses a random remote URL when any have arrived, else a random bundled image.
     * (int)(Math.random()*size) is always 0..size-1; e.g. with 4 URLs, 0.8 gives 3. Placeholder
     * and error images are drawn separately, so they can differ. Exceptions are logged and leave
     * the current image in place.
     */
    private void setShareBg(){
        try {
            if (shareBg.size() > 0) {
                int i = (int) (Math.random() * shareBg.size());
                Glide.with(mContext).load(shareBg.get(i))
                        .placeholder(imgs[(int) (Math.random() * 3)])
                        .error(imgs[(int) (Math.random() * 3)]).into(ivBg);
            } else {
                ivBg.setImageResource(imgs[(int) (Math.random() * 3)]);
            }
        }catch (Exception e){
            Log.e(getClass().toString(),e.toString());
        }

    }

    /**
     * Re-reads the stored user_info and shows its pass, book and word counts, so the preference
     * must already hold the new values before this is called.
     */
    public void setBookInfo(int bookNum,double wordsNum){
        String userInfoStr = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(),"user_info");
        UserInfo userInfo = JSON.parseObject(userInfoStr,UserInfo.class);
        passNumTv.setText(""+userInfo.getStudentPassCount());
        bookNumTv.setText(""+userInfo.getStudentBookCount());
        wordsNumTv.setText(""+String.format("%.1f",userInfo.getStudentWordsCount()));
    }

    /**
     * Forces an exact measure and layout, then draws into a new ARGB_8888 bitmap of 1080*1920*4 =
     * 8,294,400 bytes. Images Glide is still loading are drawn as whatever they show at that
     * moment.
     */
    public Bitmap createImage() {
        int width = View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH,View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT,View.MeasureSpec.EXACTLY);
        measure(width,height);
        layout(0,0,IMAGE_WIDTH,IMAGE_HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap( IMAGE_WIDTH, IMAGE_HEIGHT,Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        draw(c);
        return bitmap;
    }

    /**
     * Runs once per view, on ThreadUtil since the request blocks; a successful load appends to
     * shareBg and redraws the background on the UI thread.
     */
    private void getBackgroundImgs(){
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setUrl(Contance.URL_SHARE_BG).build();
        ThreadUtil.getInstance().execute(() -> httpRequest.get(new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                System.out.println("背景图--"+response);
                JSONObject jsonObject = JSON.parseObject(response);
                // The response must carry a code field; only code 0 with a non-empty data array
                // changes anything.
                int code = jsonObject.getInteger("code");
                if(code ==0){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if(jsonArray !=null && jsonArray.size() >0){
                        // Re-serializes the array and parses it as a list of strings, one URL per
                        // element.
                        List<String> list = JSON.parseArray(jsonArray.toJSONString(), String.class);
                        shareBg.addAll(list);
                        ((Activity)(mContext)).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setShareBg();
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailed(String res) {

            }
        }));
    }
}
