/*
 * Carries one response as plain data: an error code, a request id and a DataBean of trade
 * statistics, grouped as rates, extremes, averages, totals, counts and streak figures. Each
 * accessor reads or writes one field directly, with no validation, so values leave exactly as they
 * were stored. Setters may be called in any order, and fields never set keep Java defaults: null
 * for text and 0 for numbers.
 */
package com.vallatec.fxcloud.data;

public class TradeCollectBean {

    /**
     * Null until setData runs, so a bean whose body was never filled returns null here rather than
     * an empty DataBean.
     */
    private DataBean Data;
    /**
     * Defaults to 0, so an error code that was never set looks the same as a code of 0 that was
     * set.
     */
    private int ErrorCode;
    private String requestId;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public static class DataBean {

        /**
         * Text fields such as profitRate, maxProfit and avgLoss hold their values as strings, so
         * callers that compute with or compare them must parse first and handle null or
         * non-numeric text.
         */
        private String profitRate;
        private String maxProfit;
        private String maxLoss;
        private String avgProfit;
        private String avgLoss;
        /**
         * totalNum, moreNum and emptyNum are separate ints, and the bean does not check that
         * moreNum plus emptyNum equals totalNum, so that relation holds only if the sender keeps
         * it.
         */
        private int totalNum;
        /**
         * maxReturn and maxReturnRate are ints, unlike the other rate fields, so they carry whole
         * values only.
         */
        private int maxReturn;
        private String moreProfitRate;
        private String emptyProfitRate;
        private String profitExpect;
        private int emptyNum;
        private int moreNum;
        private int maxReturnRate;
        private String totalProfit;
        private String totalLoss;
        /**
         * The streak figures are ints too, so even the averages avgContinuityLossNum and
         * avgContinuityProfitNum can hold only whole numbers.
         */
        private int avgContinuityLossNum;
        private int avgContinuityProfitNum;
        private int maxContinuityProfitNum;
        private int maxContinuityLossNum;
        /**
         * maxContinuityProfit and maxContinuityLoss are ints while maxProfit and maxLoss are
         * strings, so code moving values between these pairs must convert.
         */
        private int maxContinuityProfit;
        private int maxContinuityLoss;
        private String profitLoss;

        /**
         * The accessors are listed in a different order from the fields, but each pair still maps
         * to the field of the same name, so reordering either block changes nothing.
         */
        public String getProfitLoss() {
            return profitLoss;
        }

        public void setProfitLoss(String profitLoss) {
            this.profitLoss = profitLoss;
        }

        public String getTotalProfit() {
            return totalProfit;
        }

        public void setTotalProfit(String totalProfit) {
            this.totalProfit = totalProfit;
        }

        public String getTotalLoss() {
            return totalLoss;
        }

        public void setTotalLoss(String totalLoss) {
            this.totalLoss = totalLoss;
        }

        public String getProfitRate() {
            return profitRate;
        }

        public void setProfitRate(String profitRate) {
            this.profitRate = profitRate;
        }

        public String getProfitExpect() {
            return profitExpect;
        }

        public void setProfitExpect(String profitExpect) {
            this.profitExpect = profitExpect;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getMoreNum() {
            return moreNum;
        }

        public void setMoreNum(int moreNum) {
            this.moreNum = moreNum;
        }

        public int getEmptyNum() {
            return emptyNum;
        }

        public void setEmptyNum(int emptyNum) {
            this.emptyNum = emptyNum;
        }

        public String getMoreProfitRate() {
            return moreProfitRate;
        }

        public void setMoreProfitRate(String moreProfitRate) {
            this.moreProfitRate = moreProfitRate;
        }

        public String getEmptyProfitRate() {
            return emptyProfitRate;
        }

        public void setEmptyProfitRate(String emptyProfitRate) {
            this.emptyProfitRate = emptyProfitRate;
        }

        public int getMaxReturn() {
            return maxReturn;
        }

        public void setMaxReturn(int maxReturn) {
            this.maxReturn = maxReturn;
        }

        public int getMaxReturnRate() {
            return maxReturnRate;
        }

        public void setMaxReturnRate(int maxReturnRate) {
            this.maxReturnRate = maxReturnRate;
        }

        public String getMaxProfit() {
            return maxProfit;
        }

        public void setMaxProfit(String maxProfit) {
            this.maxProfit = maxProfit;
        }

        public String getMaxLoss() {
            return maxLoss;
        }

        public void setMaxLoss(String maxLoss) {
            this.maxLoss = maxLoss;
        }

        public String getAvgProfit() {
            return avgProfit;
        }

        public void setAvgProfit(String avgProfit) {
            this.avgProfit = avgProfit;
        }

        public String getAvgLoss() {
            return avgLoss;
        }

        public void setAvgLoss(String avgLoss) {
            this.avgLoss = avgLoss;
        }

        public int getMaxContinuityProfitNum() {
            return maxContinuityProfitNum;
        }

        public void setMaxContinuityProfitNum(int maxContinuityProfitNum) {
            this.maxContinuityProfitNum = maxContinuityProfitNum;
        }

        public int getMaxContinuityLossNum() {
            return maxContinuityLossNum;
        }

        public void setMaxContinuityLossNum(int maxContinuityLossNum) {
            this.maxContinuityLossNum = maxContinuityLossNum;
        }

        public int getMaxContinuityProfit() {
            return maxContinuityProfit;
        }

        public void setMaxContinuityProfit(int maxContinuityProfit) {
            this.maxContinuityProfit = maxContinuityProfit;
        }

        public int getMaxContinuityLoss() {
            return maxContinuityLoss;
        }

        public void setMaxContinuityLoss(int maxContinuityLoss) {
            this.maxContinuityLoss = maxContinuityLoss;
        }

        public int getAvgContinuityProfitNum() {
            return avgContinuityProfitNum;
        }

        public void setAvgContinuityProfitNum(int avgContinuityProfitNum) {
            this.avgContinuityProfitNum = avgContinuityProfitNum;
        }

        public int getAvgContinuityLossNum() {
            return avgContinuityLossNum;
        }

        public void setAvgContinuityLossNum(int avgContinuityLossNum) {
            this.avgContinuityLossNum = avgContinuityLossNum;
        }
    }
}
