/*
 * Serializable type whose single member, setLabelsMap, accepts a map from integer keys to string
 * lists.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RegulatorItem implements Serializable{

    public void setLabelsMap(HashMap<Integer, List<String>> labelsMap) {

    }
}
