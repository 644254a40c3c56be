/*
 * Holds one trader record as a tree of mutable beans. TraderFirst wraps a ContentBean, which pairs
 * a succeed flag with a ResultBean, and the ResultBean links a TradEnvBean, a TraderBean and an
 * UltimateBean. Nothing is computed: getters return the stored references and setters overwrite
 * them, so callers fill the tree top-down and read it back along a chain such as
 * getContent().getResult().getTrader().getScore(). That chain throws NullPointerException at the
 * first level left unset. Every class is static and Serializable, so a nested bean can be built on
 * its own without an enclosing instance.
 */
package com.braredex.foreignexchangeeye.entity.trader.merge;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

/**
 * No serialVersionUID is declared here or in any nested class, so the JVM computes one from each
 * class's shape; adding, removing or retyping a field changes that value, and bytes written before
 * the change then fail to read back with InvalidClassException.
 */
public class TraderFirst implements Serializable {
    /**
     * The field is capitalized but its accessors are getContent and setContent, so bean
     * introspection sees a property named content while anything that binds by field name sees
     * Content; renaming only one side splits the two.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;
        /**
         * Never set, this reads false, so a ContentBean whose result is filled but whose
         * setSucceed was never called still reports isSucceed() false; no code here ties the flag
         * to the result.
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

        /**
         * Static, so a ResultBean can exist without any TraderFirst or ContentBean around it; all
         * its reference fields start null, and hasCloud and isEvaluation start false, until set.
         */
        public static class ResultBean implements Serializable {
            private String code;
            private boolean hasCloud;
            /**
             * The field name already starts with is, so its getter becomes isIsEvaluation;
             * introspection drops the is prefix and decapitalizes the rest, giving back the
             * property name isEvaluation, which matches the field.
             */
            private boolean isEvaluation;
            private TradEnvBean tradEnv;
            private TraderBean trader;
            private UltimateBean ultimate;
            /**
             * Kept as a String with no parsing here, so sorting or comparing update dates compares
             * text, not times, unless a caller parses the value first.
             */
            private String updateDate;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public boolean isHasCloud() {
                return hasCloud;
            }

            public void setHasCloud(boolean hasCloud) {
                this.hasCloud = hasCloud;
            }

            public boolean isIsEvaluation() {
                return isEvaluation;
            }

            public void setIsEvaluation(boolean isEvaluation) {
                this.isEvaluation = isEvaluation;
            }

            public TradEnvBean getTradEnv() {
                return tradEnv;
            }

            public void setTradEnv(TradEnvBean tradEnv) {
                this.tradEnv = tradEnv;
            }

            public TraderBean getTrader() {
                return trader;
            }

            public void setTrader(TraderBean trader) {
                this.trader = trader;
            }

            public UltimateBean getUltimate() {
                return ultimate;
            }

