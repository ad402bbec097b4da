/*
 * Runs once the mobile ads SDK reports that initialization is complete, and starts a consent
 * information request for the listener's activity. It builds a ConsentController and gives it a
 * delegate controller for the activity. It then hands a ConsentFormCallback and a
 * ConsentUpdateListener to a runnable, which runs on the consent manager's executor, so consent
 * handling follows ad initialization.
 */
package app.ads;

import W1.O;
import W1.V_2;

import android.app.Activity;

import app.consent.ConsentController;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ump.ConsentInformation;
import com.google.android.gms.ump.ConsentRequestParameters;

import helpers.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitializer implements OnInitializationCompleteListener {
    public final ResultCallback listener;

    public AdInitializer(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        ResultCallback listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Activity activity = listener.activity;
        // The callbacks hold this outer controller, and its delegate is the one notified when
        // consent changes.
        ConsentController adConsentController = new ConsentController();
        // Fails fast with a NullPointerException if the listener holds no activity.
        activity.getClass();
        adConsentController.delegate = new ConsentController(activity);

        O activityComponent = W1.c_2.c(activity).C;
        ConsentInformation consentInformation = (ConsentInformation) activityComponent.a_4();
        ConsentRequestParameters requestOptions = new ConsentRequestParameters(6);
        // This argument order gives kind 1. On success, that kind shows the form only when the
        // consent status is 2 and otherwise stores the status.
        ConsentFormCallback consentFormCallback = new ConsentFormCallback(consentInformation, adConsentController, activity);
        // Uses the (ConsentController, ConsentInformation) constructor. Both constructors fill the
        // same two fields.
        ConsentUpdateListener consentUpdateListener = new ConsentUpdateListener(adConsentController, consentInformation);
        synchronized (consentInformation.d) {
            consentInformation.e = true;
        }
        W1.c_2 googleMobileAdsConsentManager = consentInformation.b;
        V_2 consentRequestRunnable = new V_2(googleMobileAdsConsentManager, activity, requestOptions, consentFormCallback, consentUpdateListener, 0);
        googleMobileAdsConsentManager.y.execute(consentRequestRunnable);
    }
}
