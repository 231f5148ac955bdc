package com.allalix.haofenshu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * The view a chart shows at a highlighted value, inflated from layoutResource.
 */
public class CustomMarkerView extends FrameLayout {

	public CustomMarkerView(Context context, int layoutResource) {
		super(context);
		// With attachToRoot true, the inflated layout becomes a child of this frame.
		LayoutInflater.from(context).inflate(layoutResource, this, true);
	}
}
