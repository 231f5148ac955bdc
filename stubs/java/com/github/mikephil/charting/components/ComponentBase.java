// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): what axes and legend share: shown or not, label text size and color.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Label text size in dp. */
    public void setTextSize(float textSize) {
        // No limit is applied here; the library clamps the size to 6 to 24 dp.
        this.textSize = textSize;
    }

    /** Label text color. */
    public void setTextColor(int color) {
        textColor = color;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Paint textPaint(float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize * density);
        return paint;
    }
}
