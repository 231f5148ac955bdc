package com.allalix.haofenshu.view.scanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pages. A pinch inside a page can leave ViewPager with a pointer index it
 * no longer has, which throws IllegalArgumentException; that event is then not intercepted.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// False leaves the event with the page, so the page keeps its pinch and the exception
			// goes no further.
			return false;
		}
	}
}
