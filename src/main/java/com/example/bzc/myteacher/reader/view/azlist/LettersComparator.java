/*
 * Works out the index letter for a location name and defines the list order built on it. letterOf
 * maps Latin initials to upper case, places Chinese characters among the boundary characters with
 * a Chinese collator, and sends anything else to "#". compare reads the letters already stored on
 * the entries, so the two agree only if each entry was given letterOf's result.
 */
package com.example.bzc.myteacher.reader.view.azlist;

import android.os.Build;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders location items by index letter, "#" last, then by name in pinyin order.
 */
public class LettersComparator implements Comparator<AZItemEntity> {
    private static final String LETTERS = "BCDEFGHJKLMNOPQRSTWXYZ";
    /**
     * For each letter of LETTERS, the first Chinese character in the Chinese (pinyin) collation
     * whose reading starts with it; a character belongs to the last boundary it sorts after, and
     * to "A" when it sorts before them all.
     */
    private static final String BOUNDARIES = "丷嚓咑妸发旮哈丌咔垃呣拏喔妑七呥仨他屲夕丫帀";

    /**
     * ICU's collator is used from API 24, where android.icu exists, and java.text's on older
     * devices. Both are Comparator<Object>, so one field holds either.
     */
    private static final Comparator<Object> COLLATOR = Build.VERSION.SDK_INT >= 24
            ? android.icu.text.Collator.getInstance(Locale.CHINA)
            : java.text.Collator.getInstance(Locale.CHINA);

    static String letterOf(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        char first = name.charAt(0);
        if ((first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        // Only the basic CJK Unified Ideographs block is placed. Extension blocks, digits and
        // symbols all go to "#".
        if (Character.UnicodeBlock.of(first) != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return "#";
        }
        String s = String.valueOf(first);
        // LETTERS and BOUNDARIES must stay the same length and in step, since index i of one gives
        // the letter for index i of the other.
        for (int i = BOUNDARIES.length() - 1; i >= 0; i--) {
            if (COLLATOR.compare(s, String.valueOf(BOUNDARIES.charAt(i))) >= 0) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return "A";
    }

    @Override
    public int compare(AZItemEntity o1, AZItemEntity o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        // Different letters: "#" loses to every other letter, and the rest compare as strings, so
        // single upper-case letters run A to Z. For example, "#" against "Z" gives 1, which puts
        // "#" after "Z".
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        // Same letter: a null name compares as the empty string.
        String n1 = o1.getName() == null ? "" : o1.getName();
        String n2 = o2.getName() == null ? "" : o2.getName();
        return COLLATOR.compare(n1, n2);
    }
}
