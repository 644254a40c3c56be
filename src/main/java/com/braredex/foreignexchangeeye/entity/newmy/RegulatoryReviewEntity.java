/*
 * Models a review reply in the same outer shape as the regulatory list: Data holds a Result and a
 * succeed flag beside a top-level Success flag. Result carries a title, three text fields, a
 * summary list and a trader list. Each Trader has an icon, a name and its own summary list.
 * Summary is a name/value pair used at both levels. Every object and list field starts null until
 * set.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegulatoryReviewEntity implements Serializable {
    private DataBean Data;
    /**
     * This Success flag is stored apart from DataBean.succeed, so the two are read separately and
     * can differ.
     */
    private boolean Success;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean implements Serializable {
        private Result result;
        private boolean succeed;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }

    public static class Result implements Serializable {
        private String changeContent;
        private String dataContent;
        private String replaceChangeContent;
        /**
         * summary and traderlist are typed as the concrete ArrayList, so their setters accept only
         * an ArrayList. Trader.summary, by contrast, takes any List, so copying a trader's summary
         * into this field needs new ArrayList<>(list).
         */
        private ArrayList<Summary> summary;
        private String title;
        private ArrayList<Trader> traderlist;

        public String getChangeContent() {
            return changeContent;
        }

        public void setChangeContent(String changeContent) {
            this.changeContent = changeContent;
        }

        public String getDataContent() {
            return dataContent;
        }

        public void setDataContent(String dataContent) {
            this.dataContent = dataContent;
        }

        public String getReplaceChangeContent() {
            return replaceChangeContent;
        }

        public void setReplaceChangeContent(String replaceChangeContent) {
            this.replaceChangeContent = replaceChangeContent;
        }

        public ArrayList<Summary> getSummary() {
            return summary;
        }

        public void setSummary(ArrayList<Summary> summary) {
            this.summary = summary;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<Trader> getTraderlist() {
            return traderlist;
        }

        public void setTraderlist(ArrayList<Trader> traderlist) {
            this.traderlist = traderlist;
        }
    }

    /**
     * Summary is the one name/value pair type used both by the review's own summary and by each
     * trader's summary. A field added here shows up at both levels.
     */
    public static class Summary implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class Trader implements Serializable {
        private String ico;
        private String name;
        /**
         * Declared as List rather than ArrayList, so any List implementation can be set. That list
         * must be Serializable for the enclosing Trader to serialise.
         */
        private List<Summary> summary;

        public String getIco() {
            return ico;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Summary> getSummary() {
            return summary;
        }

        public void setSummary(List<Summary> summary) {
            this.summary = summary;
        }
    }
}
