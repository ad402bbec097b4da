/*
 * Handles a consent form that fails to load by falling back to the status already known. It saves
 * the current consent status in the app settings and tells the controller's delegate that consent
 * changed. The FormError is not examined, so every failure is handled the same way.
 */
package app.ads;

import android.content.SharedPreferences;

import app.consent.ConsentController;
import app.settings.AppSettings;

import com.google.android.gms.ump.ConsentInformation;
import com.google.android.gms.ump.FormError;
import com.google.android.gms.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentUpdateListener implements OnConsentFormLoadFailureListener {
    public final ConsentInformation consentInfo;
    public final ConsentController owner;

    /**
     * The two constructors differ only in parameter order and fill the same two fields.
     */
    public ConsentUpdateListener(ConsentController controller, ConsentInformation consentInfo) {
        this.owner = controller;
        this.consentInfo = consentInfo;
    }

    public ConsentUpdateListener(ConsentInformation consentInfo, ConsentController controller) {
        this.consentInfo = consentInfo;
        this.owner = controller;
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        ConsentInformation consentInfo = this.consentInfo;
        Intrinsics.checkNotNullParameter(consentInfo, "$consentInformation");
        ConsentController controller = this.owner;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        // Store the current consent status in the app settings.
        AppSettings settings = AppSettings.INSTANCE.load();
        int status = consentInfo.getConsentStatus();
        // Uses the same key as ConsentFormCallback, so both paths overwrite one stored value.
        String key = AppSettings.getKey(2131886435);
        SharedPreferences.Editor editor = settings.preferences.edit();
        editor.putInt(key, status);
        editor.apply();

        // When the delegate is null, the status is saved but no one is notified.
        ConsentController delegate = (ConsentController) controller.delegate;
        if (delegate != null) {
            delegate.notifyConsentChanged();
        }
    }
}
