/*
 * A horizontal pager: children are measured to the group's width, laid side by side, and the group
 * scrolls between them by drag, fling or snapToScreen. Moves scroll the content directly; on
 * release a target page is picked and snapToScreen starts a Scroller animation, which
 * computeScroll advances each frame and, once finished, commits as currentScreen. Children
 * implementing GuideViewScrollListener interfaces get focus events when a snap starts, enter and
 * leave events when it ends, and progress on every scroll change. SnapListener gets the target
 * page, and ViewChangedListener gets the settled page, or childCount when going past the last
 * page.
 */
package com.allalix.haofenshu.start.guidepage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.allalix.haofenshu.App;

/**
 * 滑动视图组件：设置监听来处理滑动内容
 */
public class SlideViewGroup extends ViewGroup {

    /**
     * tap超时时间
     */
    private static final int TAP_TIMEOUT_MS = 300;
    private static final String TAG = SlideViewGroup.class.getSimpleName();
    private static final boolean DEBUG = App.DEBUG;
    /**
     * 点击判定的最大移动距离
     */
    private static final int TAP_SLOP = 50;
    /**
     * Lowest index that snapToScreen and computeScroll clamp to.
     */
    private static final int FIRST_SCREEN_INDEX = 0;
    private static final int EDGE_MARGIN = 20;
    /**
     * 滑动操作距离阀值:一个阀值的概念
     */
    private static final int SCROLL_THRESHOLD = 2;
    /**
     * Unit for computeCurrentVelocity: 1000 gives pixels per second, the unit
     * FLING_VELOCITY_THRESHOLD is compared in.
     */
    private static final int VELOCITY_UNITS_PER_SECOND = 1000;
    /**
     * 点击操作距离阀值:一个阀值的概念
     */
    private static final int CLICK_SLOP = 10;
    /**
     * 限制边界滑动距离
     */
    private static final float EDGE_DRAG_FRACTION = 0.15F;
    /**
     * 将滑动事件拆分为3段处理：小于1/3、大于2/3、在1/3到2/3之间
     */
    private static final int SNAP_DIVISOR = 3;
    public static final String EXECUTE_WHILE_SNAP_OUT_KEY = "KEY_EXECUTE_WHILE_SNAP_OUT";
    /**
     * 滑动操作速度阀值
     */
    private static final int FLING_VELOCITY_THRESHOLD = 400;
    /**
     * Value of pendingScreen while no snap is waiting for computeScroll to commit it.
     */
    private static final int NO_SCREEN = -1;
    private static final int FAST_SCROLL_DURATION = 800;
    private static final int SLOW_SCROLL_DURATION = 700;
    /**
     * 第一次布局
     */
    private boolean firstLayout = true;
    /**
     * 滑动下一屏的索引
     */
    private int pendingScreen = -1;
    /**
     * 滑动序号
     */
    private int currentScreen;
    /**
     * 处于滑动状态
     */
    private static final int TOUCH_STATE_SCROLLING = 1;
    /**
     * 没有操作
     */
    private static final int TOUCH_STATE_IDLE = 0;
    /**
     * 标记当前ViewGroup是否处于滑动模式
     */
    private int touchState = TOUCH_STATE_IDLE;
    /**
     * Runs the snap animation; whether it has finished also tells the touch handlers if a touch
     * landed mid-settle.
     */
    private Scroller scroller;
    /**
     * Obtained on the first touch event and recycled at the end of any gesture that is not a tap.
     */
    private VelocityTracker velocityTracker;
    /**
     * 上一次触摸事件的坐标
     */
    private float lastX;
    private float lastY;
    /**
     * System touch slop in pixels; a horizontal move must exceed it, and exceed the vertical move,
     * before the group intercepts.
     */
    private int touchSlop;
    /**
     * 最大滑动速率
     */
    private int maxFlingVelocity;
    private SnapListener snapListener;
    private ViewChangedListener viewChangedListener;
    /**
     * Only checked for null in onTouchEvent's tap test.
     */
    private Handler handler;
    /**
     * 是否跳过快速滑动和拖动处理
     */
    private boolean skipFling = false;
    /**
     * 是否为滑动操作
     */
    private boolean dragging = false;
    /**
     * 是否允许滑动手势处理到边界
     */
    private boolean canMoveOnEdge = false;
    /**
     * 是否可以滑动
     */
    private boolean canScroll = true;
    /**
     * 是否允许滑动操作退出
     */
    private boolean canExitOnRightEdge = true;
    /**
     * 是否向子视图分发切换事件
     */
    private boolean allowTouchEventToChild = true;
    /**
     * 滑出最后一屏时是否通知监听器
     */
    private boolean executeWhileSnapOut = true;
    /**
     * 按下时的x坐标，用于判断抬起时是否发生了滑动
     */
    private float initialX;
    /**
     * 按住时的坐标,downX、downY：该属性主要用于判断滑动内容、但滑动不多的情形
     */
    private float downX;
    private float downY;

