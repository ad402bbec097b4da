/*
 * Each method makes one framework call on its arguments. Apart from createParamsBuilder, each one
 * discards the result, so callers must only reach them on platform versions that have these APIs.
 */
package app.compat;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.webkit.TracingConfig;

/**
 * Static wrappers around framework calls that only exist on newer Android versions.
 */
public abstract class ApiCompat {

    /**
     * Only sets the network requirement. The caller still builds and schedules the job.
     */
    public static void setJobRequiredNetwork(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }

    /**
     * Always passes true, so this helper cannot clear the flag.
     */
    public static void setJobImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void readSafeInsetBottom(DisplayCutout cutout) {
        cutout.getSafeInsetBottom();
    }

    public static void buildTextParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    /**
     * Returns a new builder bound to paint, and the caller owns it.
     */
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void newTracingConfigBuilder() {
        new TracingConfig.Builder();
    }
}
