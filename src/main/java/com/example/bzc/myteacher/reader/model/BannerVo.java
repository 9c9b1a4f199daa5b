/*
 * Plain data with a getter and setter for each field and no logic. The fields cover both image
 * items (bannerUrl, link) and text items (title, content), so a given use fills only some of them.
 * Unset strings stay null, id stays 0 and release stays false.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One banner, read-together tile or system message: image, link, title and release state.
 */
public class BannerVo {
    private int id;
    private String title;
    private String bannerUrl;//图片
    private String link;//点击跳转链接
    private boolean release;//是否已发布
    private String releaseTime;//发布时间，如 2020-09-01T00:00:00
    private String content;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean getRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }

    /**
     * Returned as stored; nothing here cuts it down to a date such as "2020-09-01".
     */
    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
