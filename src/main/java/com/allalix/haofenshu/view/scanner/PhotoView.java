package com.allalix.haofenshu.view.scanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose image can be dragged, pinched and double-tapped to zoom, through a ZoomAttacher.
 */
public class PhotoView extends ImageView {
	private final ZoomAttacher attacher;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attacher switches to MATRIX scale type and takes this view's touches.
		attacher = new ZoomAttacher(this);
	}

	/**
	 * A new image starts fitted to the view, unzoomed. The attacher is still null while the
	 * ImageView constructor sets an image from XML.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fit depends on the view size, so a resize refits and drops the zoom.
		attacher.update();
	}
}
