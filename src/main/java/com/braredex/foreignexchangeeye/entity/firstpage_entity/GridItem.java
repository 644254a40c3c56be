/*
 * Value object for one grid cell holding a name, an icon id, a count, an id and a flag for whether
 * the count applies. It is built through one of three constructors and changed through setters.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

public class GridItem {
    private String name;
    private int iconID;
    private int num;
    private int id;
    private boolean isHaveNum;

    /**
     * Leaves out id, so two items that differ only in id print the same text.
     */
    @Override
    public String toString() {
        return "GridItem{" +
                "name='" + name + '\'' +
                ", iconID=" + iconID +
                ", num=" + num +
                ", isHaveNum=" + isHaveNum +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessors are isHaveNum and setHaveNum, so the bean property is haveNum while the field
     * is isHaveNum.
     */
    public boolean isHaveNum() {
        return isHaveNum;
    }

    public void setHaveNum(boolean haveNum) {
        isHaveNum = haveNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Leaves id at 0 and isHaveNum at false. The four-argument form also leaves id at 0.
     */
    public GridItem(String name, int iconID, int num) {
        super();
        this.name = name;
        this.iconID = iconID;
        this.num = num;
    }

    public GridItem(String name, int iconID, int num, boolean isHaveNum) {
        super();
        this.name = name;
        this.iconID = iconID;
        this.num = num;
        this.isHaveNum = isHaveNum;
    }

    public GridItem(String name, int iconID, int num, int id, boolean isHaveNum) {
        super();
        this.name = name;
        this.iconID = iconID;
        this.num = num;
        this.id = id;
        this.isHaveNum = isHaveNum;
    }
}
