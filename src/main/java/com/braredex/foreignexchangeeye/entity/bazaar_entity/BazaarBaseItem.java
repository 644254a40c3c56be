/*
 * Serializable list item exposing a boolean type flag; the interface constant is always false and
 * separate from implementers.
 */
package com.braredex.foreignexchangeeye.entity.bazaar_entity;

import java.io.Serializable;

/**
 *要做集合保存新闻和外汇集市数据，需要区分数据类型的基类
 * 包括新闻bean和外汇集市bean
 */

public interface BazaarBaseItem extends Serializable {

    public boolean type = false;

    void setType(boolean type);

    boolean isType();

}
