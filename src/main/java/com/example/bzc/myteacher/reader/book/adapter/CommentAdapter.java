/*
 * Binds each reading note to a row with avatar, name, text, relative time, a praise box and the
 * replies inflated under it. A tap on the praise box sends a request on ThreadUtil: POST to
 * praise, PUT to withdraw. When the answer has code 0, it updates the note's flag and count and
 * redraws the whole list.
 */
package com.example.bzc.myteacher.reader.book.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.BookCommentVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reading notes of one book: writer, note, time, praise and the replies loaded for it. The
 * praise box praises (POST) or takes the praise back (PUT) and changes only after the server
 * agrees.
 */
public class CommentAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The id of the book being shown, sent with every praise request.
     */
    private int bookId;
    /**
     * The list belongs to the caller; the adapter reads it by position and changes its items when
     * a praise succeeds.
     */
    private List<BookCommentVo> comments;

    public CommentAdapter(Context context, int bookId, List<BookCommentVo> comments) {
        mContext = context;
        this.bookId = bookId;
        this.comments = comments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book_comment, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CommentHolder commentHolder = (CommentHolder) holder;
        final BookCommentVo vo = comments.get(position);
        // The placeholder and the error image are both the default head, and the loaded image is
        // cropped to a circle.
        Glide.with(mContext).load(vo.getPhoto()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(commentHolder.headImg);
        commentHolder.nameTv.setText(vo.getUserName());
        commentHolder.commentTv.setText(vo.getComment());
        commentHolder.timeTv.setText(TimeUtil.getTimeFormatText(vo.getCreateTime()));
        // The checked state and count are taken from the model on every bind, so a recycled row
        // never keeps a previous note's praise.
        commentHolder.praiseCb.setChecked(vo.isCurrentUserPraise());
        commentHolder.praiseCb.setText(String.valueOf(vo.getPraise()));
        // A new listener is set on each bind, capturing this row's note and replacing the listener
        // left from the holder's previous position.
        commentHolder.praiseCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box toggles itself on a tap; it is set back until the server answers.
                commentHolder.praiseCb.setChecked(vo.isCurrentUserPraise());
                // This asks for the opposite of the current flag. A praised note with count 5
                // sends PUT and, on code 0, becomes unpraised with 4.
                praise(vo, !vo.isCurrentUserPraise());
            }
        });
        // The reply area is cleared first because a recycled row still holds the reply views of
        // the note it showed before.
        commentHolder.replyLayout.removeAllViews();
        List<BookCommentVo.CommentReply> replies = vo.getCommentReplyList();
        if (replies != null) {
            for (BookCommentVo.CommentReply reply : replies) {
                TextView replyTv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_book_comment_reply, commentHolder.replyLayout, false);
                // userType 5 gets the 阅伴君 label; every other user type is labelled as a teacher.
                replyTv.setText((reply.getUserType() == 5 ? "阅伴君点评：" : "教师点评：") + reply.getContent());
                commentHolder.replyLayout.addView(replyTv);
            }
        }
        // The reply area is hidden when no reply views were added, so a null or empty reply list
        // takes no space.
        commentHolder.replyLayout.setVisibility(commentHolder.replyLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    private void praise(final BookCommentVo vo, final boolean praise) {
        // The note's getCommendId value goes into the path, and userId is taken from the note
        // itself.
        String url = Contance.BASE_URL + "v1/book/" + vo.getCommendId() + "/praise";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", vo.getUserId());
        params.put("bookId", bookId);
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        // The callback reaches the UI thread by casting the context to Activity, so the adapter
        // must be built with an Activity, and the note changes only there.
        final RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(final String result) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(result);
                        if (object.getIntValue("code") == 0) {
                            vo.setCurrentUserPraise(praise);
                            // The count moves by one in the chosen direction; an unpraised note at
                            // 0 becomes praised at 1.
                            vo.setPraise(vo.getPraise() + (praise ? 1 : -1));
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // A failed request changes nothing, so the box and count stay as they were drawn.
            @Override
            public void onFailed(String message) {
            }
        };
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The HTTP verb carries the choice: POST adds the praise and PUT removes it, both
                // to the same URL and params.
                if (praise) {
                    request.post(callback);
                } else {
                    request.put(callback);
                }
            }
        });
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * view tree again.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        private ImageView headImg;
        private TextView nameTv;
        private TextView commentTv;
        private TextView timeTv;
        private CheckBox praiseCb;
        private LinearLayout replyLayout;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.head_img);
            nameTv = itemView.findViewById(R.id.name_tv);
            commentTv = itemView.findViewById(R.id.comment_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            praiseCb = itemView.findViewById(R.id.praise_cb);
            replyLayout = itemView.findViewById(R.id.reply_layout);
        }
    }
}
