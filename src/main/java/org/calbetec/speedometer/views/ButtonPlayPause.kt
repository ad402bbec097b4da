/*
 * Shows an animated play or pause icon and reacts only to changes into or out of PAUSE. On
 * entering PAUSE it schedules a StateRunnable to run once the animation duration has passed.
 */
package org.calbetec.speedometer.views

import tasks.StateRunnable

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet

import widgets.AnimatedImageButton
import app.model.speed.SpeedData

import org.calbetec.speedometer.R

class ButtonPlayPause(context: Context, attrs: AttributeSet?) : AnimatedImageButton(
    context,
    attrs
) {
    override var state: SpeedData = SpeedData.PLAY
        set(value) {
            // Example: PLAY to READY is ignored because neither value is PAUSE. PLAY to PAUSE
            // passes, shows ic_play and schedules the runnable.
            if (field == value || field != SpeedData.PAUSE && value != SpeedData.PAUSE) return
            field = value
            setImageDrawable(if (value == SpeedData.PAUSE) R.drawable.ic_play else R.drawable.ic_pause)
            (drawable as Animatable).start()
            if (state == SpeedData.PAUSE) localHandler.postDelayed(
                StateRunnable(this, 14),
                animationDuration
            )
        }

    init {
        setImageDrawable(R.drawable.ic_play)
    }
}
