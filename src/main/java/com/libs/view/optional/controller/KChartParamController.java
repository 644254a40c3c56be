/*
 * Process-wide store of indicator settings for a K chart: one int array per indicator plus a list
 * of indicator names. getInstance lazily builds the single instance, and its constructor fills
 * every array with defaults through the reset methods. Setters ignore null or empty input and
 * otherwise keep the caller's array itself. Getters return the stored arrays directly, so changing
 * a returned array alters the shared settings. Reset methods always install new arrays, leaving
 * arrays handed out earlier untouched.
 */
package com.libs.view.optional.controller;

/**
 * KChart參數控制器
 */
public class KChartParamController {
    /**
     * 單例
     */
    private static KChartParamController s_Instance;
    private static final String KCHART_PARAMS_MA = "KCHART_PARAMS_MA";
    private static final String KCHART_PARAMS_VOL = "KCHART_PARAMS_VOL";
    private static final String KCHART_PARAMS_MACD = "KCHART_PARAMS_MACD";
    private static final String KCHART_PARAMS_KDJ = "KCHART_PARAMS_KDJ";
    private static final String KCHART_PARAMS_RSI = "KCHART_PARAMS_RSI";
    private static final String KCHART_PARAMS_BIAS = "KCHART_PARAMS_BIAS";
    private static final String KCHART_PARAMS_DMA = "KCHART_PARAMS_DMA";
    private static final String KCHART_PARAMS_CCI = "KCHART_PARAMS_CCI";
    private static final String KCHART_PARAMS_WR = "KCHART_PARAMS_WR";
    private static final String KCHART_PARAMS_BOLL = "KCHART_PARAMS_BOLL";
    private static final String KCHART_PARAMS_NAMES = "KCHART_PARAMS_NAMES";
    /**
     * 各项指标的参数
     */
    private int[] mVOLParams;
    private int[] mMACDParams;
    private int[] mKDJParams;
    private int[] mRSIParams;
    private int[] mBIASParams;
    private int[] mCCIParams;
    private int[] mWRParams;
    private int[] mBOLLParams;
    private int[] mDMAParams;
    private int[] mMAParams;
    private String[] mParamsNames;

    /**
     * 私有構造器
     */
    private KChartParamController(){
        // On a new instance every field is null, so initParams gives each one its default.
        initParams();
    }

    /**
     * 獲取單例
     */
    public static KChartParamController getInstance(){
        // The outer check skips locking once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from each building one.
        if (s_Instance == null){
            synchronized (KChartParamController.class){
                if (s_Instance == null){
                    s_Instance = new KChartParamController();
                }
            }
        }

        return s_Instance;
    }

    /**
     * Only null fields are reset, so any array already in place is kept.
     */
    private void initParams(){
        if (mVOLParams == null){
            resetVOLParams();
        }

        if (mMACDParams == null){
            resetMACDParams();
        }

        if (mKDJParams == null){
            resetKDJParams();
        }

        if (mRSIParams == null){
            resetRSIParams();
        }

        if (mBIASParams == null){
            resetBIASParams();
        }

        if (mCCIParams == null){
            resetCCIParams();
        }

        if (mWRParams == null){
            resetWRParams();
        }

        if (mBOLLParams == null){
            resetBOLLParams();
        }

        if (mDMAParams == null){
            resetDMAParams();
        }

        if (mMAParams == null){
            resetMAParams();
        }

        if (mParamsNames == null){
            resetParamsNames();
        }
    }

    public String[] getParamsNames(){
        return mParamsNames;
    }

    public void setParamsNames(String[] paramsNames){
        // Null or empty input is ignored and the previous names stay; the same rule holds for
        // every indicator setter below.
        if (paramsNames == null || paramsNames.length == 0){
            return;
        }

        mParamsNames = paramsNames;
    }

    /**
     * Builds a nine-entry copy of the names that skips "MA". With the defaults, i=0 meets "MA" at
     * j=0, so j moves to 1 and strs[0] is "VOL". From then on j runs one ahead of i, ending with
     * strs[8]="DMA" taken from j=9.
     */
    public String[] getParamsNamesWithOutMA(){
        String[] strs = new String[9];

        // 跳過 "MA"，其餘名稱依次複製
        for (int i = 0, j = 0; i < strs.length; i++, j++) {
            // When no entry is "MA", the first nine names are copied. Too few names throws
            // ArrayIndexOutOfBoundsException, and a null entry reached here throws
            // NullPointerException.
            if (mParamsNames[j].equals("MA")){
                j++;
            }

            strs[i] = mParamsNames[j];
        }

        return strs;
    }

