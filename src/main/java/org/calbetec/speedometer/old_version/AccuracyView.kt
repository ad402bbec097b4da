/*
 * Draws a horizontal bar with round ends whose filled part shows an accuracy level, filling from
 * the right in right-to-left layouts. setAccuracy picks a fill color and a target of 0, 33, 66 or
 * 100 and passes the target to the spring. setPercentage turns a percentage into a pixel width
 * against barWidth and invalidates, so onDraw repaints. barWidth stays 0 until onMeasure runs, so
 * any fill set before layout draws nothing.
 */
package org.calbetec.speedometer.old_version

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import org.calbetec.common.App
import org.calbetec.speedometer.R
import org.calbetec.speedometer.Styleables

class AccuracyView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var activeColor = 0xFFFF0000.toInt()
    private var inactiveColor = 0xFFAAAAAA.toInt()
    private var lowAccuracyColor = 0xFF0000FF.toInt()

    /**
     * Used both as the stroke width and as the inset at each end, which leaves room for the round
     * caps that stick out past the line's endpoints.
     */
    private var barHeight = this@AccuracyView.getResources().getDimension(R.dimen.progress_height)

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = inactiveColor
        style = Paint.Style.STROKE
        strokeWidth = barHeight
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * The copy keeps the stroke width, cap and anti-aliasing of the background paint, so only the
     * color has to be changed.
     */
    private val progressPaint = Paint(backgroundPaint).apply {
        color = activeColor
    }

    private var percentage = 0f
    private val percentageProperty: FloatPropertyCompat<AccuracyView> = PercentageProperty("test")

    private val spring = SpringAnimation(this, percentageProperty)

    init {
        spring.i(-20f)
        spring.h(120f)
        val springForce = SpringForce()
        springForce.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
        springForce.f(200f)
        spring.setSpring(springForce)
        // Runs after both paints exist, because they are declared above this init block.
        readAttributes(context, attrs)

    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, Styleables.AccuracyView).run {
            try {
                // Attribute indices within Styleables.AccuracyView
                inactiveColor = getColor(3, inactiveColor)
                activeColor = getColor(1, activeColor)
                lowAccuracyColor = getColor(2, lowAccuracyColor)
                // The paints took the default colors when they were built, so the colors read from
                // the attributes must be copied into them.
                backgroundPaint.color = inactiveColor
                progressPaint.color = activeColor
            } finally {
                recycle()
            }
        }
    }

    private var barWidth = 0f
    private var progressWidth = 0f

    private var centerY = 0f
    private var endX = 0f

    /**
     * Read once from the app-wide context at construction, not from this view's own layout
     * direction.
     */
    private val isRtl: Boolean = App.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL


    override fun onDraw(canvas: Canvas) {
        canvas.drawLine(barHeight, centerY, endX, centerY, backgroundPaint)
        if (isRtl) {
            // The fill is anchored at endX and grows to the left by progressWidth.
            canvas.drawLine(endX - progressWidth, centerY, endX, centerY, progressPaint)
        } else {
            canvas.drawLine(barHeight, centerY, progressWidth + barHeight, centerY, progressPaint)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth
        val h = measuredHeight
        // For example, w = 300 and barHeight = 10 give barWidth 280 and endX 290, so the track
        // runs from x 10 to x 290.
        barWidth = w - 2 * barHeight
        centerY = h / 2f
        endX = w - barHeight
        setMeasuredDimension(w, h)
    }

    // Maps the sensor accuracy level to the bar color and fill level
    fun setAccuracy(accuracy: Int){
        // Levels -1, 0 and any unknown value leave this at 0, so the bar empties and turns the
        // low-accuracy color.
        var progress = 0f
        when(accuracy){
            2 -> {
                progressPaint.color = activeColor
                progress = 66f
            }
            3 -> {
                progressPaint.color = activeColor
                progress = 100f

            }
            1 -> {
                progressPaint.color = lowAccuracyColor
                progress = 33f
            }
            -1, 0 -> {
                progressPaint.color = lowAccuracyColor
            }
            else -> progressPaint.color = lowAccuracyColor
        }
        // Only the target is handed over here, and the spring moves the value from where it is
        // now.
        spring.n(progress)
    }

    fun setPercentage(percentage: Float) {
        this.percentage = percentage
        // For example, 66 percent of a 280 px bar gives 184.8 px.
        progressWidth = barWidth * percentage / 100
        invalidate()
    }

    fun getPercentage() = percentage
}