            public void setUltimate(UltimateBean ultimate) {
                this.ultimate = ultimate;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            /**
             * Both fields are Strings, unlike TraderBean.score and ScoresBean.score, which are
             * doubles; moving a value across needs an explicit Double.parseDouble, which throws
             * NumberFormatException on non-numeric text and NullPointerException on null.
             */
            public static class TradEnvBean implements Serializable {
                private String score;
                private String scoresigns;

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getScoresigns() {
                    return scoresigns;
                }

                public void setScoresigns(String scoresigns) {
                    this.scoresigns = scoresigns;
                }
            }

            /**
             * The biggest bean in the tree: mostly Strings, ints and booleans plus five nested
             * types. Primitive fields default to 0, 0.0 or false when never set, so a zero
             * channel, matrix, status or score cannot be told apart from one that was never filled
             * in.
             */
            public static class TraderBean implements Serializable {
                private boolean advanced;
                private String annotation;
                private int channel;
                private String chineseName;
                private String chineseServiceHotline;
                private String color;
                private String company;
                private ConfigBean config;
                private CountryBean country;
                private String email;
                private String englishName;
                private String epc;
                private String flag;
                private boolean hasFlue;
                private ImagesBean images;
                /**
                 * Declared as a raw TreeMap, so keys and values come back as Object and callers
                 * must cast. A TreeMap orders entries by the keys' natural ordering, so every key
                 * must be Comparable with the others or put throws ClassCastException, and a null
                 * key throws NullPointerException.
                 */
                private TreeMap labels;
                private int matrix;
                private String mobileUrl;
                private String qq;
                private double score;
                /**
                 * Each ScoresBean carries its own double score; nothing here derives the top-level
                 * score from this list, so the two can disagree unless the caller keeps them in
                 * step.
                 */
                private List<ScoresBean> scores;
                private String seal;
                private boolean shelrered;
                private SitesBean sites;
                private String star;
                private int status;
                private String top;
                private String traderCode;
                /**
                 * Shares its name with ResultBean.ultimate but is a String rather than an
                 * UltimateBean; the two are unrelated in this code, so check which level a value
                 * is read from.
                 */
                private String ultimate;
                private String webUrl;
                private String xls;

                public boolean isAdvanced() {
                    return advanced;
                }

                public void setAdvanced(boolean advanced) {
                    this.advanced = advanced;
                }

                public String getAnnotation() {
                    return annotation;
                }

                public void setAnnotation(String annotation) {
                    this.annotation = annotation;
                }

                public int getChannel() {
                    return channel;
                }

                public void setChannel(int channel) {
                    this.channel = channel;
                }

                public String getChineseName() {
                    return chineseName;
                }

                public void setChineseName(String chineseName) {
                    this.chineseName = chineseName;
                }

                public String getChineseServiceHotline() {
                    return chineseServiceHotline;
                }

                public void setChineseServiceHotline(String chineseServiceHotline) {
                    this.chineseServiceHotline = chineseServiceHotline;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getCompany() {
                    return company;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public ConfigBean getConfig() {
                    return config;
                }

                public void setConfig(ConfigBean config) {
                    this.config = config;
                }

                public CountryBean getCountry() {
                    return country;
                }

                public void setCountry(CountryBean country) {
                    this.country = country;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public String getEnglishName() {
                    return englishName;
                }

                public void setEnglishName(String englishName) {
                    this.englishName = englishName;
                }

                public String getEpc() {
                    return epc;
                }

                public void setEpc(String epc) {
                    this.epc = epc;
                }

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                public boolean isHasFlue() {
                    return hasFlue;
                }

                public void setHasFlue(boolean hasFlue) {
                    this.hasFlue = hasFlue;
                }

                public ImagesBean getImages() {
                    return images;
                }

                public void setImages(ImagesBean images) {
                    this.images = images;
                }

                /**
                 * Returns the stored map itself, so a caller's put or remove changes this bean's
                 * labels directly; every List getter in this file behaves the same way.
                 */
                public TreeMap getLabels() {
                    return labels;
                }

                public void setLabels(TreeMap labels) {
                    this.labels = labels;
                }

                public int getMatrix() {
                    return matrix;
                }

                public void setMatrix(int matrix) {
                    this.matrix = matrix;
                }

                public String getMobileUrl() {
                    return mobileUrl;
                }

                public void setMobileUrl(String mobileUrl) {
                    this.mobileUrl = mobileUrl;
                }

                public String getQq() {
                    return qq;
                }

                public void setQq(String qq) {
                    this.qq = qq;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public List<ScoresBean> getScores() {
                    return scores;
                }

                /**
                 * Stores the caller's list reference as given, so later changes the caller makes
                 * to that list show up here; passing null makes getScores return null, not an
                 * empty list.
                 */
                public void setScores(List<ScoresBean> scores) {
                    this.scores = scores;
                }

                public String getSeal() {
                    return seal;
                }

                public void setSeal(String seal) {
                    this.seal = seal;
                }

                public boolean isShelrered() {
                    return shelrered;
                }

                public void setShelrered(boolean shelrered) {
                    this.shelrered = shelrered;
                }

                public SitesBean getSites() {
                    return sites;
                }

                public void setSites(SitesBean sites) {
                    this.sites = sites;
                }

                public String getStar() {
                    return star;
                }

                public void setStar(String star) {
                    this.star = star;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getTop() {
                    return top;
                }

                public void setTop(String top) {
                    this.top = top;
                }

                public String getTraderCode() {
                    return traderCode;
                }

                public void setTraderCode(String traderCode) {
                    this.traderCode = traderCode;
                }

                public String getUltimate() {
                    return ultimate;
                }

                public void setUltimate(String ultimate) {
                    this.ultimate = ultimate;
                }

                public String getWebUrl() {
                    return webUrl;
                }

                public void setWebUrl(String webUrl) {
                    this.webUrl = webUrl;
                }

                public String getXls() {
                    return xls;
                }

                public void setXls(String xls) {
                    this.xls = xls;
                }

                /**
                 * All three ints default to 0 when never set, and no code here limits them to any
                 * range.
                 */
                public static class ConfigBean implements Serializable {
                    private int btn;
                    private int link;
                    private int open;

                    public int getBtn() {
                        return btn;
                    }

                    public void setBtn(int btn) {
                        this.btn = btn;
                    }

                    public int getLink() {
                        return link;
                    }

                    public void setLink(int link) {
                        this.link = link;
                    }

                    public int getOpen() {
                        return open;
                    }

                    public void setOpen(int open) {
                        this.open = open;
                    }
                }

                /**
                 * Reuses the names chineseName and flag from TraderBean but is a separate object,
                 * so setting one never updates the other.
                 */
                public static class CountryBean implements Serializable {
                    private String chineseName;
                    private String flag;
                    private String twoCharCode;

                    public String getChineseName() {
                        return chineseName;
                    }

                    public void setChineseName(String chineseName) {
                        this.chineseName = chineseName;
                    }

                    public String getFlag() {
                        return flag;
                    }

                    public void setFlag(String flag) {
                        this.flag = flag;
                    }

                    public String getTwoCharCode() {
                        return twoCharCode;
                    }

                    public void setTwoCharCode(String twoCharCode) {
                        this.twoCharCode = twoCharCode;
                    }
                }

                /**
                 * Its fields are all upper case, so getICO and getLOGO yield bean properties named
                 * ICO and LOGO: decapitalization leaves a name unchanged when its first two
                 * letters are both upper case.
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
                     * ICOBean and LOGOBean have the same single url field but are distinct types,
                     * so neither can be passed where the other is expected.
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
                 * One entry of TraderBean.scores: a double score that defaults to 0.0, plus
                 * dimension, image and rule Strings that are stored without checks.
                 */
                public static class ScoresBean implements Serializable {
                    private String dimension;
                    private String image;
                    private String rule;
                    private double score;

                    public String getDimension() {
                        return dimension;
                    }

                    public void setDimension(String dimension) {
                        this.dimension = dimension;
                    }

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public String getRule() {
                        return rule;
                    }

                    public void setRule(String rule) {
                        this.rule = rule;
                    }

                    public double getScore() {
                        return score;
                    }

                    public void setScore(double score) {
                        this.score = score;
                    }
                }

                /**
                 * Two string lists stored under the all-caps names CHI and ENG; as with
                 * ImagesBean, the getters map to bean properties CHI and ENG, and either list is
                 * null until set.
                 */
                public static class SitesBean implements Serializable {
                    private List<String> CHI;
                    private List<String> ENG;

                    public List<String> getCHI() {
                        return CHI;
                    }

                    public void setCHI(List<String> CHI) {
                        this.CHI = CHI;
                    }

                    public List<String> getENG() {
                        return ENG;
                    }

                    public void setENG(List<String> ENG) {
                        this.ENG = ENG;
                    }
                }
            }

            /**
             * Reached through ResultBean.getUltimate(); every reference starts null, so code that
             * iterates ads, albums or glories or reads video must check for null first.
             */
            public static class UltimateBean implements Serializable {
                private List<AdsBean> ads;
                private List<String> albums;
                private List<String> glories;
                private VideoBean video;

                public List<AdsBean> getAds() {
                    return ads;
                }

                public void setAds(List<AdsBean> ads) {
                    this.ads = ads;
                }

                public List<String> getAlbums() {
                    return albums;
                }

                public void setAlbums(List<String> albums) {
                    this.albums = albums;
                }

                public List<String> getGlories() {
                    return glories;
                }

                public void setGlories(List<String> glories) {
                    this.glories = glories;
                }

                public VideoBean getVideo() {
                    return video;
                }

                public void setVideo(VideoBean video) {
                    this.video = video;
                }

                public static class AdsBean implements Serializable {
                    private String image;
                    private String link;
                    /**
                     * A plain int that defaults to 0; this code neither checks nor interprets its
                     * values.
                     */
                    private int purpose;

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public String getLink() {
                        return link;
                    }

                    public void setLink(String link) {
                        this.link = link;
                    }

                    public int getPurpose() {
                        return purpose;
                    }

                    public void setPurpose(int purpose) {
                        this.purpose = purpose;
                    }
                }

                /**
                 * Holds three unchecked Strings; it is reached via getUltimate().getVideo(), and
                 * either link may be null.
                 */
                public static class VideoBean implements Serializable {
                    private String code;
                    private String name;
                    private String path;

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }
                }
            }
        }
    }
}
