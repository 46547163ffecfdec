package androidx.databinding;

/**
 * Written by hand in place of the mapper the data-binding compiler generates: DataBindingUtil loads
 * this class by name and asks the app's mapper (which adds the library adapters' one) for each
 * bound layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.drataro.activity.DataBinderMapperImpl());
    }
}
