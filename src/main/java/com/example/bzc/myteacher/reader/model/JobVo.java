/*
 * Describes one job for a class: its index, status fields, description, start, end and scheduled
 * times as strings, and job-wide totals for attendance, averages, passes and targets. detialVos
 * holds JobDetialVo entries, and extend is a flag that starts false. The job-wide numbers mirror
 * fields of JobDetialVo but are set independently, because no method here sums or averages the
 * detail list. A caller that changes detialVos must therefore update bookCount and the totals
 * itself.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so every JobDetialVo in detialVos, and the BookVo inside each one, must be
 * serializable for an instance to be serialized.
 */
public class JobVo implements Serializable {
    private int classId;
    private int classJobIndex;//作业
    private int complete;//作业完成度：0表示未开始，1表示进行中，2表示已经结束
    private String description;
    private String endTime;
    private int gradeId;
    private long jobId;
    private String scheduleEndTime;
    private String scheduleStartTime;
    private String startTime;
    /**
     * status is a separate int from complete, whose values 0, 1 and 2 are listed above; the two
     * are set independently.
     */
    private int status;
    private String title;
    /**
     * Starts as an empty ArrayList, so getDetialVos returns a non-null list unless setDetialVos is
     * given null.
     */
    private List<JobDetialVo> detialVos = new ArrayList<>();
    /**
     * Explicitly false, which is also the default for a boolean field; it is read through
     * getExtend rather than isExtend.
     */
    private boolean extend = false;
    /**
     * Not tied to detialVos.size(): adding a detail leaves it unchanged, so three details can sit
     * beside a bookCount of 2.
     */
    private int bookCount;
    private String progressPercentage;//通关进度：格式为，搜的，XX%（比如，0%）
    private String correctPercentage;//正确率：格式为0%（比如，0%）
    private int attendStudentCount;
    private double averageCost;
    private double averageScore;
    private int passCount;//完成必读数===过关人数
    private int passRecordCorrect;//过关正确率
    private int passRecordCount;//过关总数
    private double process;
    private int studentCount;
    private int target;
    private int totalTarget;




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

    public int getBookCount() {
        return bookCount;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassJobIndex() {
        return classJobIndex;
    }

    public void setClassJobIndex(int classJobIndex) {
        this.classJobIndex = classJobIndex;
    }

    /**
     * Returns complete as set; nothing limits it to 0, 1 or 2.
     */
    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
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

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    /**
     * startTime, endTime and the schedule times are strings with no parsing or ordering check, so
     * an end before a start is stored without error.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalTarget() {
        return totalTarget;
    }

    public void setTotalTarget(int totalTarget) {
        this.totalTarget = totalTarget;
    }

    /**
     * Returns the live list, not a copy, so adding a JobDetialVo here changes this job without
     * touching bookCount.
     */
    public List<JobDetialVo> getDetialVos() {
        return detialVos;
    }

    /**
     * Keeps the given reference, so the caller and this job share one list afterwards.
     */
    public void setDetialVos(List<JobDetialVo> detialVos) {
        this.detialVos = detialVos;
    }

    public boolean getExtend() {
        return extend;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }

    public String getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(String progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    /**
     * Returns the stored text as is; nothing computes it from passRecordCorrect or
     * passRecordCount.
     */
    public String getCorrectPercentage() {
        return correctPercentage;
    }

    public void setCorrectPercentage(String correctPercentage) {
        this.correctPercentage = correctPercentage;
    }
}
