package com.allalix.haofenshu.start.guidepage;

/**
 * Holds the callback types that SlideViewGroup checks its children for. A child opts in by
 * implementing one of them.
 */
public class GuideViewScrollListener {

    /**
     * Direction enums.
     */
    public enum Direction {
        /**
         * On a move to a lower screen index, the leaving page gets RIGHT and the entering page
         * gets LEFT; toward a higher index it is the reverse. Scroll progress reports LEFT when
         * scrollX grows.
         */
        LEFT, RIGHT
    }

    /**
     * Event listener which listens scroll progress.
     */
    public interface ScrollProgressListener {

        /**
         * progress is in -1..1 for this page: 0 when it is aligned with the viewport, positive
         * once scrolled past it.
         */
        void onScrollProgress(float progress, GuideViewScrollListener.Direction direction);
    }

    /**
     * The view that available to slide; it handles the slide events
     */
    public interface PageSlideListener {

        /**
         * Enter page.
         *
         * @param direction
         */
        public void onPageEnter(GuideViewScrollListener.Direction direction);

        /**
         * Leave page.
         *
         * @param direction
         */
        public void onPageLeave(GuideViewScrollListener.Direction direction);
    }

    /**
     * The view that can gain and lose focus.
     */
    public interface PageFocusListener {

        /**
         * Gain focus handle callback.
         *
         * @param direction
         */
        public void onFocusGained(GuideViewScrollListener.Direction direction);

        /**
         * Lost focus handle callback.
         *
         * @param direction
         */
        public void onFocusLost(GuideViewScrollListener.Direction direction);
    }
}
