package app.ads;

import W1.T_2;

import android.app.Activity;
import android.content.SharedPreferences;

import app.consent.ConsentController;
import app.settings.AppSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind is chosen by constructor argument order. (T_2, ConsentController, Activity) gives 1,
 * (ConsentController, T_2, Activity) gives 2, and (ConsentController, Activity, T_2) gives 0.
 * Swapping arguments changes the behaviour.
 */
public final class ConsentFormCallback implements J2.b_2 {
    public final int kind;
    public final T_2 consentInfo;
    public final ConsentController owner;
    public final Activity activity;

    public ConsentFormCallback(T_2 consentInfo, ConsentController root, Activity activity) {
        this.kind = 1;
        this.consentInfo = consentInfo;
        this.owner = root;
        this.activity = activity;
    }

    @Override
    public void k(W1.k_2 consentForm) {
        // Kind 2 takes the default branch, the same as kind 1.
        switch (this.kind) {
            case 0:
                ConsentController controller = this.owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Kind 0 always shows the form, then runs ConsentRunnable kind 0.
                consentForm.a(activity, new ConsentRunnable(controller, activity, this.consentInfo, 0));
                break;
            default:
                ConsentController controller2 = this.owner;
                Intrinsics.checkNotNullParameter(controller2, "this$0");
                T_2 consentInfo = this.consentInfo;
                Intrinsics.checkNotNullParameter(consentInfo, "$consentInformation");
                Activity currentActivity = this.activity;
                Intrinsics.checkNotNullParameter(currentActivity, "$activity");
                // Only status 2 shows the form, followed by ConsentRunnable kind 1. Any other
                // status is stored without showing a form.
                if (consentInfo.a() == 2) {
                    consentForm.a(currentActivity, new ConsentRunnable(controller2, currentActivity, consentInfo, 1));
                } else {
                    // Store the current consent status in the app settings.
                    AppSettings settings = AppSettings.INSTANCE.load();
                    int status = consentInfo.a();
                    // Same key as ConsentUpdateListener, so both paths write the same setting.
                    String key = AppSettings.getKey(2131886435);
                    SharedPreferences.Editor editor = settings.preferences.edit();
                    editor.putInt(key, status);
                    // apply writes to disk asynchronously. Reads through the same
                    // SharedPreferences see the new value at once.
                    editor.apply();
                    // The delegate is notified only after the status is stored.
                    ConsentController delegate = (ConsentController) controller2.delegate;
                    if (delegate != null) {
                        delegate.notifyConsentChanged();
                    }
                }
                break;
        }
    }

    public ConsentFormCallback(ConsentController root, T_2 consentInfo, Activity activity) {
        this.kind = 2;
        this.owner = root;
        this.consentInfo = consentInfo;
        this.activity = activity;
    }

    public ConsentFormCallback(ConsentController root, Activity activity, T_2 consentInfo) {
        this.kind = 0;
        this.owner = root;
        this.activity = activity;
        this.consentInfo = consentInfo;
    }
}
