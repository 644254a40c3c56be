package com.braredex.foreignexchangeeye.view.firstpage.help.model;

import java.io.Serializable;

/**
 * One picked region level (province, city or county) as shown in the region picker.
 */
public class RegionsData implements Serializable {

    public String id;
    public String parent;
    public int type;
    public String name;

    public RegionsData(String id, String parent, int type, String name) {
        this.id = id;
        this.parent = parent;
        this.type = type;
        this.name = name;
    }
}
