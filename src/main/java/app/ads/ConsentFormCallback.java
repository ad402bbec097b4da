/*
 * Reacts to a consent form that has finished loading, in one of two ways picked by kind. Kind 0
 * shows the form at once and passes it a ConsentRunnable that loads the form again. Any other kind
 * shows the form only when consent is still required. Otherwise it saves the current consent
 * status to the app settings and tells the controller's delegate that consent changed, the same
 * step ConsentUpdateListener takes when a load fails.
 */
package app.ads;

import android.app.Activity;
import android.content.SharedPreferences;

import app.consent.ConsentController;
import app.settings.AppSettings;

import com.google.android.gms.ump.ConsentForm;
import com.google.android.gms.ump.ConsentInformation;
import com.google.android.gms.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind is chosen by constructor argument order. (ConsentInformation, ConsentController, Activity)
 * gives 1, (ConsentController, ConsentInformation, Activity) gives 2, and (ConsentController,
 * Activity, ConsentInformation) gives 0. Swapping arguments changes the behaviour.
 */
public final class ConsentFormCallback implements OnConsentFormLoadSuccessListener {
    /**
     * Set to 0, 1 or 2 by the constructor used. Kinds 1 and 2 both take the default branch.
     */
    public final int kind;
    public final ConsentInformation consentInfo;
    public final ConsentController owner;
    public final Activity activity;

    public ConsentFormCallback(ConsentInformation consentInfo, ConsentController root, Activity activity) {
        this.kind = 1;
        this.consentInfo = consentInfo;
        this.owner = root;
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        switch (this.kind) {
            case 0:
                ConsentController controller = this.owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                consentForm.show(activity, new ConsentRunnable(controller, activity, this.consentInfo, 0));
                break;
            default:
                ConsentController controller2 = this.owner;
                Intrinsics.checkNotNullParameter(controller2, "this$0");
                ConsentInformation consentInfo = this.consentInfo;
                Intrinsics.checkNotNullParameter(consentInfo, "$consentInformation");
                Activity currentActivity = this.activity;
                Intrinsics.checkNotNullParameter(currentActivity, "$activity");
                // Status 2 is REQUIRED in the UMP ConsentStatus constants. Any other status skips
                // the form and is stored instead.
                if (consentInfo.getConsentStatus() == 2) {
                    // The kind-1 runnable builds a new kind-2 callback, so a reloaded form is
                    // shown again only while the status is still 2.
                    consentForm.show(currentActivity, new ConsentRunnable(controller2, currentActivity, consentInfo, 1));
                } else {
                    // Store the current consent status in the app settings.
                    AppSettings settings = AppSettings.INSTANCE.load();
                    int status = consentInfo.getConsentStatus();
                    String key = AppSettings.getKey(2131886435);
                    SharedPreferences.Editor editor = settings.preferences.edit();
                    editor.putInt(key, status);
                    // apply() writes asynchronously, so saving the status does not block the
                    // calling thread.
                    editor.apply();
                    // When the delegate is null, the status is still saved but no one is notified.
                    ConsentController delegate = (ConsentController) controller2.delegate;
                    if (delegate != null) {
                        delegate.notifyConsentChanged();
                    }
                }
                break;
        }
    }

    public ConsentFormCallback(ConsentController root, ConsentInformation consentInfo, Activity activity) {
        this.kind = 2;
        this.owner = root;
        this.consentInfo = consentInfo;
        this.activity = activity;
    }

    public ConsentFormCallback(ConsentController root, Activity activity, ConsentInformation consentInfo) {
        this.kind = 0;
        this.owner = root;
        this.activity = activity;
        this.consentInfo = consentInfo;
    }
}
