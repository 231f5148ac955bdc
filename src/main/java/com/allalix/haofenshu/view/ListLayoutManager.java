package com.allalix.haofenshu.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list for a wrap_content RecyclerView inside a ScrollView: the list never scrolls by
 * itself, so the enclosing ScrollView takes every drag.
 */
public class ListLayoutManager extends LinearLayoutManager {

	public ListLayoutManager(Context context) {
		super(context);
	}

	@Override
	public boolean canScrollVertically() {
		// The default orientation is vertical, so this turns off the list's only scrolling
		// direction.
		return false;
	}
}
