/*
 * Keeps the activity window's keep-screen-on flag in line with a stored mode and with whether
 * playback is running. Construction registers the object as a lifecycle observer. Playback
 * callbacks update the playing flag and change the window only in PLAYING_ONLY mode, while each
 * resume reapplies the full rule for the current mode.
 */
package org.calbetec.common

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.settings.AppSettings

class KeepScreenOn(@JvmField val activity: AppCompatActivity, private val defaultState: ScreenOnMode) : LifecycleObserver {
    @JvmField var settings: AppSettings? = AppSettings.instance()
    /**
     * playing is recorded in every mode, so onResume applies the right state if the mode later
     * becomes PLAYING_ONLY.
     */
    @JvmField var playing: Boolean = false;

    private fun disableKeepScreenOn() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun enableKeepScreenOn() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onPlaybackStarted() {
        playing = true
        // The mode is read from settings on every call, so a mode changed elsewhere takes effect
        // here. With null settings the comparison fails and the window flag is left alone.
        if (settings?.let { keepScreenOnMode(it, defaultState) } == ScreenOnMode.PLAYING_ONLY) {
            enableKeepScreenOn()
        }
    }

    fun onPlaybackStopped() {
        playing = false
        if (settings?.let { keepScreenOnMode(it, defaultState) } == ScreenOnMode.PLAYING_ONLY) {
            disableKeepScreenOn()
        }
    }

    init {
        // This comes after the settings and playing declarations, so both are set before
        // registration, and an activity that is already resumed delivers ON_RESUME right away.
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Example: PLAYING_ONLY with playing false clears the flag, and if the mode then becomes
        // ALWAYS_ON, the next resume sets it whatever the playback state.
        when (settings?.let { keepScreenOnMode(it, defaultState) }) {
            ScreenOnMode.ALWAYS_ON -> enableKeepScreenOn()
            ScreenOnMode.PLAYING_ONLY -> if (playing) enableKeepScreenOn() else disableKeepScreenOn()
            ScreenOnMode.NEVER -> disableKeepScreenOn()
            else -> {
            }
        }
    }


}

/** The keep-screen-on setting, or defaultMode while none is stored. */
fun keepScreenOnMode(settings: AppSettings, defaultMode: ScreenOnMode): ScreenOnMode =
    settings.getEnum(R.string.prefs_keep_screen_on_key, defaultMode)
