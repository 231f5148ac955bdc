/*
 * Turns vertical scrolling of a RecyclerView that uses a LinearLayoutManager into hide and show
 * signals for surrounding controls. onScrolled adds up movement in the direction that would change
 * the state and fires onScrollDown or onScrollUp once that movement passes 20 pixels. Reaching the
 * top of the list always shows the controls.
 */
package com.allalix.haofenshu.analysis.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {


    /**
     * Number of pixels the accumulated scroll must pass before the state flips.
     */
    private static final int SCROLL_THRESHOLD = 20;

    /**
     * Sum of dy since the last flip. It counts only downward movement while the controls show and
     * only upward movement while they are hidden.
     */
    private int _scrollOffset = 0;
    private boolean _controlsVisible = true;

    public EndlessScrollListener() {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast needs a LinearLayoutManager; any other manager throws ClassCastException.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int firstVisiblePosition =lm.findFirstVisibleItemPosition();

        if (firstVisiblePosition == 0) {
            if(!_controlsVisible){
                onScrollUp();
                _controlsVisible = true;
            }
        } else {
            // The check runs before this call's dy is added. For example, with the controls
            // visible, three scrolls of 8 bring the sum to 24, and the fourth call fires
            // onScrollDown and resets the sum to 0.
            if(_scrollOffset > SCROLL_THRESHOLD && _controlsVisible){
                onScrollDown();
                _controlsVisible = false;
                _scrollOffset = 0;
            }else if(_scrollOffset < -SCROLL_THRESHOLD && !_controlsVisible){
                onScrollUp();
                _controlsVisible = true;
                _scrollOffset = 0;
            }
        }

        if((_controlsVisible && dy>0) || (!_controlsVisible && dy<0)){
            _scrollOffset+=dy;
        }
    }

    /**
     * Called when the list is scrolled back up past the threshold or reaches the top.
     */
    public abstract void onScrollUp();

    /**
     * Called when the list is scrolled down past the threshold.
     */
    public abstract void onScrollDown();



}
