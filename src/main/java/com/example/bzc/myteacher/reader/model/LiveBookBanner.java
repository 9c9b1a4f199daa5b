/*
 * Holds one banner's id, title, image and target as plain Strings with no checks.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One banner on the course page: cover image, link and title. The id goes on as the liveId extra, read as a String.
 */
public class LiveBookBanner {
    /**
     * A String id keeps any leading zeros or non-digit characters that are sent, which an int
     * field would lose or reject.
     */
    private String id;
    private String title;
    private String coverImg;//轮播图片
    private String courseImg;//点击跳转链接

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }
}
