/*
 * Shows the help screen. onCreate inflates its layout and confirms that 29 child views exist. Only
 * after that does it build an ActivityHelpBinding holding four of those views and install the
 * layout as content. The labeled block sets missingId before each lookup, so breaking out on the
 * first null lookup leaves that view's id for the exception message. Afterwards the two degree
 * labels get the same formatted text and the two accuracy views get different levels. finish adds
 * a closing animation, and the up arrow goes through finish, so the animation plays there too.
 */
package org.calbetec.speedometer.activities;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import helpers.ActivityHelpBinding;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.common.activities.ActivityTheme;
import org.calbetec.speedometer.views.AccuracyView;
import org.calbetec.speedometer.R;

/**
 * Help screen
 */
public final class ActivityHelp extends ActivityTheme {
    public ActivityHelpBinding binding;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit_close);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root has no container layout params until
        // setContentView attaches it.
        View view = getLayoutInflater().inflate(2131558428, null, false);
        int missingId;
        // Every required child view is checked; the first missing one is reported below
        lookup: {
            // missingId must be assigned before each lookup, not after; otherwise the exception
            // would name the last view found instead of the one that was missing.
            missingId = 2131361887;
            AccuracyView firstAccuracyView = ViewBindings.findChildViewById(view, 2131361887);
            if (firstAccuracyView == null) break lookup;
            missingId = 2131361888;
            AccuracyView secondAccuracyView = ViewBindings.findChildViewById(view, 2131361888);
            if (secondAccuracyView == null) break lookup;
            missingId = 2131362095;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362095) == null) break lookup;
            missingId = 2131362096;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362096) == null) break lookup;
            missingId = 2131362099;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362099) == null) break lookup;
            missingId = 2131362100;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362100) == null) break lookup;
            missingId = 2131362101;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362101) == null) break lookup;
            missingId = 2131362104;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362104) == null) break lookup;
            missingId = 2131362106;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362106) == null) break lookup;
            missingId = 2131362300;
            if ((ProgressBar) ViewBindings.findChildViewById(view, 2131362300) == null) break lookup;
            missingId = 2131362348;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362348) == null) break lookup;
            missingId = 2131362349;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362349) == null) break lookup;
            missingId = 2131362350;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362350) == null) break lookup;
            missingId = 2131362436;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362436) == null) break lookup;
            missingId = 2131362437;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362437) == null) break lookup;
            missingId = 2131362438;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362438) == null) break lookup;
            missingId = 2131362440;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362440) == null) break lookup;
            missingId = 2131362441;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362441) == null) break lookup;
            missingId = 2131362442;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362442) == null) break lookup;
            missingId = 2131362443;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362443) == null) break lookup;
            missingId = 2131362444;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362444) == null) break lookup;
            missingId = 2131362445;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362445) == null) break lookup;
            missingId = 2131362448;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362448) == null) break lookup;
            missingId = 2131362449;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362449) == null) break lookup;
            missingId = 2131362451;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362451) == null) break lookup;
            missingId = 2131362452;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362452) == null) break lookup;
            missingId = 2131362453;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362453) == null) break lookup;
            missingId = 2131362486;
            AppCompatTextView firstDegreeView = ViewBindings.findChildViewById(view, 2131362486);
            if (firstDegreeView == null) break lookup;
            missingId = 2131362487;
            AppCompatTextView secondDegreeView = ViewBindings.findChildViewById(view, 2131362487);
            if (secondDegreeView == null) break lookup;

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            ConstraintLayout layout = (ConstraintLayout) view;
            ActivityHelpBinding helpBinding = new ActivityHelpBinding();
            helpBinding.firstAccuracyView = firstAccuracyView;
            helpBinding.secondAccuracyView = secondAccuracyView;
            helpBinding.firstDegreeView = firstDegreeView;
            helpBinding.secondDegreeView = secondDegreeView;
            // binding is assigned before the text is set below, because those steps reach the
            // views through it.
            binding = helpBinding;
            setContentView(layout);

            ActionBar actionBar = getSupportActionBar();
            // The action bar is null when the theme provides none, so the up arrow is enabled only
            // when one exists.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // %d is formatted with the default locale, so 270 is printed in that locale's digits,
            // followed by the degree sign, for example 270° in English.
            String degreesText = String.format(Locale.getDefault(), "%d\u00b0", 270);
            binding.firstDegreeView.setText(degreesText);
            binding.secondDegreeView.setText(degreesText);
            binding.firstAccuracyView.setAccuracy(3);
            binding.secondAccuracyView.setAccuracy(1);
            // Returning here skips the throw below, which is reached only through a break out of
            // the labeled block.
            return;
        }
        // getResourceName turns the numeric id into its resource name for a readable message; it
        // throws if the id has no resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean res;
        // android.R.id.home is the up arrow enabled in onCreate, and finishing here plays the
        // closing animation set in finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }
}
