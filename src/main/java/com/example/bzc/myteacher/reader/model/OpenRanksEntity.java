/*
 * Holds one grade's open read-together ranking and, nested, whether the user and the class may
 * take part. The nested type shares its name with the one in OpenedRanksEntity but is a separate
 * class holding only the two eligibility flags, so the two cannot be swapped. Neither class is
 * Serializable.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One open read-together ranking for a grade, with the user's eligibility in it.
 */
public class OpenRanksEntity {
    private int ranksReadTogetherId;//共读榜id
    private int gradeId;
    private String gradeName;
    /**
     * Null when unset, so reading the eligibility flags needs a null check first.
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
     * Eligibility of the user (student) and of the class for the ranking.
     */
    public static class RanksReadTogetherResponse {
        /**
         * Both flags default to false, so a missing value reads as not eligible.
         */
        private boolean b_eligibility_student;
        private boolean b_eligibility_class;

        /**
         * The getters are get-prefixed here, while the nested class in OpenedRanksEntity uses
         * is-prefixed ones for the same flags.
         */
        public boolean getB_eligibility_student() {
            return b_eligibility_student;
        }

        public void setB_eligibility_student(boolean b_eligibility_student) {
            this.b_eligibility_student = b_eligibility_student;
        }

        public boolean getB_eligibility_class() {
            return b_eligibility_class;
        }

        public void setB_eligibility_class(boolean b_eligibility_class) {
            this.b_eligibility_class = b_eligibility_class;
        }
    }
}
