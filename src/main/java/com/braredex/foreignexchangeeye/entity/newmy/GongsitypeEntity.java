/*
 * Same envelope layout as the search response: a Success flag and a DataBean whose result list
 * holds ResultBean entries. Here each entry has companytypeid, companytypename and logo strings
 * plus a select flag. Getters return the stored references unchanged, so the list and its entries
 * are shared with whoever set them.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class GongsitypeEntity implements Serializable {
    /**
     * Null until set. getData().getResult() throws NullPointerException if either level is
     * missing.
     */
    private DataBean Data;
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
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String companytypeid;
            private String companytypename;
            private String logo;
            /**
             * Starts false. Its reader uses the is-prefix, following the JavaBeans convention for
             * a primitive boolean property.
             */
            private boolean select;

            public String getCompanytypeid() {
                return companytypeid;
            }

            public void setCompanytypeid(String companytypeid) {
                this.companytypeid = companytypeid;
            }

            public String getCompanytypename() {
                return companytypename;
            }

            public void setCompanytypename(String companytypename) {
                this.companytypename = companytypename;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
