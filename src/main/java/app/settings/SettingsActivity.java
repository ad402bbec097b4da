package app.settings;

import app.ads.AdHost;
import app.ads.AdLoader;

import android.os.Bundle;
import android.view.MenuItem;

import i.L_2;

import kotlin.jvm.internal.Intrinsics;

import m0.M_2;
import m0.a_2;
import m0.y_2;

import org.calbetec.common.activities.ActivityTheme;
import org.calbetec.speedometer.R;

public abstract class SettingsActivity extends ActivityTheme implements AdHost{
    public AdLoader adLoader;

    @Override
    public final void finish(){
        super.finish();
        // Replaces the default closing animation with this screen's own transition.
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit_settings);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(2131558436);
        final L_2 actionBar = u();
        if (actionBar != null) {
            // The action bar is null when the theme provides none.
            actionBar.G(true);
        }
        AdsPreferenceFragment fragment = new AdsPreferenceFragment();
        // The fragment casts this host back to SettingsActivity to keep one AdLoader per activity.
        fragment.adCallback = this;
        final M_2 fragmentManager = ((y_2) O.w).z;
        fragmentManager.getClass();
        final a_2 transaction = new a_2(fragmentManager);
        transaction.f(2131362140, fragment, null, 2);
        transaction.d();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            // The home button is consumed here and never passed to the superclass.
            m().a();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
