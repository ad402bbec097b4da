/*
 * On pause, unregisters the stored preference change listener, if there is one, from the settings
 * preferences and drops the reference, so a later pause does nothing until a new listener is
 * stored.
 */
package org.calbetec.common.ads

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.settings.AppSettings

class AdInterstitial : LifecycleObserver {

    private lateinit var settings: AppSettings
    private var prefChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        prefChangeListener?.let {
            settings.getPreferences().unregisterOnSharedPreferenceChangeListener(it)
            prefChangeListener = null
        }

    }

}
