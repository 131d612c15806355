package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (the data-binding compiler writes this per app): it merges the
 * app's com.gardelia.to.smart.tv.DataBinderMapperImpl and the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.gardelia.to.smart.tv.DataBinderMapperImpl());
    }
}
