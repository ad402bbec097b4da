/*
 * Helpers that find the Activity behind a Context and start another Activity from an Activity.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The Activity that {@code context} wraps, or null. */
    public static Activity getActivity(Context receiver, Context context) {
        // Each pass unwraps one ContextWrapper layer until an Activity turns up. A base context
        // that is null or is no wrapper ends the loop, and the method returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void openActivity(Activity activity, Class<? extends Activity> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }
}
