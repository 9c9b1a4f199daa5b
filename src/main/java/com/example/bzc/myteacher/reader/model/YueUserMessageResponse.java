/*
 * Holds one message's id, sender avatar, text, quoted original and time as plain fields.
 */
package com.example.bzc.myteacher.reader.model;

import java.util.Date;

/**
 * One personal message (feedback reply) in the message list.
 */
public class YueUserMessageResponse {
    private int id;
    private String avatar;
    private String content;
    /**
     * Null when unset, so display code must handle a message without a quote.
     */
    private String quot;//引用的原文
    /**
     * A mutable java.util.Date returned by reference, so changing what getCreateTime returns also
     * changes this object.
     */
    private Date createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuot() {
        return quot;
    }

    public void setQuot(String quot) {
        this.quot = quot;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
