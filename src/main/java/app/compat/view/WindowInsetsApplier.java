/*
 * Forwards window insets, wrapped as InsetsWrapper, to an InsetsListener. Below API 30 it first
 * passes the raw insets to InsetsDispatcher with the stored view, keeps the last insets it
 * applied, and after a changed set calls InsetsSupport.refreshInsets on v; from API 30 it simply
 * stores and forwards.
 */
package app.compat.view;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {

    public final View view;
    public final InsetsListener listener;
    public InsetsWrapper lastInsets;

    public WindowInsetsApplier(View view, InsetsListener listener) {
        this.view = view;
        this.listener = listener;

        lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets w) {

        InsetsWrapper windowInsets = InsetsWrapper.wrap(v, w);
        InsetsWrapper onApplyWindowInsets;

        int i = Build.VERSION.SDK_INT;
        InsetsListener listener = this.listener;

        // On API 30 and above the equality check is skipped, so every call stores the insets and
        // reaches the listener.
        if (i < 30) {
            InsetsDispatcher.dispatch(w, this.view);
            // Unchanged insets are passed on without being stored again
            if (windowInsets.equals(this.lastInsets)) {
                onApplyWindowInsets = listener.onApplyInsets(v, windowInsets);
                return onApplyWindowInsets.toWindowInsets();
            }
        }
        this.lastInsets = windowInsets;
        onApplyWindowInsets = listener.onApplyInsets(v, windowInsets);
        if (i >= 30) {
            return onApplyWindowInsets.toWindowInsets();
        } else {
            WeakHashMap viewMap = ViewHelper.viewMap;
            InsetsSupport.refreshInsets(v);
            return onApplyWindowInsets.toWindowInsets();
        }
    }
}
