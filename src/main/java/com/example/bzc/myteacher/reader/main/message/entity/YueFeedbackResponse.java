/*
 * Plain data for one piece of feedback: its text, type code, joined image string and creation
 * time, with getters and setters only. Nothing here checks the type range or splits the images.
 */
package com.example.bzc.myteacher.reader.main.message.entity;

import java.util.Date;

/**
 * The user's feedback shown in a message detail.
 */
public class YueFeedbackResponse {
    private String content;
    private int feedbackType;//1-8 为反馈类型
    private String imagesUrl;//逗号分隔的图片地址
    private Date createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
