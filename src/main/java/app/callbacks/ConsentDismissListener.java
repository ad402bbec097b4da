package app.callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ump.FormError;
import com.google.android.gms.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener;

/**
 * A listener that ignores its result. Kind 10 ignores a failed consent-form load (ConsentPreference),
 * kind 15 the notification permission's answer (LocationServiceController).
 */
public final class ConsentDismissListener implements OnConsentFormLoadFailureListener, ActivityResultCallback<Boolean> {
    public final int kind;

    public ConsentDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
    }

    @Override
    public void onActivityResult(Boolean result) {
    }
}
