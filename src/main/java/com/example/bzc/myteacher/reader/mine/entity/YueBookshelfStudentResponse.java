/*
 * Plain data for one book on a student's shelf: id, name, cover and the time it was added, with a
 * getter and setter per field. Being Serializable, an instance can be put into an Intent or Bundle
 * as an extra.
 */
package com.example.bzc.myteacher.reader.mine.entity;

import java.io.Serializable;

/**
 * 学生端书架图书列表---返回数据实体类
 */
public class YueBookshelfStudentResponse implements Serializable {
    private int bookId;
    private String bookName;
    private String coverUrl;
    /**
     * Kept as a raw string; this class does no date parsing.
     */
    private String timeCreate;//加入书架时间

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(String timeCreate) {
        this.timeCreate = timeCreate;
    }
}
