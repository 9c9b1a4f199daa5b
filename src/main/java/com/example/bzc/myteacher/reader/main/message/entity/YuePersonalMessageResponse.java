/*
 * Plain holder for a personal-message response: six string fields, each with a getter and a
 * setter, where only reply is converted, to an int, when read.
 */
package com.example.bzc.myteacher.reader.main.message.entity;

import android.text.TextUtils;

public class YuePersonalMessageResponse {

    private String askQuestions;
    private String comment;
    private String putQuestions;
    private String reply;
    private String serviceMessage;
    private String totalCount;

    public String getAskQuestions() {
        return askQuestions;
    }

    public void setAskQuestions(String askQuestions) {
        this.askQuestions = askQuestions;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPutQuestions() {
        return putQuestions;
    }

    public void setPutQuestions(String putQuestions) {
        this.putQuestions = putQuestions;
    }

    /**
     * Parses reply as an int and falls back to 0 when it is null, empty or not a valid integer;
     * e.g. "12" gives 12, while "abc" and "" give 0.
     */
    public int getReply() {
        int i = 0;
        if (!TextUtils.isEmpty(reply)) {
            try {
                i = Integer.valueOf(reply);
            } catch (Exception e) {

            }
        }

        return i;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
