package com.braredex.foreignexchangeeye.view.zidingyi_view.sortview;

import com.braredex.foreignexchangeeye.entity.newmy.AddDataEntity;

import java.util.Comparator;

/**
 * Orders the phone-contacts list by index letter: "@" before everything, "#" (not A-Z) after everything, the
 * letters A-Z in between.
 */
public class PinyinAddComparator implements Comparator<AddDataEntity.DataBean.ResultBean> {

    @Override
    public int compare(AddDataEntity.DataBean.ResultBean o1, AddDataEntity.DataBean.ResultBean o2) {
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