    /**
     * 按住时间
     */
    private long downTime;
    /**
     * 抬起时间
     */
    private long upTime;

    public SlideViewGroup(Context context) {
        super(context);
        init();
    }

    public SlideViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Raises any value at or below 0.5 to 0.5: 0.2 gives 0.5, and 0.8 stays 0.8.
     */
    private float clampMinimum(float value) {
        if (value <= 0.5F)
            return 0.5F;

        return value;
    }

    /**
     * Called by every constructor; the slop and maximum fling velocity come from
     * ViewConfiguration, scaled for the display.
     */
    private void init() {
        scroller = new Scroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 分发快照事件到子视图
     */
    private void dispatchSnapEvents(int fromScreen, int toScreen) {
        // Directions name the content's motion: advancing from page 1 to page 2 gives the old page
        // onFocusLost(LEFT) and the new one onFocusGained(RIGHT), and going back reverses both.
        // This runs when a snap starts, before currentScreen changes.
        View fromView = getChildAt(fromScreen);
        if ((fromView instanceof GuideViewScrollListener.PageFocusListener)) {
            GuideViewScrollListener.PageFocusListener fromListener = (GuideViewScrollListener.PageFocusListener) fromView;
            if (fromScreen > toScreen) {
                fromListener.onFocusLost(GuideViewScrollListener.Direction.RIGHT);
            } else {
                fromListener.onFocusLost(GuideViewScrollListener.Direction.LEFT);
            }
        }

        View toView = getChildAt(toScreen);
        if ((toView instanceof GuideViewScrollListener.PageFocusListener)) {
            GuideViewScrollListener.PageFocusListener toListener = (GuideViewScrollListener.PageFocusListener) toView;
            if (fromScreen > toScreen) {
                toListener.onFocusGained(GuideViewScrollListener.Direction.LEFT);
            } else {
                toListener.onFocusGained(GuideViewScrollListener.Direction.RIGHT);
            }

        }
    }

    /**
     * 通知滚动进度
     */
    private void notifyScrollProgress(int scrollX, GuideViewScrollListener.Direction direction) {
        // Progress is 1 once the viewport has passed the child's right edge, -1 while it is wholly
        // before the child, 0 when aligned, and a fraction in between. With width 1000 and a child
        // spanning 1000 to 2000, scrollX 700 gives -(1000-700)/1000 = -0.3, and scrollX 1300 gives
        // (1300-1000)/1000 = 0.3.
        int width = getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((child instanceof GuideViewScrollListener.ScrollProgressListener)) {
                GuideViewScrollListener.ScrollProgressListener listener = (GuideViewScrollListener.ScrollProgressListener) child;
                int left = child.getLeft();
                int right = child.getRight();
                float progress = 0.0F;
                if (scrollX >= right) {
                    progress = 1.0F;
                } else if (scrollX + width <= left) {
                    progress = -1.0F;
                } else if (scrollX < left) {
                    progress = (float) ((width - scrollX % width) * -1) / width;
                } else if (scrollX > left) {
                    progress = (float) (scrollX - left) / width;
                }

                listener.onScrollProgress(progress, direction);
            }
        }
    }

    /**
     * Damps an edge drag to maxOffset times sin(delta/width times π/2), so the result never
     * exceeds 15% of the width and grows more slowly than the finger. With width 1000 and delta
     * -100, maxOffset is 150 and the result is about 150 × sin(-0.157) ≈ -23; any |delta| of 1000
     * or more gives exactly ±150.
     */
    private int computeEdgeOffset(int delta) {
        float width = getWidth();
        float maxOffset = EDGE_DRAG_FRACTION * width;
        return Math.abs(delta) >= width ? (int) (delta <= 0 ? -maxOffset : maxOffset)
                : (int) (maxOffset * (float) Math.sin(delta / width * 1.5707963267948966D));
    }

