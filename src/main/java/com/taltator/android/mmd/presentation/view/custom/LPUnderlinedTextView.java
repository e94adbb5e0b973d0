/*
 * Draws a straight underline beneath the first line of a font-styled text view, a fixed distance
 * below its baseline. Callers set the line's color and left inset; nothing is drawn for empty
 * text.
 */
package com.taltator.android.mmd.presentation.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.taltator.android.mmd.util.LayoutUtil;

public class LPUnderlinedTextView extends LPTextView {

    private Rect bounds;
    private Paint underlinePaint;
    /**
     * Pixels trimmed from the line's left end; the right end always stays at the line's right
     * bound.
     */
    private int offsetToUnderline = 0;

    public LPUnderlinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bounds = new Rect();
        underlinePaint = new Paint();
        underlinePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke; until setUnderlineColor runs, the paint keeps its default color.
        underlinePaint.setStrokeWidth(LayoutUtil.dpToPx(getContext(), 2));
    }

    public void setUnderlineColor(int color) {
        underlinePaint.setColor(color);
    }

    public void setOffsetToUnderline(int offsetToUnderline) {
        this.offsetToUnderline = offsetToUnderline;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getText().length() > 0) {
            int baseLineUnderline = getLineBounds(0, bounds) + LayoutUtil.dpToPx(getContext(), 4);
            canvas.drawLine(bounds.left + offsetToUnderline, baseLineUnderline, bounds.right, baseLineUnderline, underlinePaint);
        }
    }
}
