/*
 * A contract for zoomable image behaviour built on ZoomAttacher's listener types. It sets the
 * minimum, mid and maximum scale limits, the scale type and whether zooming is on, and whether a
 * parent may intercept touches when the image reaches an edge. It also registers tap, long-press
 * and matrix-change listeners, and reads back the current scale and display rectangle.
 */
package com.allalix.haofenshu.view.scanner;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

public interface ZoomController {
    void setMaxScale(float maxScale);

    void setMidScale(float midScale);

    void setMinScale(float minScale);

    void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge);

    void setScaleType(ImageView.ScaleType scaleType);

    void setZoomable(boolean zoomable);

    void setOnMatrixChangeListener(ZoomAttacher.OnMatrixChangeListener listener);

    void setOnPhotoTapListener(ZoomAttacher.OnPhotoTapListener listener);

    void setOnViewTapListener(ZoomAttacher.OnViewTapListener listener);

    void setOnLongClickListener(View.OnLongClickListener l);

    ImageView.ScaleType getScaleType();

    boolean isZoomable();

    RectF getDisplayRect();

    float getMinScale();

    float getMidScale();

    float getMaxScale();

    float getScale();

    void zoomTo(float scale, float focalX, float focalY);
}
