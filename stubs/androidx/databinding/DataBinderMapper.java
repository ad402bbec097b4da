// Stand-in for androidx.databinding.DataBinderMapper of the AndroidX data-binding runtime, which no
// registry serves here.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Makes the binding of a layout's root view; each module's mapper knows its own layouts. */
public abstract class DataBinderMapper {
    /** The binding of view inflated from layoutId, or null for a layout this mapper does not know. */
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> getDependencies() {
        return Collections.emptyList();
    }
}
