/*
 * Hosts the speedometer's main screen and links a measurement controller, a unit model, an
 * orientation tracker and sensor data into one data-bound layout. Two buttons and the back key
 * move the measurement between READY, PLAY, PAUSE, FINISH and ABORT. The state LiveData is
 * observed so the screen can react to each change. Two dialogs, one about battery saving and one
 * disclaimer, are each shown once, guarded by boolean preferences. Opening settings aborts a
 * running measurement and is guarded by a flag that onResume sets again.
 */
package org.calbetec.speedometer.activities

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.databinding.speedometer.AbstractLayoutBinding
import app.listeners.ActivityBindingProvider
import app.listeners.ObserverWrapper
import app.listeners.PlayerControlClickListener
import app.listeners.PlayerStateHandler
import app.model.accuracy.OrientationTracker
import app.model.speed.LocationServiceController
import app.model.speed.SpeedData.ABORT
import app.model.speed.SpeedData.FINISH
import app.model.speed.SpeedData.PAUSE
import app.model.speed.SpeedData.PLAY
import app.model.speed.SpeedData.READY
import app.model.sensor.SensorData
import handlers.ClickHandler
import dialogs.DialogClickHandler
import app.settings.AppSettings
import theme.ThemeHelper
import app.ui.MainViewModel
import fragments.ActivityHost
import fragments.MainFragment
import org.calbetec.common.KeepScreenOn
import org.calbetec.common.ScreenOnMode
import org.calbetec.common.activities.ActivitySettingsCommon
import org.calbetec.common.activities.ActivityTheme
import org.calbetec.speedometer.R

open class ActivityMainCommon : ActivityTheme(), ActivityHost {

  companion object {
    const val DEFAULT_MODE: Int = 0

    /**
     * Resets the signal layout mode to 0. READY then becomes PLAY, PLAY and PAUSE both become
     * FINISH, and other states stay as they are.
     */
    fun syncPlayState(activity: ActivityMainCommon) {
      activity.binding.signalLayout.setMode(0F)
      when (activity.viewModel.stateData.value) {
        READY -> activity.viewModel.setState(PLAY)
        PLAY, PAUSE -> activity.viewModel.setState(FINISH)
        else -> Unit
      }
    }
  }

  final override fun applyThemeExtras(theme: Resources.Theme?) {
    theme?.applyStyle(R.style.ActivityExtras, true)
    // The dark extras are applied on top of the base extras only when the theme index is 0.
    if (ThemeHelper.themeIndex(themePrefs) == 0) theme?.applyStyle(R.style.ActivityExtrasDark, true)
  }

  final override fun restartsOnResumeAfterThemeChange(): Boolean = true

  @JvmField val keepScreenOn = KeepScreenOn(this, ScreenOnMode.PLAYING_ONLY)
  @JvmField val sensorData = SensorData()
  private val unitModel = MainViewModel()

