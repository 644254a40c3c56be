/*
 * Holds one item's detail as three separate parts: a GoodsEntity with descriptive and price
 * fields, an EaStat block of trading figures, and a list of HistoryTrendEntity points that pair a
 * quotaTime with a balance. The outer object is only a container. Each part is set and read
 * through its own getter and setter, and no part is checked against or derived from another. Most
 * values, including numeric-looking ones, are kept as Strings, so any arithmetic or sorting must
 * parse them first and handle text that does not parse.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailEntity {

    /**
     * Starts as null, and getEaDetail returns null until setEaDetail is called, so a caller
     * reading nested fields must check it first.
     */
    private GoodsEntity eaDetail;
    /**
     * Independent of eaDetail: nothing ties these statistics to the GoodsId held there, so whoever
     * fills both must keep them consistent.
     */
    private EaStat eaStat;
    /**
     * The list is stored and returned as the same reference, with no copy, so edits made through
     * getHistoryTrend change this object. It may also be null or empty, and its order is not
     * enforced.
     */
    private List<HistoryTrendEntity> historyTrend;

    public GoodsEntity getEaDetail() {
        return eaDetail;
    }

    public void setEaDetail(GoodsEntity eaDetail) {
        this.eaDetail = eaDetail;
    }

    public List<HistoryTrendEntity> getHistoryTrend() {
        return historyTrend;
    }

    public void setHistoryTrend(List<HistoryTrendEntity> historyTrend) {
        this.historyTrend = historyTrend;
    }

    public EaStat getEaStat() {
        return eaStat;
    }

    public void setEaStat(EaStat eaStat) {
        this.eaStat = eaStat;
    }


    /**
     * The only class in this file that implements Serializable, so it alone can go where Java
     * serialization is required. With no serialVersionUID declared, the JVM computes one from the
     * class shape, so adding or removing a field changes it.
     */
    public static class GoodsEntity implements Serializable{

        /**
         * Capitalized unlike its siblings but exposed as getGoodsId and setGoodsId, so a mapper
         * keyed on field names sees GoodsId while one keyed on bean properties sees goodsId.
         */
        private int GoodsId;
        private String name;
        private int mttype;
        /**
         * price and price_original are both text, so they must be parsed before comparing. As
         * strings, "10" sorts before "9.90" because '1' precedes '9'.
         */
        private String price;
        private String price_original;
        private String picture;
        private String summary;
        private String description;
        /**
         * Kept as given text; no date format is parsed or enforced here.
         */
        private String updatetime;
        /**
         * Kept as given text; nothing here normalizes its format or range.
         */
        private String profit_rate;
        private String type;
        private String reportLocation;
        private String code;
        private String color;
        /**
         * isBought and uhostExist are ints that read 0 when never set, and this class gives no
         * meaning to any particular value.
         */
        private int isBought;
        private int uhostExist;

        public int getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(int GoodsId) {
            this.GoodsId = GoodsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMttype() {
            return mttype;
        }

        public void setMttype(int mttype) {
            this.mttype = mttype;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_original() {
            return price_original;
        }

        public void setPrice_original(String price_original) {
            this.price_original = price_original;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getProfit_rate() {
            return profit_rate;
        }

        public void setProfit_rate(String profit_rate) {
            this.profit_rate = profit_rate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getReportLocation() {
            return reportLocation;
        }

        public void setReportLocation(String reportLocation) {
            this.reportLocation = reportLocation;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getIsBought() {
            return isBought;
        }

        public void setIsBought(int isBought) {
            this.isBought = isBought;
        }

        public int getUhostExist() {
            return uhostExist;
        }

        public void setUhostExist(int uhostExist) {
            this.uhostExist = uhostExist;
        }
    }

    /**
     * One point of the history list. Both fields are text, and nothing enforces the order or
     * uniqueness of quotaTime values across the list.
     */
    public static class HistoryTrendEntity {

        /**
         * Stored exactly as set; no time format is checked.
         */
        private String quotaTime;
        private String balance;

        public String getQuotaTime() {
            return quotaTime;
        }

        public void setQuotaTime(String quotaTime) {
            this.quotaTime = quotaTime;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }

    /**
     * Every figure except AvContinuousProfit and AvContinuousLoss is a String. An unset String
     * field reads null, while those two ints read 0.
     */
    public static class EaStat {

        private String category;
        /**
         * Except for category, the field names start with a capital, but the getters follow bean
         * style (getTimeCycle), so property names differ from field names in case.
         */
        private String TimeCycle;
        private String InitialFunds;
        private String TotalNetProfit;
        private String TotalProfit;
        private String TotalLoss;
        private String ProfitRatio;
        private String ExpectedProfit;
        private String SalesOrderProfit;
        private String PayOrderProfit;
        private String ProfitableTransactionsTotal;
        private String LossTradingTotal;
        private String BiggestProfitableTrade;
        private String BiggestLossMakingTransactions;
        private String AvProfitableTrade;
        private String AvLossMakingTransactions;
        private String BigConProfitAmount;
        private String BigAmoutConLoss;
        private String MostNumConProfits;
        private String MostNumConLoss;
        /**
         * int rather than String, so an unset value reads as 0 and cannot be told apart from a
         * real 0.
         */
        private int AvContinuousProfit;
        private int AvContinuousLoss;

        public String getTimeCycle() {
            return TimeCycle;
        }

        /**
         * The parameter timeCycle differs from the field TimeCycle only in case, so this bare
         * assignment reaches the field without needing this.
         */
        public void setTimeCycle(String timeCycle) {
            TimeCycle = timeCycle;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * Funds, profits and losses are text, so any total or ratio computed from them needs
         * parsing, and nothing here checks that TotalNetProfit matches TotalProfit and TotalLoss.
         */
        public String getInitialFunds() {
            return InitialFunds;
        }

        public void setInitialFunds(String InitialFunds) {
            this.InitialFunds = InitialFunds;
        }

        public String getTotalNetProfit() {
            return TotalNetProfit;
        }

        public void setTotalNetProfit(String TotalNetProfit) {
            this.TotalNetProfit = TotalNetProfit;
        }

        public String getTotalProfit() {
            return TotalProfit;
        }

        public void setTotalProfit(String TotalProfit) {
            this.TotalProfit = TotalProfit;
        }

        public String getTotalLoss() {
            return TotalLoss;
        }

        public void setTotalLoss(String TotalLoss) {
            this.TotalLoss = TotalLoss;
        }

        public String getProfitRatio() {
            return ProfitRatio;
        }

        public void setProfitRatio(String ProfitRatio) {
            this.ProfitRatio = ProfitRatio;
        }

        public String getExpectedProfit() {
            return ExpectedProfit;
        }

        public void setExpectedProfit(String ExpectedProfit) {
            this.ExpectedProfit = ExpectedProfit;
        }

        public String getSalesOrderProfit() {
            return SalesOrderProfit;
        }

        public void setSalesOrderProfit(String SalesOrderProfit) {
            this.SalesOrderProfit = SalesOrderProfit;
        }

        public String getPayOrderProfit() {
            return PayOrderProfit;
        }

        public void setPayOrderProfit(String PayOrderProfit) {
            this.PayOrderProfit = PayOrderProfit;
        }

        public String getProfitableTransactionsTotal() {
            return ProfitableTransactionsTotal;
        }

        public void setProfitableTransactionsTotal(String ProfitableTransactionsTotal) {
            this.ProfitableTransactionsTotal = ProfitableTransactionsTotal;
        }

        public String getLossTradingTotal() {
            return LossTradingTotal;
        }

        public void setLossTradingTotal(String LossTradingTotal) {
            this.LossTradingTotal = LossTradingTotal;
        }

        public String getBiggestProfitableTrade() {
            return BiggestProfitableTrade;
        }

        public void setBiggestProfitableTrade(String BiggestProfitableTrade) {
            this.BiggestProfitableTrade = BiggestProfitableTrade;
        }

        public String getBiggestLossMakingTransactions() {
            return BiggestLossMakingTransactions;
        }

        public void setBiggestLossMakingTransactions(String BiggestLossMakingTransactions) {
            this.BiggestLossMakingTransactions = BiggestLossMakingTransactions;
        }

        public String getAvProfitableTrade() {
            return AvProfitableTrade;
        }

        public void setAvProfitableTrade(String AvProfitableTrade) {
            this.AvProfitableTrade = AvProfitableTrade;
        }

        public String getAvLossMakingTransactions() {
            return AvLossMakingTransactions;
        }

        public void setAvLossMakingTransactions(String AvLossMakingTransactions) {
            this.AvLossMakingTransactions = AvLossMakingTransactions;
        }

        public String getBigConProfitAmount() {
            return BigConProfitAmount;
        }

        public void setBigConProfitAmount(String BigConProfitAmount) {
            this.BigConProfitAmount = BigConProfitAmount;
        }

        /**
         * The getter and setter repeat the spelling BigAmoutConLoss, so renaming one without the
         * others breaks the bean property pairing.
         */
        public String getBigAmoutConLoss() {
            return BigAmoutConLoss;
        }

        public void setBigAmoutConLoss(String BigAmoutConLoss) {
            this.BigAmoutConLoss = BigAmoutConLoss;
        }

        public String getMostNumConProfits() {
            return MostNumConProfits;
        }

        public void setMostNumConProfits(String MostNumConProfits) {
            this.MostNumConProfits = MostNumConProfits;
        }

        public String getMostNumConLoss() {
            return MostNumConLoss;
        }

        public void setMostNumConLoss(String MostNumConLoss) {
            this.MostNumConLoss = MostNumConLoss;
        }

        public int getAvContinuousProfit() {
            return AvContinuousProfit;
        }

        public void setAvContinuousProfit(int AvContinuousProfit) {
            this.AvContinuousProfit = AvContinuousProfit;
        }

        /**
         * Reads 0 until set, like AvContinuousProfit.
         */
        public int getAvContinuousLoss() {
            return AvContinuousLoss;
        }

        public void setAvContinuousLoss(int AvContinuousLoss) {
            this.AvContinuousLoss = AvContinuousLoss;
        }
    }
}
