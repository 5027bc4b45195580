// The app-level mapper that the data-binding compiler would generate and DataBindingUtil loads: merges the app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galnobex.DataBinderMapperImpl());
    }
}
