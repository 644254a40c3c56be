/*
 * Models a paged list reply as a tree of nested types. The outer object holds Data and a Success
 * flag; Data holds a Result and its own succeed flag; Result holds a total and a list of Items;
 * each Item holds a list of Details. The inner classes are public and static, so each can be built
 * or read on its own. Every object and list field starts null and must be checked before use. All
 * types are Serializable, so a filled tree can be passed whole, provided the List objects put into
 * it are Serializable too.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class RegulatoryListEntity implements Serializable {
    private DataBean Data;
    /**
     * This top-level Success flag is stored apart from DataBean.succeed, so the two flags can
     * disagree, and code must choose which one it checks.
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

        /**
         * The getter is named getSucceed, not isSucceed. Code that reads this flag must call it by
         * this name.
         */
        public boolean getSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }

    /**
     * One detail row of an item: display text in content and replacecontent, plus a color, an
     * image, a label and a timespan. All string fields start null.
     */
    public static class Details implements Serializable {
        private String color;
        private String content;
        private String image;
        private String label;
        private String replacecontent;
        /**
         * timespan is a long, so values above 2,147,483,647 fit without overflow. It reads as 0
         * when never set.
         */
        private long timespan;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getReplacecontent() {
            return replacecontent;
        }

        public void setReplacecontent(String replacecontent) {
            this.replacecontent = replacecontent;
        }

        public long getTimespan() {
            return timespan;
        }

        public void setTimespan(long timespan) {
            this.timespan = timespan;
        }
    }

    public static class Items implements Serializable {
        private String createDate;
        /**
         * Each item nests its own list of the Details rows declared above, so a full walk of the
         * reply is items, then details.
         */
        private List<Details> details;
        private String ico;
        private String name;
        private String type;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public List<Details> getDetails() {
            return details;
        }

        public void setDetails(List<Details> details) {
            this.details = details;
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * The page container: items carries the rows that were received and total carries the count
     * reported alongside them.
     */
    public static class Result implements Serializable {
        private List<Items> items;
        /**
         * total is a separate field from items and is never derived from items.size(). For
         * example, a page of 20 items can come with a total of 135, so paging code should compare
         * the two rather than assume they are equal.
         */
        private int total;

        public List<Items> getItems() {
            return items;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
