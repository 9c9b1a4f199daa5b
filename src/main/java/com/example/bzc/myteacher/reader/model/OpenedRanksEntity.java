/*
 * Holds one grade's past read-together ranking with a nested record of its issue, name, creation
 * time and the two eligibility flags. The outer fields match OpenRanksEntity, but the nested
 * RanksReadTogetherResponse is its own class, with more fields and is-prefixed boolean getters, so
 * values cannot be passed between the two types directly. Neither is Serializable.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One past read-together ranking for a grade (往期榜单).
 */
public class OpenedRanksEntity {
    private int ranksReadTogetherId;//共读榜id
    private int gradeId;
    private String gradeName;
    /**
     * Null when unset, so the nested fields need a null check before they are read.
     */
    private RanksReadTogetherResponse ranksReadTogetherResponse;

    public int getRanksReadTogetherId() {
        return ranksReadTogetherId;
    }

    public void setRanksReadTogetherId(int ranksReadTogetherId) {
        this.ranksReadTogetherId = ranksReadTogetherId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public RanksReadTogetherResponse getRanksReadTogetherResponse() {
        return ranksReadTogetherResponse;
    }

    public void setRanksReadTogetherResponse(RanksReadTogetherResponse ranksReadTogetherResponse) {
        this.ranksReadTogetherResponse = ranksReadTogetherResponse;
    }

    /**
     * Issue, name and creation time of the ranking, and the eligibility of student and class.
     */
    public static class RanksReadTogetherResponse {
        /**
         * 0 when unset, which cannot be told apart from an issue numbered 0.
         */
        private int issue;//期数
        private String name;
        /**
         * A String, unlike the Date fields in ToghterRanksEntity, so it is shown as sent and must
         * be parsed before it can be compared.
         */
        private String createTime;
        /**
         * Both flags default to false, so a missing value reads as not eligible.
         */
        private boolean b_eligibility_student;
        private boolean b_eligibility_class;

        public int getIssue() {
            return issue;
        }

        public void setIssue(int issue) {
            this.issue = issue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isB_eligibility_student() {
            return b_eligibility_student;
        }

        public void setB_eligibility_student(boolean b_eligibility_student) {
            this.b_eligibility_student = b_eligibility_student;
        }

        public boolean isB_eligibility_class() {
            return b_eligibility_class;
        }

        public void setB_eligibility_class(boolean b_eligibility_class) {
            this.b_eligibility_class = b_eligibility_class;
        }
    }
}
