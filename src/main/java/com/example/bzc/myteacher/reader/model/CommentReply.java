/*
 * Holds a reply's text and the type of user who wrote it as two plain fields.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * One reply to a book comment; Serializable, as BookCommentResponse holds a list of them.
 */
public class CommentReply implements Serializable {
    private String content;//回复内容
    /**
     * Values other than 5 are kept as they are; no other type is named here.
     */
    private int userType;//5 为阅伴君

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
