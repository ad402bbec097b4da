/*
 * Exposes a fixed set of flag values through the FlagProvider interface. Each of the seventeen
 * shared instances carries an index, and getValue switches on that index to read one stored flag
 * and return it boxed as a Boolean, Integer, String or Long. The FLAG_ name suffixes match the
 * type that each case returns. A static helper also reports whether the caller is running on the
 * main looper thread.
 */
package app.core;

import android.os.Looper;

import com.google.android.gms.internal.measurement.J2_2;
import com.google.android.gms.internal.measurement.L2_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.a3;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.t3;
import com.google.android.gms.internal.measurement.v3_2;

import java.util.List;

public final class ConfigFlag implements FlagProvider {
    /**
     * Indices 0 to 15 each have their own case in getValue, and index 16 is served by the default
     * branch.
     */
    public static final ConfigFlag FLAG_BOOL_0 = new ConfigFlag(0);
    public static final ConfigFlag FLAG_BOOL_1 = new ConfigFlag(1);
    public static final ConfigFlag FLAG_BOOL_2 = new ConfigFlag(2);
    public static final ConfigFlag FLAG_INT_3 = new ConfigFlag(3);
    public static final ConfigFlag FLAG_BOOL_4 = new ConfigFlag(4);
    public static final ConfigFlag FLAG_BOOL_5 = new ConfigFlag(5);
    public static final ConfigFlag FLAG_INT_6 = new ConfigFlag(6);
    public static final ConfigFlag FLAG_BOOL_7 = new ConfigFlag(7);
    public static final ConfigFlag FLAG_BOOL_8 = new ConfigFlag(8);
    public static final ConfigFlag FLAG_BOOL_9 = new ConfigFlag(9);
    public static final ConfigFlag FLAG_BOOL_10 = new ConfigFlag(10);
    public static final ConfigFlag FLAG_INT_11 = new ConfigFlag(11);
    public static final ConfigFlag FLAG_INT_12 = new ConfigFlag(12);
    public static final ConfigFlag FLAG_INT_13 = new ConfigFlag(13);
    public static final ConfigFlag FLAG_STRING_14 = new ConfigFlag(14);
    public static final ConfigFlag FLAG_LONG_15 = new ConfigFlag(15);
    public static final ConfigFlag FLAG_LONG_16 = new ConfigFlag(16);

    /**
     * Selects the branch of getValue. Any value outside 0 to 15, including a negative or larger
     * index passed to the public constructor, takes the default branch and returns the same Long
     * as FLAG_LONG_16.
     */
    public final int index;

    public ConfigFlag(int i) {
        this.index = i;
    }

    /**
     * Compares the calling thread's Looper with the main Looper. A thread that never prepared a
     * Looper gets null from myLooper() and so yields false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Reads the measurement flag selected by this instance's index.
    @Override
    public final Object getValue() {
        // Holds whichever boxed value the chosen case read. getValue never returns a primitive, so
        // callers must cast to the type that the flag's name indicates.
        Object valueOf;
        switch (this.index) {
            case 0:
                List list = FlagConstants.FLAG_LIST;
                v3_2 flags = (v3_2) t3.x.a();
                valueOf = (Boolean) v3_2.a.b();
                break;
            case 1:
                List list2 = FlagConstants.FLAG_LIST;
                v3_2 flags2 = (v3_2) t3.x.a();
                valueOf = (Boolean) v3_2.g.b();
                break;
            case 2:
                List list3 = FlagConstants.FLAG_LIST;
                v3_2 flags3 = (v3_2) t3.x.a();
                valueOf = (Boolean) v3_2.f.b();
                break;
            // Integer flags are stored as Long and narrowed with intValue(), which keeps only the
            // low 32 bits; for example, a stored 4294967297 would come back as 1.
            case 3:
                List list4 = FlagConstants.FLAG_LIST;
                L2_2 flags4 = (L2_2) J2_2.x.a();
                valueOf = (Integer) ((Long) L2_2.F.b()).intValue();
                break;
            case 4:
                List list5 = FlagConstants.FLAG_LIST;
                v3_2 flags5 = (v3_2) t3.x.a();
                valueOf = (Boolean) v3_2.e.b();
                break;
            case 5:
                List list6 = FlagConstants.FLAG_LIST;
                v3_2 flags6 = (v3_2) t3.x.a();
                valueOf = (Boolean) v3_2.b.b();
                break;
            case 6:
                List list7 = FlagConstants.FLAG_LIST;
                L2_2 flags7 = (L2_2) J2_2.x.a();
                valueOf = (Integer) ((Long) L2_2.h.b()).intValue();
                break;
            case 7:
                List list8 = FlagConstants.FLAG_LIST;
                v3_2 flags8 = (v3_2) t3.x.a();
                valueOf = (Boolean) v3_2.j.b();
                break;
            case 8:
                List list9 = FlagConstants.FLAG_LIST;
                v3_2 flags9 = (v3_2) t3.x.a();
                valueOf = (Boolean) v3_2.k.b();
                break;
            case 9:
                List list10 = FlagConstants.FLAG_LIST;
                a3 flags10 = (a3) Y2_2.x.w.a();
                valueOf = (Boolean) a3.a.b();
                break;
            case 10:
                List list11 = FlagConstants.FLAG_LIST;
                g3_2 flags11 = (g3_2) e3_2.x.w.a();
                valueOf = (Boolean) g3_2.a.b();
                break;
            case 11:
                List list12 = FlagConstants.FLAG_LIST;
                L2_2 flags12 = (L2_2) J2_2.x.a();
                valueOf = (Integer) ((Long) L2_2.w.b()).intValue();
                break;
            case 12:
                List list13 = FlagConstants.FLAG_LIST;
                L2_2 flags13 = (L2_2) J2_2.x.a();
                valueOf = (Integer) ((Long) L2_2.A.b()).intValue();
                break;
            case 13:
                List list14 = FlagConstants.FLAG_LIST;
                L2_2 flags14 = (L2_2) J2_2.x.a();
                valueOf = (Integer) ((Long) L2_2.B.b()).intValue();
                break;
            case 14:
                List list15 = FlagConstants.FLAG_LIST;
                L2_2 flags15 = (L2_2) J2_2.x.a();
                // The only String flag is returned as stored, with no conversion.
                valueOf = (String) L2_2.I.b();
                break;
            case 15:
                List list16 = FlagConstants.FLAG_LIST;
                L2_2 flags16 = (L2_2) J2_2.x.a();
                // Both Long flags are unboxed and reboxed, so the caller receives a Long equal to
                // the stored value.
                valueOf = Long.valueOf(((Long) L2_2.t.b()).longValue());
                break;
            default:
                List list17 = FlagConstants.FLAG_LIST;
                L2_2 flags17 = (L2_2) J2_2.x.a();
                valueOf = Long.valueOf(((Long) L2_2.J.b()).longValue());
                break;
        }
        return valueOf;
    }
}
