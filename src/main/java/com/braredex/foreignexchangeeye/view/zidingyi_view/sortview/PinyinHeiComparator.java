package com.braredex.foreignexchangeeye.view.zidingyi_view.sortview;

import com.hyphenate.chatuidemo.model.BlackListBean;

import java.util.Comparator;

/**
 * Orders the blacklist by index letter: "@" before everything, "#" (not A-Z) after everything, the
 * letters A-Z in between.
 */
public class PinyinHeiComparator implements Comparator<BlackListBean.DataBean.ResultBean> {

    @Override
    public int compare(BlackListBean.DataBean.ResultBean o1, BlackListBean.DataBean.ResultBean o2) {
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
