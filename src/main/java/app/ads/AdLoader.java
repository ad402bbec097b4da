/*
 * Holds the state a rewarded ad load needs for one activity: the ad unit id from resources, the
 * AdPreference waiting on the result, and a ready flag driven by the activity lifecycle. The
 * listeners read and clear these public fields directly.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.common.ads.AdPreference;
import org.calbetec.speedometer.R;

public final class AdLoader implements DefaultLifecycleObserver {
    public final AppCompatActivity activity;
    public final String adUnitId;
    /**
     * Non-null only while a request waits for its result. Each failure and dismiss path resets it
     * to NORMAL and then sets it to null.
     */
    public AdPreference preference;
    public boolean ready;

    public AdLoader(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Starts as true because the constructor runs before the first onResume, so a load begun
        // right away can still show.
        ready = true;

        String adUnit = activity.getString(R.string.mob_id_rewarded);
        Intrinsics.checkNotNullExpressionValue(adUnit, "getString(...)");
        this.adUnitId = adUnit;
        // Registration comes last, so any lifecycle callback sees fields that are already set.
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    // Satisfy interface
    @Override
    public final void onResume(LifecycleOwner owner) {
        // onResume sets ready and onPause clears it. All other events are ignored.
        ready = true;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        ready = false;
    }
}
