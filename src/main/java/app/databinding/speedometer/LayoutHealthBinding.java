package app.databinding.speedometer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binds layout_health, which has no variables and no bound views: only the root tag is cleared.
 */
public final class LayoutHealthBinding extends ViewDataBinding {
    public LayoutHealthBinding(@NonNull View rootView) {
        super(null, rootView, 0);
        rootView.setTag(null);
        setRootTag(rootView);
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
    }
}
