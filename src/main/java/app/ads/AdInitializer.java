package app.ads;

import W1.O;
import W1.T_2;
import W1.V_2;

import app.consent.ConsentController;
import app.startup.AdsListener;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.speedometer.activities.ActivityMain;

public final class AdInitializer {
    public final AdsListener listener;

    public AdInitializer(AdsListener listener) {
        this.listener = listener;
    }

    public final void onInitialized(m1.a_2 status) {
        AdsListener listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // listener.activity must be an ActivityMain, or this cast throws ClassCastException.
        ActivityMain activity = (ActivityMain) listener.activity;
        ConsentController adConsentController = new ConsentController();
        activity.getClass();
        // The outer controller receives the form callbacks. The inner one, built on the activity,
        // is the delegate notified after consent is stored.
        adConsentController.delegate = new ConsentController(activity);

        O activityComponent = (O) W1.c_2.c(activity).C;
        T_2 consentInformation = (T_2) activityComponent.a_4();
        S2.e_2 requestOptions = new S2.e_2(6);
        ConsentFormCallback consentFormCallback = new ConsentFormCallback(consentInformation, adConsentController, activity);
        ConsentUpdateListener consentUpdateListener = new ConsentUpdateListener(adConsentController, consentInformation);
        // The flag is written under the object's own lock, before the request runnable is queued.
        synchronized (consentInformation.d) {
            consentInformation.e = true;
        }
        W1.c_2 googleMobileAdsConsentManager = consentInformation.b;
        // The request runs on the manager's executor. Its results reach the form callback and
        // update listener built above.
        V_2 consentRequestRunnable = new V_2(googleMobileAdsConsentManager, activity, requestOptions, consentFormCallback, consentUpdateListener, 0);
        ((Executor) googleMobileAdsConsentManager.y).execute(consentRequestRunnable);
    }
}
