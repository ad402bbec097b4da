/*
 * Opens ActivityMain and finishes at once, so this entry activity leaves no screen of its own in
 * the back stack.
 */
package org.calbetec.speedometer.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main activity that redirects to the ActivityMain instance.
 */
public final class MainActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startActivity(new Intent(this, ActivityMain.class));
        this.finish();
    }
}
