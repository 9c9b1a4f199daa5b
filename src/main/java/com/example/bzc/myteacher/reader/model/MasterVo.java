/*
 * Holds one ranked reader's identity, school, grade, level and reading total as plain fields; it
 * is not Serializable, so it cannot be put in an Intent as a Serializable extra.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One row of the reading-master (阅读达人) ranking.
 */
public class MasterVo {
    /**
     * A long id, whose values beyond int range survive only while it stays a long.
     */
    private long userId;
    private String name;
    private String avatar;
    private String schoolName;
    /**
     * Uses an underscore name, unlike the camel-case fields beside it, and the getter and setter
     * keep the same spelling.
     */
    private String grade_name;//年级名称
    private String rankValue;//等级
    /**
     * Counted in ten-thousands, so 12.3 means 123,000 words.
     */
    private double readWords;//阅读字数（万字）

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getRankValue() {
        return rankValue;
    }

    public void setRankValue(String rankValue) {
        this.rankValue = rankValue;
    }

    public double getReadWords() {
        return readWords;
    }

    public void setReadWords(double readWords) {
        this.readWords = readWords;
    }
}
