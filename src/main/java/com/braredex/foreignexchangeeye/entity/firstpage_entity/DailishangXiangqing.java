/*
 * Describes one entry in detail: the outer object holds a ContentBean with a succeed flag and a
 * single ResultBean. That bean gathers contact strings, several string lists, a list of badges, a
 * list of rebate rows and an ImagesBean with separate ICO and LOGO sub-beans. All values stay as
 * set, with no parsing or validation, and any reference field may be null until filled, so callers
 * check each link before dereferencing. Number-like and date-like values are held as strings,
 * which keeps whatever text was supplied but leaves conversion to the reader.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class DailishangXiangqing implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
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
         * A single ResultBean here, not the list-of-items shape in DaiLiShangEntity. The badge and
         * image types are declared again as nested classes of this bean, so they are distinct
         * types from the ones in that file and cannot be assigned across.
         */
        public static class ResultBean implements Serializable {
            private String address;
            private String agentCode;
            private String annotation;
            private List<BadgesBean> badges;
            private String chineseFullName;
            private String chineseShortName;
            /**
             * color is text with no format check, so any colour notation stored is returned
             * unchanged.
             */
            private String color;
            /**
             * conactNumber, email and qq are stored exactly as set; none is checked for format.
             */
            private String conactNumber;
            private String email;
            /**
             * A String rather than a number, so sorting or comparing by it needs parsing; as text,
             * "9" orders after "10".
             */
            private String fans;
            /**
             * Also a string; no date format is assumed or enforced, so a caller that needs a date
             * must parse it and handle text that fails to parse.
             */
            private String foundAt;
            private ImagesBean images;
            /**
             * labels, patterns and sites are three independent lists; the setters store the given
             * list reference, so the bean shares it with whoever built it.
             */
            private List<String> labels;
            private List<String> patterns;
            private String qq;
            /**
             * Each RebatesBean row keeps its amounts and period as strings, so a value such as
             * "1.5" stays textual until a caller converts it.
             */
            private List<RebatesBean> rebates;
            private List<String> sites;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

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

            public String getChineseFullName() {
                return chineseFullName;
            }

            public void setChineseFullName(String chineseFullName) {
                this.chineseFullName = chineseFullName;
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

            public String getConactNumber() {
                return conactNumber;
            }

            public void setConactNumber(String conactNumber) {
                this.conactNumber = conactNumber;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getFans() {
                return fans;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }

            public String getFoundAt() {
                return foundAt;
            }

            public void setFoundAt(String foundAt) {
                this.foundAt = foundAt;
            }

            public ImagesBean getImages() {
                return images;
            }

            public void setImages(ImagesBean images) {
                this.images = images;
            }

            public List<String> getLabels() {
                return labels;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }

            public List<String> getPatterns() {
                return patterns;
            }

            public void setPatterns(List<String> patterns) {
                this.patterns = patterns;
            }

            /**
             * The pair getQq and setQq yields the bean property qq, the same as the field, since
             * introspection lowercases only the first letter.
             */
            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public List<RebatesBean> getRebates() {
                return rebates;
            }

            public void setRebates(List<RebatesBean> rebates) {
                this.rebates = rebates;
            }

            public List<String> getSites() {
                return sites;
            }

            public void setSites(List<String> sites) {
                this.sites = sites;
            }

            public static class BadgesBean implements Serializable {
                private String bd_color;
                private String bg_color;
                private String ft_color;
                private String name;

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
            }

            /**
             * ICO and LOGO are separate classes with the same single url field, so a value of one
             * cannot be assigned to the other even though both hold only a url.
             */
            public static class ImagesBean implements Serializable {
                private ICOBean ICO;
                private LOGOBean LOGO;

                /**
                 * Introspection keeps names whose first two letters are upper case as they are, so
                 * this accessor yields the property ICO and getLOGO yields LOGO.
                 */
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
             * Each row keeps a chineseName and an englishName side by side; neither is derived
             * from the other.
             */
            public static class RebatesBean implements Serializable {
                private String chineseName;
                private String englishName;
                /**
                 * exchangeAmount and goldAmount are strings, so summing rebates across rows means
                 * parsing each value and handling text that is not a number.
                 */
                private String exchangeAmount;
                private String goldAmount;
                /**
                 * period is free text with no unit or range enforced.
                 */
                private String period;

                public String getChineseName() {
                    return chineseName;
                }

                public void setChineseName(String chineseName) {
                    this.chineseName = chineseName;
                }

                public String getEnglishName() {
                    return englishName;
                }

                public void setEnglishName(String englishName) {
                    this.englishName = englishName;
                }

                public String getExchangeAmount() {
                    return exchangeAmount;
                }

                public void setExchangeAmount(String exchangeAmount) {
                    this.exchangeAmount = exchangeAmount;
                }

                public String getGoldAmount() {
                    return goldAmount;
                }

                public void setGoldAmount(String goldAmount) {
                    this.goldAmount = goldAmount;
                }

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }
            }
        }
    }
}
