package app.ads;

import W1.T_2;

import android.app.Activity;

import app.consent.ConsentController;

import kotlin.jvm.internal.Intrinsics;

/**
 * The consent form's dismissed listener: it reloads the form.
 */
public final class ConsentRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final T_2 consentInfo;
    public final ConsentController owner;

    public ConsentRunnable(ConsentController controller, Activity activity, T_2 consentInfo, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.activity = activity;
        this.consentInfo = consentInfo;
    }

    /**
     * Both kinds call L3.b_2.s with a kind-2 ConsentFormCallback and a ConsentUpdateListener. They
     * differ only in the null check and the order the objects are built.
     */
    @Override
    public final void run() {
        int i = this.kind;
        ConsentController this_runOnUiThread = this.owner;
        T_2 gdpr = this.consentInfo;
        Activity thisContext = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(this_runOnUiThread, "this$0");
                Intrinsics.checkNotNullParameter(thisContext, "$activity");
                ConsentFormCallback formCallback = new ConsentFormCallback(this_runOnUiThread, gdpr, thisContext);
                ConsentUpdateListener listener = new ConsentUpdateListener(gdpr, this_runOnUiThread);
                // Kind 0 throws NullPointerException on a null consentInfo. Kind 1 passes it on
                // unchecked.
                Intrinsics.checkNotNull(gdpr);
                L3.b_2.s(thisContext, formCallback, listener);
                break;
            default:
                Intrinsics.checkNotNullParameter(this_runOnUiThread, "this$0");
                Intrinsics.checkNotNullParameter(thisContext, "$activity");
                ConsentUpdateListener listener2 = new ConsentUpdateListener(gdpr, this_runOnUiThread);
                ConsentFormCallback formCallback2 = new ConsentFormCallback(this_runOnUiThread, gdpr, thisContext);
                L3.b_2.s(thisContext, formCallback2, listener2);
                break;
        }
    }
}