    /**
     * 更新子视图可见性：只显示当前屏
     */
    private void updateChildVisibility() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // The test holds only for i == currentScreen, so every other page is hidden.
            if (Math.abs(currentScreen - i) <= 0)
                child.setVisibility(View.VISIBLE);
            else
                child.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 分发滑动事件
     */
    private void dispatchSlideEvents(int fromScreen, int toScreen) {
        View fromView = getChildAt(fromScreen);
        if ((fromView instanceof GuideViewScrollListener.PageSlideListener)) {
            GuideViewScrollListener.PageSlideListener orientationSlideListener = (GuideViewScrollListener.PageSlideListener) fromView;
            if (fromScreen > toScreen) {
                orientationSlideListener.onPageLeave(GuideViewScrollListener.Direction.RIGHT);
            } else {
                orientationSlideListener.onPageLeave(GuideViewScrollListener.Direction.LEFT);
            }
        }

        View toView = getChildAt(toScreen);
        if ((toView instanceof GuideViewScrollListener.PageSlideListener)) {
            GuideViewScrollListener.PageSlideListener orientationSlideListener = (GuideViewScrollListener.PageSlideListener) toView;
            if (fromScreen > toScreen) {
                orientationSlideListener.onPageEnter(GuideViewScrollListener.Direction.LEFT);
            } else {
                orientationSlideListener.onPageEnter(GuideViewScrollListener.Direction.RIGHT);
            }
        }
    }

    /**
     * 是否可以继续滑动
     */
    private boolean canScrollFurther(int delta) {
        // delta is lastX minus x, so a positive value means the finger moves left and the content
        // advances. isRightEdge holds once scrollX is 15% of a width past the last page's start:
        // with 3 pages of width 1000, that is at 2150 or more.
        boolean flag = true;
        boolean isRightEdge = delta > 0 &&
                getScrollX() - (getChildCount() - 1) * getWidth() >= EDGE_DRAG_FRACTION * getWidth();
        // Leaving by the right edge reports childCount and still allows the move. Otherwise,
        // unless canMoveOnEdge is set, drags past that limit or left of scrollX 0 are refused, and
        // onTouchEvent then leaves lastX unchanged.
        if (canExitOnRightEdge && isRightEdge && viewChangedListener != null) {
            viewChangedListener.onViewChanged(getChildCount());
        } else if (!canMoveOnEdge && (isRightEdge || (getScrollX() <= 0 && delta < 0))) {
            flag = false;
        }

        return flag;
    }

    /**
     * An index at or beyond childCount, with executeWhileSnapOut on and a listener set, reports
     * childCount and does not scroll; any other index is clamped to the existing pages.
     */
    public void snapToScreen(int whichScreen) {
        if (executeWhileSnapOut && whichScreen >= getChildCount() && viewChangedListener != null) {
            viewChangedListener.onViewChanged(getChildCount());
            return;
        }

        whichScreen = Math.max(FIRST_SCREEN_INDEX,
                Math.min(whichScreen, getChildCount() - 1));
        boolean changingScreens = whichScreen != currentScreen;
        pendingScreen = whichScreen;

        // Focus is dropped only from the page being left, and only when the target differs.
        View focusedChild = getFocusedChild();
        if (focusedChild != null && changingScreens && focusedChild == getChildAt(currentScreen)) {
            focusedChild.clearFocus();
        }

        // The animation lasts one millisecond per pixel, so a delta of 600 takes 600 ms.
        // currentScreen stays as it is; pendingScreen carries the target until computeScroll sees
        // the scroller finish.
        int delta = whichScreen * getWidth() - getScrollX();

        scroller.startScroll(getScrollX(), 0, delta,
                0, Math.abs(delta));
        invalidate();

        if (changingScreens && snapListener != null) {
            snapListener.onSnap(this, whichScreen);
        }

        // currentScreen still holds the page being left here, so the focus events name the correct
        // source page.
        if (changingScreens && allowTouchEventToChild) {
            dispatchSnapEvents(currentScreen, pendingScreen);
        }
    }

    /**
     * Turns a release position into a page: going forward (snapRight) needs more than a third of a
     * width past the page start, and going back needs more than a third before it. With width 900
     * on page 0, scrollX 350 gives (350+600)/900 = 1 and scrollX 250 gives 850/900 = 0. On page 1,
     * scrollX 550 gives (550+300)/900 = 0.
     */
    public void snapByDirection(boolean snapRight) {
        int width = getWidth();
        int scrollX = getScrollX();
        int third = width / SNAP_DIVISOR;
        int target;
        if (snapRight) {
            target = scrollX + (width - third);
        } else {
            target = scrollX + third;
        }

        snapToScreen(target / width);
    }


