/*
 * Writes one page's medal counts into its TextViews on the UI thread after MedalCountCallable
 * returns.
 */
package com.allalix.haofenshu.score.classrank;

import android.widget.TextView;

import java.util.List;

class MedalCountContinuation implements bolts.Continuation<List<Integer>, Object> {

    final MedalWallFragment fragment;

    final List textViews;

    MedalCountContinuation(MedalWallFragment fragment, List views) {
        this.fragment = fragment;
        textViews = views;
    }

    @Override
    public Object then(bolts.Task<List<Integer>> task)
            throws Exception {
        List<Integer> counts = task.getResult();
        // Counts are written only when the sizes match exactly: four views on score pages, three
        // on progress pages. They are paired by index, so the cache's order must match the view
        // order; a count of 5 shows as "X5".
        if (counts != null && counts.size() == textViews.size()) {
            for (int i = 0; i < textViews.size(); i++) {
                TextView textView = (TextView) textViews.get(i);
                textView.setText("X" + counts.get(i));
            }
        }
        return null;
    }
}
