/*
 * Models a combined search result as nested beans: the outer object wraps a ContentBean with a
 * success flag, which holds a ResultBean of totals and a list of ItemsBean entries. Each entry can
 * carry an AgentBean, a TraderBean or both, plus an int type and a history flag. Nothing in this
 * code selects which one is filled, so callers must null-check each. AgentBean and TraderBean nest
 * further beans for badges, images and regulations, and every class implements Serializable, so
 * serializing the outer object walks the full tree.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class AllSearchEntity implements Serializable {
    /**
     * Spelled Content with a capital letter; reflection by field name uses that spelling, while
     * the getter pair exposes the bean property content.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Null until set, so check it before reading any total or the items list; succeed is
         * stored separately and may be either value regardless.
         */
        private ResultBean result;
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

        /**
         * Holds counts twice, as ints and as text, and the setters store each one independently.
         * Nothing here keeps total in step with totalText or with the sum of agentTotal and
         * traderTotal.
         */
        public static class ResultBean implements Serializable {
            /**
             * The int counts default to 0 when never set, so a 0 cannot be told apart from a
             * missing value.
             */
            private int agentTotal;
            private String agentTotalText;
            /**
             * Null, not empty, until set; getItems returns the stored list itself, so adding or
             * removing entries through it changes this bean.
             */
            private List<ItemsBean> items;
            private int total;
            private String totalText;
            private int traderTotal;
            private String traderTotalText;

            public int getAgentTotal() {
                return agentTotal;
            }

            public void setAgentTotal(int agentTotal) {
                this.agentTotal = agentTotal;
            }

            public String getAgentTotalText() {
                return agentTotalText;
            }

            public void setAgentTotalText(String agentTotalText) {
                this.agentTotalText = agentTotalText;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getTotalText() {
                return totalText;
            }

            public void setTotalText(String totalText) {
                this.totalText = totalText;
            }

            public int getTraderTotal() {
                return traderTotal;
            }

            public void setTraderTotal(int traderTotal) {
                this.traderTotal = traderTotal;
            }

            public String getTraderTotalText() {
                return traderTotalText;
            }

            public void setTraderTotalText(String traderTotalText) {
                this.traderTotalText = traderTotalText;
            }

            /**
             * One search hit: agent and trader are separate references that each start null. The
             * type int and the is_history_code flag are stored beside them and are not checked
             * against which reference is set.
             */
            public static class ItemsBean implements Serializable {
                private AgentBean agent;
                /**
                 * The getter is isIs_history_code, so bean introspection reports the property as
                 * is_history_code, matching the field name.
                 */
                private boolean is_history_code;
                private TraderBean trader;
                /**
                 * Defaults to 0; this class gives no meaning to its values.
                 */
                private int type;

                public AgentBean getAgent() {
                    return agent;
                }

                public void setAgent(AgentBean agent) {
                    this.agent = agent;
                }

                public boolean isIs_history_code() {
                    return is_history_code;
                }

                public void setIs_history_code(boolean is_history_code) {
                    this.is_history_code = is_history_code;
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

                /**
                 * Agent side of a hit: text names and colours, an ico and a logo held directly as
                 * Strings, a list of badges and a list of String labels.
                 */
                public static class AgentBean implements Serializable {
                    private String agentCode;
                    private String annotation;
                    /**
                     * Null until set; each BadgesBean only stores colour text and a name, so no
                     * colour parsing or checking happens here.
                     */
                    private List<BadgesBean> badges;
                    private String chineseShortName;
                    private String color;
                    private String ico;
                    /**
                     * labels here is a List of Strings, while the TraderBean field of the same
                     * name is a TreeMap, so code that reads both kinds of hit must handle the two
                     * types separately.
                     */
                    private List<String> labels;
                    private String logo;
                    /**
                     * match is a plain int that defaults to 0 and is stored apart from matchName;
                     * nothing here derives one from the other.
                     */
                    private int match;
                    private String matchName;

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

                    public String getIco() {
                        return ico;
                    }

                    public void setIco(String ico) {
                        this.ico = ico;
                    }

                    public List<String> getLabels() {
                        return labels;
                    }

                    public void setLabels(List<String> labels) {
                        this.labels = labels;
                    }

                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }

                    public int getMatch() {
                        return match;
                    }

                    public void setMatch(int match) {
                        this.match = match;
                    }

                    public String getMatchName() {
                        return matchName;
                    }

                    public void setMatchName(String matchName) {
                        this.matchName = matchName;
                    }

                    /**
                     * Holds three colour Strings and a name, kept exactly as set; a value such as
                     * "#FF0000" is neither parsed nor checked here.
                     */
                    public static class BadgesBean implements Serializable {
                        private String backgroundColor;
                        private String borderColor;
                        private String fontColor;
                        private String name;

                        public String getBackgroundColor() {
                            return backgroundColor;
                        }

                        public void setBackgroundColor(String backgroundColor) {
                            this.backgroundColor = backgroundColor;
                        }

                        public String getBorderColor() {
                            return borderColor;
                        }

                        public void setBorderColor(String borderColor) {
                            this.borderColor = borderColor;
                        }

                        public String getFontColor() {
                            return fontColor;
                        }

                        public void setFontColor(String fontColor) {
                            this.fontColor = fontColor;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }

                /**
                 * Trader side of a hit: names, a code, a colour, flags, images, labels, a match
                 * pair, official display values, regulations and a double score, each kept exactly
                 * as set.
                 */
                public static class TraderBean implements Serializable {
                    private String annotation;
                    private String chineseName;
                    private String code;
                    private String color;
                    private String englishName;
                    /**
                     * Primitive boolean, false until set, like offical below.
                     */
                    private boolean hasVR;
                    /**
                     * Null until set, and ICO and LOGO inside it are separate beans that may each
                     * be null as well. Reaching a url therefore needs two null checks, e.g. check
                     * getImages() and then getImages().getLOGO() before calling getUrl().
                     */
                    private ImagesBean images;
                    /**
                     * A raw TreeMap with no type arguments, so keys and values come back as Object
                     * and need casts. TreeMap orders keys by their natural ordering, so every key
                     * must be Comparable with the others, and inserting a null key throws
                     * NullPointerException.
                     */
                    private TreeMap labels;
                    private int match;
                    private String matchName;
                    /**
                     * The offical flag and its officalColor, officalImage and officalTip text are
                     * stored separately; setting the flag to false does not clear the other three.
                     */
                    private boolean offical;
                    private String officalColor;
                    private String officalImage;
                    private String officalTip;
                    /**
                     * Null until set; each RegulationsBean keeps its number as a String, so any
                     * leading zeros are kept, e.g. "0012" stays "0012".
                     */
                    private List<RegulationsBean> regulations;
                    /**
                     * A double that defaults to 0.0. Binary floating point cannot hold most
                     * decimal fractions exactly, so 0.1 + 0.2 compares unequal to 0.3, and display
                     * code should round the value rather than print it raw.
                     */
                    private double score;

                    public String getAnnotation() {
                        return annotation;
                    }

                    public void setAnnotation(String annotation) {
                        this.annotation = annotation;
                    }

                    public String getChineseName() {
                        return chineseName;
                    }

                    public void setChineseName(String chineseName) {
                        this.chineseName = chineseName;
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

                    public String getEnglishName() {
                        return englishName;
                    }

                    public void setEnglishName(String englishName) {
                        this.englishName = englishName;
                    }

                    public boolean isHasVR() {
                        return hasVR;
                    }

                    public void setHasVR(boolean hasVR) {
                        this.hasVR = hasVR;
                    }

                    public ImagesBean getImages() {
                        return images;
                    }

                    public void setImages(ImagesBean images) {
                        this.images = images;
                    }

                    public TreeMap getLabels() {
                        return labels;
                    }

                    public void setLabels(TreeMap labels) {
                        this.labels = labels;
                    }

                    public int getMatch() {
                        return match;
                    }

                    public void setMatch(int match) {
                        this.match = match;
                    }

                    public String getMatchName() {
                        return matchName;
                    }

                    public void setMatchName(String matchName) {
                        this.matchName = matchName;
                    }

                    public boolean isOffical() {
                        return offical;
                    }

                    public void setOffical(boolean offical) {
                        this.offical = offical;
                    }

                    public String getOfficalColor() {
                        return officalColor;
                    }

                    public void setOfficalColor(String officalColor) {
                        this.officalColor = officalColor;
                    }

                    public String getOfficalImage() {
                        return officalImage;
                    }

                    public void setOfficalImage(String officalImage) {
                        this.officalImage = officalImage;
                    }

                    public String getOfficalTip() {
                        return officalTip;
                    }

                    public void setOfficalTip(String officalTip) {
                        this.officalTip = officalTip;
                    }

                    public List<RegulationsBean> getRegulations() {
                        return regulations;
                    }

                    public void setRegulations(List<RegulationsBean> regulations) {
                        this.regulations = regulations;
                    }

                    public double getScore() {
                        return score;
                    }

                    public void setScore(double score) {
                        this.score = score;
                    }

                    /**
                     * Groups the two image references; ICOBean and LOGOBean have the same single
                     * url field but are distinct types, so one cannot be assigned to the other.
                     */
                    public static class ImagesBean implements Serializable {
                        /**
                         * The field names ICO and LOGO are all upper case, and the getters getICO
                         * and getLOGO keep the bean property names ICO and LOGO, because the
                         * JavaBeans rule leaves a name unchanged when its first two letters are
                         * both capitals.
                         */
                        private ICOBean ICO;
                        private LOGOBean LOGO;

                        public ICOBean getICO() {
                            return ICO;
                        }

                        public void setICO(ICOBean ICO) {
                            this.ICO = ICO;
                        }

                        public LOGOBean getLOGO() {
                            return LOGO;
                        }

                        public void setLOGO(LOGOBean LOGO) {
                            this.LOGO = LOGO;
                        }

                        public static class ICOBean implements Serializable {
                            /**
                             * url is stored as text only; nothing here checks that it is well
                             * formed or loads it.
                             */
                            private String url;

                            public String getUrl() {
                                return url;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }
                        }

                        public static class LOGOBean implements Serializable {
                            /**
                             * Same shape as the url in ICOBean but a separate field on the LOGO
                             * bean, null until set and never checked or loaded here.
                             */
                            private String url;

                            public String getUrl() {
                                return url;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }
                        }
                    }

                    /**
                     * One regulation entry of three Strings, an English short name, an icon and a
                     * number, with no checks on any of them.
                     */
                    public static class RegulationsBean implements Serializable {
                        private String englishShortName;
                        private String icon;
                        private String number;

                        public String getEnglishShortName() {
                            return englishShortName;
                        }

                        public void setEnglishShortName(String englishShortName) {
                            this.englishShortName = englishShortName;
                        }

                        public String getIcon() {
                            return icon;
                        }

                        public void setIcon(String icon) {
                            this.icon = icon;
                        }

                        public String getNumber() {
                            return number;
                        }

                        public void setNumber(String number) {
                            this.number = number;
                        }
                    }
                }
            }
        }
    }
}
