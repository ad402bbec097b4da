/*
 * Loads the consent form again for an activity. It pairs a kind-2 ConsentFormCallback for a
 * successful load with a ConsentUpdateListener for a failed one. Because a kind-2 callback shows
 * the loaded form only while consent is still required, and otherwise saves the status, each
 * reload either shows the form again or settles by storing the current status.
 */
package app.ads;

import android.app.Activity;

import app.consent.ConsentController;

import com.google.android.gms.ump.ConsentInformation;
import com.google.android.gms.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

/**
 * The consent form's dismissed listener: it reloads the form.
 */
public final class ConsentRunnable implements Runnable {
    /**
     * 0 or 1, given by the caller. ConsentFormCallback passes 0 from its kind-0 branch and 1 from
     * its status-required branch.
     */
    public final int kind;
    public final Activity activity;
    public final ConsentInformation consentInfo;
    public final ConsentController owner;

    public ConsentRunnable(ConsentController controller, Activity activity, ConsentInformation consentInfo, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.activity = activity;
        this.consentInfo = consentInfo;
    }

    /**
     * Both kinds call UserMessagingPlatform.loadConsentForm with a kind-2 ConsentFormCallback and a
     * ConsentUpdateListener. They differ only in the null check and the order the objects are
     * built.
     */
    @Override
    public final void run() {
        int i = this.kind;
        ConsentController controller = this.owner;
        ConsentInformation consentInfo = this.consentInfo;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                ConsentFormCallback formCallback = new ConsentFormCallback(controller, consentInfo, activity);
                ConsentUpdateListener listener = new ConsentUpdateListener(consentInfo, controller);
                // Throws a NullPointerException here, before any form loading, if consentInfo is
                // null.
                Intrinsics.checkNotNull(consentInfo);
                UserMessagingPlatform.loadConsentForm(activity, formCallback, listener);
                break;
            default:
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                ConsentUpdateListener listener2 = new ConsentUpdateListener(consentInfo, controller);
                ConsentFormCallback formCallback2 = new ConsentFormCallback(controller, consentInfo, activity);
                // The activity is the context for loading, and the callback keeps it as the
                // activity the loaded form is shown on.
                UserMessagingPlatform.loadConsentForm(activity, formCallback2, listener2);
                break;
        }
    }
}
