/*
 * Paints a white background crossed by a square grid of 1-pixel lines behind this LinearLayout's
 * children. onMeasure records the measured width and height and sets the spacing to 10 dp in
 * pixels, and dispatchDraw reads those three fields on each draw. The grid is drawn first and the
 * children are drawn over it. The constructors also set the spacing from the display density, but
 * onMeasure sets it again each time.
 */
package com.allalix.haofenshu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.allalix.haofenshu.R;

/**
 * 作用：加载不同分辨率的方格背景
 *
 */
public class LinearLayoutForGridBg extends LinearLayout {
	private float gridSize;//网格尺寸
	private int width,height;//布局宽高
	public LinearLayoutForGridBg(Context context) {
		super(context);
		initGridSize(context);
	}

	public LinearLayoutForGridBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGridSize(context);
	}

	public LinearLayoutForGridBg(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initGridSize(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LinearLayoutForGridBg(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initGridSize(context);
	}

	/**
	 * 初始化网格尺寸，应该在构造方法中。
	 * @param context 上下文
	 */
	public void initGridSize(Context context){
		// Ten dp in pixels: on a display with density 2.0 this gives 20 px between lines.
		gridSize=context.getResources().getDisplayMetrics().density*10;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		//先用白色填充背景
	    Paint paint = new Paint();
	    paint.setColor(Color.WHITE);
	    // Uses the size from the last onMeasure; before any measure, width and height are 0 and
	    // the rectangle is empty.
	    canvas.drawRect(0, 0, width, height, paint);
		paint.setStrokeWidth(1f);
	    paint.setAntiAlias(true);
	    paint.setColor(getResources().getColor(R.color.c03));
	    
	    //画竖向的线
	    float x;
	    // With width 100 and gridSize 20, i runs 0..4, so lines fall at x = 0, 20, 40, 60, 80 and
	    // none is drawn on the right edge.
	    for (int i = 0; i < width/gridSize; i++) {
	    	x=gridSize*i;
			canvas.drawLine(x, 0, x, height, paint);
		}
	    
	    //画横向的线
	    float y;
	    for (int i = 0; i < height/gridSize; i++) {
	    	y=gridSize*i;
	    	canvas.drawLine(0, y, width, y, paint);
		}
	    
	    // Called after the grid so children paint on top of it.
	    super.dispatchDraw(canvas);
	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width=getMeasuredWidth();
		height=getMeasuredHeight();
		// Sets the spacing again on every measure through the charting library's dp-to-pixel
		// helper, replacing the value set in the constructor.
		gridSize= com.github.mikephil.charting.utils.Utils.convertDpToPixel(10);
	}

	
	
	
	
}
