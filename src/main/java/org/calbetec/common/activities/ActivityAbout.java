/*
 * About screen on top of ActivityTheme: onCreate fills a text view with a string resource and the
 * installed versionName, onSendMail opens a chooser for a prefilled mail, and the up button closes
 * the screen. finish adds a custom exit animation, so every close through it animates the same
 * way.
 */
package org.calbetec.common.activities;

import app.settings.BackCompat;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import org.calbetec.common.R;

public final class ActivityAbout extends ActivityTheme {
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131558435);
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      PackageInfo packageInfo;
      // A NameNotFoundException leaves the version text as inflated, and the screen still opens.
      try {
         // Android 13 (TIRAMISU) and later take the flags object from
         // BackCompat.emptyPackageInfoFlags; older versions take the int 0.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), BackCompat.emptyPackageInfoFlags());
         } else {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
         }

         Intrinsics.checkNotNull(packageInfo);
         TextView versionView = this.findViewById(2131362495);
         String appName = this.getString(2131886499);
         Object[] args = new Object[]{appName, packageInfo.versionName};
         // The two values are joined by one space: a versionName of 2.1 after a label L gives L
         // 2.1, and a null versionName prints null.
         versionView.setText(String.format("%s %s", Arrays.copyOf(args, 2)));
      } catch (PackageManager.NameNotFoundException e) {
      }

   }

   public final void onSendMail(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      String email = this.getString(2131886220);
      Intrinsics.checkNotNullExpressionValue(email, "getString(...)");
      String appName = this.getString(2131886117);
      StringBuilder builder = new StringBuilder();
      builder.append(appName);
      builder.append(" ");
      // The subject is a string resource, a space, then a fixed suffix.
      builder.append("googleAdmob");
      String[] recipients = new String[]{email};
      String subject = builder.toString();
      Intrinsics.checkNotNullParameter(subject, "subject");
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setData(Uri.parse("mailto:"));
      intent.setType("text/plain");
      intent.putExtra("android.intent.extra.EMAIL", recipients);
      intent.putExtra("android.intent.extra.SUBJECT", subject);
      intent.putExtra("android.intent.extra.TEXT", "");

      try {
         // If starting the chooser throws a RuntimeException such as ActivityNotFoundException, a
         // short toast is shown instead of crashing.
         this.startActivity(Intent.createChooser(intent, this.getApplicationContext().getString(2131886463)));
      } catch (RuntimeException e) {
         Toast.makeText(this.getApplicationContext(), this.getApplicationContext().getString(2131886364), Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public final void finish() {
      super.finish();
      // Called right after super.finish so these animations replace the default closing
      // transition.
      this.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit_close);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      boolean value;
      // Only the home item, enabled as up by onCreate, is handled here; other items go to the
      // superclass.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         value = true;
      } else {
         value = super.onOptionsItemSelected(item);
      }

      return value;
   }
}
