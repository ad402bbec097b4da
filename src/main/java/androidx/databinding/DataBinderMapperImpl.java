package androidx.databinding;

/**
 * The app's mappers, in the form the binding compiler generates this class; the runtime asks it
 * for every binding it inflates.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.calbetec.speedometer.DataBinderMapperImpl());
    }
}
