/*
 * A plain data holder for a popup, with one getter and setter per field and no logic. Numbers stay
 * 0 and strings stay null until they are set, and no field is checked or converted here.
 */
package com.example.bzc.myteacher.reader.view;

/**
 * Configurable popup: texts, background, link and how often it may show.
 */
public class CommonpopupEntity {
    private int id;
    private int grade;
    private int launchCount;//最多展示次数
    private String title;
    /**
     * bgImg and linkUrl are stored as plain strings, with no check of their format.
     */
    private String bgImg;
    private String linkUrl;
    private String buttonType;//"1" 只显示一个按钮
    private String buttonName;
    private String linkButtonName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getLinkButtonName() {
        return linkButtonName;
    }

    public void setLinkButtonName(String linkButtonName) {
        this.linkButtonName = linkButtonName;
    }
}
