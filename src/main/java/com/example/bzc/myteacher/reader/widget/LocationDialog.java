/*
 * Shows a bottom-sheet picker that walks the user through four levels (province, city, area, then
 * school), keeping the current level in currentLayer. loadData fetches one level on a thread pool
 * and posts the JSON back through handler, and parseJson fills dateList, the list behind the
 * RecyclerView. Tapping a row in select stores that level's id and label, moves up one level and
 * requests the next level with the picked id. At the school level the chosen ids and name go to
 * OnChooseSchoolListener as JSON and the dialog closes. The province, city and area labels jump
 * back to a level, and the search box filters allSchools. Build it with Builder, then call
 * showDiloag to reset the picker and open it.
 */
package com.example.bzc.myteacher.reader.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.view.azlist.AZItemEntity;
import com.example.bzc.myteacher.reader.view.azlist.AZTitleDecoration;
import com.example.bzc.myteacher.reader.view.azlist.AZWaveSideBarView;
import com.example.bzc.myteacher.reader.view.azlist.ItemAdapter;
import com.example.bzc.myteacher.reader.view.azlist.LettersComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ItemAdapter.OnSelectListener so that list row taps reach select, and
 * View.OnClickListener for the close button, the contact button and the three level labels.
 */
public class LocationDialog extends AppCompatDialog implements ItemAdapter.OnSelectListener,View.OnClickListener{
    private String title;
    private List<String> items;
    private OnChooseSchoolListener listener;//选择学校监听
    private OnTakePhoneListener takePhoneListener;//联系电话监听
    private ImageView cancelImg;
    private Builder builder;
    private TextView titleTv;
    private LinearLayout searchLayout;
    private EditText searchEdit;
    private TextView schoolNumTv;
    //点击联系
    private LinearLayout contactLayout;

    private TextView contactTv;
    //当前层级
    private int currentLayer = 0;
    //当前省份
    private int currentProvince = 0;
    //当前城市
    private int currentCity = 0;
    //当前地区
    private int currentArea = 0;
    //当前学校
    private int currentSchool = 0;
    //当前学校名字
    private String currentSchoolName = "";

    /**
     * Full school list for the current area. It is replaced only when a response arrives while
     * currentLayer is 3, and it is the source the search box filters.
     */
    private List<AZItemEntity> allSchools;//所有的学校
    private static final int MSG_LOCATION = 1;
    /**
     * Built with no Looper argument, so it runs on the thread that creates the dialog. The network
     * callback posts every response here, so parseJson and the adapter updates never run on the
     * pool thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
                if(msg.what == MSG_LOCATION){
                    Bundle data = msg.getData();
                    String layerJson = data.getString("layerJson");
                    parseJson(layerJson);
                }
        }
    };

    /**
     * This is the same list object that is passed to ItemAdapter. It must be changed in place with
     * clear/addAll plus notifyDataSetChanged, because assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<AZItemEntity> dateList;
    private RecyclerView recyclerView;
    private AZWaveSideBarView mBarList;
    private ItemAdapter mAdapter;

    private TextView provinceTv;

    private TextView cityTv;

    private TextView areaTv;

    private TextView schoolTv;

    /**
     * Finds every view before init runs, because init attaches listeners and the adapter to those
     * views. setContentView comes last.
     */
    public LocationDialog(Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        View dialogLoaction = LayoutInflater.from(context).inflate(R.layout.dialog_location,null);
        cancelImg = dialogLoaction.findViewById(R.id.location_dialog_cancel);
        titleTv = dialogLoaction.findViewById(R.id.location_dialog_title);
        searchLayout = dialogLoaction.findViewById(R.id.search_layout);
        searchEdit = dialogLoaction.findViewById(R.id.search_edit);
        schoolNumTv = dialogLoaction.findViewById(R.id.school_content);
        //联系布局
        contactLayout = dialogLoaction.findViewById(R.id.contact_layout);
        contactTv = dialogLoaction.findViewById(R.id.contact_tv);
        //list
        recyclerView = dialogLoaction.findViewById(R.id.location_recyclerview);
        mBarList = dialogLoaction.findViewById(R.id.bar_list);
        provinceTv = dialogLoaction.findViewById(R.id.location_province);
        cityTv = dialogLoaction.findViewById(R.id.location_city);
        areaTv = dialogLoaction.findViewById(R.id.location_area);
        schoolTv = dialogLoaction.findViewById(R.id.location_school);
        init(context);
        setContentView(dialogLoaction);
    }


