/*
 * Binds a shared list of ClassVo to class cards and picks one of two click behaviours on each bind
 * from joinMode. In normal mode both the card and its action text open ClassDetailActivity with
 * the class id. In join mode only the action text responds, and it sends a POST to the join URL.
 * The request runs on ThreadUtil's executor, and its outcome is shown as a toast posted back to
 * the UI thread, so the context passed in must be an Activity.
 */
package com.example.bzc.myteacher.reader.classes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.classes.ClassDetailActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.List;

/**
 * Class cards: icon, name, class number and student count. A joined class (ClassFragment) opens
 * ClassDetailActivity; in join mode (public classes, search results) the card's button asks to
 * join the class instead, and the teacher then approves the request.
 */
public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassHolder> {
    private Context mContext;
    private List<ClassVo> classVos;
    /**
     * Read when cards are bound, so cards already on screen change only after a notify call.
     */
    private boolean joinMode = false;

    public ClassAdapter(Context context, List<ClassVo> classVos) {
        this.mContext = context;
        this.classVos = classVos;
    }

    public void setJoinMode(boolean joinMode) {
        this.joinMode = joinMode;
    }

    @NonNull
    @Override
    public ClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassHolder holder, int position) {
        final ClassVo vo = classVos.get(position);
        Glide.with(mContext).load(vo.getClassIcon()).into(holder.iconImg);
        holder.nameTv.setText(vo.getClassName());
        // For a class with id 12 and 30 students this reads "班号: 12   学生: 30人".
        holder.infoTv.setText("班号: " + vo.getId() + "   学生: " + vo.getStudentCount() + "人");
        holder.actionTv.setText(joinMode ? "申请加入" : "进入班级");
        // One listener serves both the card and the action text, and it checks joinMode at click
        // time.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinMode) {
                    join(vo);
                } else {
                    Intent intent = new Intent(mContext, ClassDetailActivity.class);
                    intent.putExtra("classId", vo.getId());
                    mContext.startActivity(intent);
                }
            }
        };
        holder.actionTv.setOnClickListener(click);
        // Setting null in join mode removes a listener a recycled card may still carry from normal
        // mode, so a tap on the card body does nothing.
        holder.itemView.setOnClickListener(joinMode ? null : click);
    }

    private void join(ClassVo vo) {
        // The class id replaces {class_id} in the join URL; the request carries no params.
        String url = Contance.URL_JOIN_CLASS.replace("{class_id}", vo.getId() + "");
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        // The POST is issued from a ThreadUtil thread rather than the UI thread, which is why
        // results go through toast.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        JSONObject answer = JSON.parseObject(result);
                        // A code of 0 counts as submitted; any other code shows the server's
                        // message instead.
                        toast(answer.getIntValue("code") == 0 ? "申请已提交，请等待老师审核" : answer.getString("message"));
                    }

                    @Override
                    public void onFailed(String message) {
                        toast(message);
                    }
                });
            }
        });
    }

    /**
     * The cast requires mContext to be an Activity; posting to its UI thread lets join's callbacks
     * call this from whatever thread they run on.
     */
    private void toast(final String text) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return classVos.size();
    }

    static class ClassHolder extends RecyclerView.ViewHolder {
        ImageView iconImg;
        TextView nameTv;
        TextView infoTv;
        TextView actionTv;

        ClassHolder(View itemView) {
            super(itemView);
            iconImg = itemView.findViewById(R.id.class_icon_img);
            nameTv = itemView.findViewById(R.id.class_name_tv);
            infoTv = itemView.findViewById(R.id.class_info_tv);
            actionTv = itemView.findViewById(R.id.class_action_tv);
        }
    }
}
