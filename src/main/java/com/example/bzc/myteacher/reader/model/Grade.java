/*
 * Pairs a grade id with its display name; it does not implement Serializable, so it cannot travel
 * as a Serializable extra.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One grade (年级): id and name.
 */
public class Grade {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
