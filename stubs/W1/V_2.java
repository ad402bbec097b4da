// Stand-in for the UMP consent SDK's consent-information request (not served): it updates the
// information (a no-op here), then loads the form for the success listener, as
// UserMessagingPlatform.loadConsentForm does.
package W1;

import android.app.Activity;

import com.google.android.gms.ump.ConsentRequestParameters;
import com.google.android.gms.ump.UserMessagingPlatform;
import com.google.android.gms.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener;
import com.google.android.gms.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener;

public final class V_2 implements Runnable {
    private final Activity activity;
    private final OnConsentFormLoadSuccessListener success;
    private final OnConsentFormLoadFailureListener failure;

    public V_2(c_2 sdk, Activity activity, ConsentRequestParameters parameters,
            OnConsentFormLoadSuccessListener success, OnConsentFormLoadFailureListener failure, int kind) {
        this.activity = activity;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        UserMessagingPlatform.loadConsentForm(activity, success, failure);
    }
}
