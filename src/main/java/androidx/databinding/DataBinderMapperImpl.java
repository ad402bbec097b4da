package androidx.databinding;

/**
 * The app's mappers, in the form the binding compiler generates this class; the runtime asks it
 * for every binding it inflates. org.calbetec.speedometer's mapper joins it with the main-screen
 * bindings, which it names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.calbetec.common.DataBinderMapperImpl());
    }
}
