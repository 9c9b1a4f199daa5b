/*
 * Holds the same class display fields as HomeClassVo plus a ranking. It is a separate type that
 * shares no code with HomeClassVo, so a field added to one must be added to the other by hand.
 * Like HomeClassVo, it is not Serializable.
 */
package com.example.bzc.myteacher.reader.model;

public class HotClassVo {
    private String classIcon;
    private int classId;
    private String className;
    private double classReadWord;
    private String currentTask;
    /**
     * As in HomeClassVo, a plain String with no parsing or format check.
     */
    private String newJobReleaseTime;
    private int passTotalCount;
    private String plan;
    private String shoolName;
    /**
     * Integer rather than int, so an unset ranking reads null, not 0. Code that unboxes it, such
     * as an int comparison, throws NullPointerException until setRanking is called.
     */
    private Integer ranking;

    public String getClassIcon() {
        return classIcon;
    }

    public void setClassIcon(String classIcon) {
        this.classIcon = classIcon;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public double getClassReadWord() {
        return classReadWord;
    }

    public void setClassReadWord(double classReadWord) {
        this.classReadWord = classReadWord;
    }

    public String getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(String currentTask) {
        this.currentTask = currentTask;
    }

    public String getNewJobReleaseTime() {
        return newJobReleaseTime;
    }

    public void setNewJobReleaseTime(String newJobReleaseTime) {
        this.newJobReleaseTime = newJobReleaseTime;
    }

    public int getPassTotalCount() {
        return passTotalCount;
    }

    public void setPassTotalCount(int passTotalCount) {
        this.passTotalCount = passTotalCount;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getShoolName() {
        return shoolName;
    }

    public void setShoolName(String shoolName) {
        this.shoolName = shoolName;
    }

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }
}
