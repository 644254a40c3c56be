package com.vallatec.exposure.data;

/**
 * Weekly exposure list holder; the screen keeps only its element type.
 */
public class ExposureListBean {

    public static class ResultBean {
    }
}
