/*
 * Dots are spaced three radii apart and centered as a group. currentPage and pageOffset, set by
 * the pager's scroll callbacks or by setCurrentItem, place the opaque dot between two page dots.
 */
package com.allalix.haofenshu.view.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the pager, with a solid dot that follows the page scroll. It
 * takes the pager's page change events and passes them on to its own listener.
 */
public class CirclePageIndicator extends View implements PagerController {
	private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private HackyViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;
	private float pageOffset;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * getResources().getDisplayMetrics().density;
		pageFill.setColor(0x66FFFFFF);
		currentFill.setColor(0xFFFFFFFF);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height fits one dot plus vertical padding: at density 2 the radius is 6px, so 12px plus
		// padding. The width takes what the parent offers.
		int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float gap = 3 * radius;
		// The first and last centers are (count - 1) gaps apart: width 300, 5 pages and radius 6
		// give gap 18, span 72 and left 114, so the centers run from 114 to 186.
		float left = (getWidth() - (count - 1) * gap) / 2;
		float cy = getPaddingTop() + radius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * gap, cy, radius, pageFill);
		}
		if (count > 0) {
			// Slides between dots during a swipe: page 1 at offset 0.5 sits at 114 + 1.5 * 18 =
			// 141.
			canvas.drawCircle(left + (currentPage + pageOffset) * gap, cy, radius, currentFill);
		}
	}

	public void setViewPager(HackyViewPager viewPager) {
		this.viewPager = viewPager;
		// Takes the pager's listener slot, so other code listens through this indicator's
		// setOnPageChangeListener instead.
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	public void setViewPager(HackyViewPager viewPager, int selectedItem) {
		setViewPager(viewPager);
		setCurrentItem(selectedItem);
	}

	public void setPagerItem(HackyViewPager viewPager, int selectedItem) {
		setViewPager(viewPager, selectedItem);
	}

	public void reset() {
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * setViewPager must have been called first. The offset is cleared so the dot jumps straight to
	 * index.
	 */
	public void setCurrentItem(int index) {
		viewPager.setCurrentItem(index);
		currentPage = index;
		pageOffset = 0;
		invalidate();
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
