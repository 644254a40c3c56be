package com.vallatec.fxcloud.pickerview.adapter;

import com.vallatec.fxcloud.wheelview.adapter.WheelAdapter;

/**
 * Year wheel with maxValue - minValue + 1 slots. The last slot shows "至今" instead of maxValue.
 * Example: 2010..2020 gives 11 slots, 2010..2019 then "至今".
 */
public class NumericWheelYearAdapter implements WheelAdapter {

    /**
     * The min value
     */
    private int minValue;       //最小值

    /**
     * The max value
     */
    private int maxValue;       //最大值


    /**
     * Constructor
     *
     * @param minValue the wheel min value 最小值
     * @param maxValue the wheel max value  最大值
     */
    public NumericWheelYearAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount() - 1) {
            return minValue + index;
        }else if(index == getItemsCount()-1){
           return "至今";
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue+1;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // A non-Integer item such as "至今", or null, makes the cast fail, so the result is -1.
            return (Integer) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }

}
