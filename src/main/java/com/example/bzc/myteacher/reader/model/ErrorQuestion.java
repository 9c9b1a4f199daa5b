/*
 * Wraps the text of a single wrongly answered question in one String field, which is null until
 * set.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * One wrongly answered question; Serializable, as a list of them is passed as the errorList extra.
 */
public class ErrorQuestion implements Serializable {
    private String questionsValue;

    public String getQuestionsValue() {
        return questionsValue;
    }

    public void setQuestionsValue(String questionsValue) {
        this.questionsValue = questionsValue;
    }
}
