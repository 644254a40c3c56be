package com.braredex.foreignexchangeeye.view.zidingyi_view.sortview;

import java.util.Comparator;

/**
 * Orders the region and country lists by index letter: "@" before everything, "#" (not A-Z) after everything, the
 * letters A-Z in between.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        }
        if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
