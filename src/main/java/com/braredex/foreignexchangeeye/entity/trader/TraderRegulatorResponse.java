/*
 * Holds a regulator reply as four nested serializable types, reached through ContentBean, then
 * ResultBean, then RegulatorBean. Only ResultBean and RegulatorBean have fields. Getters return
 * the stored reference and setters replace it without checks.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

public class TraderRegulatorResponse implements Serializable {

    /**
     * Neither this class nor its outer class declares a field, so an instance of either serializes
     * with no state and only scopes the nested names.
     */
    public static class ContentBean implements Serializable {

        public static class ResultBean implements Serializable {
            private RegulatorBean regulator;

            public RegulatorBean getRegulator() {
                return regulator;
            }

            public void setRegulator(RegulatorBean regulator) {
                this.regulator = regulator;
            }

            public static class RegulatorBean implements Serializable {
                private String description;
                private String englishShortName;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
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