  /**
   * Blocks repeated settings taps: the first tap clears it, and only onResume sets it back to
   * true.
   */
  private var readyToOpenSettings = false
  private val viewModelHolder = lazy(ActivityBindingProvider(this, 1))
  /**
   * viewModel and binding are built lazily on first use, and each cast fails if the provider
   * returns a different type.
   */
  val viewModel get() = viewModelHolder.value as LocationServiceController
  private val bindingHolder = lazy(ActivityBindingProvider(this, 0))
  val binding get() = bindingHolder.value as AbstractLayoutBinding

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportFragmentManager.beginTransaction()
      .add(R.id.fragment_container_view, MainFragment().also { fragment -> fragment.host = this@ActivityMainCommon }, null)
      .commit()
    val orientationTracker = OrientationTracker(this)
    // The tracker is observed only when a compass exists, but it is still passed to the binding as
    // orientationModel.
    if (orientationTracker.hasCompass) {
      lifecycle.addObserver(orientationTracker)
      orientationTracker.orientationData.observe(this, ObserverWrapper(0, PlayerStateHandler(this, 0)))
    }
    with(binding) {
      mainViewModel = unitModel
      measurementModel = viewModel
      orientationModel = orientationTracker
      sensorModel = this@ActivityMainCommon.sensorData
      // Setting the lifecycle owner lets the layout's LiveData bindings update while the activity
      // is active.
      setLifecycleOwner(this@ActivityMainCommon)
    }
    // Both models are registered as lifecycle observers, so they receive this activity's lifecycle
    // events.
    lifecycle.addObserver(viewModel)
    lifecycle.addObserver(unitModel)
    viewModel.stateData.observe(this, ObserverWrapper(0, PlayerStateHandler(this, 1)))
    val view = binding.root
    binding.playPauseButton.setOnClickListener(PlayerControlClickListener(this, 0))
    binding.playStopButton.setOnClickListener(PlayerControlClickListener(this, 1))
    // The content view is set only after every model and click listener is attached to the
    // binding.
    setContentView(view)
  }

  open fun openStatistics(id: Long) {
    // The statistics screen receives the record id under EXTRA_ID.
    startActivity(Intent(this, ActivityStatistics::class.java).apply { putExtra("EXTRA_ID", id) })
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
  }

  fun onOpenDrawer(view: View) {
    binding.drawerLayout.openDrawer(GravityCompat.START)
  }

  fun onSettings(view: View) {
    if (!readyToOpenSettings) return
    readyToOpenSettings = false
    // A measurement in PLAY is aborted before settings opens; other states are left unchanged.
    if (viewModel.stateData.value == PLAY) viewModel.setState(ABORT)
    startActivity(Intent(this, ActivitySettingsCommon::class.java))
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
  }

  final override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val settings = AppSettings.getInstance()
    // The preference read here and the key written below both come from the same resource, so the
    // dialog appears only on the first attach.
    if (!settings.getBoolean(R.string.app_battery_saving_info_key, false)) {
      AlertDialog.Builder(this).also { builder ->
        val dialogLayout = layoutInflater.inflate(R.layout.abstract_dialog_layout_destructive, null)
        builder.setView(dialogLayout)
        val dialog = builder.create().apply {
           dialogLayout.findViewById<Button>(R.id.dialog_custom_button_ok)!!.setOnClickListener(ClickHandler(this, 5))
        }
        val key = AppSettings.getKey(R.string.app_battery_saving_info_key)
        val editor = settings.prefs.edit()
        // The flag is saved before the dialog appears, so the dialog is not shown again even if it
        // is never confirmed.
        editor.putBoolean(key, true)
        editor.apply()
        dialog.show()
      }
    }
  }

  @Suppress("DEPRECATION")
  final override fun onBackPressed() {
    // Back while PLAY ends the run through syncPlayState and does not leave the screen.
    if (viewModel.stateData.value == PLAY) {
      syncPlayState(this)
      return
    }
    if (viewModel.stateData.value == PAUSE) {
      // Back while PAUSE sets the state to PLAY instead of leaving.
      viewModel.setState(PLAY)
      return
    }
    val settings = AppSettings.getInstance()
    // On the first back press outside PLAY and PAUSE, the disclaimer appears and the activity
    // stays open; later presses fall through to the default back handling.
    if (!settings.getBoolean(R.string.app_disclaimer_info_key, false)) {
      AlertDialog.Builder(this).also { builder ->
        val dialogLayout = layoutInflater.inflate(R.layout.abstract_dialog_layout_paper_data, null)
        builder.setView(dialogLayout)
        dialogLayout.findViewById<TextView>(R.id.text)!!.also { textView ->
          textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(getString(R.string.main_disclaimer_learn_more), Html.FROM_HTML_MODE_LEGACY)
                          else Html.fromHtml(getString(R.string.main_disclaimer_learn_more))
        }
        val dialog = builder.create().apply {
          dialogLayout.findViewById<Button>(R.id.dialog_button_info)!!.setOnClickListener(DialogClickHandler(this@ActivityMainCommon, this, 0))
          dialogLayout.findViewById<Button>(R.id.dialog_button_ok)!!.setOnClickListener(DialogClickHandler(this, this@ActivityMainCommon))
          dialogLayout.findViewById<Button>(R.id.dialog_button_learn_more)!!.setOnClickListener(DialogClickHandler(this@ActivityMainCommon, this, 2))
        }
        dialog.show()
        val key = AppSettings.getKey(R.string.app_disclaimer_info_key)
        val editor = settings.prefs.edit()
        editor.putBoolean(key, true)
        editor.apply()
      }
      return
    }
    super.onBackPressed()
  }

  final override fun onResume() {
    super.onResume()
    // The theme index from themePrefs is used as the requested orientation value.
    requestedOrientation = ThemeHelper.themeIndex(themePrefs)
    // Settings can be opened once again each time the activity resumes.
    readyToOpenSettings = true
  }
}
