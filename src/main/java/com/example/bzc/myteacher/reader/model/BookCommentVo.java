/*
 * Plain data for one comment: its id and text, the author's id, name and photo, the creation time,
 * the praise count, whether the current user has praised it, the official-reply state codes and
 * the list of replies. CommentReply is a nested static holder for one reply's text and its
 * author's type. No method checks or derives anything. hasReply and commentReplyList are stored
 * independently, and nothing here keeps them in agreement.
 */
package com.example.bzc.myteacher.reader.model;

import java.util.Date;
import java.util.List;

/**
 * One reading-note comment on a book, with the replies loaded for it.
 */
public class BookCommentVo {
    private long commendId;//评论id
    private String comment;//评论内容
    private int inviteOfficialReply;//1 未邀请点评，2 已邀请
    private int officialReplyStatus;//1 未点评，2 已点评
    private boolean hasReply;//是否有回复
    /**
     * Not initialised here, so it is null until set.
     */
    private List<CommentReply> commentReplyList;//评论回复列表
    private long userId;
    private String userName;
    private String photo;//头像
    /**
     * A mutable Date; the getter returns the same instance the setter stored.
     */
    private Date createTime;
    /**
     * Nothing here changes this count when currentUserPraise changes.
     */
    private int praise;//点赞数
    private boolean currentUserPraise;//当前用户是否已赞

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public boolean isCurrentUserPraise() {
        return currentUserPraise;
    }

    public void setCurrentUserPraise(boolean currentUserPraise) {
        this.currentUserPraise = currentUserPraise;
    }

    public long getCommendId() {
        return commendId;
    }

    public void setCommendId(long commendId) {
        this.commendId = commendId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the raw code, which the field's note gives as 1 or 2; other values pass through
     * unchanged.
     */
    public int getInviteOfficialReply() {
        return inviteOfficialReply;
    }

    public void setInviteOfficialReply(int inviteOfficialReply) {
        this.inviteOfficialReply = inviteOfficialReply;
    }

    public int getOfficialReplyStatus() {
        return officialReplyStatus;
    }

    public void setOfficialReplyStatus(int officialReplyStatus) {
        this.officialReplyStatus = officialReplyStatus;
    }

    public boolean isHasReply() {
        return hasReply;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public List<CommentReply> getCommentReplyList() {
        return commentReplyList;
    }

    public void setCommentReplyList(List<CommentReply> commentReplyList) {
        this.commentReplyList = commentReplyList;
    }

    /**
     * One reply to a comment.
     */
    public static class CommentReply {
        private String content;
        private int userType;//5 为阅伴君

        /**
         * Compare with 5 to pick out the replies the field's note names; no constant is defined
         * for it.
         */
        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
