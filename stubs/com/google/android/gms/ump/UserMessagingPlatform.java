// Stand-in for the UMP consent SDK's UserMessagingPlatform (not served): loadConsentForm gives the form to
// the success listener while one is available, else a FormError to the failure listener.
package com.google.android.gms.ump;

import W1.c_2;

import android.content.Context;

public final class UserMessagingPlatform {
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
            OnConsentFormLoadFailureListener failure) {
        ConsentForm form = c_2.c(context).C.b.get();
        if (form != null) {
            success.onConsentFormLoadSuccess(form);
        } else {
            failure.onConsentFormLoadFailure(new FormError(2, "No available form can be built."));
        }
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
