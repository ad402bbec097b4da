/*
 * Base settings activity. It puts an AdsPreferenceFragment into its content container, sets itself
 * as the fragment's ad host, and holds the AdLoader that the fragment creates on demand. The
 * action bar's up button goes through the back dispatcher, and finishing plays a settings-specific
 * exit animation.
 */
package app.settings;

import app.ads.AdHost;
import app.ads.AdLoader;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;


import org.calbetec.common.activities.ActivityTheme;
import org.calbetec.speedometer.R;

public abstract class SettingsActivity extends ActivityTheme implements AdHost{
    /**
     * Stays null until the fragment's first ad preference click creates it.
     */
    public AdLoader adLoader;

    @Override
    public final void finish(){
        super.finish();
        // Called after super.finish so the settings exit animation applies to this close.
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit_settings);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(2131558436);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        AdsPreferenceFragment fragment = new AdsPreferenceFragment();
        // Assigned before the transaction is committed, so the fragment has its host before it can
        // receive any clicks.
        fragment.adHost = this;
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so each onCreate leaves exactly
        // one settings fragment there.
        transaction.replace(2131362140, fragment, null);
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            // Up is sent through the back dispatcher, so it behaves the same as the back key,
            // including any registered back callbacks.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
