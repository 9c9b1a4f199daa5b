/*
 * Holds the per-book figures of one job: the book and its id, student counts, averages, pass
 * counts, targets and a progress string. JobVo keeps a list of these in detialVos next to its own
 * job-wide totals. Nothing here computes either side from the other.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * Serializable, so the nested BookVo must be serializable too for an instance to be serialized.
 */
public class JobDetialVo implements Serializable {
    private int attendStudentCount;
    private double averageCost;
    private double averageScore;
    /**
     * book and bookId are stored separately; setBook does not update bookId, so the two can
     * disagree unless the caller sets both.
     */
    private BookVo book;
    private int bookId;
    private int complete;
    /**
     * id and jobId are separate long values, and neither is set from the other.
     */
    private long id;
    private long jobId;
    private int passCount;//完成必读数===过关人数
    private int passRecordCorrect;//过关正确率
    private int passRecordCount;//过关总数
    /**
     * process is a double stored as given, while progressPercentage holds text; setting one never
     * changes the other.
     */
    private double process;
    /**
     * studentCount and attendStudentCount are independent ints; nothing checks that attendees do
     * not exceed studentCount.
     */
    private int studentCount;
    private int target;
    private int totalTarget;
    private String progressPercentage;//通关进度：格式为，搜的，XX%（比如，0%）


    public int getAttendStudentCount() {
        return attendStudentCount;
    }

    public void setAttendStudentCount(int attendStudentCount) {
        this.attendStudentCount = attendStudentCount;
    }

    public double getAverageCost() {
        return averageCost;
    }

    public void setAverageCost(double averageCost) {
        this.averageCost = averageCost;
    }

    public double getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(double averageScore) {
        this.averageScore = averageScore;
    }

    public BookVo getBook() {
        return book;
    }

    public void setBook(BookVo book) {
        this.book = book;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getPassRecordCorrect() {
        return passRecordCorrect;
    }

    public void setPassRecordCorrect(int passRecordCorrect) {
        this.passRecordCorrect = passRecordCorrect;
    }

    public int getPassRecordCount() {
        return passRecordCount;
    }

    public void setPassRecordCount(int passRecordCount) {
        this.passRecordCount = passRecordCount;
    }

    public double getProcess() {
        return process;
    }

    public void setProcess(double process) {
        this.process = process;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getTotalTarget() {
        return totalTarget;
    }

    public void setTotalTarget(int totalTarget) {
        this.totalTarget = totalTarget;
    }

    /**
     * Returns the string exactly as stored. No formatting into the percent form happens in this
     * class, and the value is null until set.
     */
    public String getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(String progressPercentage) {
        this.progressPercentage = progressPercentage;
    }
}
