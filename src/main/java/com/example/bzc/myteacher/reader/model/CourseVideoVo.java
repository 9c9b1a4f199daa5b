/*
 * Holds one course video's id, title, intro, cover and playback address, with no logic beyond
 * getters and setters.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * One video of a course series; Serializable, as CourseVo holds a list of them.
 */
public class CourseVideoVo implements Serializable {
    /**
     * A long, unlike the int ids of most other models here, so narrowing it to int would drop the
     * high bits of large ids.
     */
    private long id;
    private String videoName;
    private String videoIntro;
    private String courseImg;//封面
    /**
     * Stored as a plain String; nothing here checks that it is a well-formed address.
     */
    private String courseUrl;//视频地址

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoIntro() {
        return videoIntro;
    }

    public void setVideoIntro(String videoIntro) {
        this.videoIntro = videoIntro;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }
}