    /**
     * 计算滑动坐标信息：计算偏移量时使用到Scroller对象
     */
    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's position and schedules another draw until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (pendingScreen != NO_SCREEN) {
            pendingScreen = Math.max(FIRST_SCREEN_INDEX,
                    Math.min(pendingScreen, getChildCount() - 1));

            int oldScreen = this.currentScreen;
            setCurrentScreen(pendingScreen);
            if (pendingScreen != oldScreen && allowTouchEventToChild) {
                dispatchSlideEvents(oldScreen, pendingScreen);
            }

            pendingScreen = NO_SCREEN;

            if (viewChangedListener != null) {
                viewChangedListener.onViewChanged(this.currentScreen);
            }

        }
    }

    /**
     * 绘制滑动分页视图组
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int childCount = getChildCount();
        if (childCount == 0)
            return;

        long drawingTime = getDrawingTime();
        // Only the page at floor(scrollX/width) is drawn, plus the next page when the viewport
        // sits between two pages; width 1000 and scrollX 1400 draw pages 1 and 2.
        float position = (float) getScrollX() / getWidth();
        int first = (int) position;
        int second = first + 1;
        if (first >= 0 && first < childCount) {
            drawChild(canvas, getChildAt(first), drawingTime);
        }

        /*
         * 当前屏有滑动偏移时，同时绘制下一屏
         */
        if (Math.abs(position - first) > Float.MIN_VALUE && second < getChildCount()) {
            drawChild(canvas, getChildAt(second), drawingTime);
        }
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public ViewChangedListener getListener() {
        return viewChangedListener;
    }

    /**
     * 判断是否拦截事件： 1、已处于滑动状态时直接拦截移动事件；
     * 2、按住手势移动操作：水平移动超过touchSlop且大于垂直移动时，进入滑动状态并拦截滑动手势；
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A move while already scrolling is taken without further checks.
        int action = ev.getAction();

        if (action == MotionEvent.ACTION_MOVE && touchState != TOUCH_STATE_IDLE) {
            return true;
        }

        float x = ev.getX();
        float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:/* 按下手势 */
                lastX = x;
                lastY = y;
                // A down during an unfinished snap is intercepted at once, so the user can catch
                // the page mid-settle.
                touchState = scroller.isFinished() ? TOUCH_STATE_IDLE
                        : TOUCH_STATE_SCROLLING;
                break;
            case MotionEvent.ACTION_MOVE:
                int xDiff = (int) Math.abs(x - lastX);
                int yDiff = (int) Math.abs(y - lastY);
                boolean xMoved = xDiff > touchSlop;
                boolean yMoved = yDiff > touchSlop;

                if (xMoved || yMoved) {
                    // Only a mainly horizontal move beyond the slop switches to scrolling, and
                    // vertical moves are left to the children. requestDisallowInterceptTouchEvent
                    // also passes the request up to the parent, so ancestors stop intercepting
                    // this gesture.
                    if (xMoved && Math.abs(xDiff) > Math.abs(yDiff)) {
                        touchState = TOUCH_STATE_SCROLLING;
                        requestDisallowInterceptTouchEvent(true);
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchState = TOUCH_STATE_IDLE;
                break;
        }

        /*
         * 处于滑动状态时拦截事件，否则交给子视图处理
         */
        return touchState != TOUCH_STATE_IDLE ? true : false;
    }

    /**
     * 子视图布局
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Pages are placed left to right, each at the sum of the measured widths before it; GONE
        // children take no slot.
        int childCount = getChildCount();
        int childLeft = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(childLeft, 0,
                        child.getMeasuredWidth() + childLeft,
                        child.getMeasuredHeight());
                childLeft += child.getMeasuredWidth();
            }
        }

        // On the first layout, or when the size changes, the scroll position is reset to the
        // current page's left.
        if (firstLayout || changed) {
            if (childCount > 0) {
                scrollTo(getChildAt(currentScreen).getLeft(), 0);
            }
            firstLayout = false;
        }
    }

    /**
     * 子视图的测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with the group's own specs, so every page gets the full width,
        // and the group's height is the tallest child's.
        int size = MeasureSpec.getSize(widthMeasureSpec);

        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
            int childHeight = getChildAt(i).getMeasuredHeight();
            height = childHeight > height ? childHeight : height;
        }

        setMeasuredDimension(size, height);
    }

    /**
     * 滚动时通知子视图滚动进度
     */
    @Override
    @SuppressLint("NewApi")
    @TargetApi(11)
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // Direction names the content's motion: a growing scrollX (advancing) is LEFT, and
        // anything else, including no change, is RIGHT.
        GuideViewScrollListener.Direction direction = GuideViewScrollListener.Direction.RIGHT;
        if (scrollX > oldScrollX) {
            direction = GuideViewScrollListener.Direction.LEFT;
        }

        notifyScrollProgress(scrollX, direction);
    }

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = true;
        // With scrolling disabled no event is consumed.
        if (!canScroll) {
            flag = false;
            return flag;
        }

        // Every event is fed to the tracker, so the release velocity covers the whole gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
        int scrollX = getScrollX();
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: // 第一次触摸屏幕，按住
                dragging = false;
                skipFling = false;
                // Touching during a snap stops the animation where it is and keeps ancestors from
                // taking the gesture.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                downX = x;
                downY = y;/* 当前按住手势运动到的坐标 */
                lastX = x;
                lastY = y;/* 当前按住手势运动到的坐标 */
                downTime = System.currentTimeMillis();/* 按住时间 */
                initialX = x;
                break;
            case MotionEvent.ACTION_MOVE://手指在屏幕上滑动
                // Deltas are measured from the last accepted position; a positive deltaX means the
                // finger moved left, so scrollBy advances the content.
                int deltaX = (int) (lastX - x);/* 计算当前按住移动的偏移量 */
                int deltaY = (int) (lastY - y);/* 计算当前按住移动的偏移量 */
                if (canScrollFurther(deltaX)) {
                    /*
                     * 当前坐标与按下时坐标在垂直方向的偏移量
                     */
                    int excessY = (int) (downY - y);
                    // lastX and lastY move only when the step is allowed, so a refused edge drag
                    // keeps building up until it is allowed.
                    lastX = x;
                    lastY = y;

                    /* 当前按住手势在水平方向的偏移量大于垂直方向的偏移量 */
                    if (Math.abs(deltaY) < Math.abs(deltaX)) {
                        // Pages scroll only when horizontal travel beats vertical travel, and only
                        // while skipFling is off.
                        if (!skipFling) {
                            int halfWidth = getWidth() / 2;
                            if (deltaX < 0) {
                                // More than 2 pixels of travel marks the gesture as a drag, which
                                // rules out a tap on release.
                                if (deltaX < -SCROLL_THRESHOLD)/* 设置dragging，拉动event */
                                {
                                    dragging = true;
                                }

                                /* 滑动偏移量：取决于当前view的滑动状态：索引为0,边界处理等 */
                                int scrollOffset = currentScreen == FIRST_SCREEN_INDEX
                                        && !executeWhileSnapOut ? computeEdgeOffset(deltaX)
                                        : deltaX;
                                // On the first page with snap-out notification off, the back drag
                                // is damped by computeEdgeOffset. In every case scrollX may not
                                // drop below minus half a width: with width 1000, no step takes it
                                // past -500.
                                scrollOffset = Math.max(-scrollX
                                        - halfWidth, scrollOffset);
                                scrollBy(scrollOffset, 0);
                            } else if (deltaX > 0) {
                                // Distance still scrollable before the last page's right edge
                                // meets the viewport's; with 3 pages of 1000 at scrollX 2000 it is
                                // 0.
                                int rightMostView = getChildCount() > 0 ? getChildAt(
                                        getChildCount() - 1).getRight()
                                        - scrollX - getWidth()
                                        : 0;
                                if (deltaX > SCROLL_THRESHOLD)
                                    dragging = true;
                                int scrollOffset = currentScreen == getChildCount() - 1
                                        && !executeWhileSnapOut ? computeEdgeOffset(deltaX)
                                        : deltaX;
                                // The forward step is capped so the content overshoots the last
                                // page by at most half a width, and it is damped on the last page
                                // when snap-out notification is off.
                                scrollOffset = Math.min(rightMostView + halfWidth,
                                        scrollOffset);
                                scrollBy(scrollOffset,
                                        0);
                            }
                        }
                    } else if (!dragging && skipFling) {
                    }
                }

                break;

            case MotionEvent.ACTION_UP: // 当触摸离开屏幕
            case MotionEvent.ACTION_CANCEL:
                VelocityTracker vTracker = velocityTracker;
                // Velocity is in pixels per second, capped at the system maximum; a positive X
                // means the finger moved right.
                vTracker.computeCurrentVelocity(
                        VELOCITY_UNITS_PER_SECOND,
                        maxFlingVelocity);
                int velocityX = (int) vTracker.getXVelocity();
                int velocityY = (int) vTracker.getYVelocity();
                if (!skipFling) {
                    // A fast right fling goes back one page and a fast left fling goes forward
                    // one, each only if such a page exists. Otherwise the release position decides
                    // through snapByDirection, where lastX < downX means the finger ended left of
                    // where it went down.
                    if ((velocityX > FLING_VELOCITY_THRESHOLD)
                            && (currentScreen > FIRST_SCREEN_INDEX)) {
                        snapToScreen(currentScreen - 1);
                    } else if ((velocityX < -FLING_VELOCITY_THRESHOLD)
                            && (currentScreen < getChildCount() - 1)) {
                        snapToScreen(currentScreen + 1);
                    } else
                        snapByDirection(lastX < downX);
                } else
                    snapByDirection(lastX < downX);

                // A gesture counts as a tap only if it was no drag, moved less than 50 pixels on
                // each axis, lasted under 300 ms and a handler is set. Any other gesture ends
                // here: the tracker is recycled, the state resets, and the event counts as
                // consumed only if x moved more than 10 pixels from the down point.
                upTime = System.currentTimeMillis();/* 抬起手势时间 */
                /* 用于判断是否需要处理快速滑动、滑动、点击操作 */
                if (skipFling
                        || dragging
                        || Math.abs(x - downX) >= TAP_SLOP
                        || Math.abs(y - downY) >= TAP_SLOP
                        || Math.abs(upTime - downTime) >= TAP_TIMEOUT_MS
                        || handler == null) {
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }

                    dragging = false;
                    skipFling = false;
                    touchState = TOUCH_STATE_IDLE;
                    return Math.abs(initialX - x) > CLICK_SLOP ? true : false;
                }
                // A tap keeps the tracker and reaches the final return true.
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Turns off both the focus events sent when a snap starts and the enter/leave events sent when
     * it ends.
     */
    public void setAllowTouchEventToChild(boolean allowTouchEventToChild)
    {
        this.allowTouchEventToChild = allowTouchEventToChild;
    }

    /**
     * When on, dragging 15% past the last page reports childCount to the ViewChangedListener from
     * canScrollFurther.
     */
    public void setCanExitOnRightEdge(boolean canExitOnRightEdge)
    {
        this.canExitOnRightEdge = canExitOnRightEdge;
    }

    /**
     * When on, canScrollFurther no longer refuses drags past either end.
     */
    public void setCanMoveOnEdge(boolean canMoveOnEdge)
    {
        this.canMoveOnEdge = canMoveOnEdge;
    }

    /**
     * When off, onTouchEvent returns false for every event, though onInterceptTouchEvent still
     * runs.
     */
    public void setCanScroll(boolean canScroll)
    {
        this.canScroll = canScroll;
    }

    /**
     * Also hides every page but the new one; the scroll position is not changed.
     */
    public void setCurrentScreen(int currentScreen)
    {
        this.currentScreen = currentScreen;
        updateChildVisibility();
    }

    /**
     * Controls both whether snapping past the last page becomes a childCount report and whether
     * drags on the first and last page are damped; when on, edge drags follow the finger.
     */
    public void setExecuteWhileSnapOut(boolean executeWhileSnapOut)
    {
        this.executeWhileSnapOut = executeWhileSnapOut;
    }

    /**
     * Setting true makes the next onLayout scroll to the current page even if the size is
     * unchanged.
     */
    public void setFirstLayout(boolean firstLayout)
    {
        this.firstLayout = firstLayout;
    }

    /**
     * Only its presence matters: a tap is recognised only while a handler is set.
     */
    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    public void setOnViewChangedListener(ViewChangedListener onViewChangedListener)
    {
        viewChangedListener = onViewChangedListener;
    }

    public void setSnapListener(SnapListener snapListener)
    {
        this.snapListener = snapListener;
    }


    /**
     * 快照事件监听
     */
    public interface SnapListener {
        /**
         * Called when snapToScreen starts animating toward a different page, before the scroll
         * finishes.
         */
        void onSnap(SlideViewGroup view, int screen);
    }

    /**
     * 当前视图改变时的回调
     */
    public interface ViewChangedListener {
        /**
         * Receives the settled page index after a snap, or childCount when a drag or snap goes
         * past the last page.
         */
        void onViewChanged(int currentIndex);
    }

}
