/*
 * Holds one student's statistics for a job as plain mutable fields, each exposed through a getter
 * and setter, with no checks and no derived values. Identifiers mix types: id, jobId and studentId
 * are long while bookId is int, so code copying between them must watch the narrower field. A
 * nested BookVo can travel with the record through book. Unlike PassVo it is not Serializable, so
 * it cannot be put into an Intent extra as it stands.
 */
package com.example.bzc.myteacher.reader.model;

public class StudentTaskStatisticVo {
    private double accuracy;
    private double averageCost;
    private double averageScore;
    private int bookId;
    private int complete;
    /**
     * createTime and updateTime are kept as raw strings; no date parsing or format check happens
     * here, so their format is whatever the setter receives.
     */
    private String createTime;
    private long id;
    private long jobId;
    private String memo;
    private int passCount;
    /**
     * passRecordCorrect and passRecordCount are independent ints; nothing here keeps correct at or
     * below count, and no ratio is computed from them.
     */
    private int passRecordCorrect;
    private int passRecordCount;
    private int ranking;
    private long studentId;
    private int target;
    private String updateTime;
    /**
     * correctPercentage is text stored apart from the two counts above, so it changes only through
     * its own setter, never when the counts change.
     */
    private String correctPercentage;
    /**
     * book is null until setBook is called, independently of bookId; the two are not kept in step.
     */
    private BookVo book;

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCorrectPercentage() {
        return correctPercentage;
    }

    public void setCorrectPercentage(String correctPercentage) {
        this.correctPercentage = correctPercentage;
    }

    public BookVo getBook() {
        return book;
    }

    public void setBook(BookVo book) {
        this.book = book;
    }
}
