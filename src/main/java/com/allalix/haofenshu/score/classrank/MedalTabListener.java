/*
 * Moves the medal pager to the page matching the checked radio button. PageChangeListener does the
 * reverse, so tabs and pages stay in step.
 */
package com.allalix.haofenshu.score.classrank;

import android.widget.RadioGroup;

import com.allalix.haofenshu.R;

class MedalTabListener implements RadioGroup.OnCheckedChangeListener {

    final MedalWallFragment fragment;

    MedalTabListener(MedalWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Buttons rb_medal1 to rb_medal4 map to pages 0 to 3; any other id is ignored.
        switch (checkedId) {
            case R.id.rb_medal1:
                fragment.pager.setCurrentItem(0);
                break;
            case R.id.rb_medal2:
                fragment.pager.setCurrentItem(1);
                break;
            case R.id.rb_medal3:
                fragment.pager.setCurrentItem(2);
                break;
            case R.id.rb_medal4:
                fragment.pager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

}
