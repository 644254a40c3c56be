/*
 * Holds result items as nested Serializable beans in which each ItemsBean pairs an AgentBean and a
 * TraderBean with an int type and a select flag. The outer class, ContentBean and ResultBean
 * declare no fields; they only enclose ItemsBean, which is named in full as
 * AoneAllSearchEntity.ContentBean.ResultBean.ItemsBean. Agents carry badges, labels, display
 * strings and a match value. Traders carry names, images, a sorted label map, regulation entries,
 * flags and a score. Every member is a plain field accessor, and nothing here computes, validates
 * or cross-checks values.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

/**
 * Neither this class nor any nested class declares a serialVersionUID, so Java computes a default
 * one from each class's shape. Adding, removing or renaming a field therefore stops earlier
 * serialized forms from being read back.
 */
public class AoneAllSearchEntity implements Serializable {

    /**
     * Declares no fields; its only member is a nested type, so an instance holds no data.
     */
    public static class ContentBean implements Serializable {

        public static class ResultBean implements Serializable {

            /**
             * The agent and trader fields are independent references. Nothing here requires
             * exactly one of them to be set or ties either one to the type value, so callers must
             * null-check both.
             */
            public static class ItemsBean implements Serializable {
                private AgentBean agent;
                /**
                 * A primitive that starts false and is serialized with the item, so a flag set on
                 * one instance is carried in its serialized form.
                 */
                private boolean select;
                private TraderBean trader;
                /**
                 * Defaults to 0 when never set, so a 0 read back cannot be told apart from an
                 * explicit 0.
                 */
                private int type;

                public AgentBean getAgent() {
                    return agent;
                }

                public void setAgent(AgentBean agent) {
                    this.agent = agent;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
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
                 * Describes an agent with display strings (chineseShortName, ico, logo), a badge
                 * list, a label list and a match value, each stored exactly as passed.
                 */
                public static class AgentBean implements Serializable {
                    /**
                     * Stored and returned by reference, so changing the list from getBadges
                     * changes this agent. The list is null until set, and nothing stops it from
                     * holding null elements.
                     */
                    private List<BadgesBean> badges;
                    private String chineseShortName;
                    private String ico;
                    /**
                     * A plain list of strings here, whereas TraderBean keeps its labels as a map
                     * from key to string list, so label handling for the two needs a conversion.
                     */
                    private List<String> labels;
                    private String logo;
                    /**
                     * match is an int that defaults to 0, and matchName is a separate String;
                     * nothing links them, so either can be set without the other.
                     */
                    private int match;
                    private String matchName;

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
                     * Keeps three colour strings and a name exactly as given. No format is
                     * checked, so any string, including null, is accepted as a colour.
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
                 * Holds a trader's names, colours, flags, images, labels, regulations and score,
                 * each stored independently and returned unchanged.
                 */
                public static class TraderBean implements Serializable {
                    private String annotation;
                    private String chineseName;
                    private String color;
                    private String englishName;
                    /**
                     * hasVR and offical are primitive booleans that default to false, so an unset
                     * flag reads the same as an explicit false.
                     */
                    private boolean hasVR;
                    private ImagesBean images;
                    /**
                     * Because this is a TreeMap, iteration follows the natural sorted order of the
                     * String keys, not insertion order: keys put as "b" then "a" come back as "a",
                     * "b". Under natural ordering, putting a null key throws NullPointerException.
                     */
                    private TreeMap<String,List<String>> labels;
                    private int match;
                    private String matchName;
                    /**
                     * The offical flag and the officalColor, officalImage and officalTip strings
                     * are independent. Setting the flag fills none of the strings, and clearing it
                     * clears none.
                     */
                    private boolean offical;
                    private String officalColor;
                    private String officalImage;
                    private String officalTip;
                    /**
                     * Null until setRegulations is called, and the getter hands back the same list
                     * object, so edits through it change this trader.
                     */
                    private List<RegulationsBean> regulations;
                    /**
                     * A double that defaults to 0.0 and is stored without any range check, so
                     * negative values and NaN are kept as given.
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

                    public TreeMap<String,List<String>> getLabels() {
                        return labels;
                    }

                    public void setLabels(TreeMap<String,List<String>> labels) {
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
                     * Wraps two images, each in its own single-field bean holding a url string.
                     * Reaching a url takes getImages().getICO().getUrl(), and each step returns
                     * null when unset.
                     */
                    public static class ImagesBean implements Serializable {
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

                        /**
                         * ICOBean and LOGOBean declare the same single url field but are distinct
                         * types, so one cannot be assigned where the other is expected.
                         */
                        public static class ICOBean implements Serializable {
                            private String url;

                            public String getUrl() {
                                return url;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }
                        }

                        public static class LOGOBean implements Serializable {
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
                     * number is kept as a String, so leading zeros and letters are preserved
                     * exactly as given, and sorting compares it as text, not as a numeric value.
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
