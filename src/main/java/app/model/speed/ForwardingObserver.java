package app.model.speed;

import app.model.gps.LocationProvider;

import app.model.reading.Session;

import app.model.speed.SpeedData;

import app.ui.list.ItemsAdapter;
import app.ui.list.ItemsFragment;

import app.widget.DiffTask;
import app.widget.ListDiffer;
import app.widget.UpdateCallback;

import android.view.View;

import androidx.lifecycle.B_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Observer whose work is chosen by {@code kind}: kinds 0 to 3 pass service data on to a
 * {@link LocationServiceController}, any other kind updates a list screen.
 */
public final class ForwardingObserver implements B_2 {

    public final int kind;

    public final Object owner;

    public ForwardingObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(Object value) {
        // The owner must be a LocationServiceController for kinds 0 to 3 and an ItemsFragment for
        // any other kind. Otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Float f = (Float) value;
                LocationServiceController controller = (LocationServiceController) this.owner;
                controller.speedData.l(f);
                return;
            }
            case 1: {
                Session session = (Session) value;
                LocationServiceController controller = (LocationServiceController) this.owner;
                controller.locationData.l(session);
                return;
            }
            case 2: {
                SpeedData speedData = (SpeedData) value;
                LocationServiceController controller = (LocationServiceController) this.owner;
                controller.stateData.l(speedData);
                return;
            }
            case 3: {
                LocationProvider locationProvider = (LocationProvider) value;
                LocationServiceController controller = (LocationServiceController) this.owner;
                controller.trackData.l(locationProvider);
                return;
            }
            default: {
                List list = (List) value;
                ItemsFragment fragment = (ItemsFragment) this.owner;
                // A null list counts as empty, so the content is hidden, the action is disabled
                // and the empty view is shown.
                boolean isEmpty = list == null || list.isEmpty();
                View contentView = fragment.contentView;
                if (contentView != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    contentView.setVisibility(isEmpty ? 8 : 0);
                }
                View actionView = fragment.actionView;
                if (actionView != null) {
                    actionView.setEnabled(!isEmpty);
                }
                View emptyView = fragment.emptyView;
                if (emptyView != null) {
                    emptyView.setVisibility(isEmpty ? 0 : 8);
                }
                // For an empty list only visibility changes. The adapter keeps its previous items.
                if (!isEmpty) {
                    ItemsAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        ListDiffer differ = adapter.differ;
                        // The generation is raised on every non-empty submission, and the current
                        // value goes to the background diff together with both lists.
                        int generation = ++differ.generation;
                        List previous = differ.items;
                        // The same list instance is ignored, even if its contents changed in
                        // place.
                        if (list != previous) {
                            UpdateCallback callback = differ.callback;
                            if (list == null) {
                                int size = previous.size();
                                differ.items = null;
                                differ.readOnlyItems = Collections.emptyList();
                                callback.removeRange(0, size);
                            } else {
                                if (previous != null) {
                                    // Compare with the old list in the background
                                    ((Executor) differ.config.executor).execute(new DiffTask(differ, previous, list, generation));
                                    // This returns without notifyChanged, and items still holds
                                    // the previous list at this point.
                                    return;
                                }
                                // With no previous list there is nothing to compare, so every item
                                // is inserted from position 0.
                                differ.items = list;
                                differ.readOnlyItems = Collections.unmodifiableList(list);
                                callback.insertRange(0, list.size());
                            }
                            differ.notifyChanged(null);
                        }
                    }
                }
                return;
            }
        }
    }
}
