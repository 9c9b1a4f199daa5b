/*
 * Describes one class transfer between two teachers, identified by sourceTeacherId and
 * targetTeacherId, along with a status, notes and timestamps. All fields are plain, with getters
 * and setters, and the times, pdate included, are stored as strings without parsing. classId and
 * the nested classInfo are set independently, so classInfo may be null, or may describe a
 * different class, unless the caller keeps them together.
 */
package com.example.bzc.myteacher.reader.model;

public class TransferClassVo {
    /**
     * approveTime stays null until setApproveTime is called; nothing here ties it to status.
     */
    private String approveTime;
    private int classId;
    private ClassVo classInfo;
    private String createTime;
    private String description;
    private long id;
    private String memo;
    private String pdate;
    private long sourceTeacherId;
    /**
     * status is a bare int with no constants or checks here, so any value passes through, and 0 is
     * the default before it is set.
     */
    private int status;
    private long targetTeacherId;
    private String updateTime;

    public String getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public ClassVo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassVo classInfo) {
        this.classInfo = classInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPdate() {
        return pdate;
    }

    public void setPdate(String pdate) {
        this.pdate = pdate;
    }

    public long getSourceTeacherId() {
        return sourceTeacherId;
    }

    public void setSourceTeacherId(long sourceTeacherId) {
        this.sourceTeacherId = sourceTeacherId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTargetTeacherId() {
        return targetTeacherId;
    }

    public void setTargetTeacherId(long targetTeacherId) {
        this.targetTeacherId = targetTeacherId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
