/*
 * Holds a name, a word count as a double and an image URL string for one entry, with plain getters
 * and setters and no logic.
 */
package com.example.bzc.myteacher.reader.model;

public class HotVo  {
    private String name;
    private double wordsNum;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getWordsNum() {
        return wordsNum;
    }

    public void setWordsNum(double wordsNum) {
        this.wordsNum = wordsNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
