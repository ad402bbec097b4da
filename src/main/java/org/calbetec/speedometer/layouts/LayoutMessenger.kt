/*
 * Shows the user one of several MotionLayout states about the location source, chosen each time
 * provider is assigned. The constructor inflates layout_messenger and checks that its child views
 * exist. It builds binding from those views, then attaches a transition listener and a click
 * handler to the inner motion layout. Each assignment maps availability, provider name and
 * satellite count to a target state, and setTransitionState moves the inner layout only when it is
 * elsewhere. On Android N and later, the animated icons repeat while the current provider reports
 * AVAILABLE.
 */
package org.calbetec.speedometer.layouts

import android.content.Context
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout

import app.model.gps.Availability
import app.model.gps.LocationProvider

import databinding.MessengerBinding

import listeners.MessengerTransitionListener

import handlers.ClickHandler

import androidx.viewbinding.ViewBindings

import org.calbetec.speedometer.R

import java.util.Locale

class LayoutMessenger(context: Context, attrs: AttributeSet?) : MotionLayout(
    context,
    attrs
) {
    @JvmField
    val binding: MessengerBinding
    /**
     * The setter stores the new value before it picks a state, so the animation callbacks below
     * and the GPS branch read the new provider.
     */
    var provider: LocationProvider? = LocationProvider()
        set(value) {
            field = value
            // OFF takes precedence over the provider name. A null provider fails this check and
            // reaches the else branch below, which gives consOff.
            if (value?.availability == Availability.OFF) {
                setTransitionState(R.id.consLocation)
                return
            }

            when (value?.providerName) {
                // For the network provider, AVAILABLE leads to consRestart and any other
                // availability leads to consLocation.
                LocationManager.NETWORK_PROVIDER -> setTransitionState(
                    if (value!!.availability == Availability.AVAILABLE)
                       R.id.consRestart else R.id.consLocation
                )

                LocationManager.GPS_PROVIDER -> {
                    (binding.label as TextView).text = String.format(
                        Locale.getDefault(),
                        context.getString(R.string.messenger_gps_warning),
                        value!!.satelliteCount
                    )
                    // This reads the field set above, so it equals value. With 3 satellites the
                    // state is consGPS; with 4 or more it is consRestart.
                    setTransitionState(
                        if (provider != null && provider!!.satelliteCount < 4)
                            R.id.consGPS else R.id.consRestart
                    )
                }

                else -> setTransitionState(R.id.consOff)
            }
        }

    private fun setTransitionState(state: Int) {
        // The transition starts only when the inner layout is not already at that state.
        if ((binding.root as MotionLayout).currentState != state) {
            (binding.root as MotionLayout).transitionToState(state)
        }
    }

    init {
        // The view is inflated against this view to get layout parameters but is not attached, so
        // the next line must add it.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_messenger, this, false)
        addView(layout)

        // Look up the child views in order; the first one missing aborts with its resource name
        var id = 2131361889
        // The local function reads id when it throws, so the reported name is whichever id was
        // assigned just before the failed lookup.
        fun missingView(): Nothing = throw NullPointerException(
            "Missing required view with ID: " + layout.resources.getResourceName(id)
        )

        // Lookups whose result is discarded still make the constructor fail when their view is
        // absent.
        ViewBindings.findChildViewById<AppCompatImageView>(layout, id) ?: missingView()
        id = 2131361904
        val background = ViewBindings.findChildViewById<View>(layout, id) ?: missingView()
        id = 2131362094
        val imageLocation = ViewBindings.findChildViewById<AppCompatImageView>(layout, id) ?: missingView()
        id = 2131362098
        ViewBindings.findChildViewById<AppCompatImageView>(layout, id) ?: missingView()
        id = 2131362103
        val imageGPS = ViewBindings.findChildViewById<AppCompatImageView>(layout, id) ?: missingView()
        val motionLayout = layout as MotionLayout
        id = 2131362420
        ViewBindings.findChildViewById<TextView>(layout, id) ?: missingView()
        id = 2131362421
        ViewBindings.findChildViewById<TextView>(layout, id) ?: missingView()
        id = 2131362426
        val textGPS = ViewBindings.findChildViewById<TextView>(layout, id) ?: missingView()
        id = 2131362427
        ViewBindings.findChildViewById<TextView>(layout, id) ?: missingView()
        binding = MessengerBinding(background, imageLocation, imageGPS, motionLayout, textGPS, 3)

        // Below Android N no animation callback is registered and neither icon is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val drawableLocation = imageLocation.drawable as AnimatedVectorDrawable
            drawableLocation.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    // The identity check limits each callback to its own drawable.
                    if (drawableLocation === drawable)
                        // The icon starts again only while the current provider is AVAILABLE.
                        // Otherwise it stops after one run.
                        if (provider?.availability == Availability.AVAILABLE)
                            // Posting makes the restart run after this callback returns, not
                            // inside it.
                            handler.post(drawableLocation::start)
                }
            })

            // The GPS icon gets the same repeat callback, but this constructor starts only the
            // location icon.
            val drawableGPS = imageGPS.drawable as AnimatedVectorDrawable
            drawableGPS.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    if (drawableGPS === drawable)
                        if (provider?.availability == Availability.AVAILABLE)
                            handler.post(drawableGPS::start)
                }
            })

            (imageLocation.drawable as AnimatedVectorDrawable).start()
        }

        motionLayout.setTransitionListener(MessengerTransitionListener(this, 16))
        motionLayout.setOnClickListener(ClickHandler(this, 7))
    }
}
