/*
 * Switches the X archive screen between its two tab fragments when the title bar switch changes.
 * Each handled selection logs an analytics event and hides both fragments in one transaction. It
 * then either creates the chosen fragment with the exam as its argument and adds it under its tag,
 * or shows the existing instance. The fragment fields on the activity are the shared state, and
 * the tags let the activity find the fragments again after recreation.
 */
package com.allalix.haofenshu.score.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.score.classrank.ClassRankFragment;
import com.allalix.haofenshu.score.classrank.SimulateScoreFragment;
import com.allalix.haofenshu.view.TitleView;

class FragmentTabListener implements TitleView.OnSwitchListener {

    final XOtherClassIndexActivity activity;

    FragmentTabListener(XOtherClassIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchSelected(int selectIndex) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        switch (selectIndex) {
            case 0:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "click_assume_rank");
                // Hiding both first, in the same transaction, leaves only the chosen fragment
                // visible after commit.
                activity.hideFragments(fragmentTransaction);
                // The fragment is created only once; later switches reuse the instance, so its
                // state survives tab changes.
                if (activity.assumeRankFragment == null) {
                    activity.assumeRankFragment = new SimulateScoreFragment();
                    Bundle bundle = new Bundle();
                    // The exam is stored in the arguments so the fragment can read it after it is
                    // recreated.
                    bundle.putSerializable(XOtherClassIndexActivity.EXTRA_SCORE, activity.examInfo);
                    activity.assumeRankFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_container, activity.assumeRankFragment, XOtherClassIndexActivity.TAG_ASSUME_RANK);
                } else {
                    fragmentTransaction.show(activity.assumeRankFragment);
                }
                fragmentTransaction.commit();
                break;
            // Index 1 mirrors index 0, using the class-crossing fragment and its own tag and
            // event.
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "click_classcross_rank");
                activity.hideFragments(fragmentTransaction);
                if (activity.classCrossFragment == null) {
                    activity.classCrossFragment = new ClassRankFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(XOtherClassIndexActivity.EXTRA_SCORE, activity.examInfo);
                    activity.classCrossFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_container, activity.classCrossFragment, XOtherClassIndexActivity.TAG_CLASS_CROSS);
                } else {
                    fragmentTransaction.show(activity.classCrossFragment);
                }
                fragmentTransaction.commit();
                break;
            default:
                break;
        }
    }
}
