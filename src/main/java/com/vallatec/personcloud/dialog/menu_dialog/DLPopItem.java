package com.vallatec.personcloud.dialog.menu_dialog;

/**
 * One entry of the pop-up menu: icon resource (0 = none), text and text colour.
 */
public class DLPopItem {
    private int icon;
    private String text;
    private int color;

    public DLPopItem(int icon, String text, int color) {
        this.icon = icon;
        this.text = text;
        this.color = color;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
