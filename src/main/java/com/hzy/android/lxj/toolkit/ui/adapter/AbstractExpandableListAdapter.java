/*
 * Supplies counts, items and ids for an expandable list from two parallel lists: group i is
 * groupList.get(i), and its children are childList.get(i). Both lists are kept by reference, so
 * the caller may change them and then notify.
 */
package com.hzy.android.lxj.toolkit.ui.adapter;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * Expandable adapter over shared lists: groups, and for each group the list of its children.
 * Subclasses supply getGroupView and getChildView.
 */
public abstract class AbstractExpandableListAdapter<GROUP, CHILD> extends BaseExpandableListAdapter {

    protected Context context;
    protected List<GROUP> groupList;
    protected List<List<CHILD>> childList;

    public AbstractExpandableListAdapter(Context context, List<GROUP> groupList, List<List<CHILD>> childList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no entry in childList counts as having no children; e.g. with three groups
        // but two child lists, group 2 reports 0 rather than throwing.
        return groupPosition < childList.size() ? childList.get(groupPosition).size() : 0;
    }

    @Override
    public GROUP getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public CHILD getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not check the index, so only children that
        // getChildrenCount reported may be asked for.
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
