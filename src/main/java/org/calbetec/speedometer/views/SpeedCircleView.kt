/*
 * Draws three concentric 270-degree gauge arcs for speed, a middle value and a maximum, each
 * filled in proportion to its value on one shared scale. The constructor reads the styled
 * attributes, then builds the three SpeedArc objects and sets the first scale of 35, which is
 * published through maxGraph. onMeasure nests each arc inside the one before it, and onDraw asks
 * every arc to paint its gray track, its gradient progress and its start dot. The public setters
 * move an arc's fill with a spring animation or fade its colors, and setCurrentSpeed can also grow
 * the scale. In right-to-left layouts every arc sweeps counter-clockwise.
 */
package org.calbetec.speedometer.views

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.calbetec.speedometer.R
import kotlin.math.min

class SpeedCircleView : View {
    /**
     * Array position sets nesting in onMeasure: index 0 (speed) is outermost and index 2 (max) is
     * innermost.
     */
    private val speedIndex: Int = 0
    private val middleIndex: Int = 1
    private val maxIndex: Int = 2
    private val arcs: Array<SpeedArc?> = arrayOfNulls(3)

    private var arcGap: Float = 10f

    private var speedStartColor: Int = Color.RED
    private var speedEndColor: Int = Color.RED

    private var middleStartColor: Int = Color.RED
    private var middleEndColor: Int = Color.RED

    private var maxStartColor: Int = Color.RED
    private var maxEndColor: Int = Color.RED

    private var disabledColor: Int = Color.rgb(170, 170, 170)

    private var trackColor: Int = Color.rgb(170, 170, 170)
    private var strokeWidth: Float = 1f
    private var secondaryWidth: Float = 1f
    private var strokeScale: Float = 1f
    private var tickSize: Float = 0f

    private val paint: Paint = Paint()
    private val middleArrow: Path = Path()
    private val maxArrow: Path = Path()

    private var currentMax: Int = 0
    /**
     * Receives each new scale set by setMaxSpeed, starting with 35 during construction.
     */
    private val maxGraph: MutableLiveData<Int> = MutableLiveData()

    fun getMaxGraph(): LiveData<Int> {
        return maxGraph
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes must be read first, because setupPaints sizes and colors the arcs from these
        // fields.
        readAttributes(context, attrs)
        setupPaints(context)

    }

    /**
     * Builds a right-pointing chevron whose tip is tickSize to the right of (x, y), plus a
     * horizontal shaft spanning tickSize on each side.
     */
    private fun buildRightArrow(path: Path, x: Float, y: Float) {
        path.reset()
        path.moveTo(x, y + tickSize)
        path.lineTo(x + tickSize, y)
        path.lineTo(x, y - tickSize)
        path.moveTo(x + tickSize, y)
        path.lineTo(x - tickSize, y)
    }

    /**
     * Builds an upward chevron whose tip is tickSize above (x, y), plus a vertical shaft spanning
     * tickSize above and below.
     */
    private fun buildUpArrow(path: Path, x: Float, y: Float) {
        path.reset()
        path.moveTo(x - tickSize, y)
        path.lineTo(x, y - tickSize)
        path.lineTo(x + tickSize, y)
        path.moveTo(x, y - tickSize)
        path.lineTo(x, y + tickSize)
    }

    /**
     * Multiplies every sweep angle in drawArc; -1 turns the clockwise sweep into a
     * counter-clockwise one.
     */
    private var direction = 1
    private var rtl: Boolean = false

