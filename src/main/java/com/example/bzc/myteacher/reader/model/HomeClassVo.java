/*
 * Holds one class's display data: icon, id, name, words read, current task, latest release time as
 * text, pass count, plan and school name. It does not implement Serializable, so unlike the
 * Serializable types in this package it cannot be written with Java serialization.
 */
package com.example.bzc.myteacher.reader.model;

public class HomeClassVo  {
    private String classIcon;
    private int classId;
    private String className;
    private double classReadWord;
    private String currentTask;
    /**
     * A String, not a Date: nothing here parses it or checks its format, so it is kept exactly as
     * supplied.
     */
    private String newJobReleaseTime;
    private int passTotalCount;
    private String plan;
    private String shoolName;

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

    /**
     * Kept as a double while passTotalCount is an int. The two are unrelated values, and neither
     * is derived from the other.
     */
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
}
