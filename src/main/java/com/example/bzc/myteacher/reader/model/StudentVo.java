/*
 * Holds one class member's id, name, avatar, school, level and point count as plain fields with no
 * checks. Unlike ClassVo, it is not Serializable.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One student of a class.
 */
public class StudentVo {
    /**
     * A long id; narrowing it to int would drop the high bits of large values.
     */
    private long studentId;
    private String name;
    private String avatar;
    private String schoolName;
    /**
     * The level is kept as display text, so levels cannot be ordered without parsing.
     */
    private String rankValue;//等级
    private int point;//阅芽数

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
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

    public String getRankValue() {
        return rankValue;
    }

    public void setRankValue(String rankValue) {
        this.rankValue = rankValue;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
