/*
 * Stores the component name of the WorkManager system job service, resolved against the
 * application context, alongside the b value handed to the constructor.
 */
package app.work;

import T0.r_2;
import T0.s_2;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public static final String TAG = r_2.f("SystemJobInfoConverter");

    public final ComponentName mComponentName;
    public final s_2 b;

    public SystemJobInfoConverter(Context context, s_2 b) {

        this.b = b;
        mComponentName = new ComponentName(context.getApplicationContext(),
                SystemJobService.class);
    }

}
