/*
 * Holds one student's row within a job: averages, counts, ranking and the student's name, each as
 * a plain field with a getter and setter. Nothing is derived or validated, and the class is not
 * Serializable. It shares many field names and types with StudentTaskStatisticVo, but it adds
 * studentName and the best-accuracy pair and drops the book link, id, memo and timestamps. No code
 * here converts between the two classes.
 */
package com.example.bzc.myteacher.reader.model;

public class TaskStudentVo {
    private double accuracy;//平均正确率
    private double averageCost;//平均耗时
    private double averageScore;//平均分
    /**
     * complete is an int, not a boolean, so its meaning depends on the values the sender uses; it
     * defaults to 0.
     */
    private int complete;//是否完成
    private long jobId;
    /**
     * passCount, like every numeric field here, stays 0 until set.
     */
    private int passCount;
    private int passRecordCorrect;
    private int passRecordCount;
    /**
     * ranking is stored as given; nothing here orders students or checks that ranks are unique.
     */
    private int ranking;
    private long studentId;
    private String studentName;
    private int target;
    private String correctPercentage;//正确率（正确次数/错误次数）
    /**
     * bestAccuracy and bestAccuracyDesc are set separately, so the text need not match the number
     * unless the caller writes both.
     */
    private double bestAccuracy;
    private String bestAccuracyDesc;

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

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getCorrectPercentage() {
        return correctPercentage;
    }

    public void setCorrectPercentage(String correctPercentage) {
        this.correctPercentage = correctPercentage;
    }

    public double getBestAccuracy() {
        return bestAccuracy;
    }

    public void setBestAccuracy(double bestAccuracy) {
        this.bestAccuracy = bestAccuracy;
    }

    public String getBestAccuracyDesc() {
        return bestAccuracyDesc;
    }

    public void setBestAccuracyDesc(String bestAccuracyDesc) {
        this.bestAccuracyDesc = bestAccuracyDesc;
    }
}
