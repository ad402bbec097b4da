// Stand-in for the Google Mobile Ads SDK's executors (not served): a and b run tasks in the background.
package s1;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class b_2 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
