package com.peldatro.entity;

/**
 * One slice of the pie chart: colour and share (0..1); the chart fills in the angles.
 */
public class PieModel {

    public int color;
    public float percent;
    public boolean selected;
    public float startAngle;
    public float sweepAngle;
}
