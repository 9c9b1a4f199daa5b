/*
 * Shows the classes the user belongs to in a list, or a placeholder layout when there are none.
 * The adapter is given the classVos list itself, so loadClasses refills that same list and then
 * notifies the adapter. Classes reload on every onStart and whenever the fragment is shown again
 * after being hidden; showing it again also requests the "p.student.class" popups. Clicks open the
 * public classes screen, the search screen or a web page about joining a class. The view bindings
 * are released in onDestroyView.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.classes.PublicClassesActivity;
import com.example.bzc.myteacher.reader.classes.SearchClassActivity;
import com.example.bzc.myteacher.reader.classes.adapter.ClassAdapter;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.view.CustomizationDialogUtils;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends Fragment {
    @BindView(R.id.class_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.no_class_layout)
    FrameLayout noClassLayout;
    /**
     * Set in onAttach. It serves as the context for the adapter and intents, and it provides
     * runOnUiThread for network replies.
     */
    private Activity mActivity;
    private ClassAdapter classAdapter;
    /**
     * This is the same list instance that is handed to ClassAdapter. It must be changed in place
     * with clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<ClassVo> classVos = new ArrayList<>();
    private Unbinder binder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        binder = ButterKnife.bind(this,view);
        initRecycle();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadClasses();
    }

    /**
     * Called when a show or hide transaction changes this fragment's visibility. The reload and
     * the popup check run only when the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden){
            loadClasses();

            CustomizationDialogUtils customizationDialogUtils = new CustomizationDialogUtils(getActivity());
            customizationDialogUtils.loadPopupsreadtogether("p.student.class");
        }

    }

    /**
     * Must run after binding, since recyclerView is a bound view.
     */
    private void initRecycle(){
        classAdapter = new ClassAdapter(mActivity,classVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(classAdapter);
    }

    @OnClick({R.id.public_clsss_tv,R.id.search_layout,R.id.join_class_btn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.public_clsss_tv:  //进入公共班级
                startActivity(new Intent(mActivity, PublicClassesActivity.class));
                break;
            case R.id.search_layout:    //搜索框
                startActivity(new Intent(mActivity, SearchClassActivity.class));
                break;
            case R.id.join_class_btn:   //加入班级
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("title","如何加入班级");
                intent.putExtra("url", Contance.WEB_URL_CLASS);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends a GET request from a worker task, then parses and applies the reply on the UI thread
     * through mActivity.
     */
    private void loadClasses(){
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_CLASSES)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("班级--"+result);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getInteger("code");
                                if(code == 0){
                                    try {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        // A non-empty "data" array hides the placeholder and shows
                                        // the list. Each element's "classInfo" object is re-parsed
                                        // into a ClassVo, so a two-element array yields two
                                        // entries. A missing or empty array shows the placeholder
                                        // instead.
                                        if(jsonArray != null && jsonArray.size() > 0){
                                            noClassLayout.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                            List<ClassVo> classVoList = new ArrayList<>();
                                            for(int i=0;i<jsonArray.size();i++){
                                                classVoList.add(JSON.parseObject(jsonArray.getJSONObject(i).getJSONObject("classInfo").toJSONString(),ClassVo.class));
                                            }
                                            // The new list is filled completely before classVos is
                                            // cleared. If parsing throws partway through, the
                                            // existing entries stay untouched.
                                            classVos.clear();
                                            classVos.addAll(classVoList);
                                            classAdapter.notifyDataSetChanged();
                                        }else {
                                            noClassLayout.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                        }
                                    }catch (Exception e){
                                        Log.e(getClass()+"班级--",e.toString());
                                    }
                                }else {
                                    Toast.makeText(mActivity,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String s) {

                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound views and detaches the click listeners. recyclerView and
        // noClassLayout are null after this call.
        binder.unbind();
    }
}
