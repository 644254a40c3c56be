/*
 * Holds a list of records, each with seven text values, and has no logic, checking or parsing, so
 * times and ids stay exactly as given.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes the list and each element, so FieldsBean has to
 * stay Serializable as well.
 */
public class MaiDianSave implements Serializable {
    private List<FieldsBean> fields;

    /**
     * Returns the list itself, not a copy, so a caller's changes show up here; it is null until
     * setFields runs.
     */
    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public static class FieldsBean implements Serializable {
        /**
         * Each value is null until its setter runs.
         */
        private String bhv_time;
        private String bhv_type;
        private String bhv_value;
        private String item_id;
        private String scene_id;
        private String trace_info;
        private String type;

        public String getBhv_time() {
            return bhv_time;
        }

        public void setBhv_time(String bhv_time) {
            this.bhv_time = bhv_time;
        }

        public String getBhv_type() {
            return bhv_type;
        }

        public void setBhv_type(String bhv_type) {
            this.bhv_type = bhv_type;
        }

        public String getBhv_value() {
            return bhv_value;
        }

        public void setBhv_value(String bhv_value) {
            this.bhv_value = bhv_value;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getScene_id() {
            return scene_id;
        }

        public void setScene_id(String scene_id) {
            this.scene_id = scene_id;
        }

        public String getTrace_info() {
            return trace_info;
        }

        public void setTrace_info(String trace_info) {
            this.trace_info = trace_info;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
