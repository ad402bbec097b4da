/*
 * Relays LiveData updates according to the kind fixed at construction: kinds 0 to 3 copy the value
 * into one of the owner's four MutableLiveData fields, and the default branch switches a list
 * screen between its content and empty states. LocationServiceController creates one instance for
 * each of kinds 0 to 3 when the service connects, so each tracker source feeds one field.
 */
package app.model.speed;

import app.model.gps.LocationProvider;

import app.model.reading.Session;

import app.model.speed.SpeedData;

import app.history.SessionAdapter;

import fragments.MainFragment;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observer whose work is chosen by {@code kind}: kinds 0 to 3 pass service data on to a
 * {@link LocationServiceController}, any other kind updates a list screen.
 */
public final class ForwardingObserver implements Observer {

    /**
     * Selects the branch in onChanged; every value outside 0 to 3 takes the list branch.
     */
    public final int kind;

    /**
     * Kept untyped and cast again on every change, so one class serves both kinds of owner.
     */
    public final Object owner;

    public ForwardingObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // The owner must be a LocationServiceController for kinds 0 to 3 and a MainFragment for
        // any other kind. Otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Float f = (Float) value;
                LocationServiceController controller = (LocationServiceController) this.owner;
                // setValue must run on the main thread, which holds here because LiveData delivers
                // observe callbacks on that thread.
                controller.speedData.setValue(f);
                return;
            }
            case 1: {
                Session session = (Session) value;
                LocationServiceController controller = (LocationServiceController) this.owner;
                controller.sessionData.setValue(session);
                return;
            }
            case 2: {
                SpeedData speedData = (SpeedData) value;
                LocationServiceController controller = (LocationServiceController) this.owner;
                controller.stateData.setValue(speedData);
                return;
            }
            case 3: {
                LocationProvider locationProvider = (LocationProvider) value;
                LocationServiceController controller = (LocationServiceController) this.owner;
                controller.providerData.setValue(locationProvider);
                return;
            }
            default: {
                List list = (List) value;
                MainFragment fragment = (MainFragment) this.owner;
                // A null list counts as empty, so the empty view shows and the action view is
                // disabled.
                boolean isEmpty = list == null || list.isEmpty();
                // Each view is checked on its own, so a null view skips only its own update.
                View contentView = fragment.contentView;
                if (contentView != null) {
                    contentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                }
                View actionView = fragment.actionView;
                if (actionView != null) {
                    actionView.setEnabled(!isEmpty);
                }
                View emptyView = fragment.emptyView;
                if (emptyView != null) {
                    emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                }
                // An empty list is never submitted, so the adapter keeps its previous items behind
                // the hidden content view.
                if (!isEmpty) {
                    SessionAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        // The list is compared with the previous one in the background.
                        adapter.submitList(list);
                    }
                }
                return;
            }
        }
    }
}
