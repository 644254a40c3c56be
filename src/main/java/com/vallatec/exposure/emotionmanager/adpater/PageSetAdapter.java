/*
 * Flattens a list of emoticon page sets into one run of pager positions. Page counts are summed in
 * list order, so a position is resolved by subtracting each set's count in turn. Each page builds
 * its own view through its instantiateItem. The adapter only attaches those views to the container
 * and removes them again.
 */
package com.vallatec.exposure.emotionmanager.adpater;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.vallatec.exposure.emotionmanager.data.PageEntity;
import com.vallatec.exposure.emotionmanager.data.PageSetEntity;

import java.util.ArrayList;

/**
 * The pages of all emoticon sets, one after another, for the panel's pager.
 */
public class PageSetAdapter extends PagerAdapter {

    private final ArrayList<PageSetEntity> mPageSetEntityList = new ArrayList<>();

    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return mPageSetEntityList;
    }

    /**
     * Null sets are ignored. Adding a set after the pager is shown changes getCount, so the
     * pager's notifyDataSetChanged must be called afterward.
     */
    public void add(PageSetEntity pageSetEntity) {
        if (pageSetEntity != null) {
            mPageSetEntityList.add(pageSetEntity);
        }
    }

    /**
     * Position of the set's first page in the pager, -1 for a set not in this adapter.
     */
    public int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        int count = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            // Matches by identity or by equal uuid. For example, sets of 3, 2 and 4 pages start at
            // positions 0, 3 and 5.
            if (entity == pageSetEntity || entity.getUuid().equals(pageSetEntity.getUuid())) {
                return count;
            }
            count += entity.getPageCount();
        }
        return -1;
    }

    public PageEntity getPageEntity(int position) {
        for (PageSetEntity entity : mPageSetEntityList) {
            // For example, with sets of 3 and 2 pages, position 4 skips the first set (4 - 3 = 1)
            // and returns page 1 of the second set. Positions at or past the total return null.
            if (position < entity.getPageCount()) {
                return (PageEntity) entity.getPageEntityList().get(position);
            }
            position -= entity.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            count += entity.getPageCount();
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageEntity page = getPageEntity(position);
        View view = page == null ? null : page.instantiateItem(container, position, page);
        // A blank View is used when no page matches or the page builds none, so the pager always
        // gets a view to add.
        if (view == null) {
            view = new View(container.getContext());
        }
        // A page may return a view still attached to another parent. Detaching it first avoids the
        // IllegalStateException that addView throws for a child that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the View itself, as returned by instantiateItem.
        return view == object;
    }
}
