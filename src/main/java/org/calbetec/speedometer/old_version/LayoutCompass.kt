/*
 * Inflates the compass layout and turns the whole view so that it eases toward the latest azimuth.
 * setAzimuth stores the target and posts updateTask 40 ms later. The task measures the time since
 * lastUpdateTime and moves rotation by a share of the remaining angle that grows with that time.
 * Attaching to a window posts the task once, and detaching removes it.
 */
package org.calbetec.speedometer.old_version

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import org.calbetec.speedometer.R
import kotlin.math.abs

class LayoutCompass(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var azimuth = 0f

    private var rotation = 0f

    private var lastUpdateTime = System.currentTimeMillis()

    fun setAccuracy(accuracy: Int){
    }

    init {
        inflateLayout(context)
    }

    private val updateTask = Runnable {
        val now = System.currentTimeMillis()
        val elapsedTimeMs = (now - lastUpdateTime).toInt()
        lastUpdateTime = now
        rotateTowards(elapsedTimeMs)
    }

    // Moves the rotation towards the azimuth; returns true while it is still catching up
    private fun rotateTowards(elapsedTimeMs: Int): Boolean {
        val delta = angleDelta(azimuth, rotation)
        val factor = when {
            // A gap of 0.5 degrees or less is closed at once.
            !(abs(delta) > 0.5f) -> 1f
            // Gaps over 25 degrees close over 300 ms, smaller ones over 550 ms. For example, a 40
            // degree gap after 40 ms gives a factor of about 0.133, a step of about 5.3 degrees.
            abs(delta) > 25 -> if (elapsedTimeMs >= 300) 1f else  elapsedTimeMs / 300f
            else -> if (elapsedTimeMs >= 550) 1f else  elapsedTimeMs / 550f
        }
        rotation -= delta * factor
        rotation = normalizeAngle(rotation)
        setRotation(rotation)
        return factor != 1f
    }

    private fun normalizeAngle(angle: Float): Float {
        // Negative angles are moved up by a full turn, so -30 becomes 330.
        val rotation = if (angle < 0) angle + 360 else angle
        return if (abs(angle) > 360) angle % 360 else rotation
    }

    private fun inflateLayout(context: Context) {
        inflate(context, R.layout.layout_compass, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a second copy of the task out of the queue.
        removeCallbacks(updateTask)
        post(updateTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateTask)
    }

    fun setAzimuth(azimuth: Float) {
        this.azimuth = azimuth
        postDelayed(updateTask, 40)
        // Set after posting, so the task's elapsed time counts from this call.
        lastUpdateTime = System.currentTimeMillis()
    }

    private fun angleDelta(a1: Float, a2: Float): Float {
        // Folds the difference into the range -180 to 180. For example, a1 = 350 and a2 = 10 give
        // -340, which becomes 20, so the view turns the short way through 0.
        var result = a2 - a1
        if (result > 180) {
            result -= 360
        } else if (result < -180) {
            result += 360
        }
        return result
    }
}
