/*
 * Keeps the running application in a static instance and installs MultiDex while the base context
 * is attached. On Android O and above, it creates the app's notification channel at startup if
 * findById reports none. The channel is named from a string resource and gets a description
 * string.
 */
package org.calbetec.speedometer

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.multidex.MultiDex
import com.google.android.gms.internal.ads.N9
import support.NotificationChannels

class MainApplication : Application() {

  companion object {
    lateinit var instance: MainApplication
  }

  fun init() {
    // The platform onCreate runs here, and instance is set only after it returns.
    super.onCreate()
    instance = this
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // MultiDex is installed after super so that it works on the attached base context.
    MultiDex.install(this)
  }

  override fun onCreate() {
    // init must run first because the code below reads instance.
    init()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val manager = instance.applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      // The channel is created only when none is found, so restarts do not create it again.
      if (NotificationChannels.findById(manager) == null) {
        val name = getString(R.string.common_app_name)
        N9.k()
        val channel = NotificationChannels.createChannel(name)
        channel.description = instance.applicationContext.getString(R.string.main_notification_description)
        manager.createNotificationChannel(channel)
      }
    }
  }
}
