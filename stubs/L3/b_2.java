// Stand-in for the UMP consent SDK's UserMessagingPlatform.loadConsentForm (not served): s gives the
// form to the success listener while one is available, else a FormError to the failure listener.
package L3;

import W1.c_2;
import W1.k_2;

import android.content.Context;

public final class b_2 {
    public static void s(Context context, J2.b_2 success, J2.a_2 failure) {
        k_2 form = c_2.c(context).C.b.get();
        if (form != null) {
            success.k(form);
        } else {
            failure.e(new I0.a_2(2, "No available form can be built."));
        }
    }
}
