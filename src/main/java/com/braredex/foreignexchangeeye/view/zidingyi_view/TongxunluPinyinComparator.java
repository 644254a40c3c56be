/*
 * Orders EaseUser entries by initial letter, with "@" before everything and "#" after everything,
 * equal letters as ties, and all other letters by String.compareTo.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Comparator;

public class TongxunluPinyinComparator implements Comparator<EaseUser> {

    @Override
    public int compare(EaseUser o1, EaseUser o2) {
        if (o1.getInitialLetter().equals(o2.getInitialLetter())) {
            return 0;
        } else if (o1.getInitialLetter().equals("@")|| o2.getInitialLetter().equals("#")) {
            return -1;
        } else if (o1.getInitialLetter().equals("#") || o2.getInitialLetter().equals("@")) {
            return 1;
        } else {
            return o1.getInitialLetter().compareTo(o2.getInitialLetter());
        }
    }
}
