/*
 * Activity whose only behaviour is inflating one layout resource when created.
 */
package org.calbetec.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class TestDialog extends AppCompatActivity {
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131558437);
   }
}
