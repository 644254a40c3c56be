/*
 * Holds a reply whose Data part wraps a list of search type entries beside a top-level Success
 * flag. Each entry has a name, a project string and an integer type. Unlike several neighbouring
 * replies, DataBean has no succeed flag of its own, so Success is the only flag here.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class SearchTypeEntity implements Serializable {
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
        /**
         * The list starts null; check it for null as well as emptiness before looping.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String name;
            private String project;
            /**
             * type is a primitive int, so an entry whose type was never set reads as 0, the same
             * as a real 0.
             */
            private int type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProject() {
                return project;
            }

            public void setProject(String project) {
                this.project = project;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
