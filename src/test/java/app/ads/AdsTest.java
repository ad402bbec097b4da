package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import app.consent.ConsentController;
import app.settings.AppSettings;

import com.google.android.gms.internal.ads.Zc;

import helpers.ResultCallback;

import org.calbetec.common.ads.AdPreference;
import org.calbetec.speedometer.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ads through the stand-in SDKs: loads fail with no fill unless B1.b_2.fillNextLoad() was called. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** The main screen's part in the ads: it continues to the statistics after an interstitial. */
    public static class MainScreen extends AppCompatActivity implements ContinuationListener {
        int continued;

        @Override
        public void continueInterstitial() {
            continued++;
        }
    }

    private MainScreen activity;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainScreen.class).setup().get();
        preferences = AppSettings.getInstance().preferences;
    }

    @Test
    public void consentFlowShowsTheFormStoresObtainedAndCreatesTheInterstitials() {
        String key = AppSettings.getKey(R.string.prefs_consent_status_key);
        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        int observers = lifecycle.getObserverCount();

        new AdInitializer(new ResultCallback(activity, 10)).onInitializationComplete(new m1.a_2());

        assertEquals(3, preferences.getInt(key, 0));
        assertEquals(observers + 1, lifecycle.getObserverCount());
    }

    /** As the settings fragment does on a click on the row. */
    private static void watch(AdLoader loader, AdPreference row) {
        loader.preference = row;
        row.mode = AdMode.LOADING;
        Zc.a(loader.activity, loader.adUnitId, new h1.f_2(new h1.e_2()), new AdLoadListener(loader));
    }

    @Test
    public void rewardLowersTheRowsStoredCountByOne() {
        preferences.edit().putInt("ads_row", 3).commit();
        AdPreference row = new AdPreference(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, "ads_row").build());
        AdLoader loader = new AdLoader(activity);

        watch(loader, row);
        assertEquals(3, preferences.getInt("ads_row", 0));
        assertEquals(AdMode.NORMAL, row.mode);
        assertNull(loader.preference);

        B1.b_2.fillNextLoad();
        watch(loader, row);
        assertEquals(2, row.count);
        assertEquals(2, preferences.getInt("ads_row", 0));
        assertEquals(AdMode.NORMAL, row.mode);
        assertNull(loader.preference);
    }
}