    /**
     * Each lookup falls back to the field's current value, so colors and sizes missing from the
     * layout keep their defaults.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.SpeedCirclesView)
        try {
            speedStartColor = arr.getColor(R.styleable.SpeedCirclesView_speedColorStart, speedStartColor)
            speedEndColor = arr.getColor(R.styleable.SpeedCirclesView_speedColorEnd, speedEndColor)

            middleStartColor = arr.getColor(R.styleable.SpeedCirclesView_middleColorStart, middleStartColor)
            middleEndColor = arr.getColor(R.styleable.SpeedCirclesView_middleColorEnd, middleEndColor)

            maxStartColor = arr.getColor(R.styleable.SpeedCirclesView_maxColorStart, maxStartColor)
            maxEndColor = arr.getColor(R.styleable.SpeedCirclesView_maxColorEnd, maxEndColor)

            disabledColor = arr.getColor(R.styleable.SpeedCirclesView_disabledColor, disabledColor)
            trackColor = arr.getColor(R.styleable.SpeedCirclesView_trackColor, trackColor)

            strokeWidth = arr.getDimension(R.styleable.SpeedCirclesView_strokeWidth, strokeWidth)
            secondaryWidth = arr.getDimension(R.styleable.SpeedCirclesView_strokeSecondaryWidth, secondaryWidth)
            strokeScale = arr.getFloat(R.styleable.SpeedCirclesView_secondaryStrokeScale, strokeScale)
            arcGap = arr.getDimension(R.styleable.SpeedCirclesView_gap, arcGap)
        } finally {
            // Recycling in finally returns the typed array even if a lookup throws.
            arr.recycle()
        }
    }

    private fun setupPaints(context: Context) {
        rtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (rtl) {
            direction = -1
        }

        // Arcs and the shared track paint both use this stroke, e.g. strokeWidth 20 with scale 0.5
        // gives 10.
        val secondaryStroke: Float = strokeWidth * strokeScale

        arcs[maxIndex] = SpeedArc(maxStartColor, maxEndColor, disabledColor, secondaryStroke)

        arcs[middleIndex] = SpeedArc(middleStartColor, middleEndColor, disabledColor, secondaryStroke)

        arcs[speedIndex] = SpeedArc(speedStartColor, speedEndColor, disabledColor, secondaryStroke)

        // Example: strokeWidth 19 gives a tick size of 5.
        tickSize = strokeWidth / 3.8f

        paint.isAntiAlias = true
        paint.color = trackColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = secondaryStroke
        paint.strokeCap = Paint.Cap.ROUND

        // currentMax is still 0 here, so this always sets the scale to 35 and emits it on
        // maxGraph.
        setMaxSpeed(35)

    }

    private fun setMaxSpeed(newMax: Int) {
        // The scale only grows; smaller values, including repeats of the current maximum, change
        // nothing.
        if (currentMax < newMax) {
            // Scale grows in fixed steps; values above the last step are used as is
            currentMax = when {
                newMax <= 35 -> 35
                newMax <= 70 -> 70
                newMax <= 150 -> 150
                newMax <= 300 -> 300
                else -> newMax
            }
            // setValue must be called on the main thread, so speed updates are expected there.
            maxGraph.setValue(currentMax)

            // Every arc, not only the speed arc, is rescaled and re-aims its spring at its stored
            // speed.
            arcs.forEach {
                it?.setMaxValue(currentMax)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only the speed arc's color fades are stopped here; the other two arcs keep theirs.
        arcs[speedIndex]?.cancelAnimations()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Array order paints the outer speed arc first and the inner max arc last.
        arcs.forEach {
            it?.drawArc(canvas, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val canvasHeight = measuredHeight
        val canvasWidth: Int = measuredWidth

        val paddingHorizontal = paddingLeft.toFloat() + paddingRight.toFloat()
        val paddingVertical = paddingTop.toFloat() + paddingBottom.toFloat()

        val width = canvasWidth - paddingHorizontal
        val height = canvasHeight - paddingVertical
        val centerX = paddingLeft.toFloat() + width / 2.0f
        val centerY = paddingTop.toFloat() + height / 2.0f
        // Arcs fit the smaller side, so the gauge stays circular in a non-square view.
        val radius = min(width, height) / 2.0f

        // The first inset is half a stroke plus one gap, so the outer stroke stays inside the
        // circle.
        var offset: Float = strokeWidth / 2.0f + arcGap
        val circleTop = centerY - radius
        var arcTop: Float = circleTop + offset

        // Each arc is nested inside the previous one
        for (arc in arcs) {
            // Left/right and bottom use the same inset as the top, giving each arc a square box.
            // Example: radius 150, strokeWidth 20, gap 10 gives insets 20, 50 and 80.
            arc?.setBounds(centerX - radius + offset,
                arcTop,
                centerX + radius - offset,
                centerY + radius - offset)
            offset += strokeWidth + arcGap
            arcTop = circleTop + offset
        }

        // The !! is safe only because the constructor has already filled the arcs array.
        buildUpArrow(maxArrow, centerX, arcs[maxIndex]!!.getTopY())
        buildRightArrow(middleArrow, centerX, arcs[middleIndex]!!.getTopY())

        setMeasuredDimension(canvasWidth, canvasHeight)
    }

    @Keep
    fun setEnableMaxMid(enable: Boolean) {
        arcs[maxIndex]?.setEnabled(enable)
        arcs[middleIndex]?.setEnabled(enable)
    }

    @Keep
    fun setEnableSpeed(enable: Boolean) {
        arcs[speedIndex]?.setEnabled(enable)
    }

    @Keep
    fun setMax(max: Int) {
        // Rescales the arcs directly, leaving currentMax and maxGraph unchanged, so a later larger
        // speed still runs the step logic.
        arcs.forEach {
            it?.setMaxValue(max)
        }
    }

    @Keep
    fun setMiddleSpeed(speed: Float) {
        // The value is cut toward zero, e.g. 12.9 becomes 12.
        arcs[middleIndex]?.animateToSpeed(speed.toInt())
    }

    @Keep
    fun setCurrentSpeed(speed: Int) {
        // Each speed can also enlarge the scale.
        arcs[speedIndex]?.animateToSpeed(speed)
        setMaxSpeed(speed)
    }

    @Keep
    fun setSpeedMax(speed: Int) {
        arcs[maxIndex]?.animateToSpeed(speed)
    }

    /**
     * One ring of the gauge: it holds its own value, scale, gradient paint and spring that drives
     * lineProgress, the sweep in degrees drawn over the track.
     */
    private inner class SpeedArc(private val activeColor: Int, endColor: Int, private val inactiveColor: Int, strokeWidth: Float) {
        private val animDuration = 300
        private val gradient: SweepGradient
        private val sweepAngle: Float = 270f
        private var enableAnimator: ValueAnimator? = null
        private var disableAnimator: ValueAnimator? = null

        private var maxValue: Float = 30f
        private var speed = 0
        private var lineProgress: Float
        private var enabled = true
        private val arcPaint: Paint = Paint()
        private val dotPaint: Paint = Paint()
        private val oval: RectF = RectF(0f, 0f, 1f, 1f)

        /**
         * The spring changes the sweep through this property, and each frame calls invalidate so
         * the view redraws.
         */
        private val lineProperty = object : FloatPropertyCompat<SpeedArc>("test") {
            override fun getValue(`object`: SpeedArc): Float {
                return `object`.getLineProgress()
            }

            override fun setValue(`object`: SpeedArc, value: Float) {
                `object`.setLineProgress(value)
                invalidate()
            }
        }
        private val spring: SpringAnimation
        private val matrix = Matrix()

        init {
            spring = SpringAnimation(this, lineProperty)
            // Spring values are limited to -100 through 360 degrees.
            spring.setMinValue(-100f)
            spring.setMaxValue(360f)
            val force = SpringForce()
            force.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            force.stiffness = SpringForce.STIFFNESS_LOW
            spring.spring = force

            // In right-to-left layouts the gradient colors are swapped so that activeColor still
            // sits at the arc's starting edge when the sweep runs counter-clockwise.
            gradient = if (rtl) {
                SweepGradient(0f, 0f, endColor, activeColor)
            } else {
                SweepGradient(0f, 0f, activeColor, endColor)
            }

            lineProgress = 1f

            arcPaint.isAntiAlias = true
            arcPaint.style = Paint.Style.STROKE
            arcPaint.strokeWidth = strokeWidth
            arcPaint.strokeCap = Paint.Cap.ROUND
            arcPaint.shader = gradient


            dotPaint.isAntiAlias = true
            dotPaint.color = activeColor
            dotPaint.style = Paint.Style.FILL
        }

        private fun setSpringTarget(value: Float) {
            spring.animateToFinalPosition(value)
        }

        private fun speedToSweep(speed: Int) : Float{
            // Example: maxValue 70 and speed 35 give 270*35/70 = 135 degrees; speeds below 1 give
            // 0 and speeds above the scale give a full 270.
            return if (speed < 1) 0f
                else if (speed > maxValue) {
                    sweepAngle
                } else {
                    sweepAngle * speed.toFloat() / maxValue
                }
        }

        private fun createColorAnimator(duration: Int, startColor: Int, endColor: Int): ValueAnimator {
            val animator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
            animator.duration = duration.toLong()
            // The faded color is applied to both the arc and dot paints and the view is redrawn
            // for every step.
            animator.addUpdateListener { animation ->
                arcPaint.color = animation.animatedValue as Int
                dotPaint.color = animation.animatedValue as Int
                invalidate()
            }
            return animator
        }

        fun cancelAnimations() {
            // Stops a running fade before the opposite one starts, so the two animators do not
            // both write the color.
            enableAnimator?.run { if (isRunning) cancel() }
            disableAnimator?.run { if (isRunning) cancel() }
        }

        fun drawArc(canvas: Canvas, paint: Paint) {

            // The full 270-degree track uses the view's shared gray paint, starting at 12 o'clock
            // (-90 degrees).
            canvas.drawArc(oval, -90f, direction * sweepAngle, false, paint)

            canvas.drawArc(oval, -90f, direction * lineProgress, false, arcPaint)

            // The dot sits where the arc starts, at the top center of its box; its radius comes
            // from the view's strokeWidth, not the arc's thinner stroke.
            canvas.drawCircle(oval.centerX(), oval.top, strokeWidth / 2, dotPaint)
        }

        fun getLineProgress(): Float {
            return lineProgress
        }

        fun getArcPaint(): Paint {
            return arcPaint
        }

        fun getDotPaint(): Paint {
            return dotPaint
        }

        fun getTopY(): Float {
            return oval.top
        }

        fun setLineProgress(lineProgress: Float) {
            this.lineProgress = lineProgress
        }

        fun setEnabled(value: Boolean) {
            // Repeated calls with the same state do nothing, so a fade is not restarted.
            if (this.enabled == value) {
                return
            }
            cancelAnimations()
            if (value) {
                // The animators are created on first use and reused after that.
                if (enableAnimator == null) {
                    enableAnimator = createColorAnimator(animDuration, inactiveColor, activeColor)
                }
                enableAnimator?.start()
            } else {
                if (disableAnimator == null) {
                    disableAnimator = createColorAnimator(animDuration, activeColor, inactiveColor)
                }
                disableAnimator?.start()
            }
            this.enabled = value
        }

        fun setMaxValue(maxValue: Int) {
            this.maxValue = maxValue.toFloat()
            // Retargets at the stored speed, so a scale change moves the fill even without a new
            // reading.
            setSpringTarget(speedToSweep(speed))
        }

        fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
            oval.set(left, top, right, bottom)
            matrix.reset()
            // SweepGradient is centered at (0, 0), so it is moved to the oval's center, then
            // turned 270 degrees to start at 12 o'clock like the arc.
            matrix.preTranslate(oval.centerX(), oval.centerY())
            matrix.postRotate(270f, oval.centerX(), oval.centerY())

            gradient.setLocalMatrix(matrix)
        }

        fun animateToSpeed(value: Int) {
            // The speed is kept for later retargeting when setMaxValue changes the scale.
            speed = value
            setSpringTarget(speedToSweep(value))
        }

    }
}
