/*
 * Holds one book comment for display: its text, author, school, book, praise and ranking data,
 * reply counts and flags, and a list of CommentReply objects. The object only stores values and
 * computes no field from another. Flags such as hasReply, currentUserReply and
 * currentUserReplyCount must therefore be set by the caller in step with replyCount and the reply
 * list. Most numeric fields are primitive int but are read through Integer getters. Many setters
 * come in int and Integer overloads that write the same field.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable, so serializing an instance also serializes the two Date fields and the
 * reply list. That only succeeds if every CommentReply in the list is itself serializable;
 * otherwise Java throws NotSerializableException.
 */
public class BookCommentResponse implements Serializable {

    //评论id
    private int commendId;

    //评论内容
    private String comment;

    //是否推荐
    private boolean recomend;



    //推荐时间
    private Date recommendTime;

    //书名
    private String bookName;



    //点赞数
    private int praise;

    //当前用户是否赞过
    private boolean currentUserPraise;

    //排名
    private int rank;

    //排名Icon
    private String rankIcon;

    //排名值
    private String rankValue;

    //用户id
    private int userId;

    //用户头像
    private String photo;

    //用户名/class_student_info.student_name
    private String userName;



    /**
     * Primitive int, so it reads 0 until set. getPid boxes it into an Integer that is never null,
     * and setPid exists as both an Integer and an int overload.
     */
    private int pid;
    private int inviteOfficialReply;//官方老哥的邀请回复
    //0：邀请老哥回复；1已回复
    private int officialReplyStatus;//官方老哥的邀请回复的状态

    //用户学校id
    private int schoolId;

    //用户学校名字
    private String schoolName;

    //用户类型
    private int userType;





    //评论回复列表
    private List<CommentReply> bookCommentResponseList=new ArrayList<CommentReply>();

    //书籍id
    private int bookId;

    //回复数量
    private int replyCount;

    //表面是否有回复
    private boolean hasReply;


    /**
     * getCreateTime returns this same Date object, not a copy, so changing the returned Date also
     * changes this response; recommendTime behaves the same way.
     */
    private Date createTime;

    //当前用户是否回复过评论
    private boolean currentUserReply;


    //当前用户回复
    private int currentUserReplyCount;

    //书籍图片
    private String coverUrl;



    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public boolean isCurrentUserReply() {
        return currentUserReply;
    }

    public void setCurrentUserReply(boolean currentUserReply) {
        this.currentUserReply = currentUserReply;
    }

    /**
     * Boxes the int field, so the result is never null; for a comment never given a pid it is 0.
     */
    public Integer getPid() {
        return pid;
    }



    /**
     * Declared between the methods but an ordinary instance field like the rest: a double with a
     * single getter and setter and no Integer overload.
     */
    private double words;  //字数

    /**
     * Unboxes the argument, so passing a null Integer throws NullPointerException. A call with an
     * int literal, such as setPid(7), selects the int overload further down instead, which writes
     * the same field.
     */
    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getInviteOfficialReply() {
        return inviteOfficialReply;
    }

    public void setInviteOfficialReply(Integer inviteOfficialReply) {
        this.inviteOfficialReply = inviteOfficialReply;
    }

    public Integer getOfficialReplyStatus() {
        return officialReplyStatus;
    }

    public void setOfficialReplyStatus(Integer officialReplyStatus) {
        this.officialReplyStatus = officialReplyStatus;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Returns the live list, not a copy, so adding replies to the result changes this object. It
     * starts as an empty ArrayList, so it stays non-null unless a caller stores null through the
     * setter.
     */
    public List<CommentReply> getBookCommentResponseList() {
        return bookCommentResponseList;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up here.
     */
    public void setBookCommentResponseList(List<CommentReply> bookCommentResponseList) {
        this.bookCommentResponseList = bookCommentResponseList;
    }

    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public Integer getCommendId() {
        return commendId;
    }

    public void setCommendId(Integer commendId) {
        this.commendId = commendId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isCurrentUserPraise() {
        return currentUserPraise;
    }

    public void setCurrentUserPraise(boolean currentUserPraise) {
        this.currentUserPraise = currentUserPraise;
    }

    /**
     * hasReply is stored on its own; neither setReplyCount nor the reply list updates it. A caller
     * must keep them in step, or the object can hold replyCount 3 with hasReply still false.
     */
    public boolean isHasReply() {
        return hasReply;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getPraise() {
        return praise;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public Integer getRank() {
        return rank;
    }

    /**
     * Integer overload; the int overload below writes the same field. setRank(5) picks the int
     * version and setRank(Integer.valueOf(5)) picks this one. A null Integer here throws
     * NullPointerException.
     */
    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getRankIcon() {
        return rankIcon;
    }

    public void setRankIcon(String rankIcon) {
        this.rankIcon = rankIcon;
    }

    public String getRankValue() {
        return rankValue;
    }

    public void setRankValue(String rankValue) {
        this.rankValue = rankValue;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getWords() {
        return words;
    }

    public void setWords(double words) {
        this.words = words;
    }


    //是否推荐
    public boolean isRecomend() {
        // Only the flag: setRecomend does not touch recommendTime, which has its own setter.
        return recomend;
    }




    //排名
    public void setRank(int rank) {
        this.rank = rank;
    }

    //点赞数
    public void setPraise(int praise) {
        this.praise = praise;
    }

    public Date getRecommendTime() {
        return recommendTime;
    }

    public void setRecomend(boolean recomend) {
        this.recomend = recomend;
    }


    //回复数量
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }


    //用户id
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setInviteOfficialReply(int inviteOfficialReply) {
        this.inviteOfficialReply = inviteOfficialReply;
    }

    public void setOfficialReplyStatus(int officialReplyStatus) {
        this.officialReplyStatus = officialReplyStatus;
    }



    //推荐时间
    public void setRecommendTime(Date recommendTime) {
        this.recommendTime = recommendTime;
    }


    //书籍id
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setCommendId(int commendId) {
        this.commendId = commendId;
    }


    /**
     * Unlike most int fields here, this one is read back as a plain int. It is independent of the
     * boolean currentUserReply.
     */
    public int getCurrentUserReplyCount() {
        return currentUserReplyCount;
    }

    public void setCurrentUserReplyCount(int currentUserReplyCount) {
        this.currentUserReplyCount = currentUserReplyCount;
    }
}
