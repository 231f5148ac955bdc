/*
 * Feeds a two-level expandable list. Groups are province names taken from the map's keys and
 * sorted, and children are the RegionInfo list stored under each name. The current choice is a
 * pair of region code and exam type, loaded from user preferences at construction, and
 * getChildView checks a child only when both parts match. selectRegion and updateSelection change
 * that pair and redraw the list. Every group or child position is turned into data through
 * provinceNames, so its sorted order, not the map's insertion order, decides what each position
 * means.
 */
package com.allalix.haofenshu.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.util.ExamUtils;
import com.allalix.haofenshu.mine.entity.RegionInfo;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegionAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Keyed by province name, and each value is the child list for that group. This is the same
     * map object the caller passed in.
     */
    private LinkedHashMap<String, ArrayList<RegionInfo>> regionMap;
    /**
     * Index in this list is the group position.
     */
    private ArrayList<String> provinceNames;
    /**
     * Together with examType, identifies the single checked child.
     */
    private String provinceCode = "";
    private int examType = 0;

    public RegionAdapter(Context context, LinkedHashMap<String, ArrayList<RegionInfo>> map) {
        this.context = context;
        regionMap = map;

        Iterator<Map.Entry<String, ArrayList<RegionInfo>>> entries = map.entrySet().iterator();
        provinceNames = new ArrayList<>();
        while (entries.hasNext()) {
            Map.Entry<String, ArrayList<RegionInfo>> entry = entries.next();
            provinceNames.add(entry.getKey());
        }
        // Natural String order is applied, so keys inserted as B then A are shown as A then B.
        Collections.sort(provinceNames);

        provinceCode = UserPreferences.getUserString("examProvince");
        // The stored string is parsed with a default of 0.
        examType = ExamUtils.parseIntOrDefault(UserPreferences.getUserString("scienceType"), 0);
    }

    public ArrayList<String> getProvinceNames() {
        return provinceNames;
    }

    public ArrayList<RegionInfo> getRegions(int groupPosition) {
        return regionMap.get(provinceNames.get(groupPosition));
    }

    /**
     * Looks up the child the same way getRegion does. Returns updateSelection's result, so it is
     * true only if the choice changed.
     */
    public boolean selectRegion(int groupPosition, int childPosition) {
        RegionInfo regionInfo = regionMap.get(provinceNames.get(groupPosition)).get(childPosition);
        return updateSelection(regionInfo.getCode(), regionInfo.getExamType());
    }

    public boolean updateSelection(String code, int examType) {
        // Either part differing counts as a change, so the same code with a different exam type
        // still updates and redraws. An identical pair returns false and skips the redraw.
        if (!provinceCode.equals(code) || this.examType != examType) {
            provinceCode = code;
            this.examType = examType;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public RegionInfo getRegion(int groupPosition, int childPosition) {
        return regionMap.get(provinceNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getRegion(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within one group and repeat across groups, and hasStableIds reports
        // false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated view looks up its child views. A reused convertView supplies its
        // cached holder through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandablelist_childitem_examregiontype, parent, false);
            holder = new ViewHolder();
            holder.midLine = convertView.findViewById(R.id.v_canjiagaokao_midline);
            holder.shortBottomLine = convertView.findViewById(R.id.v_canjiagaokao_botshortline);
            holder.longBottomLine = convertView.findViewById(R.id.v_canjiagaokao_botlongline);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_canjiagaokao_content);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_canjiagaokao_check);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With 3 children, position 0 shows the mid and short lines, position 1 shows only the
        // short line, and position 2 shows only the long line. A group with one child takes the
        // second branch, because position 0 is also the last.
        if (childPosition == 0 && childPosition < getChildrenCount(groupPosition) - 1) {
            holder.midLine.setVisibility(View.VISIBLE);
            holder.shortBottomLine.setVisibility(View.VISIBLE);
            holder.longBottomLine.setVisibility(View.GONE);
        } else if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.midLine.setVisibility(View.GONE);
            holder.shortBottomLine.setVisibility(View.GONE);
            holder.longBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.midLine.setVisibility(View.GONE);
            holder.shortBottomLine.setVisibility(View.VISIBLE);
            holder.longBottomLine.setVisibility(View.GONE);
        }

        RegionInfo regionInfo = regionMap.get(provinceNames.get(groupPosition)).get(childPosition);
        int itemExamType = regionInfo.getExamType();
        // The check mark needs both the code and the exam type to equal the current selection.
        if (provinceCode.equals(regionInfo.getCode()) && examType == itemExamType) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        String content = context.getString(R.string.province_examtype);
        // The format string receives the region name, then the exam type name, in that order.
        holder.contentView.setText(String.format(content, regionInfo.getName(), ExamUtils.getExamTypeName(itemExamType)));
        return convertView;
    }

    /**
     * Shared by group and child rows. Group rows set only titleView, and child rows set only the
     * other fields.
     */
    private class ViewHolder {
        public View midLine;
        public View shortBottomLine;
        public View longBottomLine;
        public TextView contentView;
        public ImageView checkIcon;
        public TextView titleView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The lookup always finds a list, because every entry in provinceNames was copied from
        // regionMap's keys.
        return regionMap.get(provinceNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinceNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return provinceNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandablelist_groupitem_examregiontype, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_canjiagaokao_top);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(provinceNames.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so taps on any region row reach the list's child click
        // handling.
        return true;
    }
}
