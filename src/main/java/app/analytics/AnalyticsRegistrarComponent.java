/*
 * Exposes the Firebase analytics connector factory as one shared ComponentFactory instance. create
 * passes the container straight to the registrar's component function and returns its result.
 */
package app.analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AnalyticsRegistrarComponent implements ComponentFactory {
    public static final AnalyticsRegistrarComponent INSTANCE = new AnalyticsRegistrarComponent();

    @Override
    public final Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
