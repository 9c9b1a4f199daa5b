/*
 * Shows recently played books in a RecyclerView from a list of fastjson JSONObject entries and
 * lets the user open or hide each one. Tapping a cover opens BookInfoActivity for its bookId.
 * While a counter and flag read through SharePreferenceUtil allow it, the tap shows a highlight
 * guide over the item instead. A long press stores the book id and position in currentId and
 * currentPosition and opens a confirmation dialog built once in the constructor; its positive
 * button passes those two fields to deletePass. deletePass sends a DELETE request on the
 * ThreadUtil pool and, back on the UI thread, removes the item when the server reports success.
 */
package com.example.bzc.myteacher.reader.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.book.BookInfoActivity;
import com.example.bzc.myteacher.reader.component.GuideViewComponent;
import com.example.bzc.myteacher.reader.component.GuideViewRightComponent;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassRecentlyAdapter extends RecyclerView.Adapter {
    private Activity mContext;
    /**
     * Each entry is read by key (bookName, plan, covnerImg, bookId); a null list makes
     * getItemCount return 0.
     */
    private List<JSONObject> recentlyPasses;
    /**
     * currentId and currentPosition hand the long-pressed item to the dialog's positive listener,
     * so they must be set before the dialog is shown; each later long press overwrites them.
     */
    private int currentId;
    private int currentPosition;
    private CustomDialog deletePassDialog;

    public PassRecentlyAdapter(Activity mContext, List<JSONObject> recentlyPasses) {
        this.mContext = mContext;
        this.recentlyPasses = recentlyPasses;
        // The dialog is built only after mContext is assigned, because its Builder takes that
        // activity.
        initDeletePassDialog();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recently_pass,parent,false);
        return new PassHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PassHolder mHolder = (PassHolder) holder;
        mHolder.bookNameTv.setText(recentlyPasses.get(position).getString("bookName"));
        // The plan value is appended to the completion label exactly as the server sent it.
        mHolder.completeTv.setText("已完成" + recentlyPasses.get(position).getString("plan"));
        Glide.with(mContext).load(recentlyPasses.get(position).getString("covnerImg")).into(mHolder.bookCover);
        mHolder.bookCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete_guide_number works as a countdown and delete_guide_status as a shown
                // flag, and both are read back from SharePreferenceUtil storage on every tap.
                int value = SharePreferenceUtil.getIntegerValue(mContext, "delete_guide_number");
                boolean guideStatusIsOpen = SharePreferenceUtil.getBooleanValue(mContext, "delete_guide_status");
                // Show the delete guide instead of opening the book while it has not been shown yet
                if (value > 1 && !guideStatusIsOpen) {
                    // A tap that shows the guide lowers the counter by one and sets the flag, so a
                    // stored 3 becomes 2, and later taps open the book while the flag stays true.
                    SharePreferenceUtil.setIntegerValue(mContext, "delete_guide_number", value-1);
                    SharePreferenceUtil.setBooleanValue(mContext,"delete_guide_status",true);
                    WindowManager wm = mContext.getWindowManager();
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // The guide side follows the half of the screen where the tapped cover starts:
                    // on a 1080-pixel-wide display, a cover at x = 700 is past 540, so the
                    // right-hand component is used.
                    if (location[0] > width / 2) {
                        // The guide highlights the whole item layout, not only the cover.
                        showGuideView(mHolder.llBookItem,true);
                    } else {
                        showGuideView(mHolder.llBookItem,false);
                    }
                } else {
                    Intent intent = new Intent(mContext, BookInfoActivity.class);
                    // bookId is read as an Integer and passed as the "bookId" extra.
                    intent.putExtra("bookId",recentlyPasses.get(position).getInteger("bookId"));
                    mContext.startActivity(intent);
                }
            }
        });
        mHolder.bookCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position captured at bind time is stored for the dialog together with the
                // book id.
                currentId = recentlyPasses.get(position).getInteger("bookId");
                currentPosition = position;
                deletePassDialog.showDialog();
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    private void initDeletePassDialog() {
        deletePassDialog = new CustomDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setContent("您确定本书不在最近闯关中展示吗？删除后闯关数据依然保留")
                .setPositiveStr("确定")
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // The dialog closes before the request starts, and deletePass receives the
                        // fields set by the last long press.
                        deletePassDialog.dismiss();
                        deletePass(currentId,currentPosition);
                    }
                })
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        deletePassDialog.dismiss();
                    }
                })
                .build();
    }

    private void deletePassTwo(int bookId, final int position) {
        Map<String, Object> params = new HashMap();
        List<Integer> bookIds = new ArrayList<>();
        bookIds.add(bookId);
        params.put("bookIds", bookIds);

        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.DELETE_PASS)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.delete(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("删除闯关记录--" + result);
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                if (object.getInteger("code") == 0) {
                                    boolean data = object.getBoolean("data");
                                    if (!data) {
                                        return;
                                    }
                                    recentlyPasses.remove(recentlyPasses.get(position));
                                    notifyDataSetChanged();
                                    Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext,object.getString("message"),Toast.LENGTH_SHORT).show();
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

    private void deletePass(int bookId, final int position) {
        // The book id goes into the URL path: a bookId of 42 targets DELETE_PASS followed by
        // "/42".
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.DELETE_PASS + "/" + bookId)
                .build();
        // The request runs on the ThreadUtil pool, which keeps the network call off the calling
        // thread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.delete(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("删除闯关记录--" + result);
                        // Parsing and list changes are posted to the activity's UI thread, because
                        // notifyDataSetChanged and Toast must run there.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // Code 0 with data true removes the entry and shows a success
                                // toast, code 0 with data false changes nothing, and any other
                                // code shows the server's message.
                                if (object.getInteger("code") == 0) {
                                    boolean data = object.getBoolean("data");
                                    if (!data) {
                                        return;
                                    }
                                    recentlyPasses.remove(recentlyPasses.get(position));
                                    // notifyDataSetChanged rebinds every row, so the rows after
                                    // the removed one shift up and pick up their new positions.
                                    notifyDataSetChanged();
                                    Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext,object.getString("message"),Toast.LENGTH_SHORT).show();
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


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return recentlyPasses == null ? 0 : recentlyPasses.size();
    }

    class PassHolder extends RecyclerView.ViewHolder{
        private ImageView bookCover;
        private TextView completeTv;
        private TextView bookNameTv;
        private LinearLayout llBookItem;
        public PassHolder(View itemView) {
            super(itemView);
            bookCover = itemView.findViewById(R.id.course_cover_img);
            completeTv = itemView.findViewById(R.id.complete_tv);
            bookNameTv = itemView.findViewById(R.id.book_name_tv);
            llBookItem = itemView.findViewById(R.id.ll_book_item);
        }
    }

    /**
     * Builds a guide overlay that dims the screen with alpha 150, highlights the target view with
     * rounded corners and padding, and shows it on the adapter's activity.
     */
    public void showGuideView(View view, boolean isRight) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        // Items in the right half of the screen get the right-side component, and all others get
        // the default one.
        if (isRight) {
            builder.addComponent(new GuideViewRightComponent());
        } else {
            builder.addComponent(new GuideViewComponent());
        }
        builder.createGuide().show(mContext);
    }
}
