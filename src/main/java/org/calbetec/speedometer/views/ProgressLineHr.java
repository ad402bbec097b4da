/*
 * Draws a horizontal progress line: a base track between the padded ends, a gradient segment that
 * grows leftward from the right end by a fraction of the track, and a filled dot at that right
 * end. The constructor reads the colours and stroke width from attributes and builds the paints.
 * onMeasure computes the endpoints and the gradient shader that onDraw relies on. On detach, any
 * running animator is ended and dropped.
 */
package org.calbetec.speedometer.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import org.calbetec.speedometer.R;

public final class ProgressLineHr extends View {
  public static final int DEFAULT_OFFSET;
  public float centerY;
  public float baseX;
  /**
   * A fraction of trackLength, not a percentage, and no range is enforced. Example: trackLength
   * 200 and progress 0.25 start the segment 50 px left of endX.
   */
  public float progress;
  public float startX;
  public float endX;
  public ValueAnimator animator;
  public final int animationDuration;
  public int startColor;
  public int endColor;
  public int trackColor;
  public final Paint progressPaint;
  public final Paint dotPaint;
  public float trackLength;
  public float strokeRadius;
  public final float strokeWidth;
  public final Paint trackPaint;

  static {
    DEFAULT_OFFSET = 0;
  }

  public ProgressLineHr(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    this.animationDuration = 1000;
    this.startColor = Color.RED;
    this.endColor = Color.GREEN;
    this.trackColor = -5592406;
    this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Placeholder values of 1 that last until the attributes and onMeasure set the real geometry.
    this.trackLength = 1.0F;
    this.strokeRadius = 1.0F;
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressLineHr);

    try {
      this.startColor = attributes.getColor(R.styleable.ProgressLineHr_lineColorFrom, this.startColor);
      this.endColor = attributes.getColor(R.styleable.ProgressLineHr_lineColorTo, this.endColor);
      this.trackColor = attributes.getColor(R.styleable.ProgressLineHr_lineColorBase, this.trackColor);
      // Defaults to 0 when lineWidth is absent, which also makes the end dot's radius 0.
      this.strokeWidth = attributes.getDimension(R.styleable.ProgressLineHr_lineWidth, 0.0F);
      this.strokeRadius = this.strokeWidth / 2.0F;
    } finally {
      attributes.recycle();
    }

    this.progressPaint.setColor(this.startColor);
    this.progressPaint.setStyle(Paint.Style.STROKE);
    this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
    this.progressPaint.setStrokeWidth(this.strokeWidth);
    this.dotPaint.setColor(this.startColor);
    this.dotPaint.setStyle(Paint.Style.FILL);
    // Copied after the stroke setup so the track shares the style, cap and width but not the
    // colour. The copy is made before onMeasure adds the shader, so the track is drawn without the
    // gradient.
    this.trackPaint = new Paint(this.progressPaint);
    this.trackPaint.setColor(this.trackColor);
  }

  @Override
  public final void onDraw(final Canvas canvas) {
    canvas.drawLine(this.startX, this.centerY, this.endX, this.centerY, this.trackPaint);
    canvas.drawLine(this.endX - this.trackLength * this.progress, this.centerY, this.endX, this.centerY, this.progressPaint);
    canvas.drawCircle(this.endX, this.centerY, this.strokeRadius, this.dotPaint);
  }

  @Override
  public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int height = this.getMeasuredHeight();
    int width = this.getMeasuredWidth();
    float paddingLeft = (float)this.getPaddingLeft();
    float paddingRight = (float)this.getPaddingRight();
    float paddingTop = (float)this.getPaddingTop();
    float paddingBottom = (float)this.getPaddingBottom();
    // Both ends are inset by the stroke radius so the round caps stay inside the padding. Example:
    // width 100, no padding and stroke 10 give startX 5, endX 95 and trackLength 90.
    this.startX = paddingLeft + this.strokeRadius;
    this.endX = (float)width - paddingRight - this.strokeRadius;
    this.trackLength = this.endX - this.startX;
    Paint paint = this.progressPaint;
    // The gradient runs from endColor at the top-left padding to startColor at endX, so the right
    // end next to the startColor dot shares its colour. It is rebuilt on every measure so it
    // follows size changes.
    paint.setShader(new LinearGradient(paddingLeft, paddingTop, this.endX, (float)height - paddingBottom, this.endColor, this.startColor, Shader.TileMode.REPEAT));
    this.centerY = (float)height / 2.0F;
    this.invalidate();
    this.setMeasuredDimension(width, height);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    ValueAnimator current = this.animator;
    // end() jumps a running animator to its final value so it stops updating this detached view;
    // the reference is then cleared in every case.
    if (current != null && current.isRunning()) {
      current = this.animator;
      if (current != null) {
        current.end();
      }
    }

    this.animator = null;
  }
}
