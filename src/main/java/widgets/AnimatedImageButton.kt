package widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import app.model.speed.SpeedData

/**
 * Image button whose icons are animated vectors: a subclass swaps and starts them as its state
 * changes, and posts the follow-up work to localHandler once the icon animation is done.
 */
abstract class AnimatedImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(
    context,
    attrs
) {
    abstract var state: SpeedData

    val localHandler: Handler = Handler(Looper.getMainLooper())

    /** The length of the icon animations (res/animator). */
    val animationDuration: Long = 400L

    fun setImageDrawable(@DrawableRes resId: Int) = setImageResource(resId)
}
