/*
 * Reads groups and children straight from the shared list on every call, so the caller's changes
 * show after notifyDataSetChanged. Group rows use the group layout with the discipline's
 * majorName. Child rows reuse the school item layout with each major's name. Ids are plain
 * positions, and hasStableIds reports false to match.
 */
package com.telnoren.campus.acount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telnoren.campus.acount.R;
import com.telnoren.campus.community.listAllZcMajor.ChildAllData;
import com.telnoren.campus.community.listAllZcMajor.MajorAllData;

import java.util.List;

/**
 * Majors grouped by discipline: a group row per MajorAllData, a child row per major in it.
 * The list is the caller's; it fills it and calls notifyDataSetChanged.
 */
public class ProfessionListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The caller's list is stored as a reference, so both sides see the same contents.
     */
    private List<MajorAllData> data;

    public ProfessionListAdapter(Context context, List<MajorAllData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null majorDTOs counts as zero children, so the group row still shows.
        List<ChildAllData> children = data.get(groupPosition).majorDTOs;
        return children == null ? 0 : children.size();
    }

    @Override
    public MajorAllData getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public ChildAllData getChild(int groupPosition, int childPosition) {
        // Relies on getChildrenCount having reported children, so majorDTOs is non-null for any
        // valid childPosition.
        return data.get(groupPosition).majorDTOs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so two groups can share the same child id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // false because ids follow positions and shift whenever the list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given; otherwise it inflates a new row without attaching
        // it, since the list view attaches it itself.
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(R.layout.lib_campus_account_item_profession_group, parent, false);
        ((TextView) view.findViewById(R.id.item_profession_group_tv)).setText(getGroup(groupPosition).majorName);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(R.layout.lib_campus_account_item_school, parent, false);
        ((TextView) view.findViewById(R.id.item_school_tv)).setText(getChild(groupPosition, childPosition).majorName);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every major row accepts taps.
        return true;
    }
}
