/*
 * Holds the popup's semester id, name and image as three plain fields with no logic.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * Read-together popup: background image, semester and name.
 */
public class PublicDialogEntity {
    /**
     * 0 when unset, which cannot be told apart from a real id of 0.
     */
    private int semesterId;
    private String name;
    private String img;

    public int getSemesterId() {
        return semesterId;
    }

    public void setSemesterId(int semesterId) {
        this.semesterId = semesterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
