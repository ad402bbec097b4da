package app.callbacks;

import androidx.activity.result.ActivityResultCallback;

/**
 * A listener that ignores its result. Kind 10 ignores a failed consent-form load (ConsentPreference),
 * kind 15 the notification permission's answer (LocationServiceController).
 */
public final class ConsentDismissListener implements J2.a_2, ActivityResultCallback<Boolean> {
    public final int kind;

    public ConsentDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void e(I0.a_2 error) {
    }

    @Override
    public void onActivityResult(Boolean result) {
    }
}
