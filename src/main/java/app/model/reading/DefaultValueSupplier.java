package app.model.reading;

/**
 * b() takes no input and always returns the shared DefaultValues.INSTANCE.
 */
public final class DefaultValueSupplier extends w3.i_2 implements v3.a_2 {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier(0);

    @Override
    public final Object b() {
        return DefaultValues.INSTANCE;
    }

    public DefaultValueSupplier(int arity) {
        super(arity);
    }
}
