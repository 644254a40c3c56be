/*
 * Wheel adapter that yields consecutive integers starting at minValue, or an empty string in every
 * row when isShowNull is set.
 */
package com.vallatec.fxcloud.pickerview.adapter;

import com.vallatec.fxcloud.wheelview.adapter.WheelAdapter;

public class NumericWheelMonthAdapter implements WheelAdapter {

    private int minValue;       //最小值
    private int maxValue;       //最大值

    private boolean isShowNull;//是否显示空值

    public NumericWheelMonthAdapter(int minValue, int maxValue, boolean isShowNull) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.isShowNull = isShowNull;
    }

    @Override
    public Object getItem(int index) {
        if(isShowNull){
            return "";
        }else {
            // The count is maxValue - minValue, so maxValue is never a row; for example, 1 and 13
            // give 12 rows holding 1 through 12.
            if (index >= 0 && index < getItemsCount()) {
                return minValue + index;
            }
        }
        // An index outside the range returns 0 rather than throwing.
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // A null or non-Integer argument throws, and the catch turns that into -1; the range
            // and isShowNull are not checked.
            return (Integer) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }

}
