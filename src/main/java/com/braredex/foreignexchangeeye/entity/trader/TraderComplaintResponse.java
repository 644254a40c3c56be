/*
 * Holds a list of records under Content. Each record has an effectivedAt string, a number, and
 * three nested parts: an OrganizationBean with chineseFullName, englishShortName and a
 * CountryBean; a RegulationBean with its own expiredAt and number; and a RegulatorBean with
 * chineseFullName and englishShortName. Every level is a plain holder with no checks. Reading a
 * country name is a chain from ResultBean through organization and country, and any unset link
 * makes it throw NullPointerException.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.List;

public class TraderComplaintResponse implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            /**
             * effectivedAt and RegulationBean.expiredAt are both strings, so telling whether a
             * record is in force means the reader must parse them. Nothing here compares them.
             */
            private String effectivedAt;
            /**
             * The record's number is separate from regulation.number. Both are strings, and
             * nothing keeps them equal.
             */
            private String number;
            private OrganizationBean organization;
            private RegulationBean regulation;
            private RegulatorBean regulator;

            public String getEffectivedAt() {
                return effectivedAt;
            }

            public void setEffectivedAt(String effectivedAt) {
                this.effectivedAt = effectivedAt;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public OrganizationBean getOrganization() {
                return organization;
            }

            public void setOrganization(OrganizationBean organization) {
                this.organization = organization;
            }

            public RegulationBean getRegulation() {
                return regulation;
            }

            public void setRegulation(RegulationBean regulation) {
                this.regulation = regulation;
            }

            public RegulatorBean getRegulator() {
                return regulator;
            }

            public void setRegulator(RegulatorBean regulator) {
                this.regulator = regulator;
            }

            /**
             * OrganizationBean and RegulatorBean share the chineseFullName and englishShortName
             * field names but are separate classes. A value of one type cannot be passed where the
             * other is expected.
             */
            public static class OrganizationBean implements Serializable {
                private String chineseFullName;
                private CountryBean country;
                private String englishShortName;

                public String getChineseFullName() {
                    return chineseFullName;
                }

                public void setChineseFullName(String chineseFullName) {
                    this.chineseFullName = chineseFullName;
                }

                public CountryBean getCountry() {
                    return country;
                }

                public void setCountry(CountryBean country) {
                    this.country = country;
                }

                public String getEnglishShortName() {
                    return englishShortName;
                }

                public void setEnglishShortName(String englishShortName) {
                    this.englishShortName = englishShortName;
                }

                /**
                 * CountryBean carries only chineseName; there is no English counterpart at this
                 * level.
                 */
                public static class CountryBean implements Serializable {
                    private String chineseName;

                    public String getChineseName() {
                        return chineseName;
                    }

                    public void setChineseName(String chineseName) {
                        this.chineseName = chineseName;
                    }
                }
            }

            /**
             * RegulationBean.number is reached as getRegulation().getNumber() and is a different
             * field from ResultBean.getNumber(). Take care which one a change touches.
             */
            public static class RegulationBean implements Serializable {
                private String expiredAt;
                private String number;

                public String getExpiredAt() {
                    return expiredAt;
                }

                public void setExpiredAt(String expiredAt) {
                    this.expiredAt = expiredAt;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }
            }

            /**
             * Regulator names are held apart from the organization's. The same pair of getter
             * names returns different values depending on which bean is asked.
             */
            public static class RegulatorBean implements Serializable {
                private String chineseFullName;
                private String englishShortName;

                public String getChineseFullName() {
                    return chineseFullName;
                }

                public void setChineseFullName(String chineseFullName) {
                    this.chineseFullName = chineseFullName;
                }

                public String getEnglishShortName() {
                    return englishShortName;
                }

                public void setEnglishShortName(String englishShortName) {
                    this.englishShortName = englishShortName;
                }
            }
        }
    }
}
