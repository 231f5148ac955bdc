/*
 * A ScrollView that, when DeviceCompat enables it, takes a gesture from its children once the
 * finger has moved vertically more than the system touch slop from where it went down. The down
 * position is saved on ACTION_DOWN and checked on each ACTION_MOVE. In any other case the default
 * ScrollView interception decides.
 */
package com.allalix.haofenshu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.allalix.haofenshu.util.DeviceCompat;

public class RecyclerScrollview extends ScrollView {

    private int downX;
    private int downY;
    private int touchSlop;

    public RecyclerScrollview(Context context) {
        super(context);
        // Minimum movement in pixels, scaled by the system for the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecyclerScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecyclerScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (DeviceCompat.isScrollInterceptEnabled()) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) ev.getRawY();
                    // Raw Y is in screen coordinates, so the distance does not depend on this
                    // view's scroll position.
                    if (Math.abs(moveY - downY) > touchSlop) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
