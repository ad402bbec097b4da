package app.ads;

import W1.T_2;

import android.content.SharedPreferences;

import app.consent.ConsentController;
import app.settings.AppSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * The two constructors take the same arguments in swapped order and build identical objects.
 */
public final class ConsentUpdateListener implements J2.a_2 {
    public final T_2 consentInfo;
    public final ConsentController owner;

    public ConsentUpdateListener(ConsentController controller, T_2 consentInfo) {
        this.owner = controller;
        this.consentInfo = consentInfo;
    }

    public ConsentUpdateListener(T_2 consentInfo, ConsentController controller) {
        this.consentInfo = consentInfo;
        this.owner = controller;
    }

    /**
     * An error still stores whatever status consentInfo reports and notifies the delegate. This
     * matches the no-form path in ConsentFormCallback.
     */
    @Override
    public void e(I0.a_2 error) {
        T_2 consentInfo = this.consentInfo;
        Intrinsics.checkNotNullParameter(consentInfo, "$consentInformation");
        ConsentController controller = this.owner;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        // Store the current consent status in the app settings.
        AppSettings settings = AppSettings.INSTANCE.load();
        int status = consentInfo.a();
        String key = AppSettings.getKey(2131886435);
        SharedPreferences.Editor editor = settings.preferences.edit();
        editor.putInt(key, status);
        editor.apply();

        // A null delegate means the status is stored silently.
        ConsentController delegate = (ConsentController) controller.delegate;
        if (delegate != null) {
            delegate.notifyConsentChanged();
        }
    }
}
