/*
 * A data holder whose index letter is computed from the name by LettersComparator.letterOf on
 * first request and then cached.
 */
package com.example.bzc.myteacher.reader.view.azlist;

/**
 * One province, city, area or school of the location list, as the server sends it (id, name).
 * Its index letter is worked out from the name.
 */
public class AZItemEntity {
    private int id;
    private String name;
    private String sortLetters;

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
        // Clearing the cache makes the next getSortLetters call recompute from the new name.
        sortLetters = null;
    }

    /**
     * "A" to "Z" from the first character (a Latin letter, or a Chinese character by its pinyin),
     * "#" for anything else.
     */
    public String getSortLetters() {
        if (sortLetters == null) {
            sortLetters = LettersComparator.letterOf(name);
        }
        return sortLetters;
    }
}
