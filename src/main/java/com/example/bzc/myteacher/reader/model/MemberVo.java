/*
 * Holds the user's main membership and, nested, the video-course membership, each with its own
 * flag, name, expiry and purchase records. Both levels use the same MemberRecord type, so a record
 * in either list is read the same way. Nothing here derives one value from another: member,
 * expireTime and records are set independently and can disagree. Lists are stored as given and may
 * be null.
 */
package com.example.bzc.myteacher.reader.model;

import java.util.List;

/**
 * Membership state of the current user, with the video-course membership nested.
 */
public class MemberVo {
    private String userName;
    private String avatar;
    /**
     * Its getter is getMember, while VideoMemberStatus uses isMember for the same kind of flag.
     */
    private boolean member;//是否为会员
    private int memberType;//1 普通会员
    private String memberValue;//会员名称
    /**
     * A String, so it is shown as sent; comparing expiry dates needs parsing first.
     */
    private String expireTime;//有效期
    /**
     * May be null or empty; reading the most recent entry means index size() - 1, which throws on
     * an empty list.
     */
    private List<MemberRecord> records;//开通记录，最后一条为最近一次
    /**
     * Null when not set, so callers must check it before reading the nested flags.
     */
    private VideoMemberStatus videoMemberStatus;//视频课会员

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean getMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getMemberValue() {
        return memberValue;
    }

    public void setMemberValue(String memberValue) {
        this.memberValue = memberValue;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public List<MemberRecord> getRecords() {
        return records;
    }

    public void setRecords(List<MemberRecord> records) {
        this.records = records;
    }

    public VideoMemberStatus getVideoMemberStatus() {
        return videoMemberStatus;
    }

    public void setVideoMemberStatus(VideoMemberStatus videoMemberStatus) {
        this.videoMemberStatus = videoMemberStatus;
    }

    /**
     * Video-course membership state.
     */
    public static class VideoMemberStatus {
        private boolean member;
        private String memberValue;
        private String expireTime;
        /**
         * Follows the same rule as the outer records: null or empty until set, with the last
         * element read as the newest.
         */
        private List<MemberRecord> records;

        public boolean isMember() {
            return member;
        }

        public void setMember(boolean member) {
            this.member = member;
        }

        public String getMemberValue() {
            return memberValue;
        }

        public void setMemberValue(String memberValue) {
            this.memberValue = memberValue;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public List<MemberRecord> getRecords() {
            return records;
        }

        public void setRecords(List<MemberRecord> records) {
            this.records = records;
        }
    }

    /**
     * One membership purchase; classifyId names the MemberClassifyVo bought.
     */
    public static class MemberRecord {
        /**
         * 0 when unset, which cannot be told apart from a real id of 0.
         */
        private int classifyId;

        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }
    }
}
