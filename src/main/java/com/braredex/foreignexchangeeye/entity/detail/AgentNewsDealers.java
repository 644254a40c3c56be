/*
 * Describes one agent entry with text fields for link, logo, status text and colour, name, score
 * and keywords, plus a boolean self flag and three nested beans. Everything is supplied through
 * the eleven-argument constructor and can later be changed by setters; there is no no-arg
 * constructor. The three nested classes have the same shape, a name, three colour strings and an
 * int type, but they are separate types, so values can only move between them by copying field by
 * field.
 */
package com.braredex.foreignexchangeeye.entity.detail;

public class AgentNewsDealers {

    private String         agent_href;
    private String         agent_logoUrl;
    private String         agent_statusTxt;
    private String         agent_statusColor;
    private String         agent_name;
    /**
     * Held as a String even though it is named a score; nothing here parses it or checks a range.
     */
    private String         dealer_score;
    private String         agent_keyWords;
    private boolean        is_self;

    /**
     * The outer class has no getter or setter for the three beans below, so after construction,
     * code outside this class cannot read or replace them.
     */
    private IsBusinessBean isBusiness;
    private IsFeeBackBean  isFeeBack;
    private IsPersonalBean isPersonal;

    /**
     * Takes its arguments in field order and stores each one as given, so a null argument stays
     * null.
     */
    public AgentNewsDealers(String agent_href, String agent_logoUrl, String agent_statusTxt, String agent_statusColor, String agent_name, String dealer_score, String agent_keyWords, boolean is_self, IsBusinessBean isBusiness, IsFeeBackBean isFeeBack, IsPersonalBean isPersonal) {
        this.agent_href = agent_href;
        this.agent_logoUrl = agent_logoUrl;
        this.agent_statusTxt = agent_statusTxt;
        this.agent_statusColor = agent_statusColor;
        this.agent_name = agent_name;
        this.dealer_score = dealer_score;
        this.agent_keyWords = agent_keyWords;
        this.is_self = is_self;
        this.isBusiness = isBusiness;
        this.isFeeBack = isFeeBack;
        this.isPersonal = isPersonal;
    }

    /**
     * Prints only the eight scalar fields and leaves the three beans out. The label is
     * NewsDealers, the same label that NewsDealers.toString uses.
     */
    @Override
    public String toString() {
        return "NewsDealers{" +
                "agent_href='" + agent_href + '\'' +
                ", agent_logoUrl='" + agent_logoUrl + '\'' +
                ", agent_statusTxt='" + agent_statusTxt + '\'' +
                ", agent_statusColor='" + agent_statusColor + '\'' +
                ", agent_name='" + agent_name + '\'' +
                ", dealer_score='" + dealer_score + '\'' +
                ", agent_keyWords='" + agent_keyWords + '\'' +
                ", is_self=" + is_self +
                '}';
    }

    /**
     * Plain accessors follow; each returns or replaces its field with no check, copy or null
     * handling.
     */
    public String getAgent_href() {
        return agent_href;
    }

    public void setAgent_href(String agent_href) {
        this.agent_href = agent_href;
    }

    public String getAgent_logoUrl() {
        return agent_logoUrl;
    }

    public void setAgent_logoUrl(String agent_logoUrl) {
        this.agent_logoUrl = agent_logoUrl;
    }

    public String getAgent_statusTxt() {
        return agent_statusTxt;
    }

    public void setAgent_statusTxt(String agent_statusTxt) {
        this.agent_statusTxt = agent_statusTxt;
    }

    public String getAgent_statusColor() {
        return agent_statusColor;
    }

    public void setAgent_statusColor(String agent_statusColor) {
        this.agent_statusColor = agent_statusColor;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getDealer_score() {
        return dealer_score;
    }

    public void setDealer_score(String dealer_score) {
        this.dealer_score = dealer_score;
    }

    public String getAgent_keyWords() {
        return agent_keyWords;
    }

    public void setAgent_keyWords(String agent_keyWords) {
        this.agent_keyWords = agent_keyWords;
    }

    /**
     * Named isIs_self because the field is is_self and boolean getters take the is prefix.
     */
    public boolean isIs_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    /**
     * Holds a name, the three colour strings ft_color, bg_color and bd_color, and an int type. It
     * has no constructor, so the strings start null and type starts at 0 until set.
     */
    public static class IsBusinessBean {

        private String name;
        private String ft_color;
        private String bg_color;
        private String bd_color;
        /**
         * Defaults to 0 when never set; nothing here restricts its values.
         */
        private int    type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFt_color() {
            return ft_color;
        }

        public void setFt_color(String ft_color) {
            this.ft_color = ft_color;
        }

        public String getBg_color() {
            return bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public String getBd_color() {
            return bd_color;
        }

        public void setBd_color(String bd_color) {
            this.bd_color = bd_color;
        }
    }

    /**
     * Same fields and defaults as IsBusinessBean, but as its own type.
     */
    public static class IsFeeBackBean {

        private String name;
        private String ft_color;
        private String bg_color;
        private String bd_color;
        /**
         * Zero until setType is called.
         */
        private int    type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFt_color() {
            return ft_color;
        }

        public void setFt_color(String ft_color) {
            this.ft_color = ft_color;
        }

        public String getBg_color() {
            return bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public String getBd_color() {
            return bd_color;
        }

        public void setBd_color(String bd_color) {
            this.bd_color = bd_color;
        }
    }

    /**
     * Same layout again as the other two beans; a change to one of the three classes does not
     * carry over to the others.
     */
    public static class IsPersonalBean {

        private String name;
        private String ft_color;
        private String bg_color;
        private String bd_color;
        /**
         * Zero by default, as in the other two beans.
         */
        private int    type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFt_color() {
            return ft_color;
        }

        public void setFt_color(String ft_color) {
            this.ft_color = ft_color;
        }

        public String getBg_color() {
            return bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public String getBd_color() {
            return bd_color;
        }

        public void setBd_color(String bd_color) {
            this.bd_color = bd_color;
        }
    }
}
