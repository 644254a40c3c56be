package com.vallatec.exposure.emotionmanager.data;

import java.util.ArrayList;
import java.util.UUID;

/**
 * One set of pages of the emoticon panel, with the icon of its toolbar button. Its uuid names the
 * set to the toolbar.
 */
public class PageSetEntity<T extends PageEntity> {

    private final String uuid = UUID.randomUUID().toString();
    private final String iconUri;
    private final boolean showIndicator;
    private final ArrayList<T> pageEntityList;

    public PageSetEntity(String iconUri, ArrayList<T> pageEntityList, boolean showIndicator) {
        this.iconUri = iconUri;
        this.pageEntityList = pageEntityList == null ? new ArrayList<T>() : pageEntityList;
        this.showIndicator = showIndicator;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The toolbar icon: a drawable resource id written as decimal text.
     */
    public String getIconUri() {
        return iconUri;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public int getPageCount() {
        return pageEntityList.size();
    }

    public ArrayList<T> getPageEntityList() {
        return pageEntityList;
    }
}