    public void resetParamsNames(){
        mParamsNames = new String[]{"MA", "VOL", "MACD", "KDJ", "RSI", "BIAS", "CCI", "W&R", "BOLL", "DMA"};
    }

    public int[] getVOLParams(){
        return mVOLParams;
    }

    public void setVOLParams(int[] volParams){
        if (volParams == null || volParams.length == 0){
            return;
        }

        // Length is not checked against the default, so a one-value array can replace the
        // two-value default.
        mVOLParams = volParams;
    }

    public void resetVOLParams(){
        // After setVOLParams(new int[]{7}), calling this brings back {5, 10}.
        mVOLParams = new int[]{5, 10};
    }

    public int[] getMACDParams(){
        return mMACDParams;
    }

    public void setMACDParams(int[] macdParams){
        if (macdParams == null || macdParams.length == 0){
            return;
        }

        mMACDParams = macdParams;
    }

    public void resetMACDParams(){
        mMACDParams = new int[]{12, 26, 9};
    }

    public int[] getKDJParams(){
        return mKDJParams;
    }

    public void setKDJParams(int[] kdjParams){
        if (kdjParams == null || kdjParams.length == 0){
            return;
        }

        mKDJParams = kdjParams;
    }

    public void resetKDJParams(){
        mKDJParams = new int[]{9, 3, 3};
    }

    public int[] getRSIParams(){
        return mRSIParams;
    }

    public void setRSIParams(int[] rsiParams){
        if (rsiParams == null || rsiParams.length == 0){
            return;
        }

        mRSIParams = rsiParams;
    }

    public void resetRSIParams(){
        mRSIParams = new int[]{6, 12, 24};
    }

    public int[] getBIASParams(){
        return mBIASParams;
    }

    public void setBIASParams(int[] biasParams){
        if (biasParams == null || biasParams.length == 0){
            return;
        }

        mBIASParams = biasParams;
    }

    public void resetBIASParams(){
        mBIASParams = new int[]{6, 12, 24};
    }

    public int[] getCCIParams(){
        return mCCIParams;
    }

    public void setCCIParams(int[] cciParams){
        if (cciParams == null || cciParams.length == 0){
            return;
        }

        mCCIParams = cciParams;
    }

    public void resetCCIParams(){
        // CCI keeps a single default value, unlike the two- or three-value defaults of the other
        // indicators.
        mCCIParams = new int[]{14};
    }

    public int[] getWRParams(){
        return mWRParams;
    }

    public void setWRParams(int[] wrParams){
        if (wrParams == null || wrParams.length == 0){
            return;
        }

        mWRParams = wrParams;
    }

    public void resetWRParams(){
        mWRParams = new int[]{10, 28};
    }

    public int[] getBOLLParams(){
        return mBOLLParams;
    }

    public void setBOLLParams(int[] bollParams){
        if (bollParams == null || bollParams.length == 0){
            return;
        }

        mBOLLParams = bollParams;
    }

    public void resetBOLLParams(){
        mBOLLParams = new int[]{20, 2};
    }

    public int[] getDMAParams(){
        return mDMAParams;
    }

    public void setDMAParams(int[] dmaParams){
        if (dmaParams == null || dmaParams.length == 0){
            return;
        }

        mDMAParams = dmaParams;
    }

    public void resetDMAParams(){
        mDMAParams = new int[]{10, 50, 10};
    }

    public int[] getMAParams(){
        return mMAParams;
    }

    public void setMAParams(int[] maParams){
        if (maParams == null || maParams.length == 0){
            return;
        }

        mMAParams = maParams;
    }

    public void resetMAParams(){
        mMAParams = new int[]{5, 10, 20};
    }

    /**
     * 轉換成字符串數組
     */
    private String[] intsToStrings(int[] ints){
        String[] strings = new String[ints.length];

        for (int i = 0; i < ints.length; i++) {
            strings[i] = String.valueOf(ints[i]);
        }

        return strings;
    }

    /**
     * 轉換成int[]
     */
    private int[] stringsToInts(String[] strings){
        if (strings == null || strings.length == 0){
            return null;
        }

        int[] ints = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            ints[i] = Integer.parseInt(strings[i]);
        }

        return ints;
    }
}
