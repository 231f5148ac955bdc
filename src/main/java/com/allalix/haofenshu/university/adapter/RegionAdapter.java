/*
 * Shows a list of regions with a single checked row. The selection is kept as an index: the
 * constructor derives it from a region code, binding checks only the row at that index, and
 * setSelectedIndex moves it and refreshes the list.
 */
package com.allalix.haofenshu.university.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.mine.entity.RegionInfo;

import java.util.ArrayList;

public class RegionAdapter extends BaseRecyclerAdapter<RegionInfo, RecyclerView.ViewHolder> {

    /**
     * -1 means no region is selected.
     */
    private int selectedIndex = -1;

    public RegionAdapter(Context context, ArrayList<RegionInfo> items, String regionCode) {
        super(context);
        data = items;
        selectedIndex = indexOfCode(regionCode);
    }

    /**
     * Returns the first row whose code equals the given one, or -1. A null code instead matches
     * the first null element; e.g. codes [a, b, c] with code b give 1, code z gives -1.
     */
    public int indexOfCode(String code) {
        int index = -1;
        if (code == null) {
            for (int i = 0; i < getItemCount(); i++) {
                if (data.get(i) == null) {
                    index = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                if (code.equals(data.get(i).getCode())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRegionHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRegionHolder((RegionViewHolder) holder, position);
    }

    public void bindRegionHolder(final RegionViewHolder regionViewHolder, final int position) {
        super.onBindViewHolder(regionViewHolder, position);
        final RegionInfo regionInfo = data.get(position);
        regionViewHolder.nameText.setText(regionInfo.getName());
        // Set in both cases because recycled holders keep the checked state of their previous row.
        if (selectedIndex == position) {
            regionViewHolder.checkBox.setChecked(true);
        } else {
            regionViewHolder.checkBox.setChecked(false);
        }
    }

    public RegionViewHolder createRegionHolder(ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(context).inflate(
                R.layout.list_item_university_list_bottom, parent, false));
    }

    public class RegionViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private CheckBox checkBox;

        public RegionViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView
                    .findViewById(R.id.tv_university_list_bottom);
            checkBox = (CheckBox) itemView
                    .findViewById(R.id.cb_university_list_bottom);
        }
    }

    /**
     * Reads the row at the stored index through the base class's getItem.
     */
    public RegionInfo getSelectedRegion() {
        return (RegionInfo) getItem(selectedIndex);
    }

    /**
     * Returns false and skips the refresh when the index is unchanged; otherwise a full
     * notifyDataSetChanged rebinds rows so the old check clears and the new one appears, e.g. 2 to
     * 4 returns true.
     */
    public boolean setSelectedIndex(int index) {
        if (selectedIndex == index) {
            return false;
        } else {
            selectedIndex = index;
            notifyDataSetChanged();
            return true;
        }
    }
}
