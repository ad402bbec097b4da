/*
 * Shows an animated play or stop icon, always ignores PAUSE, and reacts only to changes into or
 * out of PLAY. On leaving PLAY it schedules a StateRunnable to run once the animation duration has
 * passed.
 */
package org.calbetec.speedometer.views

import tasks.StateRunnable

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet

import widgets.AnimatedImageButton
import app.model.speed.SpeedData

import org.calbetec.speedometer.R

class ButtonPlayStop(context: Context, attrs: AttributeSet?) : AnimatedImageButton(
    context,
    attrs
) {
    override var state: SpeedData = SpeedData.READY
        set(value) {
            if (value == SpeedData.PAUSE) return
            // Example: READY to PLAY shows ic_to_play and schedules nothing. PLAY to READY shows
            // ic_to_stop and posts the runnable after animationDuration.
            if (field == value || field != SpeedData.PLAY && value != SpeedData.PLAY) return

            field = value
            setImageDrawable(if (value == SpeedData.PLAY) R.drawable.ic_to_play else R.drawable.ic_to_stop)
            (drawable as Animatable).start()
            if (state != SpeedData.PLAY) localHandler.postDelayed(
                StateRunnable(this, 15),
                animationDuration
            )
        }

    init {
        setImageDrawable(R.drawable.ic_ready)
    }
}
