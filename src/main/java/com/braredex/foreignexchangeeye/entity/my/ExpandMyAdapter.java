/*
 * Feeds an expandable list from two parallel lists. groupList gives the header texts, and the list
 * at the same index in itemSet gives that header's rows; both are bound into the platform's text1
 * view.
 */
package com.braredex.foreignexchangeeye.entity.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Two-level list of the feedback screen: group i is a question title, its children are the answer
 * texts in itemSet.get(i). Rows use the platform's plain text row layouts.
 */
public class ExpandMyAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groupList;
    private final List<List<String>> itemSet;

    public ExpandMyAdapter(Context context, List<String> groupList, List<List<String>> itemSet) {
        this.context = context;
        this.groupList = groupList;
        this.itemSet = itemSet;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An index past the end of itemSet yields zero children instead of an exception. For
        // example, with three group titles and two child lists, group 2 expands to nothing.
        return groupPosition < itemSet.size() ? itemSet.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return itemSet.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the position inside the group, so the first child of every group has
        // id 0. Because hasStableIds returns false, ids are not promised to survive data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates only otherwise. attachToRoot is
        // false because the list view adds the returned row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(itemSet.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reports every answer row as not selectable, so the list treats child rows as disabled
        // rather than clickable.
        return false;
    }
}
