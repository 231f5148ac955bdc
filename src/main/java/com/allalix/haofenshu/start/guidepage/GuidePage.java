/*
 * Base type for the start-up guide pages, holding the context and skip listener that subclasses
 * and their package-level listeners read, plus the shared page-dot drawing routine. updateDots
 * keeps one ImageView per page in a container and remembers the highlighted index in the
 * container's tag under R.id.guide_point, so repeated calls only change the dots that differ.
 * Bundle keys let callers override the dot margin and drawables.
 */
package com.allalix.haofenshu.start.guidepage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.util.Logger;

public abstract class GuidePage {
    private static final String GUIDE_PAGE_TAG = GuidePage.class.getSimpleName();
    private static final boolean DEBUG_ENABLED = App.DEBUG;
    public static final String ENABLE_CLOSE_KEY = "KEY_ENABLE_CLOSE";
    public static final String ENABLE_DOWNLOAD_KERNEL_KEY = "KEY_ENABLE_DOWNLOADKERNEL";
    public static final String ENABLE_ENTER_DIRECTLY_KEY = "KEY_ENABLE_ENTER_DIRECTLY";
    /**
     * 设置小圆点的间隔
     */
    public static final String POINT_MARGIN_KEY = "KEY_POINT_MARGIN";
    /**
     * 普通小圆点图片资源
     */
    public static final String DOT_RES_KEY = "KEY_DOT_RES";
    /**
     * 当前小圆点图片资源
     */
    public static final String DOT_CURRENT_RES_KEY = "KEY_DOT_CURRENT_RES";
    protected Context context;
    protected OnSkipListener skipListener;

    private static final int MAX_DOT_COUNT = 1000;

    /**
     * 更新滑动式的小圆点视图
     *
     * @param container 装小圆点的容器，得是线性布局
     * @param count     小圆点的总数量，小于0时按0处理
     * @param current   当前选中的小圆点，大于count - 1则不进行绘制
     * @param bundle    设置项
     */
    public static void updateDots(ViewGroup container, int count, int current, Bundle bundle) {
        if (DEBUG_ENABLED) {
            Logger.debug(GUIDE_PAGE_TAG, "updateDots: total=" + count + ", current=" + current);
        }

        if (count < 0) {
            count = 0;
        }
        if (container == null) {
            return;
        }
        // On the last page the whole dot row is hidden and nothing is redrawn; e.g. count 3,
        // current 2 hides it while the tag keeps the previous index 1, so going back to page 1
        // finds current equal to the tag and leaves dot 1 highlighted.
        if (current == count - 1) {
            container.setVisibility(View.GONE);
            return;
        } else {
            if (container.getVisibility() == View.GONE) {
                container.setVisibility(View.VISIBLE);
            }
        }

        int lastCurrent = -1;
        // The tag holds the index highlighted by the previous call; -1 means none has been drawn
        // yet.
        Object tag = container.getTag(R.id.guide_point);
        if (tag != null) {
            lastCurrent = (Integer) tag;
        }

        int margin = container.getContext().getResources().getDimensionPixelOffset(R.dimen.default_point_margin);
        int normal;
        int select;
        if (bundle == null) {
            normal = R.drawable.dot;
            select = R.drawable.dot_current;
        } else {
            // Bundle values override the dimension default and the built-in drawables key by key;
            // absent keys keep them.
            margin = bundle.getInt(POINT_MARGIN_KEY, margin);
            normal = bundle.getInt(DOT_RES_KEY, R.drawable.dot);
            select = bundle.getInt(DOT_CURRENT_RES_KEY, R.drawable.dot_current);
        }
        int lastCount = container.getChildCount();
        for (int i = lastCount; i < count; i++) {
            ImageView v = new ImageView(container.getContext());
            v.setImageResource(normal);
            container.addView(v);
            // The cast needs a LinearLayout container, whose addView supplies LinearLayout params;
            // the margins are set on that same params object after adding.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
        }
        // Surplus dots are removed from the end when the page count shrinks.
        for (int i = lastCount - 1; i >= count; i--) {
            container.removeViewAt(i);
        }

        // Only the previous and new dot images change; e.g. going from 0 to 1 resets dot 0 to
        // normal, marks dot 1 selected and stores 1 in the tag. Indexes outside 0..count-1 are
        // skipped.
        boolean redraw = (current != lastCurrent);
        if (redraw) {
            if (lastCurrent >= 0 && lastCurrent < count) {
                ImageView last = (ImageView) (container.getChildAt(lastCurrent));
                last.setImageResource(normal);
            }
            if (current >= 0 && current < count) {
                ImageView currentView = (ImageView) (container.getChildAt(current));
                currentView.setImageResource(select);
            }
            container.setTag(R.id.guide_point, current);
        }
    }

    protected void setSkipListener(OnSkipListener l) {
        this.skipListener = l;
    }

    public abstract View getView();

    /**
     * 指引页跳过监听器
     */
    public interface OnSkipListener {
        /**
         * 跳过指引的回调
         *
         * @param target 指引页的滑动容器
         */
        void onSkip(final View target);
    }
}
