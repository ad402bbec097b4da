/*
 * Draws a horizontal strip compass: minor and major tick lines, cardinal letters and degree
 * numbers laid along a degree scale, shifted sideways so the current azimuth lines up with a fixed
 * centre indicator. The constructor sets fixed geometry from one base dimension plus styled sizes
 * and colours. onMeasure works out the pixels-per-degree scale from the width and fills the tick
 * coordinate arrays, and onDraw only reads those values. setAzimuth stores the heading and
 * requests a redraw, so onMeasure must run before the first useful draw.
 */
package org.calbetec.speedometer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.AppContext;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Locale;


import org.calbetec.speedometer.R;

public final class CompassHorizontal extends View {
  public float minorTickTop;
  public float lineTop;
  public float indicatorTop;
  public float pixelsPerDegree;
  public float cardinalStartX;
  public float cardinalBaseline;
  public float degreeStartX;
  public float degreeBaseline;
  public float azimuth;
  public float centerX;
  /**
   * The view's width always spans this many degrees, so pixelsPerDegree is width / 60.
   */
  public final int visibleDegrees;
  public final int degreeStepDegrees;
  public final int labelStepDegrees;
  public final int startOffsetDegrees;
  public final int minorTickCount;
  public final int majorTickCount;
  public final String[] labels;
  public final Paint minorTickPaint;
  public final Paint majorTickPaint;
  public final Paint indicatorPaint;
  public final Paint degreeTextPaint;
  public final Paint cardinalTextPaint;
  public final float[] minorTickLines;
  public final float[] majorTickLines;
  public final ArrayList<Integer> degreeValues;
  public final float minorTickLength;
  public final float majorTickLength;
  public final float indicatorLength;
  public final float tickTop;
  public final float indicatorOffset;
  public final float indicatorInset;
  public final float cardinalTextHeight;
  public final float degreeTextHeight;

