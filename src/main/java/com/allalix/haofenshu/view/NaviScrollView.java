/*
 * Caps a ScrollView's height at the screen height minus the status bar, the title bar dimension
 * and a fixed 45 + 21 + 6 dp. Content that is shorter than the cap keeps its own height. When
 * DeviceCompat enables it, the view takes a touch gesture from its children once the finger moves
 * vertically past the touch slop. The down position is saved on ACTION_DOWN and compared on each
 * ACTION_MOVE.
 */
package com.allalix.haofenshu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.DeviceCompat;

public class NaviScrollView extends ScrollView {


    /**
     * Pixel cap passed to onMeasure as an AT_MOST spec; it stays 0 unless computeMaxHeight has
     * run.
     */
    private int maxHeight;
    private int downX;
    private int downY;
    private int touchSlop;

    public NaviScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NaviScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Skipped in the layout editor preview, so there maxHeight keeps 0.
        if (!this.isInEditMode())
            computeMaxHeight(context, attrs);
    }

    public NaviScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (!this.isInEditMode())
            computeMaxHeight(context, attrs);
    }

    @TargetApi(21)
    public NaviScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!this.isInEditMode())
            computeMaxHeight(context, attrs);
    }

    private void computeMaxHeight(Context context, AttributeSet attrs) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Example: display 1920 px, status bar 60 px, title bar 144 px, density 3 (45 dp = 135, 21
        // dp = 63, 6 dp = 18) gives 1920 - 60 - 144 - 135 - 63 - 18 = 1500 px.
        maxHeight = windowManager.getDefaultDisplay().getHeight() - getStatusBarHeight() - (int) context.getResources().getDimension(R.dimen.titlebar_height) - CommonUtils.dipToPx(context, 45) - CommonUtils.dipToPx(context, 21) - CommonUtils.dipToPx(context, 6);
    }

    /**
     * 获得状态栏高度
     *
     * @return 高度
     */
    public int getStatusBarHeight() {
        // The 25 dp value is kept when getIdentifier finds no platform dimen and returns 0.
        int height = CommonUtils.dipToPx(getContext(), 25); // Default status bar height
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = getResources().getDimensionPixelSize(resId);
        }
        return height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // When the flag is off, the ScrollView's own interception decides.
        if (DeviceCompat.isScrollInterceptEnabled()) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) ev.getRawY();
                    // Only vertical distance in screen coordinates counts; returning true makes
                    // this ScrollView take the rest of the gesture, and the child receives
                    // ACTION_CANCEL.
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced, so the view can be shorter than maxHeight but
        // never taller.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
