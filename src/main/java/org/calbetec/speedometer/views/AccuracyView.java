/*
 * Draws a horizontal accuracy bar: a full-length track line with a coloured progress line over it,
 * whose length is a percentage of the track. setAccuracy maps a level code to a colour and a
 * target percentage and hands the target to a spring animation built on a GaugeState property of
 * this view. setPercentage turns a percentage into a pixel length using the trackWidth found in
 * onMeasure, and onDraw lays that length from the left end, or from the right end when the layout
 * direction is right-to-left.
 */
package org.calbetec.speedometer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.AppContext;

import gauge.GaugeState;


import org.calbetec.speedometer.R;

public final class AccuracyView extends View {
  /**
   * Read once from the application context's configuration when the view is built; a later
   * direction change is not picked up.
   */
  public final boolean isRtl;
  public final SpringAnimation gauge;
  public final float lineThickness;
  public int trackColor;
  public int progressColor;
  public int errorColor;
  public final Paint trackPaint;
  public final Paint progressPaint;
  public float trackWidth;
  public float progressWidth;
  public float centerY;
  public float endX;
  public float percentage;

  public AccuracyView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    gauge = new SpringAnimation(this, new GaugeState(0));
    trackColor = -5592406;
    progressColor = Color.RED;
    errorColor = Color.BLUE;
    isRtl = AppContext.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    lineThickness = this.getResources().getDimension(2131166003);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(this.trackColor);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(this.lineThickness);
    paint.setStrokeCap(Paint.Cap.ROUND);
    trackPaint = paint;
    progressPaint = new Paint(this.trackPaint);
    this.progressPaint.setColor(this.progressColor);
    // Spring values are clamped to -20..120, which contains every target setAccuracy uses (0, 33,
    // 66, 100).
    gauge.setMinValue(-20.0F);
    gauge.setMaxValue(120.0F);
    SpringForce springForce = new SpringForce();
    springForce.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
    springForce.setStiffness(SpringForce.STIFFNESS_LOW);
    gauge.setSpring(springForce);
    // Attributes override the defaults above, and both paints are recoloured afterwards because
    // they were built with the default colours; recycle sits in finally so it runs even if reading
    // throws.
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AccuracyView);

    try {
      this.trackColor = attributes.getColor(R.styleable.AccuracyView_accuracyColorTrack, this.trackColor);
      this.progressColor = attributes.getColor(R.styleable.AccuracyView_accuracyColorGood, this.progressColor);
      this.errorColor = attributes.getColor(R.styleable.AccuracyView_accuracyColorPoor, this.errorColor);
      this.trackPaint.setColor(this.trackColor);
      this.progressPaint.setColor(this.progressColor);
    } finally {
      attributes.recycle();
    }

  }

  public final float getPercentage() {
    return this.percentage;
  }

  public final void setPercentage(final float value) {
    this.percentage = value;
    // Example: trackWidth 280 and percentage 66 give progressWidth 184.8 px. progressWidth is only
    // updated here, so after a size change the bar keeps its old length until this is called
    // again.
    this.progressWidth = this.trackWidth * this.percentage / 100.0F;
    this.invalidate();
  }

  public final void setAccuracy(final int value) {
    Paint paint = this.progressPaint;
    float target;
    // Mapping: 1 gives errorColor at 33, 2 gives progressColor at 66, 3 gives progressColor at
    // 100, and -1, 0 and any other value give errorColor at 0. The colour changes at once, while
    // the length follows the spring.
    if (value == -1) {
      paint.setColor(this.errorColor);
      target = 0.0F;
    } else if (value != 0) {
      if (value == 1) {
        paint.setColor(this.errorColor);
        target = 33.0F;
      } else if (value == 2) {
        paint.setColor(this.progressColor);
        target = 66.0F;
      } else if (value == 3) {
        paint.setColor(this.progressColor);
        target = 100.0F;
      } else {
        paint.setColor(this.errorColor);
        target = 0.0F;
      }
    } else {
      paint.setColor(this.errorColor);
      target = 0.0F;
    }

    this.gauge.animateToFinalPosition(target);
  }

  @Override
  public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = this.getMeasuredWidth();
    int height = this.getMeasuredHeight();
    // The track is inset by lineThickness at each end so the round caps stay inside the view.
    // Example: width 300 and thickness 10 give a line from x=10 to 290 and a trackWidth of 280.
    this.trackWidth = (float)width - 2.0F * this.lineThickness;
    this.centerY = (float)height / 2.0F;
    this.endX = (float)width - this.lineThickness;
    this.setMeasuredDimension(width, height);
  }

  @Override
  public final void onDraw(final Canvas canvas) {
    canvas.drawLine(this.lineThickness, this.centerY, this.endX, this.centerY, this.trackPaint);
    float startX;
    float stopX;
    // In right-to-left layouts the progress grows leftward from the right end; otherwise it grows
    // rightward from the left end.
    if (this.isRtl) {
      stopX = this.endX;
      startX = stopX - this.progressWidth;
    } else {
      startX = this.lineThickness;
      stopX = startX + this.progressWidth;
    }

    canvas.drawLine(startX, this.centerY, stopX, this.centerY, this.progressPaint);
  }
}
