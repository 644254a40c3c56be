package com.braredex.foreignexchangeeye.view.yuqing_view.model;

import java.io.Serializable;

/**
 * 研判实体类
 */
public class YuQingEntity implements Serializable {
}
