package app.ads;

import androidx.lifecycle.r_2;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.common.ads.AdPreference;
import org.calbetec.speedometer.R;

/**
 * The constructor starts no load. ready decides whether an arriving rewarded ad is shown.
 */
public final class AdLoader implements androidx.lifecycle.d_2 {
    public final i.k_2 activity;
    public final String adUnitId;
    public AdPreference preference;
    public boolean ready;

    public AdLoader(i.k_2 activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Starts true, so an ad can be shown before any lifecycle event arrives.
        ready = true;

        String adUnit = activity.getString(R.string.mob_id_rewarded);
        Intrinsics.checkNotNullExpressionValue(adUnit, "getString(...)");
        this.adUnitId = adUnit;
        activity.z.a(this);
    }

    @Override
    public final void f(r_2 owner) {
    }

    // Satisfy interface
    @Override
    public final void a(r_2 owner) {
        // Lifecycle event a sets ready and e clears it. All other events are ignored.
        ready = true;
    }

    @Override
    public final void c(r_2 owner) {
    }

    @Override
    public final void g(r_2 owner) {
    }

    @Override
    public final void b(r_2 owner) {
    }

    @Override
    public final void e(r_2 owner) {
        ready = false;
    }
}
