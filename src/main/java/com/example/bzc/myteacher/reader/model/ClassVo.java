/*
 * Carries one class's identity, display data and reading average as plain settable fields without
 * any checks. The average is held as ready-made text rather than a number, so it is shown as sent
 * and cannot be summed or compared without parsing; as in the other Serializable models here,
 * every field is a primitive or a String.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * Class details; Serializable, as it travels in Intent extras (class, classInfo).
 */
public class ClassVo implements Serializable {
    private int id;//班号
    private String className;
    private String classIcon;
    private String announce;//班级公告
    /**
     * 0 when unset, which reads the same as an empty class.
     */
    private int studentCount;
    private String avgReadWordsText;//人均阅读字数（万字）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassIcon() {
        return classIcon;
    }

    public void setClassIcon(String classIcon) {
        this.classIcon = classIcon;
    }

    public String getAnnounce() {
        return announce;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public String getAvgReadWordsText() {
        return avgReadWordsText;
    }

    public void setAvgReadWordsText(String avgReadWordsText) {
        this.avgReadWordsText = avgReadWordsText;
    }
}
