/*
 * Hosts a test screen that inflates a layout holding a messenger panel, a signal panel and several
 * buttons, checks that every required child exists before building the binding, and then routes
 * button clicks either to the signal panel or to motion transitions on the messenger's layout.
 * onCreate must finish before any click is handled, because onClick reads binding, and binding is
 * only assigned once every lookup has succeeded.
 */
package org.calbetec.speedometer.test;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ActivityTestBinding;

import app.model.gps.LocationProvider;

import org.calbetec.common.activities.ActivityTheme;
import org.calbetec.speedometer.layouts.LayoutMessenger;
import org.calbetec.speedometer.layouts.LayoutSignal;

import androidx.viewbinding.ViewBindings;

public final class ActivityTest extends ActivityTheme {
  /**
   * Stays null until onCreate finds all required views, so a click delivered before that would
   * dereference null.
   */
  public ActivityTestBinding binding;

  @Override public final void applyThemeExtras(Resources.Theme theme) {
    // A null theme is skipped; force is true, so this style's attributes replace any the theme
    // already set.
    if (theme != null) theme.applyStyle(2131951910, true);
  }

  /**
   * Dispatches on the clicked view's id; an id that matches no case falls to default and does
   * nothing.
   */
  public final void onClick(final View view) {
    switch(view.getId()) {
      case 2131362193:
        final Float mode = 0.3F;
        this.binding.signal.setMode(mode);
        break;
      case 2131362279:
        ((MotionLayout)this.binding.messenger.binding.motionLayout).transitionToState(2131362279);
        break;
      case 2131362304:
        LocationProvider provider;
        // Each click builds a new provider, so repeated clicks hand the signal panel a fresh
        // instance every time.
        provider = new LocationProvider();
        this.binding.signal.setProvider(provider);
        break;
      case 2131362068:
        ((MotionLayout)this.binding.messenger.binding.motionLayout).transitionToState(2131362068);
        break;
      case 2131361862:
        ((MotionLayout)this.binding.messenger.binding.motionLayout).transitionToState(2131362304);
        break;
      default:
        break;
    }

  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final View root = this.getLayoutInflater().inflate(2131558431, null, false);
    // Id of the first required view that could not be found
    int missingId = 2131361862;
    // The lookups are nested, so the first missing view ends the chain, and missingId is moved
    // forward just before each check. If the messenger lookup returns null, for example, missingId
    // still holds the messenger id assigned just before it, and that id is the one reported.
    if ((Button)ViewBindings.findChildViewById(root, 2131361862) != null) {
      missingId = 2131361991;
      if ((Button)ViewBindings.findChildViewById(root, 2131361991) != null) {
        missingId = 2131362068;
        if ((Button)ViewBindings.findChildViewById(root, 2131362068) != null) {
          missingId = 2131362129;
          final LayoutMessenger messenger = ViewBindings.findChildViewById(root, 2131362129);
          if (messenger != null) {
            missingId = 2131362130;
            final LayoutSignal signal = ViewBindings.findChildViewById(root, 2131362130);
            if (signal != null) {
              missingId = 2131362172;
              if ((Button)ViewBindings.findChildViewById(root, 2131362172) != null) {
                missingId = 2131362193;
                if ((Button)ViewBindings.findChildViewById(root, 2131362193) != null) {
                  missingId = 2131362279;
                  if ((Button)ViewBindings.findChildViewById(root, 2131362279) != null) {
                    missingId = 2131362304;
                    if ((Button)ViewBindings.findChildViewById(root, 2131362304) != null) {
                      // This assumes the inflated root is a ConstraintLayout; any other root type
                      // throws ClassCastException here.
                      final ConstraintLayout layout = (ConstraintLayout)root;
                      // Binding is stored before the content view is set, so clicks coming from
                      // the shown layout always find it.
                      this.binding = new ActivityTestBinding(layout, messenger, signal);
                      this.setContentView(layout);
                      return;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when a lookup fails; getResourceName turns the id into its resource name for
    // the exception message.
    final String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