  public CompassHorizontal(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1.0F, this.getResources().getDisplayMetrics());
    this.visibleDegrees = 60;
    this.degreeStepDegrees = 15;
    this.labelStepDegrees = 15;
    this.startOffsetDegrees = 30;
    this.minorTickCount = 420;
    this.majorTickCount = 28;
    this.labels = new String[]{"N", "E", "S", "W", "N"};
    this.minorTickPaint = new Paint();
    this.majorTickPaint = new Paint();
    this.indicatorPaint = new Paint();
    this.degreeTextPaint = new Paint();
    this.cardinalTextPaint = new Paint();
    // Four floats per line (x, top, x, bottom), sized to hold the 420 minor and 28 major ticks
    // that onMeasure fills.
    this.minorTickLines = new float[1684];
    this.majorTickLines = new float[116];
    // Degree values of the labels, normalized into 0..359
    ArrayList<Integer> values = new ArrayList<>(29);
    // Builds 29 numbers 15° apart starting at -30°, wrapped into 0..359. Examples: i=0 gives -30,
    // which becomes 330; i=2 gives 0; i=26 gives 360, which becomes 0; i=28 gives 390, which
    // becomes 30.
    for (int i = 0; i < 29; i++) {
      int degree = this.labelStepDegrees * i - this.visibleDegrees / 2;
      if (degree == 0) {
        degree = 0;
      } else if (degree < 0) {
        degree += 360;
      } else {
        degree %= 360;
      }
      values.add(degree);
    }
    this.degreeValues = values;
    Context appContext = AppContext.getContext();
    // The string resources replace the default letters, and the first and last slots load the same
    // resource, so one label sits at both 0° and 360°.
    this.labels[0] = appContext.getString(2131886367);
    this.labels[1] = appContext.getString(2131886182);
    this.labels[2] = appContext.getString(2131886470);
    this.labels[3] = appContext.getString(2131886503);
    this.labels[4] = appContext.getString(2131886367);
    Typeface typeface = ResourcesCompat.getFont(appContext, 2131296262);
    float dimension = appContext.getResources().getDimension(2131165330);
    // Every stroke width, length and offset is a multiple of one base dimension d. Ticks are 4d
    // and 8d long, the indicator is 11d, and the gap is 6d.
    float indicatorWidth = 2.0F * dimension;
    this.minorTickLength = 4 * dimension;
    this.majorTickLength = 8 * dimension;
    this.indicatorLength = 11 * dimension;
    this.tickTop = this.minorTickLength;
    this.indicatorOffset = 6 * dimension;
    this.indicatorInset = 2 * dimension;
    this.minorTickPaint.setAntiAlias(true);
    Paint.Style style = Paint.Style.STROKE;
    this.minorTickPaint.setStyle(style);
    this.minorTickPaint.setStrokeWidth(dimension / 2.0F);
    this.majorTickPaint.setAntiAlias(true);
    this.majorTickPaint.setStyle(style);
    this.majorTickPaint.setStrokeWidth(dimension);
    this.indicatorPaint.setAntiAlias(true);
    this.indicatorPaint.setStyle(style);
    this.indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
    this.indicatorPaint.setStrokeWidth(indicatorWidth);
    this.degreeTextPaint.setAntiAlias(true);
    Paint.Align align = Paint.Align.CENTER;
    this.degreeTextPaint.setTextAlign(align);
    this.degreeTextPaint.setTypeface(typeface);
    this.cardinalTextPaint.setAntiAlias(true);
    this.cardinalTextPaint.setTextAlign(align);
    this.cardinalTextPaint.setTypeface(typeface);
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CompassHorizontal);

    try {
      // getDimension returns pixels, so a missing attribute gives 20 px text.
      this.degreeTextPaint.setTextSize(attributes.getDimension(R.styleable.CompassHorizontal_compassNumberSize, 20.0F));
      this.cardinalTextPaint.setTextSize(attributes.getDimension(R.styleable.CompassHorizontal_compassTextSize, 20.0F));
      Rect bounds = new Rect();
      // Text heights are measured once from sample glyphs and used only for vertical layout in
      // onMeasure.
      this.cardinalTextPaint.getTextBounds("W", 0, 1, bounds);
      this.cardinalTextHeight = bounds.height();
      this.degreeTextPaint.getTextBounds("360", 0, 2, bounds);
      this.degreeTextHeight = bounds.height();
      this.cardinalTextPaint.setColor(attributes.getColor(R.styleable.CompassHorizontal_compassColorLetters, -5592406));
      this.degreeTextPaint.setColor(attributes.getColor(R.styleable.CompassHorizontal_compassColorNumbers, -5592406));
      this.minorTickPaint.setColor(attributes.getColor(R.styleable.CompassHorizontal_compassColorTicks, -5592406));
      this.majorTickPaint.setColor(attributes.getColor(R.styleable.CompassHorizontal_compassColorLines, -5592406));
      this.indicatorPaint.setColor(attributes.getColor(R.styleable.CompassHorizontal_compassColorIndicator, -5592406));
    } finally {
      attributes.recycle();
    }

  }

  @Override
  public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measuredWidth = this.getMeasuredWidth();
    // Only the height is computed; the measured width is kept. With base d it is 4d + 8d + 6d + 6d
    // plus the cardinal text height, that is 24d plus the text height.
    float height = this.tickTop + this.majorTickLength + this.indicatorOffset + this.cardinalTextHeight + this.indicatorOffset;
    float width = measuredWidth;
    float center = width / 2.0F;
    this.centerX = center;
    // Example: a width of 600 px gives 10 px per degree.
    this.pixelsPerDegree = width / this.visibleDegrees;
    this.lineTop = this.tickTop;
    // Centres the minor ticks within the major ticks' vertical span: (8d − 4d) / 2 + 4d = 6d from
    // the top.
    this.minorTickTop = (this.majorTickLength - this.minorTickLength) / 2.0F + this.tickTop;
    this.indicatorTop = this.indicatorInset;
    this.cardinalStartX = center;
    this.cardinalBaseline = this.tickTop + this.majorTickLength + this.indicatorOffset + this.cardinalTextHeight;
    // The x of -30°, which is where the first degree number (330) belongs. Example: width 600
    // gives centre 300 and 10 px/°, so degreeStartX is 0.
    this.degreeStartX = center - this.visibleDegrees / 2 * this.pixelsPerDegree;
    // The numbers' baseline is chosen so their vertical centre matches the cardinal letters'
    // centre: baseline − degreeTextHeight/2 equals the cardinal baseline − cardinalTextHeight/2.
    this.degreeBaseline = (this.cardinalTextHeight + this.degreeTextHeight) / 2.0F + (this.tickTop + this.majorTickLength + this.indicatorOffset);
    float step = width / this.visibleDegrees;
    float majorStep = this.degreeStepDegrees * step;
    // Both tick sets start at -30°. Minor ticks fall every degree, from -30° to 389°, and major
    // ticks every 15°, from -30° to 375°.
    float startX = center - this.startOffsetDegrees * step;
    for (int i = 0; i < this.minorTickCount; i++) {
      int index = i * 4;
      float x = i * step + startX;
      this.minorTickLines[index] = x;
      this.minorTickLines[index + 1] = this.minorTickTop;
      this.minorTickLines[index + 2] = x;
      this.minorTickLines[index + 3] = this.minorTickTop + this.minorTickLength;
    }
    for (int i = 0; i < this.majorTickCount; i++) {
      int index = i * 4;
      float x = i * majorStep + startX;
      this.majorTickLines[index] = x;
      this.majorTickLines[index + 1] = this.lineTop;
      this.majorTickLines[index + 2] = x;
      this.majorTickLines[index + 3] = this.lineTop + this.majorTickLength;
    }
    this.setMeasuredDimension(measuredWidth, (int) height);
  }

  @Override
  public final void onDraw(final Canvas c) {
    c.save();
    // Scroll the scale so the current azimuth sits under the indicator
    c.translate(-this.azimuth * this.pixelsPerDegree, 0.0F);
    c.drawLines(this.minorTickLines, this.minorTickPaint);
    c.drawLines(this.majorTickLines, this.majorTickPaint);
    for (int i = 0; i < this.labels.length; i++) {
      String label = this.labels[i];
      // Letters sit every 90° from the centre, which is 0°, so the five labels fall at 0, 90, 180,
      // 270 and 360 degrees before scrolling.
      c.drawText(label, i * 90 * this.pixelsPerDegree + this.cardinalStartX, this.cardinalBaseline, this.cardinalTextPaint);
    }
    for (int i = 0; i < this.degreeValues.size(); i++) {
      // Numbers at multiples of 90 are skipped because the letters occupy those spots; 0, 90, 180
      // and 270 are left out, while 330 is drawn at -30°.
      if (this.degreeValues.get(i) % 90 != 0) {
        String text = String.format(Locale.getDefault(), "%d", this.degreeValues.get(i));
        // Number i is drawn at -30° + 15·i, measured from degreeStartX, which keeps it aligned
        // with its degree value.
        c.drawText(text, this.labelStepDegrees * i * this.pixelsPerDegree + this.degreeStartX, this.degreeBaseline, this.degreeTextPaint);
      }
    }
    c.restore();
    // Drawn after restore, so the indicator stays fixed at the centre while the scale scrolls
    // under it.
    c.drawLine(this.centerX, this.indicatorTop, this.centerX, this.indicatorTop + this.indicatorLength, this.indicatorPaint);
  }

  public final void setAzimuth(final float value) {
    // The value is taken in degrees and not wrapped. Example: azimuth 90 at 10 px/° shifts the
    // scale 900 px left, which puts the 90° letter under the centre.
    this.azimuth = value;
    this.invalidate();
  }

  public final void setTargetAngle(final int targetAngle) {
    this.invalidate();
  }
}
