/*
 * Plain data for one reply: the processor's avatar and title, the reply text and the creation
 * time, with a getter and setter per field and no logic.
 */
package com.example.bzc.myteacher.reader.main.message.entity;

import java.util.Date;

/**
 * One reply to the user's feedback.
 */
public class YueFeedbackReplyResponse {
    private String processorAvatar;
    private String processorTitle;
    private String replyText;
    /**
     * A mutable Date; the getter returns the very instance the setter stored, so a caller that
     * changes it changes this reply too.
     */
    private Date createTime;

    public String getProcessorAvatar() {
        return processorAvatar;
    }

    public void setProcessorAvatar(String processorAvatar) {
        this.processorAvatar = processorAvatar;
    }

    public String getProcessorTitle() {
        return processorTitle;
    }

    public void setProcessorTitle(String processorTitle) {
        this.processorTitle = processorTitle;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
