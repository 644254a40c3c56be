/*
 * Holds one detail result under a success flag: the ResultBean carries text fields such as title,
 * content, time, tag, icon, banner and share, a single OrganBean and a list of associated
 * OrganBean entries. An OrganBean holds an AgentBean, a TraderBean and an int type side by side;
 * nothing here enforces which of the two is filled or keeps type consistent with them, so readers
 * must null-check both. AgentBean adds a badge list whose BadgesBean entries carry three color
 * strings (bd_color, bg_color, ft_color), a name and an int type. Getters return stored references
 * without copying.
 */
package com.braredex.foreignexchangeeye.entity.news_entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailResponse implements Serializable {
    /**
     * Null until setResult is called; check both succeed and null before reading result, since the
     * class does not tie one to the other.
     */
    private ResultBean result;
    /**
     * Primitive boolean, so an unset object reads as false rather than unknown.
     */
    private boolean succeed;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public static class ResultBean implements Serializable {
        /**
         * Reuses OrganBean, so each association has the same agent, trader and type shape as
         * organ; the list reference is stored and returned as is.
         */
        private List<OrganBean> associations;
        private String banner;
        private String content;
        private String icon;
        private OrganBean organ;
        private String share;
        private String tag;
        /**
         * time is kept as the raw string set on it; no parsing or formatting happens here.
         */
        private String time;
        private String title;

        public List<OrganBean> getAssociations() {
            return associations;
        }

        public void setAssociations(List<OrganBean> associations) {
            this.associations = associations;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public OrganBean getOrgan() {
            return organ;
        }

        public void setOrgan(OrganBean organ) {
            this.organ = organ;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Used for both organ and the associations list, so a field added or renamed here changes
         * both.
         */
        public static class OrganBean implements Serializable {
            private AgentBean agent;
            private TraderBean trader;
            /**
             * Primitive int, zero until set; it is stored independently of agent and trader, so a
             * reader cannot assume the matching bean is non-null.
             */
            private int type;

            public AgentBean getAgent() {
                return agent;
            }

            public void setAgent(AgentBean agent) {
                this.agent = agent;
            }

            public TraderBean getTrader() {
                return trader;
            }

            public void setTrader(TraderBean trader) {
                this.trader = trader;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public static class AgentBean implements Serializable {
                private String agentCode;
                private String annotation;
                /**
                 * Null until set; each BadgesBean carries its own three color strings, so badges
                 * in one list can differ in all of them.
                 */
                private List<BadgesBean> badges;
                private String chineseShortName;
                private String color;
                private String englishShortName;
                /**
                 * Declared as ArrayList rather than List, so setLabels accepts only an ArrayList
                 * and callers get that concrete type back.
                 */
                private ArrayList<String> labels;
                private String logo;
                /**
                 * The score is kept as a string, so comparing or sorting scores needs parsing; a
                 * non-numeric value is not rejected here.
                 */
                private String score;

                public String getAgentCode() {
                    return agentCode;
                }

                public void setAgentCode(String agentCode) {
                    this.agentCode = agentCode;
                }

                public String getAnnotation() {
                    return annotation;
                }

                public void setAnnotation(String annotation) {
                    this.annotation = annotation;
                }

                public List<BadgesBean> getBadges() {
                    return badges;
                }

                public void setBadges(List<BadgesBean> badges) {
                    this.badges = badges;
                }

                public String getChineseShortName() {
                    return chineseShortName;
                }

                public void setChineseShortName(String chineseShortName) {
                    this.chineseShortName = chineseShortName;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getEnglishShortName() {
                    return englishShortName;
                }

                public void setEnglishShortName(String englishShortName) {
                    this.englishShortName = englishShortName;
                }

                /**
                 * Returns the stored list itself, so edits by the caller change this bean's
                 * labels.
                 */
                public ArrayList<String> getLabels() {
                    return labels;
                }

                public void setLabels(ArrayList<String> labels) {
                    this.labels = labels;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                /**
                 * Nested inside AgentBean only; TraderBean declares no badge list, so only agent
                 * beans carry badges.
                 */
                public static class BadgesBean implements Serializable {
                    private String bd_color;
                    private String bg_color;
                    private String ft_color;
                    private String name;
                    /**
                     * Primitive int, zero when unset; no value range is enforced here.
                     */
                    private int type;

                    public String getBd_color() {
                        return bd_color;
                    }

                    public void setBd_color(String bd_color) {
                        this.bd_color = bd_color;
                    }

                    public String getBg_color() {
                        return bg_color;
                    }

                    public void setBg_color(String bg_color) {
                        this.bg_color = bg_color;
                    }

                    public String getFt_color() {
                        return ft_color;
                    }

                    public void setFt_color(String ft_color) {
                        this.ft_color = ft_color;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }
                }
            }

            /**
             * Same text fields as AgentBean except traderCode in place of agentCode and no badges
             * or labels; the two are separate types, so code handling both must read each one on
             * its own.
             */
            public static class TraderBean implements Serializable {
                private String annotation;
                private String chineseShortName;
                private String color;
                private String englishShortName;
                private String logo;
                /**
                 * Also a string, like AgentBean's score; parse it before any numeric use.
                 */
                private String score;
                private String traderCode;

                public String getAnnotation() {
                    return annotation;
                }

                public void setAnnotation(String annotation) {
                    this.annotation = annotation;
                }

                public String getChineseShortName() {
                    return chineseShortName;
                }

                public void setChineseShortName(String chineseShortName) {
                    this.chineseShortName = chineseShortName;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getEnglishShortName() {
                    return englishShortName;
                }

                public void setEnglishShortName(String englishShortName) {
                    this.englishShortName = englishShortName;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getTraderCode() {
                    return traderCode;
                }

                public void setTraderCode(String traderCode) {
                    this.traderCode = traderCode;
                }
            }
        }
    }
}
