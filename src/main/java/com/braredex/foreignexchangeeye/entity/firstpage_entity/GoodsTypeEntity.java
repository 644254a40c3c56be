/*
 * Wraps a list of goods types directly, each a type name paired with an int id, with no Content
 * wrapper or success flag around it.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class GoodsTypeEntity implements Serializable {
    private List<GoodsType> typeInfo;

    public List<GoodsType> getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(List<GoodsType> typeInfo) {
        this.typeInfo = typeInfo;
    }

    public static class GoodsType implements Serializable {
        private String type;
        /**
         * A primitive int, so a type that never had it set reads as 0 rather than null.
         */
        private int typeId;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }
}
