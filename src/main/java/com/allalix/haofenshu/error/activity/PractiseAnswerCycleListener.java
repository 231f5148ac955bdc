/*
 * Steps PractiseErrorActivity's right-answer image to the next entry of an answer list on each
 * click, wrapping round to the first. The position lives in the activity's answerIndex, so the
 * activity and this listener share it.
 */
package com.allalix.haofenshu.error.activity;

import android.view.View;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.util.ImageLoader;

import java.util.List;

class PractiseAnswerCycleListener implements View.OnClickListener {
    /**
     * A color resource id, turned into a color on every click and passed to the image loader.
     */
    final int colorRes;
    final List answers;
    final PractiseErrorActivity activity;

    PractiseAnswerCycleListener(PractiseErrorActivity activity, List list, int i) {
        this.activity = activity;
        answers = list;
        colorRes = i;
    }

    @Override
    public void onClick(View v) {
        // A single answer leaves the index unchanged and only shows a toast.
        if (answers.size() == 1) {
            Toast.makeText(activity, "没有别的答案了", Toast.LENGTH_SHORT).show();
        }else{
            // With three answers the index goes 0, 1, 2, then back to 0 on the next click.
            if (answers.size() - 1 > activity.answerIndex) { //尚未遍历到最后一个元素，然后继续遍历
                activity.answerIndex++;
                ImageLoader.loadRoundedImage(activity, (String) answers.get(activity.answerIndex), activity.getResources().getColor(colorRes), R.drawable.placeholder_score, activity.rightAnswerImage);

            }else{ //遍历到最后一个元素，然后从头开始遍历
                activity.answerIndex = 0;
                ImageLoader.loadRoundedImage(activity, (String) answers.get(activity.answerIndex), activity.getResources().getColor(colorRes), R.drawable.placeholder_score, activity.rightAnswerImage);

            }
        }
    }
}
