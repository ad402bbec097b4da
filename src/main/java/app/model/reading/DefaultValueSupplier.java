package app.model.reading;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * invoke() takes no input and always returns the shared DefaultValues.INSTANCE.
 */
public final class DefaultValueSupplier extends Lambda implements Function0 {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier(0);

    @Override
    public final Object invoke() {
        return DefaultValues.INSTANCE;
    }

    public DefaultValueSupplier(int arity) {
        super(arity);
    }
}
