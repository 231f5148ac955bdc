package com.allalix.haofenshu.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid of spanCount columns for a wrap_content RecyclerView shown at full height; it never
 * scrolls by itself, so an enclosing scroll container takes every drag.
 */
public class SpanGridLayoutManager extends GridLayoutManager {

	public SpanGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
