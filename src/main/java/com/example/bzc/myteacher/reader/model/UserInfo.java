/*
 * Holds the student's identity, contact, demographic, location, school and grade data and three
 * reading totals as plain fields. Gender, school and grade each pair an id with display text that
 * is set separately, so an id and its text can disagree, and nothing here derives one from the
 * other. Location is held as three separate ids with no check that they belong together. The class
 * is not Serializable.
 */
package com.example.bzc.myteacher.reader.model;

import java.util.List;

/**
 * The logged-in student as saved under "user_info": identity, profile, school and grade, and the
 * reading totals shown on the Mine tab.
 */
public class UserInfo {
    /**
     * A String, while other models use int or long user ids, so it is compared as text, not as a
     * number.
     */
    private String userId;
    private String username;
    private String avatar;
    private String mobile;
    /**
     * 1 boy, 2 girl.
     */
    private int gender;
    /**
     * Set on its own; values of gender other than 1 and 2 are stored unchanged and are not
     * reflected here.
     */
    private String genderValue;
    /**
     * A String, so its format is whatever was sent; any date arithmetic needs it parsed first.
     */
    private String birthday;
    /**
     * The three location ids default to 0 when unset, and no check ties city to province or area
     * to city.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    /**
     * 0 when unset, and schoolValue is not cleared or updated along with it.
     */
    private int schoolId;
    private String schoolValue;
    private int gradeId;
    private String gradeValue;
    /**
     * The user's tags as the server sends them; only read back as JSON text.
     */
    private List<Object> tags;
    /**
     * The counts default to 0, which reads the same as no activity.
     */
    private int studentPassCount;
    private int studentBookCount;
    /**
     * A double, while the pass and book counts are int, so fractional totals are kept.
     */
    private double studentWordsCount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGenderValue() {
        return genderValue;
    }

    public void setGenderValue(String genderValue) {
        this.genderValue = genderValue;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolValue() {
        return schoolValue;
    }

    public void setSchoolValue(String schoolValue) {
        this.schoolValue = schoolValue;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeValue() {
        return gradeValue;
    }

    public void setGradeValue(String gradeValue) {
        this.gradeValue = gradeValue;
    }

    public List<Object> getTags() {
        return tags;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public int getStudentPassCount() {
        return studentPassCount;
    }

    public void setStudentPassCount(int studentPassCount) {
        this.studentPassCount = studentPassCount;
    }

    public int getStudentBookCount() {
        return studentBookCount;
    }

    public void setStudentBookCount(int studentBookCount) {
        this.studentBookCount = studentBookCount;
    }

    public double getStudentWordsCount() {
        return studentWordsCount;
    }

    public void setStudentWordsCount(double studentWordsCount) {
        this.studentWordsCount = studentWordsCount;
    }
}
