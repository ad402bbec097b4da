/*
 * Base activity whose theme is built once from a boolean in AppSettings, which ThemeSupplier
 * creates lazily on first access. getTheme caches the theme and records the flag, and onResume
 * compares that record with the current setting. A DarkModeListener attached in onResume for the
 * settings screen is detached in onPause, so it exists only while the activity is resumed.
 */
package org.calbetec.common.activities;

import app.settings.DarkModeListener;
import app.settings.ThemeSupplier;

import android.content.Intent;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.calbetec.speedometer.test.ActivityTest;

import app.settings.AppSettings;
import org.calbetec.common.R;

/**
 * Applies a light or dark style from saved settings. The test and main screens restart on resume
 * when that setting changed meanwhile; the settings screen restarts as soon as it changes.
 */
public class ActivityTheme extends AppCompatActivity {
   public static final int DEFAULT_FLAGS = 0;
   public final Lazy prefsHolder;
   public DarkModeListener prefsListener;
   /**
    * Value the cached theme was built with; onResume compares it to detect a change.
    */
   public boolean darkThemeEnabled;
   /**
    * Once non-null, getTheme stops reading settings, so a changed flag only shows in a new
    * instance.
    */
   public Resources.Theme cachedTheme;

   public ActivityTheme() {
      this.prefsHolder = LazyKt.lazy(ThemeSupplier.INSTANCE);
   }

   /**
    * Subclass hook called once the style is applied; it still runs, with null, if super.getTheme
    * returned null.
    */
   public void applyThemeExtras(Resources.Theme theme) {
   }

   public final AppSettings getThemePrefs() {
      return (AppSettings)this.prefsHolder.getValue();
   }

   public boolean restartsOnResumeAfterThemeChange() {
      return this instanceof ActivityTest;
   }

   @Override
   public final Resources.Theme getTheme() {
      AppSettings settings = this.getThemePrefs();
      Intrinsics.checkNotNullParameter(settings, "<this>");
      if(this.cachedTheme == null) {
         this.darkThemeEnabled = settings.getBoolean(2131886411, false);
         this.cachedTheme = super.getTheme();
         Resources.Theme theme = this.cachedTheme;
         if(theme != null) {
            int style;
            // Applied with force true so the chosen style overrides values the base theme already
            // set.
            if(this.darkThemeEnabled) {
               style = 2131951908;
            } else {
               style = 2131951912;
            }

            theme.applyStyle(style, true);
         }

         this.applyThemeExtras(this.cachedTheme);
      }

      Resources.Theme result = this.cachedTheme;
      // A null base theme leaves the cache empty, so the next call rebuilds; here the theme is
      // fetched again and asserted non-null.
      if(result == null) {
         Resources.Theme fallback = super.getTheme();
         Intrinsics.checkNotNullExpressionValue(fallback, "getTheme(...)");
         result = fallback;
      }

      return result;
   }

   @Override
   public final void onPause() {
      super.onPause();
      if(this.prefsListener != null) {
         this.getThemePrefs().preferences.unregisterOnSharedPreferenceChangeListener(this.prefsListener);
         this.prefsListener = null;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      if(this.restartsOnResumeAfterThemeChange()) {
         boolean wasDark = this.darkThemeEnabled;
         AppSettings settings = this.getThemePrefs();
         Intrinsics.checkNotNullParameter(settings, "<this>");
         if(wasDark != settings.getBoolean(2131886411, false)) {
            this.finish();
            // Restarting the same class rebuilds the theme from scratch; the return skips listener
            // registration on the finishing instance.
            this.startActivity((new Intent(this, this.getClass())));
            this.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit_restart);
            return;
         }
      }

      if(this instanceof ActivitySettingsCommon) {
         String key = this.getString(2131886411);
         Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
         this.prefsListener = new DarkModeListener(key, this);
         this.getThemePrefs().preferences.registerOnSharedPreferenceChangeListener(this.prefsListener);
      }

   }
}