    /**
     * If builder is null, the title is not set and both listeners stay null.
     */
    private void init(Context context){
            if(builder!=null){
                title = builder.title;
                items = builder.items;
                listener = builder.listener;
                takePhoneListener = builder.takePhoneListener;
                titleTv.setText(title);
            }
        //初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Draws the letter group headers above the rows.
        AZTitleDecoration decoration = new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(context));
        recyclerView.addItemDecoration(decoration);
        //数据集合
        dateList = new ArrayList<>();
        allSchools = new ArrayList<>();
        mAdapter = new ItemAdapter(dateList);
        mAdapter.setListener(this);
        recyclerView.setAdapter(mAdapter);
        //监听事件
        cancelImg.setOnClickListener(this);
        contactTv.setOnClickListener(this);
        provinceTv.setOnClickListener(this);
        cityTv.setOnClickListener(this);
        areaTv.setOnClickListener(this);

        initEvent();
        searchSchool();
    }
    /**
     * A side-bar letter is mapped to the first adapter position with that letter. A value of -1
     * means no row uses the letter, so nothing scrolls. scrollToPositionWithOffset with offset 0
     * pins that row to the top instead of only bringing it into view.
     */
    private void initEvent() {
        Log.i("mBarlist---",mBarList.getClass().getName());
        mBarList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {

                int position = mAdapter.getSortLettersFirstPosition(letter);
                if (position != -1) {
                    if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    }else{
                        recyclerView.getLayoutManager().scrollToPosition(position);

                    }
                }
            }
        });
    }

    /**
     * 解析json
     */
    private void parseJson(String result) {
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
        // Only status 0 changes anything. Any other status, or a missing data array, leaves the
        // current list unchanged.
        Integer status = jsonObject.getInteger("status");
        if (0 == status) {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (null == jsonArray) {
                return;
            }
            List<AZItemEntity> list = JSON.parseArray(jsonArray.toJSONString(), AZItemEntity.class);
            if (null != list) {
                // Rows are sorted with LettersComparator so that the letter headers and side-bar
                // lookups line up with the data.
                Collections.sort(list, new LettersComparator());
                //这里只是为了区分是加载层级数据的
                if(currentLayer == 3){
                    allSchools.clear();   //清空所以学校集合，并且添加进去全部学校
                    allSchools.addAll(list);
                    schoolNumTv.setText("共计"+allSchools.size()+"所学校");
                }
                dateList.clear();
                dateList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    //学校查询
    private void searchSchool() {
        //当文字改变的监听器
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text keeps the schools whose name contains the text as a
                // case-sensitive substring. The result is built in tempList first, then copied
                // into dateList. Empty text restores the full allSchools list.
                if(!TextUtils.isEmpty(editable.toString())){
                    //输入框里的内容不为空
                    //做模糊查询
                    //在全部的学校中，去找匹配的学校名字
                    List<AZItemEntity>tempList = new ArrayList<>();
                    for(AZItemEntity itemEntity:allSchools){
                        if(itemEntity.getName().contains(editable.toString())){
                            tempList.add(itemEntity);
                        }
                    }
                    dateList.clear();
                    dateList.addAll(tempList);
                    mAdapter.notifyDataSetChanged();
                }else{
                    //为空的话展示所有的学校
                    dateList.clear();
                    dateList.addAll(allSchools);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 显示dialog
     */
    public void showDiloag(){
        //得到时候，初始化省市区学校，都未开始选择
        provinceTv.setText("请选择");
        // Each time the dialog opens, all three labels are reset and the school-only panels
        // (search, count, contact) are hidden, then loading restarts from the province level.
        cityTv.setText("请选择");
        areaTv.setText("请选择");
        contactLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        schoolNumTv.setVisibility(View.GONE);
        schoolNumTv.setText("");
        //请求省份数据，默认区域位0，省份位0
        loadData(0,0);
        Window window = this.getWindow();  //获取当前窗体
            /*
             * gravity 有left,top,right,bottom,center_horizontal,center_vertical,center,fill_horizontal,fill_vertical,fill,clip_vertical,clip_horizontal
             * start,end,center_vertical,center_horizontal,center,fill_vectical,fill_horizontal,fill,clip_vertical,clip_horizontal
             * 设置内容显示在上中下左中右以及是否拉伸
             * */
        window.setGravity(Gravity.BOTTOM);
        //获取当前窗体参数
        WindowManager.LayoutParams lp = window.getAttributes();
        //指定宽度
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        //指定高度
        int height = DensityUtil.getHeight(SoftApplication.getInstance());
        // The window height is 80% of the screen height, cast down. For example, 2000 px gives
        // 1600.
        lp.height = (int) (height*0.8);
        window.setAttributes(lp);//设置窗体参数
        window.setWindowAnimations(R.style.bottomdialogstyle);//设置布局动画
        show();
    }

    //网络请求
    public void loadData(int layer,int id){
        //设置当前层级
        currentLayer = layer;
        // currentLayer changes here, at request time, not when the reply arrives. Level 0 sends no
        // parameters, and levels 1–3 send the parent id as "id". Any other layer falls back to the
        // province URL with no id.
        Map<String,Object> params =new HashMap<>();
        String url= Contance.URL_PROVINCE;
        switch (layer){
            case 0:
                url=Contance.URL_PROVINCE;
                break;
            case 1:
                url=Contance.URL_CITY;
                params.put("id", id);
                break;
            case 2:
                url=Contance.URL_AREA;
                params.put("id", id);
                break;
            case 3:
                url=Contance.URL_SCHOOL;
                params.put("id", id);
                break;
        }

        Log.i("location thread-",Thread.currentThread().getName());
        // The request is built on the calling thread, and its blocking get runs on a ThreadUtil
        // pool thread.
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        //请求在线程池中实现
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The raw reply goes to handler under "layerJson", because views may only be
                // changed on the handler's thread. onFailed is empty, so after a failed request
                // the list keeps its previous rows.
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        //通过handler修改ui
                        Message message = new Message();
                        message.what = MSG_LOCATION;
                        Bundle bundle = new Bundle();
                        bundle.putString("layerJson",result);
                        //将数据携带出来
                        message.setData(bundle);
                        handler.sendMessage(message);
                        Log.i("location success-",Thread.currentThread().getName());
                    Log.i("layer"+layer,result);
                    }

                    @Override
                    public void onFailed(String e) {

                    }
                });
            }
        });

    }


    //选择的监听
    @Override
    public void select(int position) {
        // position indexes dateList as currently shown. At the school level that may be the
        // filtered search result, not allSchools.
        AZItemEntity string = dateList.get(position);
        Log.i("select layer",string.getName()+"---"+string.getId());
        // For levels 0–2, the pick is stored and labelled, then the next level is loaded under it.
        // For example, picking province id 11 at layer 0 sets currentProvince=11 and
        // currentLayer=1, then calls loadData(1, 11).
        if(currentLayer!=3){
            //如果层级是省市区
                if(currentLayer == 0){
                    provinceTv.setClickable(true);
                    currentProvince = string.getId();
                    provinceTv.setText(string.getName());
                }
                if(currentLayer == 1){
                    cityTv.setClickable(true);
                    currentCity = string.getId();
                    cityTv.setText(string.getName());
                }
                // After an area is picked the next list is schools, so the search, count and
                // contact panels become visible.
                if(currentLayer == 2){
                    //区
                    currentArea = string.getId();
                    areaTv.setText(string.getName());
                    //现在可以选学校
                    //显示查询,联系,学校数量布局
                    searchLayout.setVisibility(View.VISIBLE);
                    schoolNumTv.setVisibility(View.VISIBLE);
                    contactLayout.setVisibility(View.VISIBLE);
                }
            currentLayer++;
            loadData(currentLayer,string.getId());
        }else{
            //当是学校时回调给实现类
            currentSchool =string.getId();
            currentSchoolName = string.getName();
            if(listener!=null){
                listener.chooseSchool(chooseLayers());
            }
            //关闭定位窗口，且清空搜索的字
            searchEdit.setText("");
            dismiss();
        }

    }

    /**
     * 选择好省市区学校，传输数据信息
     * @return
     */
    private String chooseLayers(){
        // Produces a JSON string with keys provinceId, cityId, areaId, schoolId and schoolName,
        // for example
        // {"provinceId":11,"cityId":1101,"areaId":110105,"schoolId":7,"schoolName":"..."}.
        com.alibaba.fastjson.JSONObject jsonObject = new JSONObject();
        jsonObject.put("provinceId",currentProvince);
        jsonObject.put("cityId",currentCity);
        jsonObject.put("areaId",currentArea);
        jsonObject.put("schoolId",currentSchool);
        jsonObject.put("schoolName",currentSchoolName);
        return jsonObject.toJSONString();
    }

    @Override
    public void onClick(View v) {
    // Each level label sets currentLayer back to its level and resets the labels below it. It then
    // reloads that level using the parent id kept from the earlier pick, with 0 for provinces.
    switch (v.getId()){
        case R.id.location_dialog_cancel:
            //关闭dialog
            dismiss();
            break;
        case R.id.location_province:
            currentLayer = 0;
            setLocationTvClick();
            loadData(currentLayer,0);
            break;

        case R.id.location_city:
            currentLayer = 1;
            setLocationTvClick();
            loadData(currentLayer,currentProvince);
            break;


        case R.id.location_area:
            currentLayer = 2;
            setLocationTvClick();
            loadData(currentLayer,currentCity);
            break;
        case R.id.contact_tv:
            //打电话
            takePhoneListener.takePhone();
            break;
    }
    }

    /**
     * 设置textview的点击
     */
    private void setLocationTvClick(){
        //设置按钮不可点击
        switch (currentLayer){
            // Labels below the target level go back to "请选择" and become non-clickable, while
            // labels above it stay clickable. The school-only panels are hidden at every level
            // below 3 and left as they are at level 3.
            case 0:
                provinceTv.setText("请选择");
                cityTv.setText("请选择");
                areaTv.setText("请选择");
                provinceTv.setClickable(false);
                cityTv.setClickable(false);
                areaTv.setClickable(false);
                contactLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                schoolNumTv.setVisibility(View.GONE);
                break;
            case 1:
                cityTv.setText("请选择");
                areaTv.setText("请选择");
                provinceTv.setClickable(true);
                cityTv.setClickable(false);
                areaTv.setClickable(false);
                contactLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                schoolNumTv.setVisibility(View.GONE);
                break;
            case 2:
                areaTv.setText("请选择");
                provinceTv.setClickable(true);
                cityTv.setClickable(true);
                areaTv.setClickable(false);
                contactLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                schoolNumTv.setVisibility(View.GONE);
                break;
            case 3:
                //当前布局为学校，前面的省市可以点击
                provinceTv.setClickable(true);
                cityTv.setClickable(true);
                areaTv.setClickable(false);
                break;
        }

    }
    //用户选择的信息回调
    public interface OnChooseSchoolListener{
        /**
         * Receives the JSON string built by chooseLayers.
         */
        void chooseSchool(String school);
    }
    //联系电话的回调
    public interface OnTakePhoneListener {
        /**
         * Called when the contact button is tapped.
         */
        public void takePhone();
    }
    /**
     * Collects the title and both listeners. build passes this Builder into the dialog, whose init
     * copies the fields, so setters called after build have no effect on that dialog.
     */
    public static class Builder{
        private String title;
        private List<String> items;
        private OnChooseSchoolListener listener;
        private OnTakePhoneListener takePhoneListener;
        private Context context;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setListener(OnChooseSchoolListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTakePhoneListener(OnTakePhoneListener takePhoneListener) {
            this.takePhoneListener = takePhoneListener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public LocationDialog build(){
         return new LocationDialog(context,this);
        }
    }

}
