/*
 * Draws a compass needle as two triangles that share an upward tip: one in the needle color and
 * one in the same color at alpha 200, both rotated around the view center by the negated azimuth.
 * Attributes read once at construction fix the color, size and margin. onMeasure then derives the
 * center from padding and rebuilds both paths, so drawing relies on a measure pass having run
 * first. setAzimuth only stores the angle and invalidates, because the rotation is applied on the
 * canvas at draw time and the paths never change with it.
 */
package org.calbetec.speedometer.old_version;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class CompassView extends View {
    private float azimuth;
    private float centerX;
    private float centerY;
    private float diameter;
    private final Paint paint;
    private float radius;
    private float margin;
    /**
     * Set only in applyAttributes, to 0.7 of the radius; the notch at the needle's base sits
     * needleLength / 2.2 below the center.
     */
    private float needleLength;
    private final Path needlePath;
    private final Path shadowPath;
    private Paint shadowPaint;
    private int color;
    private final int alpha;

    public CompassView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        alpha = 200;
        this.paint = new Paint();
        this.diameter = 1.0f;
        this.radius = 50.0f;
        this.margin = 1.0f;
        this.needlePath = new Path();
        this.shadowPath = new Path();
        this.color = Color.RED;
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.shadowPaint = new Paint(this.paint);
        this.applyAttributes(context, attributeSet);
    }

    private final void applyAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, org.calbetec.speedometer.R.styleable.CompassView);
        try {
            this.color = typedArray.getColor(org.calbetec.speedometer.R.styleable.CompassView_needleColor, this.color);
            this.paint.setColor(this.color);
            this.shadowPaint.setColor(this.color);
            // The alpha must be set after setColor, because setColor replaces the paint's alpha
            // with the color's own alpha.
            this.shadowPaint.setAlpha(alpha);

            this.diameter = typedArray.getDimension(org.calbetec.speedometer.R.styleable.CompassView_needleDiameter, this.diameter);
            // The constructor's radius of 50 is always replaced here by half the diameter, so a
            // missing needleDiameter gives a radius of 0.5.
            this.radius = this.diameter / 2.0f;
            this.needleLength = this.radius * 0.7f;
            this.margin = typedArray.getDimension(org.calbetec.speedometer.R.styleable.CompassView_needleMargin, this.margin);
        } finally {
            typedArray.recycle();
        }
    }

    public final float getAzimuth() {
        return this.azimuth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Negative because the canvas rotates clockwise for positive degrees: azimuth 90 turns the
        // upward needle to point left. save and restore keep the rotation from affecting later
        // drawing.
        canvas.rotate(-this.azimuth, this.centerX, this.centerY);
        canvas.drawPath(this.shadowPath, this.shadowPaint);
        canvas.drawPath(this.needlePath, this.paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float paddingLeft = (float) getPaddingLeft();
        float paddingTop = (float) getPaddingTop();
        float paddingRight = (float) getPaddingRight();
        float paddingBottom = (float) getPaddingBottom();
        // The parent's measure specs are ignored, since setMeasuredDimension below overrides
        // super's result. Example: diameter 100px, margin 1 and no padding give radius 50, size
        // 102 and a 102x102 view centred at (51, 51).
        float size = (this.radius + this.margin) * 2;
        float width = paddingLeft + size + paddingRight;
        float height = paddingTop + size + paddingBottom;
        this.centerX = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? (width - paddingRight) - this.radius - this.margin : this.margin + paddingLeft + this.radius;
        this.centerY = (size / 2.0f) + paddingTop;
        // Left half of the needle, drawn with the translucent paint
        this.shadowPath.rewind();
        // Angles are measured from straight down, with sin on x and cos on y, so 180 degrees puts
        // the tip above the center. With needleLength 35 at (51, 51): tip (51, 16), corner (26.3,
        // 75.7), notch (51, 66.9).
        this.shadowPath.moveTo((float) (((double) this.centerX) + ((double) this.needleLength) * Math.sin(Math.toRadians((double) 180.0f))), (float) (((double) this.centerY) + ((double) this.needleLength) * Math.cos(Math.toRadians((double) 180.0f))));
        this.shadowPath.lineTo((float) (((double) this.centerX) + ((double) this.needleLength) * Math.sin(Math.toRadians((double) 315.0f))), (float) (((double) this.centerY) + ((double) this.needleLength) * Math.cos(Math.toRadians((double) 315.0f))));
        this.shadowPath.lineTo((float) (((double) this.centerX) + ((double) (this.needleLength / 2.2f)) * Math.sin(Math.toRadians((double) 0.0f))), (float) (((double) this.centerY) + ((double) (this.needleLength / 2.2f)) * Math.cos(Math.toRadians((double) 0.0f))));
        this.shadowPath.close();
        // Right half of the needle, drawn with the opaque paint
        this.needlePath.rewind();
        this.needlePath.moveTo((float) (((double) this.centerX) + ((double) this.needleLength) * Math.sin(Math.toRadians((double) 180.0f))), (float) (((double) this.centerY) + ((double) this.needleLength) * Math.cos(Math.toRadians((double) 180.0f))));
        this.needlePath.lineTo((float) (((double) this.centerX) + ((double) this.needleLength) * Math.sin(Math.toRadians((double) 45.0f))), (float) (((double) this.centerY) + ((double) this.needleLength) * Math.cos(Math.toRadians((double) 45.0f))));
        this.needlePath.lineTo((float) (((double) this.centerX) + ((double) (this.needleLength / 2.2f)) * Math.sin(Math.toRadians((double) 0.0f))), (float) (((double) this.centerY) + ((double) (this.needleLength / 2.2f)) * Math.cos(Math.toRadians((double) 0.0f))));
        this.needlePath.close();
        // The casts truncate, so fractional sizes round down.
        this.setMeasuredDimension((int) width, (int) height);
    }

    public final void setAzimuth(float f) {
        this.azimuth = f;
        // Only a redraw is needed, not a new layout, because the angle is applied while drawing.
        invalidate();
    }
}
