/*
 * Scrolls the region list to the group whose province name equals the side-bar letter.
 */
package com.allalix.haofenshu.mine.activity;

import com.allalix.haofenshu.view.SideBar;

import java.util.ArrayList;

class ExamRegionSideBarListener implements SideBar.OnLetterChangedListener {
    final ExamRegionTypeActivity activity;

    ExamRegionSideBarListener(ExamRegionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        ArrayList<String> groupNames = activity.adapter.getProvinceNames();
        // With no matching name, indexOf returns -1 and that value goes to setSelectedGroup as is.
        activity.regionList.setSelectedGroup(groupNames.indexOf(letter));
    }
}
